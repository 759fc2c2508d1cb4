package com.tapsdk.friends.entities;

/**
 * Which third-party platform's friends to list, and how many per page.
 */
public class ThirdPartyFriendRequestConfig {
    private final String platform;
    private final int pageSize;

    public ThirdPartyFriendRequestConfig(String platform, int pageSize) {
        this.platform = platform;
        this.pageSize = pageSize;
    }

    public String getPlatform() {
        return platform;
    }

    public int getPageSize() {
        return pageSize;
    }
}
