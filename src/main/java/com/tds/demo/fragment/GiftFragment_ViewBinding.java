/*
 * Binds eleven views of a form layout into a GiftFragment's fields: a close image button, an intro
 * button, five text inputs, a sign button, another text input, a request button and a text view.
 * The constructor resolves each view by id under the root view and casts it. unbind may run only
 * once; it releases the fragment and nulls every field.
 */
package com.tds.demo.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tds.demo.R;

public class GiftFragment_ViewBinding implements Unbinder {
  private GiftFragment target;

  public GiftFragment_ViewBinding(GiftFragment target, View source) {
    this.target = target;

    // The Java field closeButton maps to the layout id close_button. The quoted string names the
    // field in Butter Knife's error if the view is absent or is not an ImageButton.
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.close_button, "field 'closeButton'", ImageButton.class);
    target.intro_button = Utils.findRequiredViewAsType(source, R.id.intro_button, "field 'intro_button'", Button.class);
    target.client_id = Utils.findRequiredViewAsType(source, R.id.client_id, "field 'client_id'", EditText.class);
    target.gift_code = Utils.findRequiredViewAsType(source, R.id.gift_code, "field 'gift_code'", EditText.class);
    target.character_id = Utils.findRequiredViewAsType(source, R.id.character_id, "field 'character_id'", EditText.class);
    target.nonce_str = Utils.findRequiredViewAsType(source, R.id.nonce_str, "field 'nonce_str'", EditText.class);
    target.timestamp = Utils.findRequiredViewAsType(source, R.id.timestamp, "field 'timestamp'", EditText.class);
    target.sign_btn = Utils.findRequiredViewAsType(source, R.id.sign_btn, "field 'sign_btn'", Button.class);
    target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", EditText.class);
    target.request = Utils.findRequiredViewAsType(source, R.id.request, "field 'request'", Button.class);
    target.response_info = Utils.findRequiredViewAsType(source, R.id.response_info, "field 'response_info'", TextView.class);
  }

  @Override
  public void unbind() {
    GiftFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call throw at the check above.
    this.target = null;

    target.closeButton = null;
    target.intro_button = null;
    target.client_id = null;
    target.gift_code = null;
    target.character_id = null;
    target.nonce_str = null;
    target.timestamp = null;
    target.sign_btn = null;
    target.sign = null;
    target.request = null;
    target.response_info = null;
  }
}
