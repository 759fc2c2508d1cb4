/*
 * Tracks whether the friends feature can run by combining a held Activity, app foreground state,
 * network availability and login state. setActivity wires this up: it stores the activity,
 * registers app-lifecycle and network callbacks, and those callbacks ask TDSFriendWSService to
 * check its connection when the app returns to the foreground or a network appears while the other
 * conditions hold. The foreground and network flags are static and shared by all callbacks, and
 * checkRunState reads them together with login state.
 */
package com.tapsdk.friends;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.text.TextUtils;

import com.tapsdk.bootstrap.account.TDSUser;
import com.tapsdk.friends.service.TDSFriendWSService;
import com.tds.common.widgets.TdsActivityManager;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

public class TDSFriendsPlatform {

    /**
     * A weak reference, so the stored activity can still be garbage-collected; getActivity falls
     * back to it only when the current activity cannot be used.
     */
    private WeakReference<Activity> activityWeakReference;
    /**
     * Starts true, meaning foreground, until a background event arrives.
     */
    private static boolean currentAppState = true;
    /**
     * Starts false until the first onAvailable callback.
     */
    private static boolean currentNetworkState = false;
    /**
     * Holds networks that were reported available and not yet lost; whether it is empty decides
     * the flag when a network is lost.
     */
    private static final Set<Network> availableNetworks = new HashSet<>();

    protected void setActivity(Activity activity) {
        if (activity != null) {
            activityWeakReference = new WeakReference<>(activity);
            TdsActivityManager.getInstance().setRootActivity(activity);
            // Runs after the weak reference is set, because registerNetCallback calls
            // getActivity() and skips registration when that returns null.
            registerNetCallback();
            TdsActivityManager.getInstance().registerAppLifecycleCallback(new TdsActivityManager.AppLifecycleCallback() {
                @Override
                public void onEnterBackground() {
                    currentAppState = false;
                }

                @Override
                public void onEnterForeground() {
                    currentAppState = true;
                    // 监测并连接到 WS
                    if(hasLogin()&& currentNetworkState ){
                        TDSFriendWSService.getInstance().checkConnection();
                    }
                }
            });
        }
    }
    public Activity getActivity() {
        Activity currentActivity = TdsActivityManager.getInstance().getCurrentActivity();
        // A destroyed or finishing current activity is skipped in favor of the stored one, which
        // may itself be null if it was collected or never set.
        if (currentActivity != null && !currentActivity.isDestroyed() && !currentActivity.isFinishing() ) {
            return currentActivity;
        } else {
            if (activityWeakReference != null) {
                return activityWeakReference.get();
            }
        }
        return null;
    }

    public boolean checkRunState(){
        return hasLogin() && currentAppState && currentNetworkState;
    }

    public boolean hasLogin() {
        return TDSUser.getCurrentUser() != null && !TextUtils.isEmpty(TDSUser.getCurrentUser().getSessionToken());
    }

    private void registerNetCallback() {
        if (getActivity() != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(), new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    availableNetworks.add(network);
                    currentNetworkState = true;
                    // currentNetworkState was just set to true, so in effect this checks login and
                    // foreground state before asking the WebSocket service to connect.
                    if (hasLogin() && currentNetworkState && currentAppState) {
                        TDSFriendWSService.getInstance().checkConnection();
                    }
                }

                @Override
                public void onUnavailable() {
                    super.onUnavailable();
                    // An unavailable network marks the app offline; a lost one does only when no
                    // other network is still available. Only a later onAvailable sets it back.
                    currentNetworkState = false;
                }

                @Override
                public void onLost(Network network) {
                    super.onLost(network);
                    availableNetworks.remove(network);
                    // With Wi-Fi and cellular both tracked, losing Wi-Fi leaves one entry and the
                    // flag stays true; losing cellular next empties the set and sets it to false.
                    currentNetworkState = !availableNetworks.isEmpty();
                }
            });
        }
    }

    public static TDSFriendsPlatform getInstance() {
        return Singleton.INSTANCE.getInstance();
    }

    private enum Singleton {
        INSTANCE;
        private final TDSFriendsPlatform instance;

        Singleton() {
            instance = new TDSFriendsPlatform();
        }

        TDSFriendsPlatform getInstance() {
            return instance;
        }
    }
}
