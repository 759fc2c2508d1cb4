package com.tapsdk.friends.entities;

import org.json.JSONObject;

/**
 * One page of the player's friends on a third-party platform who play this game too.
 */
public class ThirdPartyFriendResult extends FriendResult {

    public ThirdPartyFriendResult(JSONObject json) {
        super(json);
    }
}
