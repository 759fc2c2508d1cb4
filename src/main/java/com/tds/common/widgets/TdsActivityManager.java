package com.tds.common.widgets;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Follows the app's activities from the application's lifecycle: the current activity, and the
 * app entering the foreground (the first activity started) or the background (the last one
 * stopped).
 */
public class TdsActivityManager implements Application.ActivityLifecycleCallbacks {
    private static final TdsActivityManager INSTANCE = new TdsActivityManager();

    private final List<AppLifecycleCallback> callbacks = new CopyOnWriteArrayList<>();
    private WeakReference<Activity> currentActivity;
    /** The activity given when following began, until its own start or stop shows whether it had started. */
    private WeakReference<Activity> rootActivity;
    private Application application;
    private int startedCount;

    public interface AppLifecycleCallback {
        void onEnterBackground();

        void onEnterForeground();
    }

    public static TdsActivityManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts following the activity's application, from the activity on.
     */
    public synchronized void setRootActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
        if (application != activity.getApplication()) {
            if (application != null) {
                application.unregisterActivityLifecycleCallbacks(this);
            }
            application = activity.getApplication();
            application.registerActivityLifecycleCallbacks(this);
            startedCount = 0;
            rootActivity = currentActivity;
        }
    }

    public Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    public void registerAppLifecycleCallback(AppLifecycleCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = new WeakReference<>(activity);
        if (rootActivity != null && rootActivity.get() == activity) {
            rootActivity = null; // started after it was given: counted here, once
        }
        if (startedCount++ == 0) {
            for (AppLifecycleCallback callback : callbacks) {
                callback.onEnterForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (rootActivity != null && rootActivity.get() == activity) {
            rootActivity = null; // it had started before it was given
            startedCount++;
        }
        if (startedCount > 0 && --startedCount == 0) {
            for (AppLifecycleCallback callback : callbacks) {
                callback.onEnterBackground();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
