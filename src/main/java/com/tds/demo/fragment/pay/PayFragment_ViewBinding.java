/*
 * Binds five views of a payment screen's layout to a PayFragment's fields and clears them again.
 * It follows the same pattern as the friends binding: required typed lookups in the constructor,
 * then a single unbind that nulls each field.
 */
package com.tds.demo.fragment.pay;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tds.demo.R;

public class PayFragment_ViewBinding implements Unbinder {
    private PayFragment target;

    public PayFragment_ViewBinding(PayFragment target, View source) {
        this.target = target;
        // The field is closeButton while the id is close_button; the quoted name only feeds the
        // failure message.
        target.closeButton = Utils.findRequiredViewAsType(source, R.id.close_button, "field 'closeButton'", ImageButton.class);
        target.intro_button = Utils.findRequiredViewAsType(source, R.id.intro_button, "field 'intro_button'", Button.class);
        target.single_commodity = Utils.findRequiredViewAsType(source, R.id.single_commodity, "field 'single_commodity'", Button.class);
        target.multiple_commodity = Utils.findRequiredViewAsType(source, R.id.multiple_commodity, "field 'multiple_commodity'", Button.class);
        // Looked up as the androidx RecyclerView class, so the layout must declare that class for
        // the cast to succeed.
        target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PayFragment target = this.target;
        // A second call throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.closeButton = null;
        target.intro_button = null;
        target.single_commodity = null;
        target.multiple_commodity = null;
        target.recycle_view = null;
    }
}
