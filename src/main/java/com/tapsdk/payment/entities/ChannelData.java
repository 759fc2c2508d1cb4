/*
 * Parses the "channels" array of a JSON object into ChannelBean entries, one per array slot, in
 * input order. A missing array gives an empty list rather than null.
 */
package com.tapsdk.payment.entities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 服务端下发的支付渠道数据
 */
public class ChannelData {
    public List<ChannelBean> channel;

    public ChannelData(JSONObject json) {
        JSONArray jsonArray = json.optJSONArray("channels");
        channel = new ArrayList<>();
        if (jsonArray == null) {
            return;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject channelJson = jsonArray.optJSONObject(i);
            ChannelBean channelBean = new ChannelBean();
            // A slot that is not an object still adds a bean, with its strings null and folded
            // false. This keeps the list length equal to the array length.
            if (channelJson != null) {
                channelBean.text = channelJson.optString("text");
                // The type is upper-cased, so "ali_app_pay" becomes "ALI_APP_PAY", the same form
                // as the PayChannel constants.
                channelBean.type = channelJson.optString("type").toUpperCase();
                // folded is read from the "folder" key and is false when that key is absent.
                channelBean.folded = channelJson.optBoolean("folder");
                channelBean.tag = channelJson.optString("tag");

            }
            channel.add(channelBean);
        }
    }

    public static class ChannelBean {
        public String text;
        public String type;
        public boolean folded;
        public String tag;
    }
}
