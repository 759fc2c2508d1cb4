/*
 * Fetches one page of the current user's third-party platform friends through
 * TDSFriendCommonCore.request. That call adds the session token and delivers a
 * ThirdPartyFriendResult or an error to the callback.
 */
package com.tapsdk.friends.service;

import com.tapsdk.friends.Callback;
import com.tapsdk.friends.TDSFriendCommonCore;
import com.tapsdk.friends.entities.ThirdPartyFriendRequestConfig;
import com.tapsdk.friends.entities.ThirdPartyFriendResult;
import com.tds.common.net.ResponseBean;
import com.tds.common.net.json.TypeRef;

import java.util.HashMap;
import java.util.Map;

public class ThirdPartyFriendService {
    private static final ThirdPartyFriendService INSTANCE = new ThirdPartyFriendService();

    public static ThirdPartyFriendService getInstance() {
        return INSTANCE;
    }

    /**
     * The current user's friends on config's platform who play this game, a page (cursor: page
     * number, from 0; null for the first) at a time.
     */
    public void queryThirdPartyFriendList(ThirdPartyFriendRequestConfig config, String cursor,
                                          Callback<ThirdPartyFriendResult> callback) {
        Map<String, String> query = new HashMap<>();
        query.put("platform", config.getPlatform());
        // A null cursor asks for the first page: null is sent as cursor=0, while a cursor such as
        // "2" is sent as it is.
        query.put("cursor", cursor == null ? "0" : cursor);
        // limit is the config's page size as text; for example, a size of 20 is sent as "20".
        query.put("limit", String.valueOf(config.getPageSize()));
        TDSFriendCommonCore.getInstance().request(new TypeRef<ResponseBean<ThirdPartyFriendResult>>() {
        }, "/friend/v2/third-party-friends", query, callback);
    }
}
