/*
 * One-to-one chat screen: the no-argument constructor, used by MainActivity's fragment factory,
 * passes its layout to BaseFragment, and the fields, including a RecyclerView and a
 * ConstraintLayout, are views bound from onViewCreated until onDestroyView.
 */
package com.tds.demo.fragment.IM;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tds.demo.R;
import com.tds.demo.fragment.BaseFragment;

public class AloneChatFragment extends BaseFragment {
    ImageButton close_button;
    TextView title;
    EditText send_message;
    RecyclerView message_recycle;
    ConstraintLayout other_msg_box;
    ImageButton add_type;
    ImageButton send_img;
    TextView invite_button;

    public AloneChatFragment() {
        super(R.layout.friends_alone_chat_fragment);
    }
}
