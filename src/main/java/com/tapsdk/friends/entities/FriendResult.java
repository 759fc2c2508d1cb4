/*
 * Parses one page of friends into TDSFriendInfo objects. ResponseBean builds it through this
 * JSONObject constructor, and ThirdPartyFriendResult reuses the same parsing. A missing "list"
 * leaves the page empty.
 */
package com.tapsdk.friends.entities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One page of friends, from the friends service's {"list": [{"user", "rich_state"}, ...]}.
 */
public class FriendResult {
    private final List<TDSFriendInfo> friendList = new ArrayList<>();

    public FriendResult(JSONObject json) {
        JSONArray list = json.optJSONArray("list");
        for (int i = 0; list != null && i < list.length(); i++) {
            friendList.add(new TDSFriendInfo(list.optJSONObject(i)));
        }
    }

    public List<TDSFriendInfo> getFriendList() {
        return friendList;
    }
}
