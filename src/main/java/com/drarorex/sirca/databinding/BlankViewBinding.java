/*
 * Wraps an inflated blank_view layout, whose only bound view is its root LinearLayout. inflate
 * feeds the new tree to bind, which checks no children and just casts the root.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarorex.sirca.R;

/** A view binding class for the layout `blank_view`. */
public final class BlankViewBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    private BlankViewBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BlankViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BlankViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters here. Attaching, when requested, happens through
        // addView and then needs a non-null parent.
        View root = inflater.inflate(R.layout.blank_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BlankViewBinding bind(@NonNull View rootView) {
        // Enforces the @NonNull parameter at run time, so a null root fails with a message naming
        // the parameter instead of failing later in unrelated code.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new BlankViewBinding((LinearLayout) rootView);
    }
}
