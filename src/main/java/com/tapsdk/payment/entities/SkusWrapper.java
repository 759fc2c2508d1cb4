package com.tapsdk.payment.entities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The goods answer: one SkuDetails per entry of its "list" array.
 */
public class SkusWrapper {
    public List<SkuDetails> list = new ArrayList<>();

    public SkusWrapper(JSONObject json) {
        JSONArray goods = json.optJSONArray("list");
        for (int i = 0; goods != null && i < goods.length(); i++) {
            list.add(new SkuDetails(goods.optJSONObject(i)));
        }
    }
}
