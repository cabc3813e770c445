/*
 * Wraps an inflated activity_splash tree in an object exposing its root FrameLayout and a
 * MutedVideoView child. inflate passes the tree to bind, which finds the video view by id and
 * throws, naming that id, if it is absent. The root alias rootSplashView is cast only after the
 * child lookup succeeds.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorex.sirca.R;
import com.drarorex.sirca.utils.MutedVideoView;

/** A view binding class for the layout `activity_splash`. */
public final class ActivitySplashBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;

    @NonNull public final MutedVideoView logoVideoView;

    /**
     * Same object as rootView.
     */
    @NonNull public final FrameLayout rootSplashView;

    private ActivitySplashBinding(
            @NonNull FrameLayout rootView,
            @NonNull MutedVideoView logoVideoView,
            @NonNull FrameLayout rootSplashView) {
        this.rootView = rootView;
        this.logoVideoView = logoVideoView;
        this.rootSplashView = rootSplashView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached lets parent supply layout parameters. addView then attaches only
        // when asked, and at that point parent must be non-null.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.logoVideoView;
            // The target type is taken from this assignment, so a view with this id that is not a
            // MutedVideoView fails here with ClassCastException.
            MutedVideoView logoVideoView = ViewBindings.findChildViewById(rootView, id);
            if (logoVideoView == null) {
                break missingId;
            }

            // Reached only after the video view is found, so a missing child is reported before a
            // wrong root type.
            FrameLayout rootSplashView = (FrameLayout) rootView;

            return new ActivitySplashBinding((FrameLayout) rootView, logoVideoView, rootSplashView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
