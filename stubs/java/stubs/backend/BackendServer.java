package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the payment server, a billing service that can't be had here: a small HTTP server
 * on a loopback port that answers the payment part's paths from in-memory state (and, through
 * FriendsRoutes, the friends part's). Goods come from
 * stubs/data/goods.json; orders are kept with status 2 (pending, unpaid) until a test's own call
 * to markPaid. Answers use the envelope {"success", "now", "data"}; a failure is a 4xx answer
 * whose data holds "code" and "msg".
 *
 * Start it alone: mvn -q compile exec:java -Dexec.mainClass=stubs.backend.BackendServer -Dexec.args=PORT
 */
public class BackendServer extends Dispatcher {
    private final MockWebServer server = new MockWebServer();
    private final JsonArray goods;
    private final Map<String, JsonObject> orders = new ConcurrentHashMap<>();
    private final AtomicLong orderCount = new AtomicLong();
    private final FriendsRoutes friends = new FriendsRoutes();

    public BackendServer() throws IOException {
        goods = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/data/goods.json")),
                StandardCharsets.UTF_8)).getAsJsonArray();
        server.setDispatcher(this);
    }

    public static void main(String[] args) throws Exception {
        BackendServer backend = new BackendServer();
        System.out.println("backend stand-in listening on " + backend.start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
        Thread.sleep(Long.MAX_VALUE);
    }

    /**
     * Listens on 127.0.0.1 at port (0: any free port) and gives the server's URL.
     */
    public String start(int port) throws IOException {
        server.start(InetAddress.getByName("127.0.0.1"), port);
        return "http://127.0.0.1:" + server.getPort();
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    /**
     * Marks an order paid (status 3), as the pay channel's notice would; only tests call it.
     */
    public void markPaid(String orderId) {
        orders.get(orderId).addProperty("status", 3);
    }

    /**
     * Sets what the game tells of a player (their rich presence); only tests call it.
     */
    public void setRichPresence(String userId, String key, String value) {
        friends.setRichPresence(userId, key, value);
    }

    /**
     * Makes two players friends on a third-party platform; only tests call it.
     */
    public void addThirdPartyFriends(String platform, String userId, String otherUserId) {
        friends.addThirdPartyFriends(platform, userId, otherUserId);
    }

    public int openSockets(String userId) {
        return friends.openSockets(userId);
    }

    /**
     * The tracking events received so far, each with the sending user.
     */
    public List<JsonObject> trackEvents() {
        synchronized (friends) {
            return new ArrayList<>(friends.trackEvents);
        }
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        if (path.startsWith("/1.1/") || path.startsWith("/friend/")) {
            return friends.dispatch(request);
        }
        String[] segments = path.split("/");
        try {
            if (path.equals("/payment/v1/orders/channel-infos")) {
                return answer(200, true, channels(url));
            } else if (path.startsWith("/billing/goods/api/v1/clients/") && segments.length == 11) {
                return answer(200, true, goods(segments[8], segments[10], url.queryParameter("goodsOpenIdList")));
            } else if (path.equals("/payment/v1/orders/create") && request.getMethod().equals("POST")) {
                return answer(200, true, createOrder(body(request)));
            } else if (path.startsWith("/payment/v1/orders/query/clients/") && segments.length == 9) {
                return answer(200, true, order(segments[6], segments[8]));
            }
            throw new NoSuchElementException("no such path: " + path);
        } catch (NoSuchElementException e) {
            return failure(404, e.getMessage());
        } catch (RuntimeException e) {
            return failure(400, String.valueOf(e.getMessage()));
        }
    }

    static JsonObject body(RecordedRequest request) {
        return JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
    }

    static MockResponse answer(int status, boolean success, JsonElement data) {
        JsonObject body = new JsonObject();
        body.addProperty("success", success);
        body.addProperty("now", System.currentTimeMillis() / 1000);
        body.add("data", data);
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString());
    }

    static MockResponse failure(int status, String message) {
        JsonObject data = new JsonObject();
        data.addProperty("code", status);
        data.addProperty("msg", message);
        return answer(status, false, data);
    }

    /**
     * WeChat's app pay needs its app and SDK, Alipay's its SDK; the WeChat QR code needs neither
     * and is folded away when WeChat's app pay is offered.
     */
    private JsonObject channels(HttpUrl url) {
        boolean wxApp = "true".equals(url.queryParameter("wx_app")) && "true".equals(url.queryParameter("wx_sdk"));
        JsonArray channels = new JsonArray();
        if (wxApp) {
            channels.add(channel("wx_app_pay", "WeChat Pay", "", false));
        }
        if ("true".equals(url.queryParameter("alipay_sdk"))) {
            channels.add(channel("ali_app_pay", "Alipay", "Recommended", false));
        }
        channels.add(channel("wx_native_pay", "WeChat QR code", "", wxApp));
        JsonObject data = new JsonObject();
        data.add("channels", channels);
        return data;
    }

    private static JsonObject channel(String type, String text, String tag, boolean folded) {
        JsonObject channel = new JsonObject();
        channel.addProperty("type", type);
        channel.addProperty("text", text);
        channel.addProperty("tag", tag);
        channel.addProperty("folder", folded);
        return channel;
    }

    /**
     * The goods asked for that have a name in the language and a price in the region.
     */
    private JsonObject goods(String languageId, String regionId, String idList) {
        List<String> ids = Arrays.asList(idList == null ? new String[0] : idList.split(","));
        JsonArray list = new JsonArray();
        for (JsonElement element : goods) {
            JsonObject entry = element.getAsJsonObject();
            JsonObject config = entry.getAsJsonObject("configs").getAsJsonObject(languageId);
            JsonObject price = entry.getAsJsonObject("prices").getAsJsonObject(regionId);
            if (ids.contains(entry.get("goods_open_id").getAsString()) && config != null && price != null) {
                JsonObject sku = new JsonObject();
                sku.add("goods_open_id", entry.get("goods_open_id"));
                sku.add("goods_type", entry.get("goods_type"));
                sku.add("goods_config", config.deepCopy());
                sku.getAsJsonObject("goods_config").addProperty("language_id", languageId);
                sku.add("goods_price", price.deepCopy());
                sku.getAsJsonObject("goods_price").addProperty("region_id", regionId);
                list.add(sku);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    private JsonObject createOrder(JsonObject request) {
        String clientId = request.has("client_id") ? request.get("client_id").getAsString() : "";
        String goodsId = request.has("goods_open_id") ? request.get("goods_open_id").getAsString() : "";
        if (clientId.isEmpty() || !goodsExist(goodsId)) {
            throw new IllegalArgumentException("a client_id and a known goods_open_id are needed");
        }
        String orderId = String.valueOf(System.currentTimeMillis() * 1000 + orderCount.incrementAndGet() % 1000);
        JsonObject order = new JsonObject();
        order.addProperty("client_id", clientId);
        order.addProperty("order_id", orderId);
        order.addProperty("goods_open_id", goodsId);
        order.addProperty("channel", request.get("channel").getAsString());
        order.addProperty("extra", request.has("extra") ? request.get("extra").getAsString() : "");
        order.addProperty("status", 2);
        order.addProperty("is_tester", false);
        orders.put(orderId, order);
        JsonObject data = new JsonObject();
        data.addProperty("order_id", orderId);
        data.add("channel", order.get("channel"));
        data.addProperty("pay_return_content", "order_id=" + orderId + "&channel=" + order.get("channel").getAsString());
        data.addProperty("is_test", false);
        return data;
    }

    private boolean goodsExist(String goodsId) {
        for (JsonElement element : goods) {
            if (element.getAsJsonObject().get("goods_open_id").getAsString().equals(goodsId)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject order(String clientId, String orderId) {
        JsonObject order = orders.get(orderId);
        if (order == null || !order.get("client_id").getAsString().equals(clientId)) {
            throw new NoSuchElementException("no order " + orderId + " for client " + clientId);
        }
        return order;
    }
}
