/*
 * Binds seven views of an InLineDynamicFragment layout into the fragment's fields: one image
 * button and six plain buttons. The constructor finds each view by id under the root view and
 * casts it to the field's type. unbind is valid only once; it detaches the fragment and nulls the
 * same seven fields.
 */
package com.tds.demo.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tds.demo.R;

public class InLineDynamicFragment_ViewBinding implements Unbinder {
  private InLineDynamicFragment target;

  public InLineDynamicFragment_ViewBinding(InLineDynamicFragment target, View source) {
    this.target = target;

    // The field imageButton takes the view with id close_button, so renaming either side must keep
    // this pairing. A missing or wrongly typed view throws.
    target.imageButton = Utils.findRequiredViewAsType(source, R.id.close_button, "field 'imageButton'", ImageButton.class);
    target.show_dynamic_page = Utils.findRequiredViewAsType(source, R.id.show_dynamic_page, "field 'show_dynamic_page'", Button.class);
    target.intro_button = Utils.findRequiredViewAsType(source, R.id.intro_button, "field 'intro_button'", Button.class);
    target.new_notice = Utils.findRequiredViewAsType(source, R.id.new_notice, "field 'new_notice'", Button.class);
    target.scene_entry = Utils.findRequiredViewAsType(source, R.id.scene_entry, "field 'scene_entry'", Button.class);
    target.close_dynamic_page = Utils.findRequiredViewAsType(source, R.id.close_dynamic_page, "field 'close_dynamic_page'", Button.class);
    target.onekey_send = Utils.findRequiredViewAsType(source, R.id.onekey_send, "field 'onekey_send'", Button.class);
  }

  @Override
  public void unbind() {
    InLineDynamicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes a repeat unbind fail.
    this.target = null;

    target.imageButton = null;
    target.show_dynamic_page = null;
    target.intro_button = null;
    target.new_notice = null;
    target.scene_entry = null;
    target.close_dynamic_page = null;
    target.onekey_send = null;
  }
}
