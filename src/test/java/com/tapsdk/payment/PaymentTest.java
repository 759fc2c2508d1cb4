/*
 * Tests the payment module under Robolectric against a BackendServer started on a free loopback
 * port before each test and shut down after it. setUp puts that server's URL into the TapConfig
 * and initialises TapPayment with it, so the models' HTTP requests in these tests are answered by
 * that server. The RxJava observables are read synchronously through outcome, which needs them to
 * finish inside subscribe. The tests cover builder checks and query parameters, channel lists, SKU
 * lookups, orders going from pending to paid, pay URLs, pay-result broadcasts reaching purchase
 * callbacks, and the channel item view.
 */
package com.tapsdk.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tapsdk.payment.base.AbsAppPayTask;
import com.tapsdk.payment.base.IPayTask;
import com.tapsdk.payment.base.OrderStatus;
import com.tapsdk.payment.base.PayChannel;
import com.tapsdk.payment.constants.Constants;
import com.tapsdk.payment.entities.BillingFlowParams;
import com.tapsdk.payment.entities.ChannelData;
import com.tapsdk.payment.entities.CreateOrderResult;
import com.tapsdk.payment.entities.OrderInfo;
import com.tapsdk.payment.entities.SkuDetails;
import com.tapsdk.payment.model.ChannelModel;
import com.tapsdk.payment.model.OrderModel;
import com.tapsdk.payment.model.SkuModel;
import com.tapsdk.payment.ui.app.AppPayChannelItemView;
import com.tds.common.entities.TapConfig;
import com.tds.common.net.Skynet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;
import rx.functions.Action1;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    /**
     * A new server per test, so orders created in one test are not seen in another; its goods are
     * read from stubs/data/goods.json.
     */
    private BackendServer backend;
    private TapConfig config;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        backend = new BackendServer();
        config = new TapConfig("demo-client-id", "demo-client-token", backend.start(0));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Runs for every test, so the payment module is set up with this test's backend URL before
        // any model call.
        TapPayment.init(activity, config);
    }

    @After
    public void tearDown() throws Exception {
        // Shuts the server down so its port is released before the next test starts another.
        backend.stop();
    }

    /**
     * Every flow starts with the same client id as the config; a later with-call overrides it, as
     * the empty client id in the first test does.
     */
    private static BillingFlowParams.Builder flow(String skuId) {
        return new BillingFlowParams.Builder().withClientId("demo-client-id").withSkuId(skuId);
    }

    /** Subscribes and gives the result, or the error as an Exception. */
    private static Object outcome(Observable<?> observable) {
        // A one-slot array lets the anonymous callbacks hand a value back to this method. It is
        // filled only if the observable emits during subscribe; one that emits later leaves null.
        // If several items arrive the last one wins, and an error is stored as an Exception whose
        // cause is the Throwable, so callers tell failures apart with instanceof Exception.
        final Object[] box = new Object[1];
        observable.subscribe(new Action1<Object>() {
            @Override
            public void call(Object result) {
                box[0] = result;
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable error) {
                box[0] = new Exception(error);
            }
        });
        return box[0];
    }

    /**
     * Gives "built" when build succeeds, otherwise the simple name of the cause wrapped in the
     * RuntimeException, so a test can check which checked exception build raised.
     */
    private static String causeOfBuild(BillingFlowParams.Builder builder) {
        try {
            builder.build();
            return "built";
        } catch (RuntimeException e) {
            return e.getCause().getClass().getSimpleName();
        }
    }

    @Test
    public void buildNeedsClientAndSkuAndQueryParamsFollowTheComment() {
        // An empty client id fails with an IllegalAccessException cause and a null SKU with an
        // IllegalArgumentException cause, so the two checks are told apart by cause type.
        assertEquals("IllegalAccessException", causeOfBuild(flow("sku1").withClientId("")));
        assertEquals("IllegalArgumentException", causeOfBuild(flow(null)));

        // With only the SKU and sandbox set, exactly four entries come back: sandbox gives
        // payment_scene "sandbox", both app flags default to "false", and the client id is not
        // among the query params.
        Map<String, String> expected = new HashMap<>();
        expected.put("sku_id", "sku1");
        expected.put("payment_scene", "sandbox");
        expected.put("alipay_app", "false");
        expected.put("wx_app", "false");
        assertEquals(expected, flow("sku1").withSandBox(true).build().generateQueryParams());

        // sku_id, wx_app and alipay_app plus one key for each of the ten other with-calls make 13.
        // Without withSandBox there is no payment_scene key, and the name and description go out
        // as good_name and good_desc.
        Map<String, String> all = flow("sku1").withRoleId("r").withServerId("s").withExtra("e").withRegionId("US")
                .withLanguageId("en_US").withSkuName("n").withSkuDesc("d").withPriceAmount("1").withPriceCurrency("USD")
                .withXuaParam("x").withWXApp(true).build().generateQueryParams();
        assertEquals(13, all.size());
        assertEquals("n", all.get("good_name"));
        assertEquals("d", all.get("good_desc"));
        assertEquals("true", all.get("wx_app"));
    }

    @Test
    public void channelsSuitTheAppFlagsAndNeedARegisteredClient() {
        // The backend offers WECHAT_PAY only when both wx flags are true and ALIPAY when the
        // Alipay SDK flag is true. The native QR channel is always added last, and it is folded
        // here because app pay is offered.
        ChannelData data = (ChannelData) outcome(ChannelModel.getPayChannels(
                flow("sku1").withWXApp(true).withWXSDK(true).withAliPaySDK(true).build()));
        assertEquals(3, data.channel.size());
        assertEquals(PayChannel.WECHAT_PAY, data.channel.get(0).type);
        assertEquals(PayChannel.ALIPAY, data.channel.get(1).type);
        assertEquals("Recommended", data.channel.get(1).tag);
        assertEquals(PayChannel.WECHAT_NATIVE_PAY, data.channel.get(2).type);
        assertTrue(data.channel.get(2).folded);

        // With no flags set, only the unconditional native channel is left.
        data = (ChannelData) outcome(ChannelModel.getPayChannels(flow("sku1").build()));
        assertEquals(1, data.channel.size());

        // Registering null under the SDK's API name makes the next channel request fail; outcome
        // wraps the error, so the cause checked is the NullPointerException itself.
        Skynet.getInstance().registerTdsApiClient(Constants.Api.SDK_NAME, null);
        Exception error = (Exception) outcome(ChannelModel.getPayChannels(flow("sku1").build()));
        assertTrue(error.getCause() instanceof NullPointerException);
    }

    @Test
    public void skuDetailsComeInTheLanguageAndRegionAsked() {
        // Only goods with a name for the language and a price for the region come back, in the
        // order of the goods file rather than of the requested list.
        @SuppressWarnings("unchecked")
        List<SkuDetails> skus = (List<SkuDetails>) outcome(SkuModel.querySkuDetailsAsync(
                Arrays.asList("com.tds.demo.gems60", "com.tds.demo.monthcard"), config.clientId, "en_US", "US"));
        assertEquals(2, skus.size());
        assertEquals("60 Gems", skus.get(0).goodsConfig.goodsName);
        assertEquals("0.99", skus.get(0).goodsPrice.goodsPriceAmount);
        assertEquals("Gems every day for thirty days", skus.get(1).getProductDesc());

        // The single-item query uses the same lookup. For an unknown id, outcome gives null,
        // whether null was emitted or nothing was, and not an Exception.
        SkuDetails one = (SkuDetails) outcome(SkuModel.querySkuDetailAsync("com.tds.demo.gems300", config.clientId, "zh_CN", "CN"));
        assertEquals("300 宝石", one.goodsConfig.goodsName);
        assertEquals("CNY", one.goodsPrice.goodsPriceCurrency);
        assertNull(outcome(SkuModel.querySkuDetailAsync("no.such.goods", config.clientId, "zh_CN", "CN")));
    }

    @Test
    public void ordersStayPendingUntilPaid() {
        // Region CN with no app flags leaves only the native channel. So get(0) is
        // WECHAT_NATIVE_PAY, and createCNOrder echoes it as orderChannel.
        BillingFlowParams params = flow("com.tds.demo.gems60").withRoleId("role").withRegionId("CN").build();
        ChannelData channels = (ChannelData) outcome(ChannelModel.getPayChannels(params));
        CreateOrderResult cnOrder = (CreateOrderResult) outcome(OrderModel.createCNOrder(config, params, channels.channel.get(0).type));
        assertEquals(PayChannel.WECHAT_NATIVE_PAY, cnOrder.orderChannel);
        // The backend's order id is the current millisecond times 1000 plus a counter modulo 1000.
        // Two orders in millisecond 5 get 5001 and 5002, so ids differ even when created back to
        // back.
        CreateOrderResult order = (CreateOrderResult) outcome(OrderModel.createOrder(config, params));
        assertTrue(order.orderId.length() > 0);
        assertTrue(!order.orderId.equals(cnOrder.orderId));

        // New orders are stored with status 2 until markPaid sets 3; the test compares against
        // OrderStatus codes rather than raw numbers.
        assertEquals(OrderStatus.ORDER_PENDING.getCode(),
                ((OrderInfo) outcome(OrderModel.queryOrderInfo(config, cnOrder.orderId))).status);
        backend.markPaid(cnOrder.orderId);
        OrderInfo paid =
                (OrderInfo) outcome(OrderModel.queryOrderInfo(config, cnOrder.orderId));
        assertEquals(OrderStatus.ORDER_PAID.getCode(), paid.status);
        assertEquals("com.tds.demo.gems60", paid.goodsOpenId);

        // An unknown order id, the same order asked for under another client id, and an order for
        // unknown goods must all end as errors; the backend checks that the stored client id
        // matches.
        assertTrue(outcome(OrderModel.queryOrderInfo(config, "404")) instanceof Exception);
        assertTrue(outcome(OrderModel.queryOrderInfo(new TapConfig("other-client", "demo-client-token", null), cnOrder.orderId)) instanceof Exception);
        assertTrue(outcome(OrderModel.createOrder(config, flow("no.such.goods").build())) instanceof Exception);
    }

    @Test
    public void payUrlCarriesTokensAndFlowParams() {
        // createPayUrl only builds a string on the given base URL. The space in "c token" and
        // "role 1" and the ampersand in "s&t" come back unchanged from getQueryParameter, which
        // shows the values are encoded.
        Uri url = Uri.parse(OrderModel.createPayUrl(Constants.Api.BASE_WEB_URL_CN, "cid", "c token",
                flow("com.tds.demo.gems60").withRoleId("role 1").build(), "s&t"));
        assertEquals("tds-payment.tapapis.cn", url.getHost());
        assertEquals("cid", url.getQueryParameter("client_id"));
        assertEquals("c token", url.getQueryParameter("client_token"));
        assertEquals("s&t", url.getQueryParameter("session_token"));
        assertEquals("com.tds.demo.gems60", url.getQueryParameter("sku_id"));
        assertEquals("role 1", url.getQueryParameter("role_id"));
    }

    @Test
    public void eachPayResultReachesTheCallbackOnce() {
        // Each row pairs a broadcast action with the code:message the callback should see. Success
        // carries an empty message, cancel a fixed "user cancel", and only the error case passes
        // on the intent's msg extra.
        String[][] cases = {
                {IPayTask.ACTION_APP_PAY_SUCCESS, Constants.BillingResponse.COMPLETE + ":"},
                {IPayTask.ACTION_APP_PAY_CANCEL, Constants.BillingResponse.USER_CANCEL + ":user cancel"},
                {IPayTask.ACTION_APP_PAY_ERROR, Constants.BillingResponse.ERROR + ":declined"}};
        for (String[] c : cases) {
            final List<String> results = new ArrayList<>();
            // A fresh task and results list per case keep an earlier case's callback from being
            // counted in this one.
            AbsAppPayTask task = new AbsAppPayTask(activity) {
                @Override
                public String getPayChannelType() {
                    return PayChannel.WECHAT_PAY;
                }
            };
            task.startPay(null, new PurchaseCallback() {
                @Override
                public void onPurchaseUpdated(int code, String message) {
                    results.add(code + ":" + message);
                }
            });
            // Each action is sent twice, and the main looper is idled after each send so the local
            // broadcast is delivered. The one-element expected list shows the callback fires for
            // the first broadcast only.
            for (int i = 0; i < 2; i++) {
                LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(c[0]).putExtra("msg", "declined"));
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(Arrays.asList(c[1]), results);
        }
    }

    @Test
    public void channelItemShowsNameTagAndIconOfItsType() {
        AppPayChannelItemView item = new AppPayChannelItemView(activity);
        ChannelData.ChannelBean bean = new ChannelData.ChannelBean();
        bean.type = PayChannel.ALIPAY;
        bean.text = "Alipay";
        bean.tag = "Recommended";
        // A non-empty tag makes the tag view visible, and the icon is the drawable resource for
        // the ALIPAY type.
        item.updateViewFromChannelData(bean);
        assertEquals("Alipay", ((TextView) item.findViewById(R.id.channelName)).getText().toString());
        TextView tag = item.findViewById(R.id.channelTag);
        assertEquals(View.VISIBLE, tag.getVisibility());
        assertEquals("Recommended", tag.getText().toString());
        ImageView icon = item.findViewById(R.id.channelIcon);
        assertEquals(R.drawable.tappayment_app_pay_channel_alipay, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, item.getVisibility());

        // The same bean and view are reused, so this second update must undo the first: an empty
        // tag hides the tag view, folded hides the whole item, and getChannel reports the new
        // type.
        bean.type = PayChannel.WECHAT_NATIVE_PAY;
        bean.tag = "";
        bean.folded = true;
        item.updateViewFromChannelData(bean);
        assertEquals(View.GONE, tag.getVisibility());
        assertEquals(R.drawable.tappayment_app_pay_channel_wechat_qr, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, item.getVisibility());
        assertEquals(PayChannel.WECHAT_NATIVE_PAY, item.getChannel());
    }
}
