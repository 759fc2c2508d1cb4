/*
 * Holds a purchase request's parameters and turns them into a query map. Callers normally fill it
 * through Builder. Builder starts every string as empty, rejects a missing clientId or skuId in
 * build, and copies skuId and the other fields except clientId across through the setters.
 * generateQueryParams emits only strings that are non-null and non-empty, adds a sandbox scene
 * when the flag is set, and always adds the two app-presence flags. Public fields and setters stay
 * writable, so values can change after build.
 */
package com.tapsdk.payment.entities;

import java.util.HashMap;
import java.util.Map;

public class BillingFlowParams {
    /**
     * These strings start empty rather than null, so any left unset are simply left out of the
     * query map.
     */
    public String regionId = "";
    public String languageId = "";
    public String skuName = "";
    public String skuDesc = "";
    public String priceAmount = "";
    public String priceCurrency = "";
    public String xuaParam = "";

    /**
     * The two SDK flags are stored, but generateQueryParams writes only inSandBox and the two app
     * flags.
     */
    public boolean inSandBox = false;
    public boolean hasWXApp = false;
    public boolean hasAliPayApp = false;
    public boolean hasWXSDK = false;
    public boolean hasAliPaySDK = false;

    /**
     * These four start as null instead of empty. generateQueryParams treats null and empty the
     * same way, so either one omits the key.
     */
    public String serverId;
    public String roleId;
    public String skuId;
    public String extra;

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setSkuDesc(String skuDesc) {
        this.skuDesc = skuDesc;
    }

    public void setPriceAmount(String priceAmount) {
        this.priceAmount = priceAmount;
    }

    public void setPriceCurrency(String priceCurrency) {
        this.priceCurrency = priceCurrency;
    }

    public void setXuaParam(String xuaParam) {
        this.xuaParam = xuaParam;
    }

    public void setInSandBox(boolean inSandBox) {
        this.inSandBox = inSandBox;
    }

    public void setHasWXApp(boolean hasWXApp) {
        this.hasWXApp = hasWXApp;
    }

    public void setHasAliPayApp(boolean hasAliPayApp) {
        this.hasAliPayApp = hasAliPayApp;
    }

    public void setHasWXSDK(boolean hasWXSDK) {
        this.hasWXSDK = hasWXSDK;
    }

    public void setHasAliPaySDK(boolean hasAliPaySDK) {
        this.hasAliPaySDK = hasAliPaySDK;
    }

    /**
     * Keys sent in the query. Some wire names differ from the field names; for example skuName
     * goes out as good_name and priceAmount as good_price_amount.
     */
    private static final String QUERY_PARAM_SKU_ID = "sku_id";
    private static final String QUERY_PARAM_EXTRA = "extra";
    private static final String QUERY_PARAM_ROLE_ID = "role_id";
    private static final String QUERY_PARAM_SERVER_ID = "server_id";
    private static final String QUERY_PARAM_REGION_ID = "region_id";
    private static final String QUERY_PARAM_LANGUAGE_ID = "language_id";
    private static final String QUERY_PARAM_SKU_NAME = "good_name";
    private static final String QUERY_PARAM_SKU_DESC = "good_desc";
    private static final String QUERY_PARAM_GOOD_PRICE_AMOUNT = "good_price_amount";
    private static final String QUERY_PARAM_GOOD_PRICE_CURRENCY = "good_price_currency";
    private static final String QUERY_PARAM_XUA = "xua";
    private static final String QUERY_PARAM_PAYMENT_SCENE = "payment_scene";

    /**
     * Builds a fresh HashMap on each call and adds each string field under its key only when it is
     * non-null and non-empty. Example: skuId "coin_100", roleId "", extra null, inSandBox true and
     * both app flags false give four entries: sku_id=coin_100, payment_scene=sandbox,
     * alipay_app=false and wx_app=false. A HashMap keeps no insertion order.
     */
    public Map<String, String> generateQueryParams() {

        Map<String, String> params = new HashMap<>();
        if (skuId != null && skuId.length() != 0) {
            params.put(QUERY_PARAM_SKU_ID, skuId);
        }
        if (extra != null && extra.length() != 0) {
            params.put(QUERY_PARAM_EXTRA, extra);
        }
        if (roleId != null && roleId.length() != 0) {
            params.put(QUERY_PARAM_ROLE_ID, roleId);
        }
        if (serverId != null && serverId.length() != 0) {
            params.put(QUERY_PARAM_SERVER_ID, serverId);
        }
        if (regionId != null && regionId.length() != 0) {
            params.put(QUERY_PARAM_REGION_ID, regionId);
        }
        if (languageId != null && languageId.length() != 0) {
            params.put(QUERY_PARAM_LANGUAGE_ID, languageId);
        }
        if (skuName != null && skuName.length() != 0) {
            params.put(QUERY_PARAM_SKU_NAME, skuName);
        }
        if (skuDesc != null && skuDesc.length() != 0) {
            params.put(QUERY_PARAM_SKU_DESC, skuDesc);
        }
        if (priceAmount != null && priceAmount.length() != 0) {
            params.put(QUERY_PARAM_GOOD_PRICE_AMOUNT, priceAmount);
        }
        if (priceCurrency!= null && priceCurrency.length() != 0) {
            params.put(QUERY_PARAM_GOOD_PRICE_CURRENCY, priceCurrency);
        }
        if (xuaParam != null && xuaParam.length() != 0) {
            params.put(QUERY_PARAM_XUA, xuaParam);
        }
        // payment_scene is written only when the flag is true. Outside the sandbox the key is
        // absent rather than set to some other value.
        if (inSandBox) {
            params.put(QUERY_PARAM_PAYMENT_SCENE, "sandbox");
        }

        // Unlike the strings, these two flags are always present, as the text "true" or "false".
        params.put("alipay_app", hasAliPayApp ? "true" : "false");
        params.put("wx_app", hasWXApp ? "true" : "false");

        return params;
    }

