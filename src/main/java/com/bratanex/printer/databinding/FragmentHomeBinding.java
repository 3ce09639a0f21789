/*
 * Binds the R.layout.fragment_home layout, which must contain a ConstraintLayout under
 * R.id.root_layout besides its root. inflate loads the layout and hands the root to bind. bind
 * returns a binding holding both views or throws a NullPointerException naming rootLayout.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

public final class FragmentHomeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout rootLayout;

    private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the layout root is returned. If attachToParent is true, parent
        // must be non-null for the addView call below.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        String missingName;
        missingId: {
            missingName = "rootLayout";
            ConstraintLayout rootLayout = (ConstraintLayout) rootView.findViewById(R.id.root_layout);
            if (rootLayout == null) {
                break missingId;
            }

            // rootView is cast after the lookup, so a root that is not a ConstraintLayout raises a
            // ClassCastException here.
            return new FragmentHomeBinding((ConstraintLayout) rootView, rootLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
