/*
 * Connects the views of a friends screen's layout to the matching fields of a FriendsFragment, and
 * later releases them. The constructor looks up each view by its resource id inside the given root
 * view and writes it, cast to the expected widget type, straight into the fragment's fields.
 * unbind reverses this by nulling those same fields. The constructor must run before unbind, and
 * unbind may run only once per binding object.
 */
package com.tds.demo.fragment.friend;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tds.demo.R;

public class FriendsFragment_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind; null afterwards marks the binding as cleared,
     * which is exactly what the check in unbind tests.
     */
    private FriendsFragment target;

    /**
     * source must be the inflated root that contains every id below; each lookup is required, so a
     * missing id or a view of another class makes ButterKnife throw, leaving the fields assigned
     * before the failing line already set.
     */
    public FriendsFragment_ViewBinding(FriendsFragment target, View source) {
        this.target = target;

        // The quoted text is used only in the error message when the lookup fails; it must name
        // the field for that message to be useful.
        target.close_button = Utils.findRequiredViewAsType(source, R.id.close_button, "field 'close_button'", ImageButton.class);
        target.intro_button = Utils.findRequiredViewAsType(source, R.id.intro_button, "field 'intro_button'", Button.class);
        target.apply_list = Utils.findRequiredViewAsType(source, R.id.apply_list, "field 'apply_list'", Button.class);
        target.friend_list = Utils.findRequiredViewAsType(source, R.id.friend_list, "field 'friend_list'", Button.class);
        target.black_list = Utils.findRequiredViewAsType(source, R.id.black_list, "field 'black_list'", Button.class);

        target.shortid_edit = Utils.findRequiredViewAsType(source, R.id.shortid_edit, "field 'shortid_edit'", EditText.class);
        target.add_for_shortid = Utils.findRequiredViewAsType(source, R.id.add_for_shortid, "field 'add_for_shortid'", Button.class);
        target.objectid_edit = Utils.findRequiredViewAsType(source, R.id.objectid_edit, "field 'objectid_edit'", EditText.class);
        target.add_for_objectid = Utils.findRequiredViewAsType(source, R.id.add_for_objectid, "field 'add_for_objectid'", Button.class);
        target.share_url = Utils.findRequiredViewAsType(source, R.id.share_url, "field 'share_url'", Button.class);

        target.nickname_edit = Utils.findRequiredViewAsType(source, R.id.nickname_edit, "field 'nickname_edit'", EditText.class);
        target.search_for_nickname = Utils.findRequiredViewAsType(source, R.id.search_for_nickname, "field 'search_for_nickname'", Button.class);
        target.shortid_search_edit = Utils.findRequiredViewAsType(source, R.id.shortid_search_edit, "field 'shortid_search_edit'", EditText.class);
        target.search_for_shortid = Utils.findRequiredViewAsType(source, R.id.search_for_shortid, "field 'search_for_shortid'", Button.class);
        target.objectid_search_edit = Utils.findRequiredViewAsType(source, R.id.objectid_search_edit, "field 'objectid_search_edit'", EditText.class);
        target.search_for_objectid = Utils.findRequiredViewAsType(source, R.id.search_for_objectid, "field 'search_for_objectid'", Button.class);

        target.player_up = Utils.findRequiredViewAsType(source, R.id.player_up, "field 'player_up'", Button.class);
        target.player_down = Utils.findRequiredViewAsType(source, R.id.player_down, "field 'player_down'", Button.class);
        target.stop_listener = Utils.findRequiredViewAsType(source, R.id.stop_listener, "field 'stop_listener'", Button.class);

        target.search_is_friends = Utils.findRequiredViewAsType(source, R.id.search_is_friends, "field 'search_is_friends'", Button.class);
        // Bound as an EditText, unlike the Button lookups around it; the class passed must match
        // the widget in the layout or the cast lookup throws.
        target.search_is_friends_for_objectid = Utils.findRequiredViewAsType(source, R.id.search_is_friends_for_objectid, "field 'search_is_friends_for_objectid'", EditText.class);
        // Field and id names differ here: myShortId reads R.id.my_shortid and myObjectid reads
        // R.id.my_objectid, so a rename in the layout changes the id, not the field.
        target.myShortId = Utils.findRequiredViewAsType(source, R.id.my_shortid, "field 'myShortId'", TextView.class);
        target.myObjectid = Utils.findRequiredViewAsType(source, R.id.my_objectid, "field 'myObjectid'", TextView.class);
        target.copy_shortid_button = Utils.findRequiredViewAsType(source, R.id.copy_shortid_button, "field 'copy_shortid_button'", Button.class);
        target.copy_objectid_button = Utils.findRequiredViewAsType(source, R.id.copy_objectid_button, "field 'copy_objectid_button'", Button.class);
    }

    @Override
    public void unbind() {
        // Copying target into a local first lets the fields still be cleared after this.target is
        // set to null.
        FriendsFragment target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is nulled below so the fragment no longer refers
        // to the views; a field added to the constructor needs a matching line here.
        target.close_button = null;
        target.intro_button = null;
        target.apply_list = null;
        target.friend_list = null;
        target.black_list = null;

        target.shortid_edit = null;
        target.add_for_shortid = null;
        target.objectid_edit = null;
        target.add_for_objectid = null;
        target.share_url = null;

        target.nickname_edit = null;
        target.search_for_nickname = null;
        target.shortid_search_edit = null;
        target.search_for_shortid = null;
        target.objectid_search_edit = null;
        target.search_for_objectid = null;

        target.player_up = null;
        target.player_down = null;
        target.stop_listener = null;

        target.search_is_friends = null;
        target.search_is_friends_for_objectid = null;
        target.myShortId= null;
        target.myObjectid= null;
        target.copy_shortid_button= null;
        target.copy_objectid_button= null;
    }
}
