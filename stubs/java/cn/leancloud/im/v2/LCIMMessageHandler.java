package cn.leancloud.im.v2;

/**
 * Stand-in for the IM SDK's message handler (that SDK is not served): the IM client hands it each
 * incoming message.
 */
public abstract class LCIMMessageHandler {
    public abstract void onMessage(LCIMMessage message, LCIMConversation conversation, LCIMClient client);
}
