/*
 * Pay screen: the no-argument constructor passes its layout to BaseFragment, and the fields,
 * buttons and a RecyclerView, stay bound by ButterKnife while the view exists.
 */
package com.tds.demo.fragment.pay;

import android.widget.Button;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.tds.demo.R;
import com.tds.demo.fragment.BaseFragment;

public class PayFragment extends BaseFragment {
    ImageButton closeButton;
    Button intro_button;
    Button single_commodity;
    Button multiple_commodity;
    RecyclerView recycle_view;

    public PayFragment() {
        super(R.layout.layout_pay_fragment);
    }
}
