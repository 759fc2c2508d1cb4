/*
 * Account screen: its no-argument constructor passes the layout to BaseFragment, and the fields
 * are the buttons that ButterKnife binds while the view exists.
 */
package com.tds.demo.fragment;

import android.widget.Button;
import android.widget.ImageButton;

import com.tds.demo.R;

public class InsideAccoundFragment extends BaseFragment {
    ImageButton close_button;
    Button intro_button;
    Button anonym_login;
    Button set_current_user;
    Button set_other_attribute;
    Button search_user;
    Button third_login;
    Button search_current;

    public InsideAccoundFragment() {
        super(R.layout.layout_inside_accound_fragment);
    }
}
