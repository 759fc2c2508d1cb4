package com.tapsdk.bootstrap.account;

import cn.leancloud.LCFriendship;
import cn.leancloud.LCFriendshipRequest;
import cn.leancloud.LCQuery;
import cn.leancloud.LCUser;
import cn.leancloud.types.LCNull;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * The signed-in player: the storage SDK's user with the calls that the friends part makes on it.
 */
public class TDSUser extends LCUser {

    public static TDSUser getCurrentUser() {
        return LCUser.getCurrentUser(TDSUser.class);
    }

    public static TDSUser currentUser() {
        return getCurrentUser();
    }

    /**
     * This user's friends: the friend relations that they follow.
     */
    public LCQuery<LCFriendship> friendshipQuery() {
        return friendshipQuery(false);
    }

    public Observable<Boolean> deleteFriendshipRequest(LCFriendshipRequest request) {
        return request.deleteInBackground().map(new Function<LCNull, Boolean>() {
            @Override
            public Boolean apply(LCNull result) {
                return true;
            }
        });
    }
}
