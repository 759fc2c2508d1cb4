package cn.leancloud.im.v2;

/**
 * Stand-in for the IM SDK's message manager (that SDK is not served): it keeps the app's default
 * message handler and hands it each message that the IM service delivers to a client.
 */
public class LCIMMessageManager {
    private static LCIMMessageHandler defaultMessageHandler;

    public static void registerDefaultMessageHandler(LCIMMessageHandler handler) {
        defaultMessageHandler = handler;
    }

    /**
     * Called by the IM service for each incoming message; without a handler it is dropped.
     */
    public static void onMessageReceived(LCIMMessage message, LCIMConversation conversation, LCIMClient client) {
        if (defaultMessageHandler != null) {
            defaultMessageHandler.onMessage(message, conversation, client);
        }
    }
}
