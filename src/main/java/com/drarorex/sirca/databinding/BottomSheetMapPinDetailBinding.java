/*
 * Wraps an inflated bottom_sheet_map_pin_detail tree in an object exposing its root LinearLayout
 * and the RecyclerView inside it. inflate hands the tree to bind. bind requires the RecyclerView
 * by id and throws with that id's name if it is missing. The single required child is checked
 * inline rather than through a labeled block.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorex.sirca.R;

/** A view binding class for the layout `bottom_sheet_map_pin_detail`. */
public final class BottomSheetMapPinDetailBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final RecyclerView bottomSheetRecyclerView;

    private BottomSheetMapPinDetailBinding(
            @NonNull LinearLayout rootView, @NonNull RecyclerView bottomSheetRecyclerView) {
        this.rootView = rootView;
        this.bottomSheetRecyclerView = bottomSheetRecyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetMapPinDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetMapPinDetailBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached. addView below attaches on request, and parent must be non-null at
        // that point.
        View root = inflater.inflate(R.layout.bottom_sheet_map_pin_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetMapPinDetailBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.bottomSheetRecyclerView;
        // A view with this id whose type is not RecyclerView fails with ClassCastException at this
        // assignment.
        RecyclerView bottomSheetRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (bottomSheetRecyclerView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root cast comes after the child check, so a missing RecyclerView is reported before
        // a wrong root type.
        return new BottomSheetMapPinDetailBinding(
                (LinearLayout) rootView, bottomSheetRecyclerView);
    }
}
