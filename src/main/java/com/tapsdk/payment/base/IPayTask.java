/*
 * Contract for a payment task, plus the broadcast action names and intent extra keys that payment
 * screens and AbsAppPayTask use to pass results back and forth.
 */
package com.tapsdk.payment.base;

import com.tapsdk.payment.PurchaseCallback;
import com.tapsdk.payment.entities.CreateOrderResult;

public interface IPayTask {

    String ACTION_APP_PAY_SUCCESS = "action_appPaySuccess";
    String ACTION_APP_PAY_CANCEL = "action_appPayCancel";
    String ACTION_APP_PAY_ERROR = "action_appPayError";

    String EXTRA_APP_PAY_ORDER_INFO = "extra_appPayOrderInfo";

    String EXTRA_APP_PAY_USER_IS_TESTER = "extra_appPayUserIsTester";

    String EXTRA_APP_PAY_ERROR_MSG = "extra_appPayErrorMessage";

    void startPay(CreateOrderResult orderResult, PurchaseCallback purchaseCallback);

    String getPayChannelType();
}
