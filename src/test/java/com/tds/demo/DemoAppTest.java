/*
 * Robolectric tests of the demo app. MainActivity's list opens each screen into
 * fragment_container, a push broadcast reaches a receiver that logs it, and PushActivity inflates
 * its layout. An IM message handed to LCIMMessageManager reaches EventBus subscribers after the IM
 * screen has been opened. The test instance itself subscribes through onMessageEvent and collects
 * events only while registered.
 */
package com.tds.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import cn.leancloud.im.v2.LCIMClient;
import cn.leancloud.im.v2.LCIMConversation;
import cn.leancloud.im.v2.LCIMMessage;
import cn.leancloud.im.v2.LCIMMessageManager;

import com.tds.demo.fragment.IM.MessageEvent;
import com.tds.demo.fragment.push.PushActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DemoAppTest {

    /**
     * Each test method runs on a new instance, so this list starts empty; it is filled only
     * between register and unregister in the IM test.
     */
    private final List<MessageEvent> events = new ArrayList<>();

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        events.add(event);
    }

    @Test
    public void eachScreenOpensFromTheListWithItsViewsBoundAndUnbindsWhenClosed() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ListView list = activity.findViewById(R.id.listview);
        // Eleven entries, and the loop below expects each one to put a fragment into
        // fragment_container.
        assertEquals(11, list.getAdapter().getCount());

        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Clicks with a null view, using i as both position and id. Idling the main looper
            // lets the fragment transaction commit before the container is read.
            list.performItemClick(null, i, i);
            shadowOf(Looper.getMainLooper()).idle();
            Fragment screen = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            List<Field> views = new ArrayList<>();
            // Only the fragment's own declared fields are scanned, not inherited ones. Each
            // View-typed field must be set while the screen is shown, and at least three such
            // fields are required.
            for (Field field : screen.getClass().getDeclaredFields()) {
                if (View.class.isAssignableFrom(field.getType())) {
                    field.setAccessible(true);
                    views.add(field);
                    assertNotNull(screen + " " + field.getName(), field.get(screen));
                }
            }
            assertTrue(views.size() >= 3);

            // Popping and idling destroys the fragment's view. The same fragment object must then
            // hold null in every collected field, so each screen drops its view references when it
            // closes.
            activity.getSupportFragmentManager().popBackStack();
            shadowOf(Looper.getMainLooper()).idle();
            for (Field field : views) {
                assertNull(field.getName(), field.get(screen));
            }
        }
    }

    @Test
    public void pushBroadcastReachesTheReceiverWhichLogsDataAndChannel() {
        // The explicit package limits the broadcast to this app; the receiver reads the data and
        // channel extras under these keys.
        Intent push = new Intent("com.tds.demo.action.PUSH")
                .setPackage("com.tds.demo")
                .putExtra("com.avoscloud.Data", "{\"alert\":\"hi\"}")
                .putExtra("com.avoscloud.Channel", "public");
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        shadowOf(Looper.getMainLooper()).idle();
        // The receiver joins data and channel with no separator, so the message is the JSON
        // followed directly by "public". get(0) requires it to be the first log under tag TAG.
        assertEquals("onReceive: {\"alert\":\"hi\"}public", ShadowLog.getLogsForTag("TAG").get(0).msg);
    }

    @Test
    public void pushActivityShowsItsLayout() {
        // The layout's root is the content view's first child, and that root's first child is a
        // TextView reading "Push".
        PushActivity activity = Robolectric.buildActivity(PushActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        LinearLayout root = (LinearLayout) content.getChildAt(0);
        assertEquals("Push", ((TextView) root.getChildAt(0)).getText().toString());
    }

    @Test
    public void incomingImMessageReachesEventBusSubscribersOnceTheImScreenIsOpen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        // Position 2 opens the IM screen; idling lets it start before the message is delivered.
        list.performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();

        // The test subscribes only around this one delivery, so the count below is exactly what
        // that call posted. The event must carry the very message and conversation objects passed
        // in.
        EventBus.getDefault().register(this);
        LCIMMessage message = new LCIMMessage();
        LCIMConversation conversation = new LCIMConversation();
        LCIMMessageManager.onMessageReceived(message, conversation, new LCIMClient());
        EventBus.getDefault().unregister(this);

        assertEquals(1, events.size());
        assertSame(message, events.get(0).getMessage());
        assertSame(conversation, events.get(0).getConversation());
    }
}
