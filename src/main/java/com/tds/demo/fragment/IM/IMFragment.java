/*
 * IM screen: besides its layout and view fields, it sets the static default IM message handler
 * each time the fragment is created.
 */
package com.tds.demo.fragment.IM;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.leancloud.im.v2.LCIMMessageManager;

import com.tds.demo.R;
import com.tds.demo.fragment.BaseFragment;

public class IMFragment extends BaseFragment {
    ImageButton imageButton;
    Button intro_button;
    Button create_conversation;
    Button new_msg_notify;
    EditText receive_chient_id;
    ConstraintLayout new_msg;

    public IMFragment() {
        super(R.layout.layout_im_fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This runs for each new instance, and MainActivity makes a new one per click, so the
        // handler is registered again every time the screen is opened.
        super.onCreate(savedInstanceState);
        // Incoming messages reach EventBus subscribers as MessageEvent from now on.
        LCIMMessageManager.registerDefaultMessageHandler(new CustomMessageHandler());
    }
}
