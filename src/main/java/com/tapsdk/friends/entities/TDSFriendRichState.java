package com.tapsdk.friends.entities;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * A player's rich state: whether they are online, and what the game tells of them (their rich
 * presence, key to value).
 */
public class TDSFriendRichState {
    private final boolean online;
    private final Map<String, String> richPresence = new HashMap<>();

    public TDSFriendRichState(JSONObject json) {
        online = json.optBoolean("online");
        JSONObject presence = json.optJSONObject("rich_presence");
        if (presence != null) {
            for (Iterator<String> keys = presence.keys(); keys.hasNext(); ) {
                String key = keys.next();
                richPresence.put(key, presence.optString(key));
            }
        }
    }

    public boolean isOnline() {
        return online;
    }

    public Map<String, String> getRichPresence() {
        return richPresence;
    }
}
