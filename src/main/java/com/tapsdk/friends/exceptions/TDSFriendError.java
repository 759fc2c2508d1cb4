/*
 * Carries a numeric code with the message of a failed friends operation. Factories build the SDK's
 * own codes (40001 to 40003, or -1 for unknown) or take an LCException's code, and throwError maps
 * any Throwable from a request to one of these.
 */
package com.tapsdk.friends.exceptions;

import cn.leancloud.LCException;

/**
 * A failed friends operation: a code and a message. An LCException keeps its code.
 */
public class TDSFriendError extends Exception {
    public static final int ERROR_CODE_UNKNOWN = -1;
    public static final int ERROR_CODE_INIT_OR_LOGIN = 40001;
    public static final int ERROR_CODE_INVALID_PARAM = 40002;
    public static final int ERROR_CODE_INVALID_ACTION = 40003;

    public final int code;

    public TDSFriendError(int code, String message) {
        super(message);
        this.code = code;
    }

    public static TDSFriendError initOrLoginError() {
        return new TDSFriendError(ERROR_CODE_INIT_OR_LOGIN, "friends are not initialised or no user is logged in");
    }

    public static TDSFriendError invalidParam(String param) {
        return new TDSFriendError(ERROR_CODE_INVALID_PARAM, "invalid param: " + param);
    }

    public static TDSFriendError invalidAction(String action, String method) {
        return new TDSFriendError(ERROR_CODE_INVALID_ACTION, "invalid action " + action + " for " + method);
    }

    public static TDSFriendError lcError(LCException e) {
        return new TDSFriendError(e.getCode(), e.getMessage());
    }

    /**
     * The order of checks matters. A TDSFriendError passes through unchanged, an LCException keeps
     * its code, and anything else becomes ERROR_CODE_UNKNOWN; for example, ResponseBean's
     * IllegalStateException becomes code -1.
     */
    public static TDSFriendError throwError(Throwable e) {
        if (e instanceof TDSFriendError) {
            return (TDSFriendError) e;
        }
        if (e instanceof LCException) {
            return lcError((LCException) e);
        }
        // String.valueOf turns a null message into the text "null".
        return new TDSFriendError(ERROR_CODE_UNKNOWN, String.valueOf(e.getMessage()));
    }
}
