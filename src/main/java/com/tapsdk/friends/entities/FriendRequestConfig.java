/*
 * Page size for friend list queries, built through Builder. Builder starts at 50, so build()
 * without a pageSize call gives 50. GameFriendService sends the size as "limit".
 */
package com.tapsdk.friends.entities;

public class FriendRequestConfig {
    private final int pageSize;

    private FriendRequestConfig(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    public static class Builder {
        private int pageSize = 50;

        public Builder pageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public FriendRequestConfig build() {
            return new FriendRequestConfig(pageSize);
        }
    }
}
