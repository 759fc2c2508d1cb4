/*
 * Loads a per-ABI native library, captures the Application context, and registers activity
 * lifecycle callbacks that track foreground state and pick up a "THEMISID" intent extra; the
 * native methods declared here do the actual reporting. initJavaHandler installs the singleton as
 * the default uncaught-exception handler, which passes each crash to native handleException and
 * then either chains to the previous handler or kills the process. Two hang checks are offered:
 * isMainThreadBlocked reads the head of the main message queue by reflection, and
 * IsMainNotResPonding asks ActivityManager. The static fields hold shared state that initAll,
 * setCallback and setTOD fill in, and the native side and the callbacks read it.
 */
package com.tds.themis;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.Process;
import android.os.SystemClock;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

public class Themis implements Thread.UncaughtExceptionHandler {

    public static final String TAG = "THEMIS";
    /**
     * Set by every initAll path; while it is still null, IsMainNotResPonding's cast fails inside
     * its catch and it returns false.
     */
    public static Context m_ctx = null;

    /**
     * Eager singleton; the private constructor keeps this the only instance that can become the
     * crash handler.
     */
    private static final Themis instance = new Themis();
    private static ThemisCallBack m_callBack = null;
    /**
     * Starts at -1 with empty data until setTOD stores a state and data pair; no checks are
     * applied to either value.
     */
    private static int tod_state = -1;
    private static String tod_data = "";
    private static String THEMIS_ID = null;
    /**
     * Written by isMainThreadBlocked as the head message's due time minus the current uptime, so
     * it is negative when that message is overdue.
     */
    private static long anrMessageWhen = 0;
    private static String anrMessageString = "";

    /**
     * The thresholds are negative because they are compared against that lateness value. For
     * example, a message due 3000 ms ago gives -3000: that is below -2000, so it counts as blocked
     * in the foreground, but not below -10000, so it does not count in the background.
     */
    private static final long BACKGROUND_THRESHOLD = -10000; // 10 seconds
    private static final long FOREGROUND_THRESHOLD = -2000; // 2 seconds

    /**
     * Changed only by the lifecycle callbacks added in registerActivity; it stays false until an
     * activity starts after registration.
     */
    private static boolean isAppForeground = false; // 全局变量来跟踪应用状态

    private Themis() { }

