/*
 * Friends screen, with the most view fields of the demo screens: buttons, text inputs and two
 * TextViews. The no-argument constructor, called by MainActivity's fragment factory, gives
 * BaseFragment the layout, and ButterKnife binds these package-private fields after the view is
 * created and unbinds them when it is destroyed.
 */
package com.tds.demo.fragment.friend;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tds.demo.R;
import com.tds.demo.fragment.BaseFragment;

public class FriendsFragment extends BaseFragment {
    ImageButton close_button;
    Button intro_button;
    Button apply_list;
    Button friend_list;
    Button black_list;
    EditText shortid_edit;
    Button add_for_shortid;
    EditText objectid_edit;
    Button add_for_objectid;
    Button share_url;
    EditText nickname_edit;
    Button search_for_nickname;
    EditText shortid_search_edit;
    Button search_for_shortid;
    EditText objectid_search_edit;
    Button search_for_objectid;
    Button player_up;
    Button player_down;
    Button stop_listener;
    Button search_is_friends;
    EditText search_is_friends_for_objectid;
    TextView myShortId;
    TextView myObjectid;
    Button copy_shortid_button;
    Button copy_objectid_button;

    public FriendsFragment() {
        super(R.layout.friends_new_fragment);
    }
}
