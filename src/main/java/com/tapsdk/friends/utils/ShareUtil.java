package com.tapsdk.friends.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.tapsdk.friends.entities.TDSFriendLinkInfo;

public class ShareUtil {

    /**
     * An invitation link carries the inviter's user object id in its "identity" query parameter,
     * e.g. https://example.com/invite?identity=5f1c...; null when the link has none.
     */
    public static TDSFriendLinkInfo parseShareLink(String link) {
        if (TextUtils.isEmpty(link)) {
            return null;
        }
        Uri uri = Uri.parse(link);
        String identity = uri.isHierarchical() ? uri.getQueryParameter("identity") : null;
        return TextUtils.isEmpty(identity) ? null : new TDSFriendLinkInfo(identity);
    }
}
