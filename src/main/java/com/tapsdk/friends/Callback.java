/*
 * Receives either one result or one TDSFriendError from a friends call.
 */
package com.tapsdk.friends;

import com.tapsdk.friends.exceptions.TDSFriendError;

public interface Callback<T> {
    void onSuccess(T result);

    void onFail(TDSFriendError error);
}
