/*
 * Holds a product's name and description for one language. It is read from a JSON object and
 * written back by toJson under the same three keys. Being Serializable lets it travel inside
 * SkuDetails.
 */
package com.tapsdk.payment.entities;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsConfig implements Serializable {

    public String languageId;
    public String goodsName;
    public String goodsDescription;

    public GoodsConfig() {
    }

    public GoodsConfig(JSONObject object) {
        // A null object leaves every field null, as the no-argument constructor does. SkuDetails
        // passes null here when its goods_config key is absent.
        if (object == null) {
            return;
        }
        languageId = object.optString("language_id");
        goodsName = object.optString("goods_name");
        goodsDescription = object.optString("goods_description");
    }

    public JSONObject toJson() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("language_id", languageId);
        object.put("goods_name", goodsName);
        object.put("goods_description", goodsDescription);
        return object;
    }


    @Override
    public String toString() {
        return "GoodsConfig{" +
            "languageId='" + languageId + '\'' +
            ", goodsName='" + goodsName + '\'' +
            ", goodsDescription='" + goodsDescription + '\'' +
            '}';
    }
}
