/*
 * Builds the requests for an order's lifecycle: a pay page URL that carries client and session
 * credentials, order creation, and a status lookup. Each network method takes the shared API
 * client from Skynet and fills a JSON body or path from TapConfig and BillingFlowParams. It then
 * maps the response envelope down to its data field. createOrder and createCNOrder post the same
 * fields to the same endpoint and differ only in the channel value: a fixed number in one, a
 * caller-supplied string in the other.
 */
package com.tapsdk.payment.model;

import com.tapsdk.payment.constants.Constants;
import com.tapsdk.payment.entities.BillingFlowParams;
import com.tapsdk.payment.entities.CreateOrderResult;
import com.tapsdk.payment.entities.OrderInfo;
import com.tds.common.entities.TapConfig;
import com.tds.common.net.ResponseBean;
import com.tds.common.net.Skynet;
import com.tds.common.net.TdsApiClient;
import com.tds.common.net.json.TypeRef;
import com.tds.common.net.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

public class OrderModel {

    private static final String QUERY_PARAM_CLIENT_ID = "client_id";
    private static final String QUERY_PARAM_CLIENT_TOKEN = "client_token";
    private static final String QUERY_PARAM_SESSION_TOKEN = "session_token";

    public static String createPayUrl(String payUrl, String clientId, String clientToken, BillingFlowParams flowParams, String sessionToken) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put(QUERY_PARAM_CLIENT_ID, clientId);
        paramsMap.put(QUERY_PARAM_CLIENT_TOKEN, clientToken);
        paramsMap.put(QUERY_PARAM_SESSION_TOKEN, sessionToken);
        // The credentials are put first and the flow's query parameters are merged after them with
        // putAll, so a flow parameter with the same key replaces a credential value.
        // HttpUtil.buildUrl then attaches the whole map to payUrl.
        paramsMap.putAll(flowParams.generateQueryParams());
        return HttpUtil.buildUrl(payUrl, paramsMap);
    }

    public static Observable<CreateOrderResult> createOrder(TapConfig tapConfig, BillingFlowParams params) {
        final TdsApiClient client = Skynet.getInstance().getTdsApiClient(Constants.Api.SDK_NAME);
        JSONObject json = new JSONObject();
        // JSONObject.put declares JSONException. If one is raised, it is ignored and the body is
        // posted with whatever fields were added before it.
        try {
            json.put("client_id", tapConfig.clientId);
            json.put("goods_open_id", params.skuId);
            json.put("role_id", params.roleId);
            json.put("server_id", params.serverId);
            json.put("extra", params.extra);
            json.put("region_id", params.regionId);
            json.put("language_id", params.languageId);
            json.put("channel", 2);
        } catch (Exception ignored) {
        }
        // The body is posted to the create endpoint, and only the envelope's data, the
        // CreateOrderResult, reaches subscribers.
        return client.postAsync(new TypeRef<ResponseBean<CreateOrderResult>>() {
                }, "/payment/v1/orders/create", json)
                .map(new Func1<ResponseBean<CreateOrderResult>, CreateOrderResult>() {
                    @Override
                    public CreateOrderResult call(ResponseBean<CreateOrderResult> bean) {
                        return bean.data;
                    }
                });
    }

    /**
     * 创建指定渠道的国内支付订单
     */
    public static Observable<CreateOrderResult> createCNOrder(TapConfig tapConfig, BillingFlowParams params, String channel) {
        final TdsApiClient client = Skynet.getInstance().getTdsApiClient(Constants.Api.SDK_NAME);
        JSONObject json = new JSONObject();
        try {
            json.put("client_id", tapConfig.clientId);
            json.put("goods_open_id", params.skuId);
            json.put("role_id", params.roleId);
            json.put("server_id", params.serverId);
            json.put("extra", params.extra);
            json.put("region_id", params.regionId);
            json.put("language_id", params.languageId);
            // Here the channel goes into the body as a caller-supplied string, where createOrder
            // writes a fixed number, so the JSON type of this field differs between the two
            // requests.
            json.put("channel", channel);
        } catch (Exception ignored) {
        }
        return client.postAsync(new TypeRef<ResponseBean<CreateOrderResult>>() {
                }, "/payment/v1/orders/create", json)
                .map(new Func1<ResponseBean<CreateOrderResult>, CreateOrderResult>() {
                    @Override
                    public CreateOrderResult call(ResponseBean<CreateOrderResult> bean) {
                        return bean.data;
                    }
                });
    }

    public static Observable<OrderInfo> queryOrderInfo(TapConfig tapConfig, String orderId) {
        final TdsApiClient client = Skynet.getInstance().getTdsApiClient(Constants.Api.SDK_NAME);
        // The ids are placed into the path by plain String.replace, so they are inserted exactly
        // as given. A null orderId or clientId makes replace throw a NullPointerException before
        // any request is built.
        String path = "/payment/v1/orders/query/clients/{client_id}/order/{order_id}"
                .replace("{client_id}", tapConfig.clientId)
                .replace("{order_id}", orderId);
        // This getAsync call passes no query map, because both ids travel in the path itself.
        return client.getAsync(new TypeRef<ResponseBean<OrderInfo>>() {
        }, path).map(new Func1<ResponseBean<OrderInfo>, OrderInfo>() {
            @Override
            public OrderInfo call(ResponseBean<OrderInfo> bean) {
                return bean.data;
            }
        });
    }
}
