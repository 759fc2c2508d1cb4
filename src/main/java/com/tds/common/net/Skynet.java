package com.tds.common.net;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the API client of each SDK part, registered by the part's init under the part's name.
 */
public class Skynet {
    private static final Skynet INSTANCE = new Skynet();

    private final Map<String, TdsApiClient> clients = new HashMap<>();

    public static Skynet getInstance() {
        return INSTANCE;
    }

    /**
     * A null client takes the name's registration back.
     */
    public synchronized void registerTdsApiClient(String name, TdsApiClient client) {
        clients.put(name, client);
    }

    /**
     * Null when no client is registered under name.
     */
    public synchronized TdsApiClient getTdsApiClient(String name) {
        return clients.get(name);
    }
}