    /**
     * Takes the sandbox path when both sandbox fields are set: it uses the sandbox context and
     * loads the library itself. Otherwise it finds the Application by reflection and leaves
     * loading to ThemisLoader. Any Throwable is printed and swallowed, for example
     * UnsatisfiedLinkError or a failed Application cast, so a failed init can leave m_ctx set
     * without a loaded library.
     */
    public static void initAll() {
        try {
            if (SandboxRuntimeInfo.sandboxContext != null && SandboxRuntimeInfo.sandboxPackageInfo != null) {
                Context appContext = SandboxRuntimeInfo.sandboxContext;
                m_ctx = appContext;
                LogUtil.init(appContext);
                // The sandbox context must really be an Application; if it is not, the
                // ClassCastException ends up in the catch below.
                registerActivity((Application) m_ctx);
                // Picks the library by primary ABI. An unlisted ABI loads nothing, and any later
                // native call then throws UnsatisfiedLinkError.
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
            } else {
                // getContext returns null when reflection fails; registerActivity then throws a
                // NullPointerException on null, which the outer catch absorbs.
                m_ctx = getContext();
                LogUtil.init(m_ctx);
                registerActivity((Application) m_ctx);
                ThemisLoader.LoadThemis(m_ctx);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public native static void InitThemisByKey(String key);
    /**
     * Loads the library first because InitThemisByKey is native. It then sets m_ctx, logging and
     * lifecycle tracking, and calls the native init last with the key.
     */
    public static void initAll(String key) {
        try {
            Log.d(TAG, "start init Themis by Java");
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
            m_ctx = getContext();
            LogUtil.init(m_ctx);
            registerActivity((Application) m_ctx);
            InitThemisByKey(key);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public native static void InitThemis(String key, int mode, String channel);
    /**
     * Runs the same sequence as initAll(key), except that the final native call also receives mode
     * and channel.
     */
    public static void initAll(String appKey, int mode, String channel) {
        try {
            Log.d(TAG, "start init Themis by Java");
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
            m_ctx = getContext();
            LogUtil.init(m_ctx);
            registerActivity((Application) m_ctx);
            InitThemis(appKey, mode, channel);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Native crash processing; uncaughtException calls it before chaining to the old handler or
     * ending the process.
     */
    public native void handleException(Thread thread, Throwable throwable);

    /**
     * Chooses what follows a reported crash: true chains to the saved handler, false kills the
     * process.
     */
    private boolean mRethrow;
    private Thread.UncaughtExceptionHandler defaultHandler = null;

    public static void initJava(boolean rethrow) {
        Themis.getInstance().initJavaHandler(rethrow);
    }

    public static String getTOD() {
        return tod_data;
    }

    public static int getTODState() {
        return tod_state;
    }

    /**
     * Overwrites both values together; getTOD and getTODState simply return them.
     */
    public static void setTOD(int state, String data) {
        tod_state = state;
        tod_data = data;
    }

    /**
     * Null until a started, or already running, activity's intent carries a "THEMISID" string
     * extra.
     */
    public static String getTHEMISID() {
        return THEMIS_ID;
    }

    /**
     * Reads the private mMessages field, the head of the main thread's queue, and judges how
     * overdue it is against the foreground or background threshold. Any exception, such as the
     * field being absent or inaccessible, returns false, and so does an empty queue.
     */
    public static boolean isMainThreadBlocked() {
        try {
            // 获取主线程的 MessageQueue
            MessageQueue queue = Looper.getMainLooper().getQueue();
            Field field = queue.getClass().getDeclaredField("mMessages");
            field.setAccessible(true);
            Message mMessage = (Message)field.get(queue);
            if (mMessage != null) {
                anrMessageString = mMessage.toString();
                long when = mMessage.getWhen();
                // A when of 0 marks a front-of-queue post, whose lateness cannot be measured, so
                // it is treated as not blocked.
                if (when == 0) {
                    return false;
                }
                // Example: when = 5000 and uptime = 8000 give -3000, which means the message is 3
                // s late.
                anrMessageWhen = when - SystemClock.uptimeMillis();
                return anrMessageWhen < (isApplicationForeground() ? FOREGROUND_THRESHOLD : BACKGROUND_THRESHOLD);
            }else {
                Log.d(TAG, "mMessage is null");
            }
        } catch (Exception ignored) {}
        return false;
    }

    /**
     * Saves the current default handler before replacing it, so uncaughtException can restore it
     * and chain to it.
     */
    public void initJavaHandler(boolean rethrow) {
        mRethrow = rethrow;
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        try {
            Thread.setDefaultUncaughtExceptionHandler(this);
        } catch (Exception e) {
            Log.e(TAG, "Undertaker setDefaultUncaughtExceptionHandler failed\n");
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable)  {
        // Restores the previous handler first, so a further uncaught exception during reporting
        // goes to that handler instead of re-entering this one.
        if (this.defaultHandler != null) {
            Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
        }
        handleException(thread, throwable);
        // With rethrow on and no earlier handler, nothing more happens here and the process is not
        // killed.
        if (mRethrow) {
            if(null != defaultHandler){
                defaultHandler.uncaughtException(thread, throwable);
            }
        } else {
            // killProcess normally ends the process at once; System.exit(10) follows in case it
            // returns.
            Process.killProcess(Process.myPid());
            System.exit(10);
        }
    }

    public static native void EnableDebugMode(boolean flag);
    public native static long get_proc_EnableDebugMode();

    public static native void ReportExceptionEx(String category, String subCategory,
                                           String name, int stackDepth, boolean saveLog, String extraMsg, int silentReport);

    public native static long get_proc_ReportExceptionEx();

    /**
     * ReportException and the two custom variants differ only in the values they forward:
     * stackDepth 2 here and 4 in the custom ones, with extraMsg and the last argument set only by
     * ReportCustomExceptionEx.
     */
    public static void ReportException(String category, String subCategory, String name,
                                                    boolean saveLog) {
        ReportExceptionEx(category, subCategory, name, 2, saveLog, null, 0);
    }

    public static void ReportCustomException(String category, String subCategory, String name, boolean saveLog) {
        ReportExceptionEx(category, subCategory, name, 4, saveLog, null, 0);
    }

    /**
     * maxCount is passed on as the native silentReport argument.
     */
    public static void ReportCustomExceptionEx(String category, String subCategory, String name, boolean saveLog, String extraMsg, int maxCount) {
        ReportExceptionEx(category, subCategory, name, 4, saveLog, extraMsg, maxCount);
    }
    public static native void ReportExceptionWithType(String category, String subCategory,
                                                       String name, int errorType, boolean saveLog);
    public native static long get_proc_ReportExceptionWithType();
    public static native void EventTracking(String category);
    public native static long get_proc_EventTracking();
    public static native void SetNativeCallback(long cb_addr, long ctx_addr);
    public static native long get_proc_setGameScene();
    public static native long get_proc_setGamePlayerName();

    public static native void set_engine(boolean is_release, boolean right);

    public static native void report_startup_plusin(String info, String activityInfo);

    /**
     * Returns the host callback's text, or null when no callback is set or the callback throws.
     */
    public static String getExtraMessage() {
        try {
            if(m_callBack != null) {
                return m_callBack.getExtraMessage();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Always returns 0, whatever the callback does; exceptions from the callback are printed and
     * swallowed.
     */
    public static int onHandleThemisState(int state, String info) {
        try {
            if(m_callBack != null) {
                m_callBack.onHandleThemisState(state, info);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static Themis getInstance() {
        return instance;
    }

    public native static void TMInit(long ctx_addr);
    public static native void TMCR(String token, boolean isAnr);

    public static native String get_themis_heartbeat(int mode, long ctx_addr);

    public static native void setGameScene(int scene);

    public static native void setGamePlayerName(String name);

    public static native void addCustomFieldNative(String key, String value);
    /**
     * Lower-cases the key in the default locale before the native call; a null key throws a
     * NullPointerException that is silently ignored.
     */
    public static void addCustomField(String key, String value)  {
        try {
            addCustomFieldNative(key.toLowerCase(), value);
        }catch (Exception ignored) {}
    }

    public native static long get_proc_addCustomField();
    public static void setCallback(ThemisCallBack back) {
        m_callBack = back;
    }

    /**
     * Reaches ActivityThread.currentActivityThread().getApplication() by reflection; the listed
     * reflection failures give null.
     */
    public static Context getContext() {
        Application application = null;
        try {
            //反射获取ActivityThread
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            //反射调用currentActivityThread()获取当前ActivityThread对象
            Method currentActivityThreadMethod = activityThreadClass.
                    getMethod("currentActivityThread");
            Object currentActivityThread = currentActivityThreadMethod.invoke(null);
            //反射调用currentActivityThread.getApplication()获取当前application
            Method getApplicationMethod = activityThreadClass.getMethod("getApplication");
            application = (Application) getApplicationMethod.invoke(currentActivityThread);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | IllegalArgumentException
                | InvocationTargetException e) {
            e.printStackTrace();
        }
        return application;
    }

    /**
     * Returns true only when version1 is numerically newer than version2, comparing dot-separated
     * segments left to right, so "1.10" vs "1.9" gives true. Equal versions or an empty string
     * give false, and a segment that is not a number throws NumberFormatException to the caller.
     */
    public static boolean compareVersions(String version1, String version2) {
        if(version1.equals("") || version2.equals("")){
            return false;
        }
        String[] version1Array = version1.split("\\.");
        String[] version2Array = version2.split("\\.");
        // 长度相等
        if (version1Array.length == version2Array.length) {
            for (int i = 0; i < version1Array.length; i++) {
                if (Integer.parseInt(version1Array[i]) > Integer.parseInt(version2Array[i])) return true;
                else if (Integer.parseInt(version1Array[i]) < Integer.parseInt(version2Array[i])) return false;
            }
        } else if (version1Array.length > version2Array.length) {
            // When version1 has more segments, the shared prefix is compared first, and only a tie
            // falls through to the check of the extra segments.
            for (int i = 0; i < version2Array.length; i++) {
                if (Integer.parseInt(version1Array[i]) > Integer.parseInt(version2Array[i])) return true;
                else if (Integer.parseInt(version1Array[i]) < Integer.parseInt(version2Array[i])) return false;
                else if (Integer.parseInt(version1Array[i]) == Integer.parseInt(version2Array[i])) {
                    // Example: "1.2.1" vs "1.2" and "2.1" vs "2" give true, while "1.2.0" vs
                    // "1.2" gives false.
                    if (i == version2Array.length - 1) {
                        // any non-zero extra segment makes version1 newer
                        for (int j = i + 1; j < version1Array.length; j++) {
                            if (Integer.parseInt(version1Array[j]) != 0) return true;
                            else if (j == version1Array.length - 1) return false;
                        }
                        return true;
                    }
                }
            }
        } else {
            // When version1 is shorter, a tied prefix returns false, because extra segments in
            // version2 can only make it equal or newer: "1.2" vs "1.2.5" and "1" vs "1.0" both
            // give false.
            for (int i = 0; i < version1Array.length; i++) {
                if (Integer.parseInt(version1Array[i]) > Integer.parseInt(version2Array[i])) return true;
                else if (Integer.parseInt(version1Array[i]) < Integer.parseInt(version2Array[i])) return false;
                else if (Integer.parseInt(version1Array[i]) == Integer.parseInt(version2Array[i])) {
                    if (version1Array.length == 1) return false;
                    else if (i == version1Array.length - 1) return false;
                }
            }
        }
        return false;
    }

    /**
     * Returns true when ActivityManager lists this pid as NOT_RESPONDING. A null list or any
     * Throwable, such as m_ctx not being set yet, gives false.
     */
    public static boolean IsMainNotResPonding() {
        try {
            ActivityManager ac = (ActivityManager)((Application) m_ctx).getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.ProcessErrorStateInfo> l = ac.getProcessesInErrorState();
            if (l == null) {
                return false;
            }
            for (ActivityManager.ProcessErrorStateInfo i : l) {
                // The scan stops at the first NOT_RESPONDING entry from another uid and returns
                // false, even if an entry for this pid comes later.
                if (i.uid != Process.myUid() && i.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) {
                    return false;
                }
                if (i.pid == Process.myPid() && i.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) {
                    return true;
                }
            }
            return false;
        }catch (Throwable e) {
            Log.d(TAG, "[IsMainNotResPonding] error : " + e.getMessage());
        }
        return false;
    }

    /**
     * Counts started activities; when the count moves between 0 and 1 outside a configuration
     * change, it flips the foreground flag and captures THEMISID on each start. Activities started
     * before registration trigger no callback, so if the id is still unknown it scans
     * ActivityThread's mActivities map by reflection.
     */
    public static void registerActivity(Application app) {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // The counter belongs to this callback instance, so each call to registerActivity adds
            // another independent counter.
            public int startedCount = 0;
            public boolean changingConfigurations = false;

            @Override
            public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }
            @Override
            public final void onActivityStarted(Activity activity) {
                startedCount++;
                if (startedCount == 1 && !changingConfigurations) {
                    isAppForeground = true; // 从后台到前台
                }
                if(activity != null) {
                    // A later activity carrying the extra replaces the stored id; activities
                    // without it leave the id unchanged.
                    String id = activity.getIntent().getStringExtra("THEMISID");
                    if(id != null) {
                        THEMIS_ID = id;
                    }
                }
            }
            @Override
            public final void onActivityResumed(Activity activity) {
            }
            @Override
            public final void onActivityPaused(Activity activity) {
            }
            @Override
            public final void onActivityStopped(Activity activity) {
                // Stored only on stop. During a rotation the count drops to 0 and rises back to 1
                // with this still true, so the flag stays as it was instead of flickering.
                changingConfigurations = activity.isChangingConfigurations();
                startedCount--;
                if (startedCount == 0 && !changingConfigurations) {
                    isAppForeground = false; // 从前台到后台
                }
            }
            @Override
            public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }
            @Override
            public final void onActivityDestroyed(Activity activity) {}
        });
        if(THEMIS_ID == null) {
            Class activityThreadClass;
            try {
                activityThreadClass = Class.forName("android.app.ActivityThread");
                Method currentActivityThreadMethod = activityThreadClass.
                        getMethod("currentActivityThread");
                Object currentActivityThread = currentActivityThreadMethod.invoke(null);
                if(currentActivityThread == null) {
                    return;
                }
                Field m = activityThreadClass.getDeclaredField("mActivities");
                if(m == null) {
                    return;
                }
                m.setAccessible(true);
                Map<Object, Object> activities = (Map<Object, Object>) m.get(currentActivityThread);
                if(activities == null) {
                    return;
                }
                // The first record whose activity carries the extra wins. If a record class has no
                // "activity" field, the resulting NoSuchFieldException ends the whole scan through
                // the generic catch.
                for (Object activityRecord : activities.values())
                {
                    Class activityRecordClass = activityRecord.getClass();
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    if (activityField == null) continue;
                    activityField.setAccessible(true);
                    Activity activity = (Activity) activityField.get(activityRecord);
                    if(activity == null) continue;
                    String id = activity.getIntent().getStringExtra("THEMISID");
                    if(id != null) {
                        THEMIS_ID = id;
                        return;
                    }
                }
            }catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | IllegalArgumentException
                    | InvocationTargetException e) {
                e.printStackTrace();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * isMainThreadBlocked uses this flag to choose between the 2 s and 10 s thresholds.
     */
    public static boolean isApplicationForeground() {
        return isAppForeground;
    }

}
