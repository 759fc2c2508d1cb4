package com.tds.common.entities;

/**
 * What a game hands to the SDK parts at init: its client id and token and, when set, the server
 * that the parts talk to instead of their default.
 */
public class TapConfig {
    public final String clientId;
    public final String clientToken;
    public final String serverUrl;

    public TapConfig(String clientId, String clientToken, String serverUrl) {
        this.clientId = clientId;
        this.clientToken = clientToken;
        this.serverUrl = serverUrl;
    }
}
