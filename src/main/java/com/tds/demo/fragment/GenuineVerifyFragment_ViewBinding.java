/*
 * Copies three views of a fragment's layout into its fields and later clears them. The constructor
 * finds each view by id under the root view, and unbind, which may run only once, nulls the
 * fields.
 */
package com.tds.demo.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tds.demo.R;

public class GenuineVerifyFragment_ViewBinding implements Unbinder {
  private GenuineVerifyFragment target;

  public GenuineVerifyFragment_ViewBinding(GenuineVerifyFragment target, View source) {
    this.target = target;

    target.close_button = Utils.findRequiredViewAsType(source, R.id.close_button, "field 'close_button'", ImageButton.class);
    target.intro_button = Utils.findRequiredViewAsType(source, R.id.intro_button, "field 'intro_button'", Button.class);
    target.check_pay = Utils.findRequiredViewAsType(source, R.id.check_pay, "field 'check_pay'", Button.class);
  }

  @Override
  public void unbind() {
    GenuineVerifyFragment target = this.target;
    // A second unbind call fails here, because the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close_button = null;
    target.intro_button = null;
    target.check_pay = null;
  }
}
