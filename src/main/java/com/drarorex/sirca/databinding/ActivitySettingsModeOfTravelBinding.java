/*
 * Wraps an inflated activity_settings_mode_of_travel view tree in an object holding typed
 * references to its root LinearLayout, its RadioGroup and its TextView. Both inflate overloads end
 * in bind. bind looks up each required child by resource id and either builds the object or
 * throws, naming the first id it could not find. Callers get the tree back through getRoot, and
 * flMainRootView points at that same root.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorex.sirca.R;

/** A view binding class for the layout `activity_settings_mode_of_travel`. */
public final class ActivitySettingsModeOfTravelBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    /**
     * Same object as rootView: bind casts the root once and passes it in twice, so the root needs
     * no id lookup.
     */
    @NonNull public final LinearLayout flMainRootView;

    @NonNull public final RadioGroup rgModeOfTransport;

    @NonNull public final TextView tvSimpleMenuTextViewAboveList;

    private ActivitySettingsModeOfTravelBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout flMainRootView,
            @NonNull RadioGroup rgModeOfTransport,
            @NonNull TextView tvSimpleMenuTextViewAboveList) {
        this.rootView = rootView;
        this.flMainRootView = flMainRootView;
        this.rgModeOfTransport = rgModeOfTransport;
        this.tvSimpleMenuTextViewAboveList = tvSimpleMenuTextViewAboveList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingsModeOfTravelBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form never attaches, so having no parent is harmless on this path.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingsModeOfTravelBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so parent only supplies layout
        // parameters and the attaching happens just below. When attachToParent is true, parent
        // must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_settings_mode_of_travel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingsModeOfTravelBinding bind(@NonNull View rootView) {
        // Throws ClassCastException before any child lookup if the given root is not a
        // LinearLayout.
        LinearLayout flMainRootView = (LinearLayout) rootView;

        int id;
        // Each failed lookup breaks out of this block with id still holding the id that failed.
        // The lookups therefore run in order and stop at the first missing view.
        missingId: {
            id = R.id.rgModeOfTransport;
            RadioGroup rgModeOfTransport = ViewBindings.findChildViewById(rootView, id);
            if (rgModeOfTransport == null) {
                break missingId;
            }

            id = R.id.tvSimpleMenuTextViewAboveList;
            TextView tvSimpleMenuTextViewAboveList = ViewBindings.findChildViewById(rootView, id);
            if (tvSimpleMenuTextViewAboveList == null) {
                break missingId;
            }

            return new ActivitySettingsModeOfTravelBinding(
                    (LinearLayout) rootView,
                    flMainRootView,
                    rgModeOfTransport,
                    tvSimpleMenuTextViewAboveList);
        }
        // getResourceName gives the full package:type/entry form, so a missing radio group yields
        // a message ending in com.drarorex.sirca:id/rgModeOfTransport.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
