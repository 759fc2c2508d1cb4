/*
 * Carries a message together with the conversation it came in, as one immutable value that only
 * the static factory can create.
 */
package com.tds.demo.fragment.IM;

import cn.leancloud.im.v2.LCIMConversation;
import cn.leancloud.im.v2.LCIMMessage;

/**
 * An incoming IM message with its conversation, as EventBus subscribers receive it.
 */
public class MessageEvent {
    private final LCIMMessage message;
    private final LCIMConversation conversation;

    private MessageEvent(LCIMMessage message, LCIMConversation conversation) {
        this.message = message;
        this.conversation = conversation;
    }

    /**
     * Each call returns a new event, and the arguments are stored unchecked, so a null comes back
     * unchanged from its getter.
     */
    public static MessageEvent getInstance(LCIMMessage message, LCIMConversation conversation) {
        return new MessageEvent(message, conversation);
    }

    public LCIMMessage getMessage() {
        return message;
    }

    public LCIMConversation getConversation() {
        return conversation;
    }
}
