/*
 * Drives the friends SDK end to end under Robolectric against a local stub backend. Each test
 * signs up fresh users and switches the current user to act as either side of a friendship, then
 * checks the results, error codes, tracking events and socket state. Results are read from the
 * Result callback right after each call, with no waiting, so every SDK call here must have called
 * back by the time it returns. setUp starts the backend once per run and inits the SDK with a
 * newly shown activity before every test.
 */
package com.tapsdk.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import cn.leancloud.LCFriendshipRequest;
import cn.leancloud.LCUser;

import com.google.gson.JsonObject;
import com.tapsdk.bootstrap.account.TDSUser;
import com.tapsdk.friends.constants.Constants;
import com.tapsdk.friends.entities.TDSFriendInfo;
import com.tapsdk.friends.entities.TDSFriendshipRequest;
import com.tapsdk.friends.entities.ThirdPartyFriendRequestConfig;
import com.tapsdk.friends.entities.ThirdPartyFriendResult;
import com.tapsdk.friends.exceptions.TDSFriendError;
import com.tds.common.entities.TapConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetwork;

import stubs.backend.BackendServer;

/**
 * Robolectric supplies the Android framework, so activities, the application lifecycle and
 * ConnectivityManager run inside the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {
    /** One backend for the whole run: the storage SDK keeps the first server it is given. */
    private static BackendServer backend;
    /**
     * The stub's base URL; every test's init reuses it because the backend is started only once.
     */
    private static String serverUrl;
    /**
     * This test's activity; the socket test moves it through its lifecycle to put the app in the
     * background and bring it back.
     */
    private ActivityController<Activity> game;

    @Before
    public void setUp() throws Exception {
        // Only the first test starts the server; later tests reuse it, so users and requests made
        // by earlier tests stay on it, and that is why signUp makes names unique.
        if (backend == null) {
            backend = new BackendServer();
            serverUrl = backend.start(0);
        }
        // As a game inits once its player has signed in: its activity is already shown.
        game = Robolectric.buildActivity(Activity.class).create().start().resume();
        // Runs before every test, each time with a freshly created, started and resumed activity,
        // and points the SDK at the stub server.
        TDSFriends.init(game.get(), new TapConfig("friends-demo-client", "friends-demo-token", serverUrl));
    }

    /** What a callback was given: the result, or the error. */
    static class Result<T> implements Callback<T>, ListCallback<T> {
        /**
         * Holds either a single result or a whole list, depending on which onSuccess the SDK
         * called; get casts it to whatever the caller expects.
         */
        Object value;
        TDSFriendError error;

        @Override
        public void onSuccess(T result) {
            value = result;
        }

        @Override
        public void onSuccess(List<T> result) {
            value = result;
        }

        @Override
        public void onFail(TDSFriendError e) {
            error = e;
        }

        /**
         * Fails the test with the error's code and message if onFail was called; otherwise returns
         * the value with an unchecked cast, so a wrong V shows up as a ClassCastException at the
         * caller, and a callback never called gives null.
         */
        @SuppressWarnings("unchecked")
        <V> V get() {
            assertNull(error == null ? null : error.code + " " + error.getMessage(), error);
            return (V) value;
        }
    }

    /** Signs a new user up with the storage SDK and makes them the current user. */
    private static TDSUser signUp(String name) {
        // The nanoTime suffix keeps usernames unique on the shared backend across tests and
        // repeated names.
        TDSUser user = new TDSUser();
        user.setUsername(name + System.nanoTime());
        user.setPassword("secret");
        user.signUp();
        // The new user is made current, so the last user signed up in a test is the one acting
        // until as is called again.
        as(user);
        return user;
    }

    /**
     * Switches which user the SDK acts as; every later call in the test runs as this user.
     */
    private static void as(TDSUser user) {
        LCUser.changeCurrentUser(user, true);
    }

    private static List<LCFriendshipRequest> pending() {
        Result<LCFriendshipRequest> requests = new Result<>();
        // Reads only page 0 with ten entries; each test gives a user at most three pending
        // requests, so all of them are seen.
        TDSFriends.queryFriendRequestList(LCFriendshipRequest.STATUS_PENDING, 0, 10, requests);
        return requests.get();
    }

    private static Object handle(Constants.FriendRequestAction action, TDSUser sender) {
        // Matches the sender by objectId among the current user's pending requests, and fails if
        // none came from them, as happens when the request was never sent.
        for (LCFriendshipRequest request : pending()) {
            if (request.getSourceUser().getObjectId().equals(sender.getObjectId())) {
                Result<Object> result = new Result<>();
                TDSFriends.handleFriendRequest(action, request, null, result);
                // Returns what the SDK called back with; the tests expect null for ACCEPT and
                // DECLINE and TRUE for DELETE.
                return result.get();
            }
        }
        throw new AssertionError("no request from " + sender.getObjectId());
    }

    /** a asks, b accepts. */
    private static void befriend(TDSUser a, TDSUser b) {
        // a is made current to send, then b to accept, and b stays current afterwards; befriend(x,
        // alice) therefore leaves alice acting.
        as(a);
        // The send result is not checked here; a failed send surfaces when handle finds no request
        // from a.
        TDSFriends.addFriend(b.getObjectId(), new Result<Void>());
        as(b);
        handle(Constants.FriendRequestAction.ACCEPT, a);
    }

    private static List<String> ids(List<TDSFriendInfo> infos) {
        List<String> ids = new ArrayList<>();
        for (TDSFriendInfo info : infos) {
            ids.add(info.getUser().getObjectId());
        }
        return ids;
    }

    private static boolean friends(String userObjectId) {
        // Asks as the current user, so swapping users with as checks the same friendship from the
        // other side.
        Result<Boolean> friends = new Result<>();
        TDSFriends.checkFriendship(userObjectId, friends);
        return friends.<Boolean>get();
    }

    private static JsonObject lastTrackEvent() {
        // Takes the event the stub recorded last, and throws if none has been recorded yet.
        List<JsonObject> events = backend.trackEvents();
        return events.get(events.size() - 1);
    }

    @Test
    public void addFriendByObjectIdShortCodeAndInvitationLink() {
        TDSUser bob = signUp("bob");
        TDSUser carol = signUp("carol");
        TDSUser dave = signUp("dave");
        // alice, signed up last, stays current and sends all three requests: by objectId, by
        // shortId and by invitation link.
        TDSUser alice = signUp("alice");

        Result<Void> byId = new Result<>();
        TDSFriends.addFriend(bob.getObjectId(), byId);
        byId.get();
        // The send by id must be tracked with source Game and the target's objectId.
        JsonObject event = lastTrackEvent();
        assertEquals(Constants.TrackEvent.NAME_SEND_FRIEND_REQUEST.value, event.get("name").getAsString());
        assertEquals("Game", event.getAsJsonObject("params").get("source").getAsString());
        assertEquals(bob.getObjectId(), event.getAsJsonObject("params").get("objUserId").getAsString());

        Result<Void> byCode = new Result<>();
        TDSFriends.addFriendByShortCode(carol.getString("shortId"), null, byCode);
        byCode.get();

        // The link carries dave's objectId as its identity query parameter; the bad link below,
        // which lacks it, is rejected.
        String link = "https://friends.example/invite?identity=" + dave.getObjectId();
        Result<Void> byLink = new Result<>();
        TDSFriends.handInvitationLink(link, byLink);
        byLink.get();
        assertEquals("ShareLink", lastTrackEvent().getAsJsonObject("params").get("source").getAsString());
        // The request is tracked with source ShareLink, and afterwards no share URI is kept for
        // dave.
        assertNull(TDSFriendCommonCore.getInstance().getTrackShareUri(dave.getObjectId()));

        // Each of the three receivers sees alice's request first in its own pending list.
        for (TDSUser receiver : new TDSUser[] {bob, carol, dave}) {
            as(receiver);
            assertEquals(alice.getObjectId(), pending().get(0).getSourceUser().getObjectId());
        }

        // Invalid input fails through onFail: an empty id and a link with no identity give the
        // invalid-param code, and an unknown short code gives a message that names the code.
        Result<Void> empty = new Result<>();
        TDSFriends.addFriend("", empty);
        assertEquals(TDSFriendError.ERROR_CODE_INVALID_PARAM, empty.error.code);
        Result<Void> badLink = new Result<>();
        TDSFriends.handInvitationLink("https://friends.example/invite", badLink);
        assertEquals(TDSFriendError.ERROR_CODE_INVALID_PARAM, badLink.error.code);
        Result<Void> unknownCode = new Result<>();
        TDSFriends.addFriendByShortCode("no-such-code", null, unknownCode);
        assertTrue(unknownCode.error.getMessage().contains("no-such-code"));

        // With no current user, the call fails with the init-or-login code instead of sending.
        LCUser.logOut();
        Result<Void> loggedOut = new Result<>();
        TDSFriends.addFriend(bob.getObjectId(), loggedOut);
        assertEquals(TDSFriendError.ERROR_CODE_INIT_OR_LOGIN, loggedOut.error.code);
    }

    @Test
    public void friendRequestsComeWithTheSendersStateAndAreAcceptedDeclinedOrDeleted() {
        TDSUser alice = signUp("alice");
        TDSUser bob = signUp("bob");
        TDSUser carol = signUp("carol");
        TDSUser dave = signUp("dave");
        // Three users ask alice; only bob gets a rich-presence entry, so the check below expects
        // "lobby" for bob and null for the other two.
        for (TDSUser sender : new TDSUser[] {bob, carol, dave}) {
            as(sender);
            TDSFriends.addFriend(alice.getObjectId(), new Result<Void>());
        }
        backend.setRichPresence(bob.getObjectId(), "scene", "lobby");

        as(alice);
        Result<TDSFriendshipRequest> withStates = new Result<>();
        TDSFriends.queryFriendRequestWithFriendStateList(LCFriendshipRequest.STATUS_PENDING, 0, 10, withStates);
        List<TDSFriendshipRequest> requests = withStates.get();
        assertEquals(3, requests.size());
        for (TDSFriendshipRequest request : requests) {
            String sender = request.getRequest().getSourceUser().getObjectId();
            // Each request comes with the sender's own friend info, matched by objectId.
            assertEquals(sender, request.getFriendInfo().getUser().getObjectId());
            assertEquals(sender.equals(bob.getObjectId()) ? "lobby" : null,
                    request.getFriendInfo().getRichState().getRichPresence().get("scene"));
        }

        // Pending drops from 3 to 1 after ACCEPT for bob and DECLINE for carol; DELETE removes
        // dave's request, calls back TRUE and leaves 0.
        assertNull(handle(Constants.FriendRequestAction.ACCEPT, bob));
        assertNull(handle(Constants.FriendRequestAction.DECLINE, carol));
        assertEquals(1, pending().size());
        assertEquals(Boolean.TRUE, handle(Constants.FriendRequestAction.DELETE, dave));
        assertEquals(0, pending().size());
        // Only the accepted request makes a friendship, and it holds from both sides.
        assertTrue(friends(bob.getObjectId()));
        assertFalse(friends(carol.getObjectId()));
        as(bob);
        assertTrue(friends(alice.getObjectId()));

        Result<Void> none = new Result<>();
        // A null request is rejected with the invalid-param code.
        TDSFriends.handleFriendRequest(Constants.FriendRequestAction.ACCEPT, null, null, none);
        assertEquals(TDSFriendError.ERROR_CODE_INVALID_PARAM, none.error.code);
    }

    @Test
    public void friendListComesInPagesAndThirdPartyFriendsFromTheirPlatform() {
        TDSUser alice = signUp("alice");
        TDSUser bob = signUp("bob");
        TDSUser carol = signUp("carol");
        TDSUser dave = signUp("dave");
        // Each befriend leaves alice current, so the list queries below run as alice, who has
        // three friends.
        befriend(bob, alice);
        befriend(carol, alice);
        befriend(dave, alice);

        Result<TDSFriendInfo> first = new Result<>();
        // With pages of two, page 0 gives two friends and page 1 the remaining one; the union is
        // checked without regard to order.
        TDSFriends.queryFriendList(0, 2, first);
        Result<TDSFriendInfo> second = new Result<>();
        TDSFriends.queryFriendList(1, 2, second);
        List<String> all = ids(first.<List<TDSFriendInfo>>get());
        assertEquals(2, all.size());
        all.addAll(ids(second.<List<TDSFriendInfo>>get()));
        assertEquals(3, all.size());
        assertTrue(all.containsAll(java.util.Arrays.asList(bob.getObjectId(), carol.getObjectId(), dave.getObjectId())));

        // The stub links only carol to alice on taptap, so the third-party query must return carol
        // alone and not bob or dave.
        backend.addThirdPartyFriends("taptap", alice.getObjectId(), carol.getObjectId());
        Result<ThirdPartyFriendResult> thirdParty = new Result<>();
        TDSFriends.queryThirdPartyFriendList(new ThirdPartyFriendRequestConfig("taptap", 10), null, thirdParty);
        assertEquals(java.util.Arrays.asList(carol.getObjectId()),
                ids(thirdParty.<ThirdPartyFriendResult>get().getFriendList()));
        Result<ThirdPartyFriendResult> noConfig = new Result<>();
        // A null config is rejected with the invalid-param code.
        TDSFriends.queryThirdPartyFriendList(null, null, noConfig);
        assertEquals(TDSFriendError.ERROR_CODE_INVALID_PARAM, noConfig.error.code);
    }

    @Test
    public void deletedFriendIsNoLongerAFriendAndShortCodesAreChecked() {
        TDSUser alice = signUp("alice");
        TDSUser bob = signUp("bob");
        TDSUser carol = signUp("carol");
        // Two friends, so deleting one shows that the other friendship is left intact.
        befriend(bob, alice);
        befriend(carol, alice);

        Result<Boolean> byCode = new Result<>();
        // Checks the friendship by carol's shortId instead of her objectId.
        TDSFriends.checkFriendshipByShortCode(carol.getString("shortId"), byCode);
        assertEquals(Boolean.TRUE, byCode.get());
        Result<Void> deleted = new Result<>();
        TDSFriends.deleteFriend(bob.getObjectId(), deleted);
        deleted.get();
        assertFalse(friends(bob.getObjectId()));
        assertTrue(friends(carol.getObjectId()));
        as(bob);
        // The deletion also ends the friendship from bob's side.
        assertFalse(friends(alice.getObjectId()));

        Result<Boolean> emptyCode = new Result<>();
        // An empty short code is rejected with the invalid-param code.
        TDSFriends.checkFriendshipByShortCode("", emptyCode);
        assertEquals(TDSFriendError.ERROR_CODE_INVALID_PARAM, emptyCode.error.code);
    }

    @Test
    public void blockedUserIsListedWithTheirStateUntilUnblocked() {
        // bob is signed up first, so alice is the current user who blocks him.
        TDSUser bob = signUp("bob");
        TDSUser alice = signUp("alice");
        backend.setRichPresence(bob.getObjectId(), "level", "12");

        Result<Void> blocked = new Result<>();
        TDSFriends.blockFriend(bob.getObjectId(), blocked);
        blocked.get();
        Result<TDSFriendInfo> list = new Result<>();
        TDSFriends.queryBlockList(0, 10, list);
        List<TDSFriendInfo> infos = list.get();
        assertEquals(java.util.Arrays.asList(bob.getObjectId()), ids(infos));
        // The block list carries the blocked user's username, nickname and presence, not just the
        // id.
        assertEquals(bob.getUsername(), infos.get(0).getUser().getUsername());
        assertEquals(bob.getString("nickname"), infos.get(0).getUser().getString("nickname"));
        assertEquals("12", infos.get(0).getRichState().getRichPresence().get("level"));

        Result<Void> unblocked = new Result<>();
        TDSFriends.unblockFriend(bob.getObjectId(), unblocked);
        unblocked.get();
        Result<TDSFriendInfo> after = new Result<>();
        TDSFriends.queryBlockList(0, 10, after);
        // After unblocking, the block list is empty again.
        assertEquals(0, after.<List<TDSFriendInfo>>get().size());
    }

    @Test
    public void friendsSocketOpensOnceWhileSignedInForegroundAndOnline() throws InterruptedException {
        TDSUser alice = signUp("alice");
        ConnectivityManager connectivity = (ConnectivityManager) game.get().getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // ShadowNetwork builds network handles, and every callback the SDK registered on
        // ConnectivityManager is told that the network came up.
        Network network = ShadowNetwork.newInstance(1);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(network);
        }
        // The run state is true now: a user is signed in, setUp's resumed activity keeps the app
        // in the foreground, and a network is up.
        assertTrue(TDSFriendsPlatform.getInstance().checkRunState());
        // The socket opens asynchronously, so the test polls up to 100 times, 50 ms apart, giving
        // it 5 seconds.
        for (int i = 0; i < 100 && backend.openSockets(alice.getObjectId()) == 0; i++) {
            Thread.sleep(50);
        }
        assertEquals(1, backend.openSockets(alice.getObjectId()));

        // Stopping the only activity puts the app in the background and turns the run state false;
        // starting it again turns it back to true.
        game.pause().stop();
        assertFalse(TDSFriendsPlatform.getInstance().checkRunState());
        game.start().resume();
        assertTrue(TDSFriendsPlatform.getInstance().checkRunState());
        // After 300 ms the backend still counts one open socket for alice, so coming back to the
        // foreground did not leave a second socket open.
        Thread.sleep(300);
        assertEquals(1, backend.openSockets(alice.getObjectId()));

        // A second network comes up before the first is lost, so the app stays online; only losing
        // the last network turns the run state false.
        Network next = ShadowNetwork.newInstance(2);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(next);
            callback.onLost(network);
        }
        assertTrue(TDSFriendsPlatform.getInstance().checkRunState());
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onLost(next);
        }
        assertFalse(TDSFriendsPlatform.getInstance().checkRunState());
    }
}
