/*
 * Ranking screen: MainActivity's fragment factory calls the no-argument constructor, which passes
 * the layout to BaseFragment; the button and RecyclerView fields are bound by ButterKnife from
 * onViewCreated until onDestroyView.
 */
package com.tds.demo.fragment.ranking;

import android.widget.Button;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.tds.demo.R;
import com.tds.demo.fragment.BaseFragment;

public class RankingFragment extends BaseFragment {
    ImageButton imageButton;
    Button intro_button;
    Button submit_score;
    Button search_rank_list;
    RecyclerView recycle_view;
    Button search_ranking_attr;
    Button search_rank_patly;

    public RankingFragment() {
        super(R.layout.layout_ranking_fragment);
    }
}
