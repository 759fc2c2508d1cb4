package com.tapsdk.friends.entities;

/**
 * What an invitation link tells: the identity (user object id) of the player who shared it.
 */
public class TDSFriendLinkInfo {
    private final String identity;

    public TDSFriendLinkInfo(String identity) {
        this.identity = identity;
    }

    public String getIdentity() {
        return identity;
    }
}
