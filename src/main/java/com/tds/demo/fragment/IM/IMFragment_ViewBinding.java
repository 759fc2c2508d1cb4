/*
 * Finds six views in the fragment's layout by resource id, casts each one to its widget type and
 * stores it in the matching IMFragment field, and unbind later sets those fields to null. The
 * constructor must run against the inflated root view before the fields are read, and unbind works
 * only once per binding.
 */
package com.tds.demo.fragment.IM;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tds.demo.R;

public class IMFragment_ViewBinding implements Unbinder {
  private IMFragment target;

  public IMFragment_ViewBinding(IMFragment target, View source) {
    this.target = target;

    // The close_button id fills the field named imageButton. A missing id or a wrong view class
    // makes ButterKnife throw, and the quoted field text appears in the error message.
    target.imageButton = Utils.findRequiredViewAsType(source, R.id.close_button, "field 'imageButton'", ImageButton.class);
    target.intro_button = Utils.findRequiredViewAsType(source, R.id.intro_button, "field 'intro_button'", Button.class);
    target.create_conversation = Utils.findRequiredViewAsType(source, R.id.create_conversation, "field 'create_conversation'", Button.class);
    target.new_msg_notify = Utils.findRequiredViewAsType(source, R.id.new_msg_notify, "field 'new_msg_notify'", Button.class);
    target.receive_chient_id = Utils.findRequiredViewAsType(source, R.id.receive_chient_id, "field 'receive_chient_id'", EditText.class);
    target.new_msg = Utils.findRequiredViewAsType(source, R.id.new_msg, "field 'new_msg'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    IMFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a second unbind call fails at the null check
    // above.
    this.target = null;

    target.imageButton = null;
    target.intro_button = null;
    target.create_conversation = null;
    target.new_msg_notify = null;
    target.receive_chient_id = null;
    target.new_msg = null;
  }
}
