/*
 * Binds eight views of an InsideAccoundFragment layout, a close image button and seven buttons,
 * into the fragment's fields. The constructor looks up each view by id under the given root and
 * casts it, so all eight ids must exist in the inflated layout. unbind can be called only once; it
 * drops the fragment reference and nulls each field.
 */
package com.tds.demo.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tds.demo.R;

public class InsideAccoundFragment_ViewBinding implements Unbinder {
  private InsideAccoundFragment target;

  public InsideAccoundFragment_ViewBinding(InsideAccoundFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not of the stated class. The quoted
    // text names the field in that error.
    target.close_button = Utils.findRequiredViewAsType(source, R.id.close_button, "field 'close_button'", ImageButton.class);
    target.intro_button = Utils.findRequiredViewAsType(source, R.id.intro_button, "field 'intro_button'", Button.class);
    target.anonym_login = Utils.findRequiredViewAsType(source, R.id.anonym_login, "field 'anonym_login'", Button.class);
    target.set_current_user = Utils.findRequiredViewAsType(source, R.id.set_current_user, "field 'set_current_user'", Button.class);
    target.set_other_attribute = Utils.findRequiredViewAsType(source, R.id.set_other_attribute, "field 'set_other_attribute'", Button.class);
    target.search_user = Utils.findRequiredViewAsType(source, R.id.search_user, "field 'search_user'", Button.class);
    target.third_login = Utils.findRequiredViewAsType(source, R.id.third_login, "field 'third_login'", Button.class);
    target.search_current = Utils.findRequiredViewAsType(source, R.id.search_current, "field 'search_current'", Button.class);
  }

  @Override
  public void unbind() {
    InsideAccoundFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, a second unbind call hits the check above and throws.
    this.target = null;

    target.close_button = null;
    target.intro_button = null;
    target.anonym_login = null;
    target.set_current_user = null;
    target.set_other_attribute = null;
    target.search_user = null;
    target.third_login = null;
    target.search_current = null;
  }
}
