/*
 * Names shared by the friends part: the key of its API client in Skynet, and the wire strings of
 * tracking events and friend request actions, each kept in its enum's value field.
 */
package com.tapsdk.friends.constants;

public class Constants {

    /**
     * Name under which the friends part registers its API client with Skynet.
     */
    public static final String SDK_NAME = "TapFriends";

    public enum TrackEvent {
        NAME_SEND_FRIEND_REQUEST("send_friend_request"),
        TYPE_SEND_FRIEND_REQUEST("friend_request");

        public final String value;

        TrackEvent(String value) {
            this.value = value;
        }
    }

    public enum FriendRequestAction {
        ACCEPT("accept"),
        DECLINE("decline"),
        DELETE("delete");

        public final String value;

        FriendRequestAction(String value) {
            this.value = value;
        }
    }
}
