package com.tds.common.entities;

/**
 * What a game hands to the SDK parts at init: its client id and, when set, the server that the
 * parts talk to instead of their default.
 */
public class TapConfig {
    public final String clientId;
    public final String serverUrl;

    public TapConfig(String clientId, String serverUrl) {
        this.clientId = clientId;
        this.serverUrl = serverUrl;
    }
}
