package com.tds.themis;

import android.app.ActivityManager;

import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

/**
 * Lets a test set the process error states that ActivityManager reports (robolectric.properties
 * installs it for every test, so that all share one sandbox).
 */
@Implements(ActivityManager.class)
public class ShadowProcessErrors extends ShadowActivityManager {
    static List<ActivityManager.ProcessErrorStateInfo> errorStates;

    @Implementation
    protected List<ActivityManager.ProcessErrorStateInfo> getProcessesInErrorState() {
        return errorStates;
    }
}
