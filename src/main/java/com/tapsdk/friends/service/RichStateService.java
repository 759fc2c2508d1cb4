/*
 * Fetches the rich states of several users in one GET. The ids are joined by commas into a single
 * "ids" query parameter, TDSFriendCommonCore.request parses the answer into States, and the
 * listener unwraps its list for the ListCallback.
 */
package com.tapsdk.friends.service;

import android.text.TextUtils;

import com.tapsdk.friends.Callback;
import com.tapsdk.friends.ListCallback;
import com.tapsdk.friends.TDSFriendCommonCore;
import com.tapsdk.friends.entities.TDSFriendRichState;
import com.tapsdk.friends.exceptions.TDSFriendError;
import com.tds.common.net.ResponseBean;
import com.tds.common.net.json.TypeRef;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RichStateService {
    private static final RichStateService INSTANCE = new RichStateService();

    public static RichStateService getInstance() {
        return INSTANCE;
    }

    /**
     * One rich state per id, in the ids' order.
     */
    public void queryFriendsRichPresence(List<String> ids, final ListCallback<TDSFriendRichState> callback) {
        TDSFriendCommonCore.getInstance().request(new TypeRef<ResponseBean<States>>() {
        }, "/friend/v2/rich-states", Collections.singletonMap("ids", TextUtils.join(",", ids)), new Callback<States>() {
            @Override
            public void onSuccess(States states) {
                callback.onSuccess(states.list);
            }

            @Override
            public void onFail(TDSFriendError error) {
                // Errors pass through unchanged, including initOrLoginError raised before init or
                // login.
                callback.onFail(error);
            }
        });
    }

    /**
     * The service's answer: {"list": [state, ...]}.
     */
    public static class States {
        /**
         * This list is read by the listener above. A missing "list" leaves it empty, so onSuccess
         * then gets an empty list.
         */
        final List<TDSFriendRichState> list = new ArrayList<>();

        public States(JSONObject json) {
            JSONArray states = json.optJSONArray("list");
            for (int i = 0; states != null && i < states.length(); i++) {
                list.add(new TDSFriendRichState(states.optJSONObject(i)));
            }
        }
    }
}
