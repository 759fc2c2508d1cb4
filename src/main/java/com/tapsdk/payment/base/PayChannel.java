/*
 * Payment channel identifier strings. Because of source retention the annotation is dropped at
 * compile time, but its constants remain usable.
 */
package com.tapsdk.payment.base;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 支付渠道
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PayChannel {
    String WECHAT_NATIVE_PAY = "WX_NATIVE_PAY";
    String WECHAT_PAY = "WX_APP_PAY";
    String ALIPAY = "ALI_APP_PAY";
}
