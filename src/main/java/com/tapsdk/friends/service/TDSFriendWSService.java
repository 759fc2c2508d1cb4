/*
 * Keeps at most one WebSocket to the friends server for the current user. checkConnection opens
 * the socket with the session token in the URL. The listener clears the field when that socket
 * closes or fails, so a later checkConnection opens a new one. Both methods synchronize on the
 * singleton, so the field stays consistent between the caller's thread and OkHttp's listener
 * thread.
 */
package com.tapsdk.friends.service;

import com.tapsdk.bootstrap.account.TDSUser;
import com.tapsdk.friends.TDSFriendCommonCore;
import com.tds.common.entities.TapConfig;
import com.tds.common.net.util.HttpUtil;

import java.util.Collections;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The friends socket: one WebSocket from the current user to the friends server, which counts the
 * user online while it is open.
 */
public class TDSFriendWSService {
    private static final TDSFriendWSService INSTANCE = new TDSFriendWSService();

    private final OkHttpClient client = new OkHttpClient();
    private WebSocket socket;

    public static TDSFriendWSService getInstance() {
        return INSTANCE;
    }

    /**
     * Opens the socket when none is open.
     */
    public synchronized void checkConnection() {
        TapConfig config = TDSFriendCommonCore.getInstance().getConfig();
        TDSUser user = TDSUser.getCurrentUser();
        // Nothing happens before init stores the config or while no user is logged in. An open
        // socket is kept, not replaced.
        if (socket != null || config == null || user == null) {
            return;
        }
        String url = HttpUtil.buildUrl(config.serverUrl + "/friend/v2/ws",
                Collections.singletonMap("session_token", user.getSessionToken()));
        socket = client.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                closed(webSocket);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                closed(webSocket);
            }
        });
    }

    private synchronized void closed(WebSocket webSocket) {
        // Checking identity keeps a late close of an older socket from clearing a newer one.
        if (socket == webSocket) {
            socket = null;
        }
    }
}
