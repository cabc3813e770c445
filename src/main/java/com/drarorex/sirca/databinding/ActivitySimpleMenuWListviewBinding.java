/*
 * Wraps an inflated activity_simple_menu_w_listview tree in an object exposing its root
 * FrameLayout and the ListView inside it. inflate hands the tree to bind, which requires the
 * ListView to be present and throws otherwise. With only one required child, bind checks it
 * directly instead of using a labeled block.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorex.sirca.R;

/** A view binding class for the layout `activity_simple_menu_w_listview`. */
public final class ActivitySimpleMenuWListviewBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;

    /**
     * Alias of rootView, filled from the same cast.
     */
    @NonNull public final FrameLayout flMainRootView;

    @NonNull public final ListView lvSimpleMenuList;

    private ActivitySimpleMenuWListviewBinding(
            @NonNull FrameLayout rootView,
            @NonNull FrameLayout flMainRootView,
            @NonNull ListView lvSimpleMenuList) {
        this.rootView = rootView;
        this.flMainRootView = flMainRootView;
        this.lvSimpleMenuList = lvSimpleMenuList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySimpleMenuWListviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySimpleMenuWListviewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is deferred to the addView below. If attachToParent is true and parent is
        // null, that call throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_simple_menu_w_listview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySimpleMenuWListviewBinding bind(@NonNull View rootView) {
        // A root that is not a FrameLayout fails here with ClassCastException, before the ListView
        // is looked up.
        FrameLayout flMainRootView = (FrameLayout) rootView;

        int id;
        id = R.id.lvSimpleMenuList;
        ListView lvSimpleMenuList = ViewBindings.findChildViewById(rootView, id);
        if (lvSimpleMenuList == null) {
            // Reports the id by its full resource name, for example
            // com.drarorex.sirca:id/lvSimpleMenuList, rather than as an integer.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ActivitySimpleMenuWListviewBinding(
                (FrameLayout) rootView,
                flMainRootView,
                lvSimpleMenuList);
    }
}
