/*
 * Wraps an inflated activity_share view tree in an object exposing its root LinearLayout, an inner
 * LinearLayout and six TextViews. The inflate overloads hand the new tree to bind. bind resolves
 * each child by id in a fixed order and either returns the populated object or throws, naming the
 * first absent id. flMainRootView and getRoot both refer to the root itself, not to a looked-up
 * child.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorex.sirca.R;

/** A view binding class for the layout `activity_share`. */
public final class ActivityShareBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    /**
     * Alias of rootView: the root is cast rather than searched for by id.
     */
    @NonNull public final LinearLayout flMainRootView;

    @NonNull public final LinearLayout llSimpleMenu;

    @NonNull public final TextView tvShareEmail;

    @NonNull public final TextView tvShareFacebook;

    @NonNull public final TextView tvShareGoogle;

    @NonNull public final TextView tvShareOther;

    @NonNull public final TextView tvShareSms;

    @NonNull public final TextView tvShareTwitter;

    private ActivityShareBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout flMainRootView,
            @NonNull LinearLayout llSimpleMenu,
            @NonNull TextView tvShareEmail,
            @NonNull TextView tvShareFacebook,
            @NonNull TextView tvShareGoogle,
            @NonNull TextView tvShareOther,
            @NonNull TextView tvShareSms,
            @NonNull TextView tvShareTwitter) {
        this.rootView = rootView;
        this.flMainRootView = flMainRootView;
        this.llSimpleMenu = llSimpleMenu;
        this.tvShareEmail = tvShareEmail;
        this.tvShareFacebook = tvShareFacebook;
        this.tvShareGoogle = tvShareGoogle;
        this.tvShareOther = tvShareOther;
        this.tvShareSms = tvShareSms;
        this.tvShareTwitter = tvShareTwitter;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
        // Never attaches, so a null parent is fine on this path.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityShareBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so parent only lends its layout parameters. The explicit
        // addView below does the attaching, which requires a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.activity_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityShareBinding bind(@NonNull View rootView) {
        // Casting first means a root of another type fails with ClassCastException before any
        // child lookup runs.
        LinearLayout flMainRootView = (LinearLayout) rootView;

        int id;
        // The lookups run in declared order, and the first null breaks out with id still set to
        // that view's id. For example, if both tvShareSms and tvShareTwitter are absent, only
        // tvShareSms is reported, because the block exits before tvShareTwitter is tried.
        missingId: {
            id = R.id.llSimpleMenu;
            LinearLayout llSimpleMenu = ViewBindings.findChildViewById(rootView, id);
            if (llSimpleMenu == null) {
                break missingId;
            }

            id = R.id.tvShareEmail;
            TextView tvShareEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvShareEmail == null) {
                break missingId;
            }

            id = R.id.tvShareFacebook;
            TextView tvShareFacebook = ViewBindings.findChildViewById(rootView, id);
            if (tvShareFacebook == null) {
                break missingId;
            }

            id = R.id.tvShareGoogle;
            TextView tvShareGoogle = ViewBindings.findChildViewById(rootView, id);
            if (tvShareGoogle == null) {
                break missingId;
            }

            id = R.id.tvShareOther;
            TextView tvShareOther = ViewBindings.findChildViewById(rootView, id);
            if (tvShareOther == null) {
                break missingId;
            }

            id = R.id.tvShareSms;
            TextView tvShareSms = ViewBindings.findChildViewById(rootView, id);
            if (tvShareSms == null) {
                break missingId;
            }

            id = R.id.tvShareTwitter;
            TextView tvShareTwitter = ViewBindings.findChildViewById(rootView, id);
            if (tvShareTwitter == null) {
                break missingId;
            }

            return new ActivityShareBinding(
                    (LinearLayout) rootView,
                    flMainRootView,
                    llSimpleMenu,
                    tvShareEmail,
                    tvShareFacebook,
                    tvShareGoogle,
                    tvShareOther,
                    tvShareSms,
                    tvShareTwitter);
        }
        // Converts the numeric id into its package:type/entry name, so the exception message reads
        // like com.drarorex.sirca:id/tvShareSms rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
