/*
 * Links a RankingFragment's buttons and list view to its layout and clears them on unbind. The
 * constructor resolves each view by id under the root view and assigns it to the fragment. unbind
 * nulls the same fields and refuses a second call.
 */
package com.tds.demo.fragment.ranking;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tds.demo.R;

public class RankingFragment_ViewBinding implements Unbinder {
  private RankingFragment target;

  public RankingFragment_ViewBinding(RankingFragment target, View source) {
    this.target = target;

    // The close_button id fills the field named imageButton, so this field name differs from its
    // id.
    target.imageButton = Utils.findRequiredViewAsType(source, R.id.close_button, "field 'imageButton'", ImageButton.class);
    target.intro_button = Utils.findRequiredViewAsType(source, R.id.intro_button, "field 'intro_button'", Button.class);
    target.submit_score = Utils.findRequiredViewAsType(source, R.id.submit_score, "field 'submit_score'", Button.class);
    target.search_rank_list = Utils.findRequiredViewAsType(source, R.id.search_rank_list, "field 'search_rank_list'", Button.class);
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
    target.search_ranking_attr = Utils.findRequiredViewAsType(source, R.id.search_ranking_attr, "field 'search_ranking_attr'", Button.class);
    target.search_rank_patly = Utils.findRequiredViewAsType(source, R.id.search_rank_patly, "field 'search_rank_patly'", Button.class);
  }

  @Override
  public void unbind() {
    RankingFragment target = this.target;
    // A second call finds target already null and fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null, so the fragment must not use them until it
    // is bound again.
    target.imageButton = null;
    target.intro_button = null;
    target.submit_score = null;
    target.search_rank_list = null;
    target.recycle_view = null;
    target.search_ranking_attr = null;
    target.search_rank_patly = null;
  }
}
