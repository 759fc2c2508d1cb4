package com.tds.themis;

import android.content.Context;
import android.os.Build;

public class ThemisLoader {

    /**
     * Loads the native library built for the device's ABI; an unlisted ABI loads none.
     */
    public static void LoadThemis(Context context) {
        switch (Build.CPU_ABI) {
            case "armeabi-v7a":
                System.loadLibrary("themis-v7");
                break;
            case "arm64-v8a":
                System.loadLibrary("themis-v8");
                break;
            case "x86":
                System.loadLibrary("themis-x86");
                break;
            case "x86_64":
                System.loadLibrary("themis-x64");
                break;
            default:
                break;
        }
    }
}
