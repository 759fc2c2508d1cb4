package com.tapsdk.payment;

import android.content.Context;

import com.tapsdk.payment.constants.Constants;
import com.tds.common.entities.TapConfig;
import com.tds.common.net.Skynet;
import com.tds.common.net.TdsApiClient;

/**
 * The payment part's init: registers the API client that every model looks up under
 * Constants.Api.SDK_NAME, for the server that the config names or else the default one.
 */
public class TapPayment {

    public static void init(Context context, TapConfig config) {
        String serverUrl = config.serverUrl != null ? config.serverUrl : Constants.Api.BASE_SERVER_URL_CN;
        Skynet.getInstance().registerTdsApiClient(Constants.Api.SDK_NAME, new TdsApiClient(serverUrl));
    }
}