    /**
     * Fluent setters that each return the same Builder, so calls can be chained. Nothing is
     * checked until build. A null passed to a with method is stored as is and later dropped from
     * the query map.
     */
    public static class Builder {
        private String clientId = "";
        private String roleId = "";
        private String serverId = "";
        private String skuId = "";
        private String extra = "";
        private String regionId = "";
        private String languageId = "";
        private String skuName = "";
        private String skuDesc = "";
        private String goodPriceAmount = "";
        private String goodPriceCurrency = "";
        private String xuaParam = "";

        /**
         * These flags are public, so they can be set directly as well as through the with methods.
         */
        public boolean inSandBox = false;
        public boolean hasWXApp = false;
        public boolean hasAliPayApp = false;
        public boolean hasWXSDK = false;
        public boolean hasAliPaySDK = false;

        public Builder() {
        }

        public Builder withClientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder withRoleId(String roleId) {
            this.roleId = roleId;
            return this;
        }

        public Builder withServerId(String serverId) {
            this.serverId = serverId;
            return this;
        }

        public Builder withSkuId(String skuId) {
            this.skuId = skuId;
            return this;
        }

        public Builder withExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public Builder withRegionId(String regionId) {
            this.regionId = regionId;
            return this;
        }

        public Builder withLanguageId(String languageId) {
            this.languageId = languageId;
            return this;
        }

        public Builder withSkuName(String skuName) {
            this.skuName = skuName;
            return this;
        }

        public Builder withSkuDesc(String skuDesc) {
            this.skuDesc = skuDesc;
            return this;
        }

        public Builder withPriceAmount(String goodPriceAmount) {
            this.goodPriceAmount = goodPriceAmount;
            return this;
        }

        public Builder withPriceCurrency(String goodPriceCurrency) {
            this.goodPriceCurrency = goodPriceCurrency;
            return this;
        }

        public Builder withXuaParam(String xuaParam) {
            this.xuaParam = xuaParam;
            return this;
        }

        public Builder withSandBox(boolean inSandBox) {
            this.inSandBox = inSandBox;
            return this;
        }

        public Builder withAliPayApp(boolean hasAliPayApp) {
            this.hasAliPayApp = hasAliPayApp;
            return this;
        }

        public Builder withWXApp(boolean hasWXApp) {
            this.hasWXApp = hasWXApp;
            return this;
        }

        public Builder withAliPaySDK(boolean hasAliPaySDK) {
            this.hasAliPaySDK = hasAliPaySDK;
            return this;
        }

        public Builder withWXSDK(boolean hasWXSDK) {
            this.hasWXSDK = hasWXSDK;
            return this;
        }

        /**
         * The clientId check runs first, so when both values are missing the clientId error is the
         * one thrown. Both failures are unchecked RuntimeExceptions wrapping the cause, so callers
         * need no throws clause. clientId is checked here but not copied into the result.
         */
        public BillingFlowParams build() {
            BillingFlowParams billingFlowParams = new BillingFlowParams();
            if (clientId == null || clientId.isEmpty()) {
                throw new RuntimeException(new IllegalAccessException("clientId can't be null"));
            }
            if (skuId == null || skuId.isEmpty()) {
                throw new RuntimeException(new IllegalArgumentException("skuId can't be null"));
            } else {
                billingFlowParams.setSkuId(skuId);
            }
            // The remaining values are copied as given. Null or empty ones are dropped later by
            // generateQueryParams.
            billingFlowParams.setRoleId(roleId);
            billingFlowParams.setServerId(serverId);
            billingFlowParams.setExtra(extra);
            billingFlowParams.setRegionId(regionId);
            billingFlowParams.setLanguageId(languageId);
            billingFlowParams.setSkuName(skuName);
            billingFlowParams.setSkuDesc(skuDesc);
            billingFlowParams.setPriceAmount(goodPriceAmount);
            billingFlowParams.setPriceCurrency(goodPriceCurrency);
            billingFlowParams.setXuaParam(xuaParam);
            billingFlowParams.setInSandBox(inSandBox);
            billingFlowParams.setHasAliPayApp(hasAliPayApp);
            billingFlowParams.setHasWXApp(hasWXApp);
            billingFlowParams.setHasAliPaySDK(hasAliPaySDK);
            billingFlowParams.setHasWXSDK(hasWXSDK);
            return billingFlowParams;
        }
    }

}
