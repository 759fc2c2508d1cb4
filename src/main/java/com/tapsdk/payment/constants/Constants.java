/*
 * Fixed values: a SKU request limit, server and web base addresses per region, the result codes
 * passed to PurchaseCallback, and a fallback error code and message.
 */
package com.tapsdk.payment.constants;

public class Constants {

    public static class Sku {
        public static final int MAXIMUM_REQUEST_COUNT = 1000;
    }

    public static class Api {
        public static final String BASE_SERVER_URL_CN = "https://tds-tapsdk.cn.tapapis.com";
        public static final String BASE_SERVER_URL_IO = "https://tds-tapsdk0.intl.tapapis.com";
        public static final String BASE_WEB_URL_CN = "https://tds-payment.tapapis.cn";
        public static final String BASE_WEB_URL_IO = "https://tds-tapsdk0.intl.tapapis.com";
        public static final String SDK_NAME = "TapPayment";
    }

    /**
     * Codes that AbsAppPayTask sends: 0 on success, 1 on error, 2 when the user cancels.
     */
    public static class BillingResponse {
        public static final int COMPLETE = 0;
        public static final int ERROR = 1;
        public static final int USER_CANCEL = 2;
    }

    public static class PaymentError {
        public static final int ERROR_CODE_UNKNOWN = 19999;

        public static final String ERROR_MESSAGE_DEFAULT = "unknown";
    }

}
