/*
 * Wraps an inflated bottom_sheet_list_picker tree in an object holding its root ConstraintLayout,
 * a ListView, a FrameLayout and a Button. inflate passes the tree to bind. bind finds the three
 * children by id in declared order and throws, naming the first absent one. The ConstraintLayout
 * cast runs only once every child has been found.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorex.sirca.R;

/** A view binding class for the layout `bottom_sheet_list_picker`. */
public final class BottomSheetListPickerBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final ListView bsListView;

    @NonNull public final FrameLayout frameView;

    @NonNull public final Button sheetCancelBtn;

    private BottomSheetListPickerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ListView bsListView,
            @NonNull FrameLayout frameView,
            @NonNull Button sheetCancelBtn) {
        this.rootView = rootView;
        this.bsListView = bsListView;
        this.frameView = frameView;
        this.sheetCancelBtn = sheetCancelBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetListPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetListPickerBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the addView below, so parent contributes only layout parameters
        // here. If attachToParent is true and parent is null, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.bottom_sheet_list_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetListPickerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If bsListView is missing, frameView and sheetCancelBtn are not looked up and the
            // message names bsListView.
            id = R.id.bsListView;
            ListView bsListView = ViewBindings.findChildViewById(rootView, id);
            if (bsListView == null) {
                break missingId;
            }

            id = R.id.frameView;
            FrameLayout frameView = ViewBindings.findChildViewById(rootView, id);
            if (frameView == null) {
                break missingId;
            }

            id = R.id.sheetCancelBtn;
            Button sheetCancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (sheetCancelBtn == null) {
                break missingId;
            }

            // A root of another type fails with ClassCastException only after all three children
            // have been found.
            return new BottomSheetListPickerBinding(
                    (ConstraintLayout) rootView, bsListView, frameView, sheetCancelBtn);
        }
        // The exception text carries the full name, for example
        // com.drarorex.sirca:id/sheetCancelBtn, not the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
