package com.tds.themis;

import android.content.Context;
import android.util.Log;

/**
 * The reporter's log: Android's log under Themis.TAG, opened for the app that the context runs.
 */
public class LogUtil {

    public static void init(Context context) {
        Log.i(Themis.TAG, "log ready for " + context.getPackageName());
    }
}
