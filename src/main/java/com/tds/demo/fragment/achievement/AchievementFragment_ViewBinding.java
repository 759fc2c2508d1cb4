/*
 * Binds five views from the achievement layout to AchievementFragment fields by id and class, and
 * clears them again in unbind so the fragment keeps no views after its layout is released. Build
 * the binding with the inflated root view first, and call unbind at most once.
 */
package com.tds.demo.fragment.achievement;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tds.demo.R;

public class AchievementFragment_ViewBinding implements Unbinder {
  private AchievementFragment target;

  public AchievementFragment_ViewBinding(AchievementFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view is not of the requested class, so binding
    // fails at once.
    target.close_button = Utils.findRequiredViewAsType(source, R.id.close_button, "field 'close_button'", ImageButton.class);
    target.intro_button = Utils.findRequiredViewAsType(source, R.id.intro_button, "field 'intro_button'", Button.class);
    target.show_achievement_page = Utils.findRequiredViewAsType(source, R.id.show_achievement_page, "field 'show_achievement_page'", Button.class);
    target.my_archieve = Utils.findRequiredViewAsType(source, R.id.my_archieve, "field 'my_archieve'", Button.class);
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AchievementFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null here is what makes a repeated unbind reach the exception.
    this.target = null;

    target.close_button = null;
    target.intro_button = null;
    target.show_achievement_page = null;
    target.my_archieve = null;
    target.recycle_view = null;
  }
}
