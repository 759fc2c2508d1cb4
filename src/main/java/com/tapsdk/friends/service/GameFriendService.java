/*
 * Fetches one page of the current user's friends in this game through TDSFriendCommonCore.request.
 * That call adds the session token and hands the parsed FriendResult, or an error, to the
 * callback.
 */
package com.tapsdk.friends.service;

import com.tapsdk.friends.Callback;
import com.tapsdk.friends.TDSFriendCommonCore;
import com.tapsdk.friends.entities.FriendRequestConfig;
import com.tapsdk.friends.entities.FriendResult;
import com.tds.common.net.ResponseBean;
import com.tds.common.net.json.TypeRef;

import java.util.HashMap;
import java.util.Map;

public class GameFriendService {
    private static final GameFriendService INSTANCE = new GameFriendService();

    public static GameFriendService getInstance() {
        return INSTANCE;
    }

    /**
     * The current user's friends in this game: the page of config's size that cursor (a page
     * number, from 0) names.
     */
    public void queryFriendList(FriendRequestConfig config, String cursor, Callback<FriendResult> callback) {
        Map<String, String> query = new HashMap<>();
        query.put("cursor", cursor);
        // limit is the config's page size as text; for example, the Builder's default 50 is sent
        // as "50".
        query.put("limit", String.valueOf(config.getPageSize()));
        TDSFriendCommonCore.getInstance().request(new TypeRef<ResponseBean<FriendResult>>() {
        }, "/friend/v2/friends", query, callback);
    }
}
