/*
 * Achievement screen: MainActivity creates it through the no-argument constructor, which passes
 * its layout to BaseFragment; the fields are buttons and a RecyclerView that stay bound while the
 * view exists.
 */
package com.tds.demo.fragment.achievement;

import android.widget.Button;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.tds.demo.R;
import com.tds.demo.fragment.BaseFragment;

public class AchievementFragment extends BaseFragment {
    ImageButton close_button;
    Button intro_button;
    Button show_achievement_page;
    Button my_archieve;
    RecyclerView recycle_view;

    public AchievementFragment() {
        super(R.layout.achievement_fragment);
    }
}
