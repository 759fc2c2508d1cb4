package com.tapsdk.friends;

import android.text.TextUtils;

import com.tapsdk.bootstrap.account.TDSUser;
import com.tapsdk.friends.constants.Constants;
import com.tapsdk.friends.entities.TDSFriendInfo;
import com.tapsdk.friends.exceptions.TDSFriendError;
import com.tds.common.entities.TapConfig;
import com.tds.common.net.ResponseBean;
import com.tds.common.net.Skynet;
import com.tds.common.net.TdsApiClient;
import com.tds.common.net.json.TypeRef;
import com.tds.common.net.util.HttpUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import rx.functions.Action1;

/**
 * What the friends operations share: the init and login state, the calls to the friends service
 * as the current user, and the invitation links being followed.
 */
public class TDSFriendCommonCore {
    private static final TDSFriendCommonCore INSTANCE = new TDSFriendCommonCore();

    /**
     * Invitation link by the identity (user object id) it invites to.
     */
    private final Map<String, String> trackShareUris = new ConcurrentHashMap<>();
    private TapConfig config;

    public static TDSFriendCommonCore getInstance() {
        return INSTANCE;
    }

    void init(TapConfig config) {
        this.config = config;
    }

    public TapConfig getConfig() {
        return config;
    }

    /**
     * Friends initialised, and a current user with a session token.
     */
    public boolean checkInitAndLoginState() {
        TDSUser user = TDSUser.getCurrentUser();
        return config != null && user != null && !TextUtils.isEmpty(user.getSessionToken());
    }

    /**
     * False, with the error given to the callback, when not logged in or the config is missing.
     */
    public boolean checkLoginStateAndParam(Object config, Callback<?> callback) {
        TDSFriendError error = !checkInitAndLoginState() ? TDSFriendError.initOrLoginError()
                : config == null ? TDSFriendError.invalidParam("config") : null;
        if (error != null && callback != null) {
            callback.onFail(error);
        }
        return error == null;
    }

    /**
     * Asks the friends service for path as the current user; the answer's data goes to callback.
     */
    public <T> void request(TypeRef<ResponseBean<T>> typeRef, String path, Map<String, String> query,
                            final Callback<T> callback) {
        TdsApiClient client = Skynet.getInstance().getTdsApiClient(Constants.SDK_NAME);
        if (client == null || !checkInitAndLoginState()) {
            if (callback != null) {
                callback.onFail(TDSFriendError.initOrLoginError());
            }
            return;
        }
        Map<String, String> params = new HashMap<>(query);
        params.put("session_token", TDSUser.getCurrentUser().getSessionToken());
        client.getAsync(typeRef, path, params).subscribe(new Action1<ResponseBean<T>>() {
            @Override
            public void call(ResponseBean<T> bean) {
                if (callback != null) {
                    callback.onSuccess(bean.data);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                if (callback != null) {
                    callback.onFail(TDSFriendError.throwError(e));
                }
            }
        });
    }

    /**
     * The user with that short code, with their rich state; fails when there is none.
     */
    public void searchUserByShortCode(String shortCode, Callback<TDSFriendInfo> callback) {
        request(new TypeRef<ResponseBean<TDSFriendInfo>>() {
        }, "/friend/v2/users/short-code/" + shortCode, Collections.<String, String>emptyMap(), callback);
    }

    /**
     * Follows an invitation link until the friend request to its identity is sent.
     */
    public void addTrackShareUri(String uri, String identity, Constants.TrackEvent type) {
        trackShareUris.put(identity, uri);
    }

    public String getTrackShareUri(String userObjectId) {
        return trackShareUris.get(userObjectId);
    }

    public void removeTrackShareUri(String uri) {
        trackShareUris.values().remove(uri);
    }

    /**
     * Sends a tracking event to the friends service; its answer is not waited for.
     */
    public void sendTrackEvent(String name, Map<String, String> params) {
        TdsApiClient client = Skynet.getInstance().getTdsApiClient(Constants.SDK_NAME);
        if (client == null || !checkInitAndLoginState()) {
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("name", name);
            body.put("params", new JSONObject(params));
        } catch (Exception ignored) {
        }
        String path = HttpUtil.buildUrl("/friend/v2/track-events",
                Collections.singletonMap("session_token", TDSUser.getCurrentUser().getSessionToken()));
        client.postAsync(new TypeRef<ResponseBean<JSONObject>>() {
        }, path, body).subscribe(new Action1<ResponseBean<JSONObject>>() {
            @Override
            public void call(ResponseBean<JSONObject> bean) {
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
            }
        });
    }
}
