/*
 * Forwards each instant message the LeanCloud client receives to the default EventBus, wrapped
 * with its conversation in a MessageEvent, so subscribers elsewhere can react.
 */
package com.tds.demo.fragment.IM;

import cn.leancloud.im.v2.LCIMClient;
import cn.leancloud.im.v2.LCIMConversation;
import cn.leancloud.im.v2.LCIMMessage;
import cn.leancloud.im.v2.LCIMMessageHandler;

import org.greenrobot.eventbus.EventBus;

class CustomMessageHandler extends LCIMMessageHandler {

    @Override
    public void onMessage(LCIMMessage message, LCIMConversation conversation, LCIMClient client) {

        EventBus.getDefault().post(MessageEvent.getInstance(message, conversation)); //返回消息

    }

}
