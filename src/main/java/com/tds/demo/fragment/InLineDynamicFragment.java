/*
 * Moments screen: the no-argument constructor gives BaseFragment its layout, and the fields hold
 * its close and action buttons for ButterKnife binding.
 */
package com.tds.demo.fragment;

import android.widget.Button;
import android.widget.ImageButton;

import com.tds.demo.R;

public class InLineDynamicFragment extends BaseFragment {
    ImageButton imageButton;
    Button show_dynamic_page;
    Button intro_button;
    Button new_notice;
    Button scene_entry;
    Button close_dynamic_page;
    Button onekey_send;

    public InLineDynamicFragment() {
        super(R.layout.layout_dynamic_fragment);
    }
}
