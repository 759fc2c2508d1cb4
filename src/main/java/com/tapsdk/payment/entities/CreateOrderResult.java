/*
 * Reads an order-creation response: payment content, channel, order id and a test flag. Missing
 * string keys become empty strings, and a missing is_test becomes false.
 */
package com.tapsdk.payment.entities;

import org.json.JSONObject;

public class CreateOrderResult {
    public String orderChannel;
    public String payUrl;
    public String orderId;
    public boolean isTester;

    public CreateOrderResult(JSONObject jsonObject) {
        payUrl = jsonObject.optString("pay_return_content");
        orderChannel = jsonObject.optString("channel");
        orderId = jsonObject.optString("order_id");
        isTester = jsonObject.optBoolean("is_test", false);
    }
}
