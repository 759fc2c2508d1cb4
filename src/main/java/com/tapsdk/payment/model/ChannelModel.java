/*
 * Fetches the payment channels the app may offer. It takes the shared API client from the Skynet
 * registry and sends the billing flow's sandbox flag and the WeChat and Alipay app and SDK flags
 * as query parameters. The response envelope is reduced to its data, so subscribers get only the
 * ChannelData.
 */
package com.tapsdk.payment.model;

import com.tapsdk.payment.constants.Constants;
import com.tapsdk.payment.entities.BillingFlowParams;
import com.tapsdk.payment.entities.ChannelData;
import com.tds.common.net.ResponseBean;
import com.tds.common.net.Skynet;
import com.tds.common.net.TdsApiClient;
import com.tds.common.net.json.TypeRef;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class ChannelModel {

    /**
     * 获取 App 支付渠道
     */
    public static Observable<ChannelData> getPayChannels(final BillingFlowParams params) {
        final TdsApiClient client = Skynet.getInstance().getTdsApiClient(Constants.Api.SDK_NAME);
        if (client != null) {
            final Map<String, String> paramsMap = new HashMap<>();
            // String.valueOf turns each boolean flag into the text "true" or "false" for the query
            // string.
            paramsMap.put("in_sandbox", String.valueOf(params.inSandBox));
            paramsMap.put("wx_app", String.valueOf(params.hasWXApp));
            paramsMap.put("alipay_app", String.valueOf(params.hasAliPayApp));
            paramsMap.put("wx_sdk", String.valueOf(params.hasWXSDK));
            paramsMap.put("alipay_sdk", String.valueOf(params.hasAliPaySDK));
            paramsMap.put("client_type", "app");

            return client.getAsync(new TypeRef<ResponseBean<ChannelData>>() {
                    }, "/payment/v1/orders/channel-infos", paramsMap)
                    .map(new Func1<ResponseBean<ChannelData>, ChannelData>() {
                        @Override
                        public ChannelData call(ResponseBean<ChannelData> bean) {
                            return bean.data;
                        }
                    });
        }
        // Without a registered client, the failure goes out through the Observable instead of
        // being thrown, so callers see it in onError like any request failure.
        return Observable.error(new NullPointerException("get ApiClient for name: 'TapPayment' return null instance"));
    }
}
