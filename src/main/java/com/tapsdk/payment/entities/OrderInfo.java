/*
 * Reads an order's state and details from JSON. status defaults to -1 when absent, which lies
 * outside the 2 to 10 range of OrderStatus codes, so a missing status matches no enum value.
 */
package com.tapsdk.payment.entities;

import org.json.JSONObject;

/**
 * 订单状态和详情
 */
public class OrderInfo {
    public String goodsOpenId;
    public String orderChannel;
    public String orderId;
    public int status;
    public boolean isTester;
    public String extra;

    public OrderInfo(JSONObject jsonObject) {
        goodsOpenId = jsonObject.optString("goods_open_id");
        orderChannel = jsonObject.optString("channel");
        orderId = jsonObject.optString("order_id");
        status = jsonObject.optInt("status", -1);
        isTester = jsonObject.optBoolean("is_tester", false);
        extra = jsonObject.optString("extra");
    }
}
