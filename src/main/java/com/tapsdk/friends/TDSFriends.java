/*
 * Static entry points of the friends part. init wires up the shared state: it points the storage
 * SDK's caches at subfolders of the activity's cache directory, initialises that SDK with the
 * config's client id, token and server, registers a TdsApiClient for the same server in Skynet
 * under Constants.SDK_NAME, stores the config in TDSFriendCommonCore and passes the activity to
 * TDSFriendsPlatform. Every other method forwards its arguments unchanged to the TDSFriendsCore
 * singleton. init has to come first, because TDSFriendCommonCore's requests fail with
 * initOrLoginError while the config or the registered client is missing.
 */
package com.tapsdk.friends;

import android.app.Activity;

import cn.leancloud.LCFriendshipRequest;
import cn.leancloud.cache.InMemorySetting;
import cn.leancloud.core.AppConfiguration;
import cn.leancloud.core.LeanCloud;

import com.tapsdk.friends.constants.Constants;
import com.tapsdk.friends.entities.TDSFriendInfo;
import com.tapsdk.friends.entities.TDSFriendshipRequest;
import com.tapsdk.friends.entities.ThirdPartyFriendRequestConfig;
import com.tapsdk.friends.entities.ThirdPartyFriendResult;
import com.tds.common.entities.TapConfig;
import com.tds.common.net.Skynet;
import com.tds.common.net.TdsApiClient;

import java.io.File;
import java.util.Map;

/**
 * The friends part as a game calls it: init once with the game's activity and config, then one
 * call per operation, each handed on to TDSFriendsCore.
 */
public class TDSFriends {

    /**
     * Initialises the storage SDK (its caches in the app's cache folder) and the friends service
     * client against the config's server, and starts following the app's state.
     */
    public static void init(Activity activity, TapConfig config) {
        // The trailing slash lets each cache name be appended directly; for example, a cache dir
        // of /data/app/cache gives /data/app/cache/leancloud/important.
        String cache = new File(activity.getCacheDir(), "leancloud").getAbsolutePath() + "/";
        // Each of the six caches gets its own folder under that base, with an InMemorySetting for
        // settings.
        AppConfiguration.configCacheSettings(cache + "important", cache + "document", cache + "file",
                cache + "query", cache + "command", cache + "analytics", new InMemorySetting());
        // The same serverUrl goes to the storage SDK here and to the friends API client on the
        // next line, so both talk to one server.
        LeanCloud.initialize(config.clientId, config.clientToken, config.serverUrl);
        // Skynet keeps one client per name, so calling init again replaces the earlier client.
        Skynet.getInstance().registerTdsApiClient(Constants.SDK_NAME, new TdsApiClient(config.serverUrl));
        // Once the config is stored here, checkInitAndLoginState only still needs a logged-in user
        // with a session token.
        TDSFriendCommonCore.getInstance().init(config);
        TDSFriendsPlatform.getInstance().setActivity(activity);
    }

    /**
     * This method, like every one below, forwards its arguments as they are: nothing is checked
     * here, so null ids or callbacks reach TDSFriendsCore unchanged.
     */
    public static void addFriend(String userObjectId, Callback<Void> callback) {
        TDSFriendsCore.getInstance().addFriend(userObjectId, callback);
    }

    public static void addFriend(String userObjectId, Map<String, Object> properties, Callback<Void> callback) {
        TDSFriendsCore.getInstance().addFriend(userObjectId, properties, callback);
    }

    public static void addFriendByShortCode(String shortCode, Map<String, Object> properties, Callback<Void> callback) {
        TDSFriendsCore.getInstance().addFriendByShortCode(shortCode, properties, callback);
    }

    public static void handInvitationLink(String invitationLink, Callback<Void> callback) {
        TDSFriendsCore.getInstance().handInvitationLink(invitationLink, callback);
    }

    public static void queryFriendRequestList(int requestStatus, int pageIndex, int pageSize,
                                              ListCallback<LCFriendshipRequest> callback) {
        TDSFriendsCore.getInstance().queryFriendRequestList(requestStatus, pageIndex, pageSize, callback);
    }

    public static void queryFriendRequestWithFriendStateList(int requestStatus, int pageIndex, int pageSize,
                                                             ListCallback<TDSFriendshipRequest> callback) {
        TDSFriendsCore.getInstance().queryFriendRequestWithFriendStateList(requestStatus, pageIndex, pageSize, callback);
    }

    /**
     * ACCEPT and DECLINE report success with null, DELETE with the server's Boolean.
     */
    public static void handleFriendRequest(Constants.FriendRequestAction action, LCFriendshipRequest request,
                                           Map<String, Object> attributes, Callback callback) {
        TDSFriendsCore.getInstance().handleFriendRequest(action, request, attributes, callback);
    }

    public static void queryFriendList(int page, int pageSize, ListCallback<TDSFriendInfo> callback) {
        TDSFriendsCore.getInstance().queryFriendList(page, pageSize, callback);
    }

    public static void queryThirdPartyFriendList(ThirdPartyFriendRequestConfig config, String previousCursor,
                                                 Callback<ThirdPartyFriendResult> callback) {
        TDSFriendsCore.getInstance().queryThirdPartyFriendList(config, previousCursor, callback);
    }

    public static void deleteFriend(String userObjectId, Callback<Void> callback) {
        TDSFriendsCore.getInstance().deleteFriend(userObjectId, callback);
    }

    public static void checkFriendship(String userObjectId, Callback<Boolean> callback) {
        TDSFriendsCore.getInstance().checkFriendship(userObjectId, callback);
    }

    public static void checkFriendshipByShortCode(String shortCode, Callback<Boolean> callback) {
        TDSFriendsCore.getInstance().checkFriendshipByShortCode(shortCode, callback);
    }

    public static void blockFriend(String userObjectId, Callback<Void> callback) {
        TDSFriendsCore.getInstance().blockFriend(userObjectId, callback);
    }

    public static void unblockFriend(String userObjectId, Callback<Void> callback) {
        TDSFriendsCore.getInstance().unblockFriend(userObjectId, callback);
    }

    public static void queryBlockList(int skip, int limit, ListCallback<TDSFriendInfo> callback) {
        TDSFriendsCore.getInstance().queryBlockList(skip, limit, callback);
    }
}
