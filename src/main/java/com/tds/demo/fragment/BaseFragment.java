package com.tds.demo.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A demo screen: inflates its layout, binds its views with ButterKnife (through the screen's
 * _ViewBinding class) and unbinds them when its view is destroyed.
 */
public class BaseFragment extends Fragment {
    private Unbinder unbinder;

    public BaseFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
