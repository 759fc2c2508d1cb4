/*
 * Holds a product's price amount and currency for one region, read from JSON and written back by
 * toJson under the same keys. The amount stays a string, so no number parsing or rounding happens
 * here.
 */
package com.tapsdk.payment.entities;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsPrice implements Serializable {

    public String regionId;
    public String goodsPriceAmount;
    public String goodsPriceCurrency;

    public GoodsPrice() {
    }

    public GoodsPrice(JSONObject object) {
        // A null object leaves every field null. SkuDetails passes null when goods_price is
        // missing. toJson then drops those keys, because putting a null value into a JSONObject
        // removes the key.
        if (object == null) {
            return;
        }
        regionId = object.optString("region_id");
        goodsPriceAmount = object.optString("goods_price_amount");
        goodsPriceCurrency = object.optString("goods_price_currency");
    }

    public JSONObject toJson() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("region_id", regionId);
        object.put("goods_price_amount", goodsPriceAmount);
        object.put("goods_price_currency", goodsPriceCurrency);
        return object;
    }

    @Override
    public String toString() {
        return "GoodsPrice{" +
            "regionId='" + regionId + '\'' +
            ", goodsPriceAmount='" + goodsPriceAmount + '\'' +
            ", goodsPriceCurrency='" + goodsPriceCurrency + '\'' +
            '}';
    }
}
