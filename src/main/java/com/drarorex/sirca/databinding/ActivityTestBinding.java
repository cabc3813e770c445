/*
 * Wraps an inflated activity_test tree in an object holding its root LinearLayout, an EditText and
 * two TextViews. Both inflate overloads end in bind. bind looks up the three children by id in
 * declared order and throws, naming the first one missing. The root is not exposed under a second
 * name, so getRoot is the only way to reach it.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorex.sirca.R;

/** A view binding class for the layout `activity_test`. */
public final class ActivityTestBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final EditText etTest;

    @NonNull public final TextView testTv;

    @NonNull public final TextView testTv2;

    private ActivityTestBinding(
            @NonNull LinearLayout rootView,
            @NonNull EditText etTest,
            @NonNull TextView testTv,
            @NonNull TextView testTv2) {
        this.rootView = rootView;
        this.etTest = etTest;
        this.testTv = testTv;
        this.testTv2 = testTv2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTestBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is handled by the addView below. If attachToParent is true and parent is
        // null, that call throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTestBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If etTest is missing, the block exits at once: testTv and testTv2 are never searched
            // for, and the message names etTest.
            id = R.id.etTest;
            EditText etTest = ViewBindings.findChildViewById(rootView, id);
            if (etTest == null) {
                break missingId;
            }

            id = R.id.testTv;
            TextView testTv = ViewBindings.findChildViewById(rootView, id);
            if (testTv == null) {
                break missingId;
            }

            id = R.id.testTv2;
            TextView testTv2 = ViewBindings.findChildViewById(rootView, id);
            if (testTv2 == null) {
                break missingId;
            }

            // The root is cast only here, after all children are found. A root that is not a
            // LinearLayout but has all three children therefore fails at this point with
            // ClassCastException.
            return new ActivityTestBinding((LinearLayout) rootView, etTest, testTv, testTv2);
        }
        // The resource name carries the package and type, for example
        // com.drarorex.sirca:id/testTv2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
