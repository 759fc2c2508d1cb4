/*
 * Base for payment tasks that hand off to an outside payment app and learn the outcome through
 * local broadcasts. The constructor registers a receiver for the three result actions declared in
 * IPayTask. startPay only stores the callback, so subclasses call it before launching the payment.
 * Each broadcast is mapped to a BillingResponse code and reported through sendResult. sendResult
 * then calls cancel, which unregisters the receiver and clears the activity, receiver and
 * callback, so a task reports at most one result.
 */
package com.tapsdk.payment.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tapsdk.payment.PurchaseCallback;
import com.tapsdk.payment.constants.Constants;
import com.tapsdk.payment.entities.CreateOrderResult;

public abstract class AbsAppPayTask implements IPayTask {

    /**
     * Registered in the constructor and set to null by cancel. The null checks in cancel mean a
     * second cancel does not unregister again.
     */
    private BroadcastReceiver paymentResultReceiver;
    /**
     * Set by startPay. A broadcast that arrives before startPay still runs cancel, but no one is
     * told the result.
     */
    protected PurchaseCallback purchaseCallback;

    protected Activity activity;

    public AbsAppPayTask(Activity activity) {
        this.activity = activity;
        paymentResultReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) {
                    return;
                }
                // Any action other than success or cancel falls to default and is reported as an
                // error. The message comes from the "msg" extra, which is null when that extra is
                // absent.
                switch (intent.getAction()) {
                    case ACTION_APP_PAY_SUCCESS:
                        sendResult(Constants.BillingResponse.COMPLETE, "");
                        break;
                    case ACTION_APP_PAY_CANCEL:
                        sendResult(Constants.BillingResponse.USER_CANCEL, "user cancel");
                        break;
                    default:
                        String errorMsg = intent.getStringExtra("msg");
                        sendResult(Constants.BillingResponse.ERROR, errorMsg);
                }
            }
        };
        // create Intent Filter
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_APP_PAY_SUCCESS);
        intentFilter.addAction(ACTION_APP_PAY_CANCEL);
        intentFilter.addAction(ACTION_APP_PAY_ERROR);

        // The receiver stays registered until cancel runs.
        LocalBroadcastManager.getInstance(activity).registerReceiver(paymentResultReceiver, intentFilter);
    }

    @Override
    public void startPay(CreateOrderResult orderResult, PurchaseCallback purchaseCallback) {
        this.purchaseCallback = purchaseCallback;
    }


    protected void sendResult(int errorCode, String errorMessage) {
        if (purchaseCallback != null) {
            purchaseCallback.onPurchaseUpdated(errorCode, errorMessage);
        }
        // Runs after the callback, so the task stops listening once it has delivered its single
        // result.
        cancel();
    }

    public void cancel(){
        if (activity != null && paymentResultReceiver != null) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(paymentResultReceiver);
        }
        activity = null;
        paymentResultReceiver = null;
        purchaseCallback = null;
    }
}
