/*
 * Connects a PushFragment's view fields to the views in its layout, then clears them again. The
 * constructor looks up each view by id under the given root and stores it on the fragment. unbind
 * reverses this and works once per binding.
 */
package com.tds.demo.fragment.push;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tds.demo.R;

public class PushFragment_ViewBinding implements Unbinder {
  private PushFragment target;

  public PushFragment_ViewBinding(PushFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found or the view is not of the requested type. The
    // quoted field name goes into that error message.
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.close_button, "field 'closeButton'", ImageButton.class);
    target.intro_button = Utils.findRequiredViewAsType(source, R.id.intro_button, "field 'intro_button'", Button.class);
    target.device_push = Utils.findRequiredViewAsType(source, R.id.device_push, "field 'device_push'", Button.class);
    target.all_push = Utils.findRequiredViewAsType(source, R.id.all_push, "field 'all_push'", Button.class);
    target.installation_id = Utils.findRequiredViewAsType(source, R.id.installation_id, "field 'installation_id'", EditText.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
  }

  @Override
  public void unbind() {
    PushFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing fields makes any later unbind call throw.
    this.target = null;

    target.closeButton = null;
    target.intro_button = null;
    target.device_push = null;
    target.all_push = null;
    target.installation_id = null;
    target.content = null;
  }
}
