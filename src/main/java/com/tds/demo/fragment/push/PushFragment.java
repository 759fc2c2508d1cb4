/*
 * Push screen: the no-argument constructor passes its layout to BaseFragment, and the buttons and
 * two text inputs in the fields are bound by ButterKnife while the view exists.
 */
package com.tds.demo.fragment.push;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.tds.demo.R;
import com.tds.demo.fragment.BaseFragment;

public class PushFragment extends BaseFragment {
    ImageButton closeButton;
    Button intro_button;
    Button device_push;
    Button all_push;
    EditText installation_id;
    EditText content;

    public PushFragment() {
        super(R.layout.layout_push_fragment);
    }
}
