/*
 * Host hooks that Themis queries: extra report text and state notifications.
 */
package com.tds.themis;

public interface ThemisCallBack {
    String getExtraMessage();
    void onHandleThemisState(int state, String info);

}
