/*
 * Describes one purchasable product: its id, its type, and nested GoodsConfig and GoodsPrice
 * objects parsed from JSON. toJson produces the matching nested structure. The JSON constructor
 * always creates both nested objects, even when their keys are absent, so getProductDesc finds
 * goodsConfig set on that path. The no-argument constructor leaves both null.
 */
package com.tapsdk.payment.entities;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails implements Serializable {
    public String goodsOpenId;
    public int goodsType;
    public GoodsConfig goodsConfig;
    public GoodsPrice goodsPrice;

    public SkuDetails() {
    }

    public SkuDetails(JSONObject object) {
        goodsOpenId = object.optString("goods_open_id");
        // goods_type defaults to 0 when missing.
        goodsType = object.optInt("goods_type");
        goodsConfig = new GoodsConfig(object.optJSONObject("goods_config"));
        goodsPrice = new GoodsPrice(object.optJSONObject("goods_price"));
    }

    public JSONObject toJson() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("goods_open_id", goodsOpenId);
        object.put("goods_type", goodsType);
        // Null nested objects are skipped, so toJson also works on instances built with the
        // no-argument constructor.
        if (goodsConfig != null) {
            object.put("goods_config", goodsConfig.toJson());
        }
        if (goodsPrice != null) {
            object.put("goods_price", goodsPrice.toJson());
        }
        return object;
    }

    @Override
    public String toString() {
        return "SkuDetails{" +
            "goodsOpenId='" + goodsOpenId + '\'' +
            ", goodsType=" + goodsType +
            ", goodsConfig=" + goodsConfig +
            ", goodsPrice=" + goodsPrice +
            '}';
    }

    public String getProductDesc() {
        return goodsConfig.goodsDescription;
    }
}
