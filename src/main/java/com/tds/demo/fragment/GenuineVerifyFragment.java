/*
 * Genuine verify screen: its no-argument constructor gives BaseFragment this layout, and the
 * fields hold views for ButterKnife binding.
 */
package com.tds.demo.fragment;

import android.widget.Button;
import android.widget.ImageButton;

import com.tds.demo.R;

public class GenuineVerifyFragment extends BaseFragment {
    ImageButton close_button;
    Button intro_button;
    Button check_pay;

    public GenuineVerifyFragment() {
        super(R.layout.genuine_verify_fragment);
    }
}
