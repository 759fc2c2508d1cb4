package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The friends side of the backend stand-in (the storage and friends servers can't be had here),
 * answered from in-memory state: users made by the storage SDK's sign-up, friend requests,
 * friendships (an accepted request makes both users friends), blocks, rich presence, third-party
 * friendships, tracking events and the friends sockets that count a user online.
 * The storage SDK's REST paths (/1.1/...) answer plain JSON, or {"code", "error"} on failure; the
 * friends service's own paths (/friend/v2/...) use the envelope of BackendServer and take the
 * current user from their session_token parameter.
 */
class FriendsRoutes {
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, JsonObject> requests = new LinkedHashMap<>();
    /** "a>b": a has b as friend; "platform:a>b" likewise on a third-party platform. */
    private final Set<String> friendships = new LinkedHashSet<>();
    private final Set<String> thirdParty = new LinkedHashSet<>();
    /** "a>b": a blocked b. */
    private final Set<String> blocks = new LinkedHashSet<>();
    private final Map<String, JsonObject> richPresence = new LinkedHashMap<>();
    private final Map<String, Integer> sockets = new LinkedHashMap<>();
    final List<JsonObject> trackEvents = new ArrayList<>();
    /**
     * Timestamps come from this counter rather than the wall clock, unlike a real server, whose
     * timestamps follow real time. Each now() call moves it one second ahead, so createdAt and
     * updatedAt strings are the same from run to run and strictly increase. The newest-first sort
     * in findRequests relies on that order.
     */
    private final AtomicLong clock = new AtomicLong(Instant.parse("2026-01-01T00:00:00Z").toEpochMilli());

    synchronized void setRichPresence(String userId, String key, String value) {
        richPresence.computeIfAbsent(userId, id -> new JsonObject()).addProperty(key, value);
    }

    synchronized void addThirdPartyFriends(String platform, String a, String b) {
        thirdParty.add(platform + ":" + a + ">" + b);
        thirdParty.add(platform + ":" + b + ">" + a);
    }

    synchronized int openSockets(String userId) {
        return sockets.getOrDefault(userId, 0);
    }

    synchronized MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        String method = request.getMethod();
        if (path.startsWith("/friend/")) {
            String me = users.containsKey(session(url.queryParameter("session_token")))
                    ? session(url.queryParameter("session_token")) : null;
            try {
                if (me == null) {
                    return BackendServer.failure(401, "no user has this session token");
                } else if (path.equals("/friend/v2/ws")) {
                    return new MockResponse().withWebSocketUpgrade(socketOf(me));
                }
                return BackendServer.answer(200, true, friendService(me, path, url, request));
            } catch (NoSuchElementException e) {
                return BackendServer.failure(404, e.getMessage());
            }
        }
        if (method.equals("POST") && path.equals("/1.1/users")) {
            return json(201, signUp(BackendServer.body(request)));
        }
        String me = session(request.getHeader("X-LC-Session"));
        if (me == null) {
            return error(403, 206, "a session token is needed");
        }
        String[] segments = path.split("/");
        String last = segments[segments.length - 1];
        if (method.equals("POST") && path.equals("/1.1/users/friendshipRequests")) {
            return apply(me, BackendServer.body(request));
        } else if (method.equals("PUT") && path.startsWith("/1.1/users/friendshipRequests/")) {
            return answerRequest(me, segments[4], last.equals("accept"));
        } else if (method.equals("GET") && path.equals("/1.1/classes/_FriendshipRequest")) {
            return json(200, findRequests(url));
        } else if (method.equals("DELETE") && path.startsWith("/1.1/classes/_FriendshipRequest/")) {
            return requests.remove(last) == null ? error(404, 101, "no such request") : json(200, new JsonObject());
        } else if (method.equals("DELETE") && path.equals("/1.1/users/" + me + "/friendship/" + last)) {
            friendships.removeAll(Arrays.asList(me + ">" + last, last + ">" + me));
            return json(200, new JsonObject());
        } else if (method.equals("GET") && path.equals("/1.1/classes/_Followee")) {
            return json(200, countFriends(me, JsonParser.parseString(url.queryParameter("where")).getAsJsonObject()));
        } else if (path.startsWith("/1.1/users/self/friendBlocklist/") && users.containsKey(last)) {
            if (method.equals("POST")) {
                blocks.add(me + ">" + last);
            } else {
                blocks.remove(me + ">" + last);
            }
            return json(200, new JsonObject());
        } else if (method.equals("GET") && path.equals("/1.1/users/self/friendBlocklist")) {
            return json(200, blockList(me, url));
        }
        return error(404, 101, "no such path: " + method + " " + path);
    }

    private String session(String token) {
        for (JsonObject user : users.values()) {
            if (user.get("sessionToken").getAsString().equals(token)) {
                return user.get("objectId").getAsString();
            }
        }
        return null;
    }

    private String now() {
        return Instant.ofEpochMilli(clock.addAndGet(1000)).toString();
    }

    private static MockResponse json(int status, JsonElement body) {
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString());
    }

    private static MockResponse error(int status, int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("error", message);
        return json(status, body);
    }

    private static JsonObject pointer(String userId) {
        JsonObject pointer = new JsonObject();
        pointer.addProperty("__type", "Pointer");
        pointer.addProperty("className", "_User");
        pointer.addProperty("objectId", userId);
        return pointer;
    }

    /** The user as others see them: no session token. */
    private JsonObject publicUser(String userId) {
        JsonObject user = users.get(userId).deepCopy();
        user.remove("sessionToken");
        return user;
    }

    /** A new user gets an object id, a session token, a nickname and a short code. */
    private JsonObject signUp(JsonObject body) {
        String objectId = UUID.randomUUID().toString().replace("-", "").substring(0, 24);
        JsonObject user = new JsonObject();
        user.addProperty("objectId", objectId);
        user.addProperty("username", body.has("username") ? body.get("username").getAsString() : objectId);
        user.addProperty("nickname", body.has("username") ? body.get("username").getAsString() : "player" + users.size());
        user.addProperty("shortId", Long.toString(Math.abs(UUID.randomUUID().getMostSignificantBits()) % 2176782336L, 36));
        user.addProperty("sessionToken", UUID.randomUUID().toString().replace("-", ""));
        user.addProperty("createdAt", now());
        users.put(objectId, user);
        return user;
    }

    private static String pointerId(JsonObject body, String key) {
        return body.has(key) ? body.getAsJsonObject(key).get("objectId").getAsString() : null;
    }

    private MockResponse apply(String me, JsonObject body) {
        String friend = pointerId(body, "friend");
        if (!me.equals(pointerId(body, "user")) || !users.containsKey(friend)) {
            return error(400, 211, "could not find user " + friend);
        }
        JsonObject request = new JsonObject();
        request.addProperty("objectId", UUID.randomUUID().toString().replace("-", "").substring(0, 24));
        request.addProperty("user", me);
        request.addProperty("friend", friend);
        request.addProperty("status", "pending");
        request.add("friendship", body.has("friendship") ? body.get("friendship") : new JsonObject());
        request.addProperty("createdAt", now());
        request.addProperty("updatedAt", request.get("createdAt").getAsString());
        requests.put(request.get("objectId").getAsString(), request);
        JsonObject answer = new JsonObject();
        answer.add("objectId", request.get("objectId"));
        answer.add("createdAt", request.get("createdAt"));
        return json(201, answer);
    }

    /** Only the request's receiver answers it; accepting makes both users friends. */
    private MockResponse answerRequest(String me, String requestId, boolean accept) {
        JsonObject request = requests.get(requestId);
        if (request == null || !request.get("friend").getAsString().equals(me)) {
            return error(404, 101, "no request " + requestId + " to this user");
        }
        request.addProperty("status", accept ? "accepted" : "declined");
        request.addProperty("updatedAt", now());
        if (accept) {
            friendships.add(me + ">" + request.get("user").getAsString());
            friendships.add(request.get("user").getAsString() + ">" + me);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("objectId", requestId);
        answer.add("updatedAt", request.get("updatedAt"));
        return json(200, answer);
    }

    private static boolean matches(JsonObject row, JsonObject where) {
        for (Map.Entry<String, JsonElement> condition : where.entrySet()) {
            JsonElement value = condition.getValue();
            String actual = row.has(condition.getKey()) ? row.get(condition.getKey()).getAsString() : null;
            if (value.isJsonObject() && value.getAsJsonObject().has("$in")) {
                if (!value.getAsJsonObject().getAsJsonArray("$in").contains(row.get(condition.getKey()))) {
                    return false;
                }
            } else if (value.isJsonObject() ? !value.getAsJsonObject().get("objectId").getAsString().equals(actual)
                    : !value.getAsString().equals(actual)) {
                return false;
            }
        }
        return true;
    }

    private static List<JsonElement> page(List<JsonElement> rows, HttpUrl url) {
        int skip = url.queryParameter("skip") == null ? 0 : Integer.parseInt(url.queryParameter("skip"));
        int limit = url.queryParameter("limit") == null ? 100 : Integer.parseInt(url.queryParameter("limit"));
        return rows.subList(Math.min(skip, rows.size()), Math.min(skip + limit, rows.size()));
    }

    /** A user in a result row: the whole public user when the query includes that key, else a pointer. */
    private JsonObject userField(String userId, boolean included) {
        if (!included) {
            return pointer(userId);
        }
        JsonObject user = publicUser(userId);
        user.addProperty("__type", "Object");
        user.addProperty("className", "_User");
        return user;
    }

    private JsonObject findRequests(HttpUrl url) {
        JsonObject where = JsonParser.parseString(url.queryParameter("where")).getAsJsonObject();
        String include = String.valueOf(url.queryParameter("include"));
        List<JsonElement> rows = new ArrayList<>();
        for (JsonObject request : requests.values()) {
            if (matches(request, where)) {
                JsonObject row = request.deepCopy();
                for (String key : new String[] {"user", "friend"}) {
                    row.add(key, userField(request.get(key).getAsString(), include.contains(key)));
                }
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((JsonElement row) -> row.getAsJsonObject().get("updatedAt").getAsString()).reversed());
        JsonObject answer = new JsonObject();
        JsonArray results = new JsonArray();
        page(rows, url).forEach(results::add);
        answer.add("results", results);
        return answer;
    }

    private JsonObject countFriends(String me, JsonObject where) {
        int count = 0;
        for (String friendship : friendships) {
            String[] pair = friendship.split(">");
            JsonObject row = new JsonObject();
            row.addProperty("user", pair[0]);
            row.addProperty("followee", pair[1]);
            row.addProperty("friendStatus", "true");
            count += pair[0].equals(me) && matches(row, where) ? 1 : 0;
        }
        JsonObject answer = new JsonObject();
        answer.add("results", new JsonArray());
        answer.addProperty("count", count);
        return answer;
    }

    private JsonObject blockList(String me, HttpUrl url) {
        List<JsonElement> rows = new ArrayList<>();
        for (String block : blocks) {
            String[] pair = block.split(">");
            if (pair[0].equals(me)) {
                JsonObject row = new JsonObject();
                row.addProperty("objectId", pair[0] + pair[1]);
                row.add("blockedUser", userField(pair[1], String.valueOf(url.queryParameter("include")).contains("blockedUser")));
                rows.add(row);
            }
        }
        JsonArray results = new JsonArray();
        page(rows, url).forEach(results::add);
        JsonObject answer = new JsonObject();
        answer.add("results", results);
        return answer;
    }

    private JsonObject richState(String userId) {
        JsonObject state = new JsonObject();
        state.addProperty("online", sockets.getOrDefault(userId, 0) > 0);
        state.add("rich_presence", richPresence.getOrDefault(userId, new JsonObject()).deepCopy());
        return state;
    }

    private JsonObject info(String userId) {
        JsonObject info = new JsonObject();
        info.add("user", publicUser(userId));
        info.add("rich_state", richState(userId));
        return info;
    }

    /** The friends of me in set whose entries start with prefix, a page (cursor: page number) at a time. */
    private JsonObject friendPage(Set<String> set, String prefix, HttpUrl url) {
        List<JsonElement> infos = new ArrayList<>();
        for (String entry : set) {
            if (entry.startsWith(prefix)) {
                infos.add(info(entry.substring(prefix.length())));
            }
        }
        int limit = Integer.parseInt(url.queryParameter("limit"));
        int from = Integer.parseInt(url.queryParameter("cursor")) * limit;
        JsonArray list = new JsonArray();
        infos.subList(Math.min(from, infos.size()), Math.min(from + limit, infos.size())).forEach(list::add);
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    private JsonElement friendService(final String me, String path, HttpUrl url, RecordedRequest request) {
        if (path.equals("/friend/v2/friends")) {
            return friendPage(friendships, me + ">", url);
        } else if (path.equals("/friend/v2/third-party-friends")) {
            return friendPage(thirdParty, url.queryParameter("platform") + ":" + me + ">", url);
        } else if (path.equals("/friend/v2/rich-states")) {
            JsonArray list = new JsonArray();
            for (String id : url.queryParameter("ids").split(",")) {
                list.add(richState(id));
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        } else if (path.startsWith("/friend/v2/users/short-code/")) {
            for (JsonObject user : users.values()) {
                if (path.endsWith("/" + user.get("shortId").getAsString())) {
                    return info(user.get("objectId").getAsString());
                }
            }
            throw new NoSuchElementException("no user has short code " + path.substring(path.lastIndexOf('/') + 1));
        } else if (path.equals("/friend/v2/track-events")) {
            JsonObject event = BackendServer.body(request);
            event.addProperty("user", me);
            trackEvents.add(event);
            return new JsonObject();
        }
        throw new NoSuchElementException("no such path: " + path);
    }

    /** Counts the user online while the socket is open. */
    private WebSocketListener socketOf(final String userId) {
        return new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                count(1);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                count(-1);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                count(-1);
            }

            private void count(int change) {
                synchronized (FriendsRoutes.this) {
                    sockets.merge(userId, change, Integer::sum);
                }
            }
        };
    }
}
