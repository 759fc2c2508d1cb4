package cn.leancloud.im.v2;

/**
 * Stand-in for the IM SDK's client (that SDK is not served): it keeps the message handler that
 * the app registers and hands it each message that the IM service delivers to this client.
 */
public class LCIMClient {
    private static LCIMMessageHandler messageHandler;

    public static void setMessageHandler(LCIMMessageHandler handler) {
        messageHandler = handler;
    }

    /**
     * Called by the IM service for each incoming message; without a handler it is dropped.
     */
    public void onMessageReceived(LCIMMessage message, LCIMConversation conversation) {
        if (messageHandler != null) {
            messageHandler.onMessage(message, conversation, this);
        }
    }
}
