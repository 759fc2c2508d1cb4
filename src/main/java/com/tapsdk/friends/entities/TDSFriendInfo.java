/*
 * Pairs a TDSUser with a TDSFriendRichState. The pair is either given directly or parsed from the
 * friends service's JSON, as FriendResult does for each list entry.
 */
package com.tapsdk.friends.entities;

import com.tapsdk.bootstrap.account.TDSUser;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * A player as the friends part shows them: the user and their rich state.
 */
public class TDSFriendInfo {
    private final TDSUser user;
    private final TDSFriendRichState richState;

    public TDSFriendInfo(TDSUser user, TDSFriendRichState richState) {
        this.user = user;
        this.richState = richState;
    }

    /**
     * From the friends service's {"user": {...}, "rich_state": {...}}.
     */
    public TDSFriendInfo(JSONObject json) {
        JSONObject userJson = json.optJSONObject("user");
        Map<String, Object> data = new HashMap<>();
        // Every key of the user object is copied as it is, and nested values stay JSON types;
        // resetServerData then fills the new user with them.
        for (Iterator<String> keys = userJson.keys(); keys.hasNext(); ) {
            String key = keys.next();
            data.put(key, userJson.opt(key));
        }
        user = new TDSUser();
        user.resetServerData(data);
        JSONObject state = json.optJSONObject("rich_state");
        // A missing rich_state gives an offline state with no presence, since TDSFriendRichState
        // then reads an empty object.
        richState = new TDSFriendRichState(state == null ? new JSONObject() : state);
    }

    public TDSUser getUser() {
        return user;
    }

    public TDSFriendRichState getRichState() {
        return richState;
    }
}
