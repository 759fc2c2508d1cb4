package com.tapsdk.friends.entities;

import cn.leancloud.LCFriendshipRequest;

/**
 * A friend request paired with its sender's info and rich state.
 */
public class TDSFriendshipRequest {
    private final LCFriendshipRequest request;
    private final TDSFriendInfo friendInfo;

    public TDSFriendshipRequest(LCFriendshipRequest request, TDSFriendInfo friendInfo) {
        this.request = request;
        this.friendInfo = friendInfo;
    }

    public LCFriendshipRequest getRequest() {
        return request;
    }

    public TDSFriendInfo getFriendInfo() {
        return friendInfo;
    }
}
