package com.tapsdk.payment;

/**
 * Told the result of a pay task: a Constants.BillingResponse code and a message.
 */
public interface PurchaseCallback {
    void onPurchaseUpdated(int code, String message);
}
