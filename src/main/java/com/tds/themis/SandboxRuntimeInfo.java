package com.tds.themis;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * Set by a sandbox that hosts the app (a container that runs it inside another app): the hosted
 * app's context and package. Both null outside such a sandbox.
 */
public class SandboxRuntimeInfo {
    public static Context sandboxContext;
    public static PackageInfo sandboxPackageInfo;
}
