/*
 * Gift code screen: MainActivity's fragment factory calls the no-argument constructor, which hands
 * BaseFragment the gift layout, and the package-private fields hold that layout's views while
 * ButterKnife keeps them bound.
 */
package com.tds.demo.fragment;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tds.demo.R;

public class GiftFragment extends BaseFragment {
    ImageButton closeButton;
    Button intro_button;
    EditText client_id;
    EditText gift_code;
    EditText character_id;
    EditText nonce_str;
    EditText timestamp;
    Button sign_btn;
    EditText sign;
    Button request;
    TextView response_info;

    public GiftFragment() {
        super(R.layout.layout_gift_fragment);
    }
}
