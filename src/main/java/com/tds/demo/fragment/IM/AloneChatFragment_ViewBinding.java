/*
 * Binds the views of a chat fragment's inflated layout to the fragment's fields, and clears them
 * again on unbind, following the ButterKnife Unbinder contract. The constructor looks up each view
 * by id under the source view and casts it to the expected widget type. Unbind drops its own
 * target reference first, then nulls each field, so it can be called only once.
 */
package com.tds.demo.fragment.IM;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tds.demo.R;

public class AloneChatFragment_ViewBinding implements Unbinder {
  private AloneChatFragment target;

  public AloneChatFragment_ViewBinding(AloneChatFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is absent under source or the view
    // is not of the given class; the quoted field name appears in that error.
    target.close_button = Utils.findRequiredViewAsType(source, R.id.close_button, "field 'close_button'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.send_message = Utils.findRequiredViewAsType(source, R.id.send_message, "field 'send_message'", EditText.class);
    target.message_recycle = Utils.findRequiredViewAsType(source, R.id.message_recycle, "field 'message_recycle'", RecyclerView.class);
    target.other_msg_box = Utils.findRequiredViewAsType(source, R.id.other_msg_box, "field 'other_msg_box'", ConstraintLayout.class);
    target.add_type = Utils.findRequiredViewAsType(source, R.id.add_type, "field 'add_type'", ImageButton.class);
    target.send_img = Utils.findRequiredViewAsType(source, R.id.send_img, "field 'send_img'", ImageButton.class);
    target.invite_button = Utils.findRequiredViewAsType(source, R.id.invite_button, "field 'invite_button'", TextView.class);
  }

  @Override
  public void unbind() {
    AloneChatFragment target = this.target;
    // A second call lands here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views while the fragment object itself may live on.
    target.close_button = null;
    target.title = null;
    target.send_message = null;
    target.message_recycle = null;
    target.other_msg_box = null;
    target.add_type = null;
    target.send_img = null;
    target.invite_button = null;
  }
}
