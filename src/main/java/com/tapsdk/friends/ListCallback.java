/*
 * Receives either a list of results or one TDSFriendError from a friends call.
 */
package com.tapsdk.friends;

import com.tapsdk.friends.exceptions.TDSFriendError;

import java.util.List;

public interface ListCallback<T> {
    void onSuccess(List<T> result);

    void onFail(TDSFriendError error);
}
