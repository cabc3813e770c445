/*
 * Binds the remove_favorites_dialog layout, whose top view is a RelativeLayout, and exposes no
 * child views, so the binding carries only its root.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarorex.sirca.R;

public final class RemoveFavoritesDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private RemoveFavoritesDialogBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RemoveFavoritesDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RemoveFavoritesDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind receives the layout's own root; parent must be non-null
        // when attachToParent is true, since addView is then called on it.
        View root = inflater.inflate(R.layout.remove_favorites_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RemoveFavoritesDialogBinding bind(@NonNull View rootView) {
        // Without this check a null root would pass the cast and be stored; the cast itself
        // rejects a root that is not a RelativeLayout with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new RemoveFavoritesDialogBinding((RelativeLayout) rootView);
    }
}
