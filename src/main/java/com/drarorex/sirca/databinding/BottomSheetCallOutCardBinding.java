/*
 * Wraps an inflated bottom_sheet_call_out_card tree in an object exposing its root CardView, four
 * ImageButtons and a LinearLayout. inflate hands the new tree to bind. bind resolves the five
 * children by id in declared order and throws, naming the first one absent. The root is cast to
 * CardView only when the result is built, and getRoot returns that card.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorex.sirca.R;

/** A view binding class for the layout `bottom_sheet_call_out_card`. */
public final class BottomSheetCallOutCardBinding implements ViewBinding {
    @NonNull private final CardView rootView;

    @NonNull public final ImageButton btnDetailsViewCall;

    @NonNull public final ImageButton btnDetailsViewFavorite;

    @NonNull public final ImageButton btnDetailsViewShare;

    @NonNull public final ImageButton btnDetailsViewWebsite;

    /**
     * Bound from the resource id linear_one, so a search of the layouts should look for that id
     * rather than this field name.
     */
    @NonNull public final LinearLayout linearOne;

    private BottomSheetCallOutCardBinding(
            @NonNull CardView rootView,
            @NonNull ImageButton btnDetailsViewCall,
            @NonNull ImageButton btnDetailsViewFavorite,
            @NonNull ImageButton btnDetailsViewShare,
            @NonNull ImageButton btnDetailsViewWebsite,
            @NonNull LinearLayout linearOne) {
        this.rootView = rootView;
        this.btnDetailsViewCall = btnDetailsViewCall;
        this.btnDetailsViewFavorite = btnDetailsViewFavorite;
        this.btnDetailsViewShare = btnDetailsViewShare;
        this.btnDetailsViewWebsite = btnDetailsViewWebsite;
        this.linearOne = linearOne;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetCallOutCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetCallOutCardBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so parent gives only layout parameters. The addView
        // below attaches when asked and throws NullPointerException if parent is null at that
        // point.
        View root = inflater.inflate(R.layout.bottom_sheet_call_out_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetCallOutCardBinding bind(@NonNull View rootView) {
        int id;
        // The order of lookups decides which id is reported. For example, with btnDetailsViewShare
        // and linear_one both absent, the block exits at btnDetailsViewShare, so the message names
        // that id and linear_one is never checked.
        missingId: {
            id = R.id.btnDetailsViewCall;
            ImageButton btnDetailsViewCall = ViewBindings.findChildViewById(rootView, id);
            if (btnDetailsViewCall == null) {
                break missingId;
            }

            id = R.id.btnDetailsViewFavorite;
            ImageButton btnDetailsViewFavorite = ViewBindings.findChildViewById(rootView, id);
            if (btnDetailsViewFavorite == null) {
                break missingId;
            }

            id = R.id.btnDetailsViewShare;
            ImageButton btnDetailsViewShare = ViewBindings.findChildViewById(rootView, id);
            if (btnDetailsViewShare == null) {
                break missingId;
            }

            id = R.id.btnDetailsViewWebsite;
            ImageButton btnDetailsViewWebsite = ViewBindings.findChildViewById(rootView, id);
            if (btnDetailsViewWebsite == null) {
                break missingId;
            }

            id = R.id.linear_one;
            LinearLayout linearOne = ViewBindings.findChildViewById(rootView, id);
            if (linearOne == null) {
                break missingId;
            }

            // The CardView cast happens after all five lookups, so a root of another type that has
            // every child fails here with ClassCastException.
            return new BottomSheetCallOutCardBinding(
                    (CardView) rootView,
                    btnDetailsViewCall,
                    btnDetailsViewFavorite,
                    btnDetailsViewShare,
                    btnDetailsViewWebsite,
                    linearOne);
        }
        // Maps the numeric id back to its package:type/entry name, for example
        // com.drarorex.sirca:id/linear_one, for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
