/*
 * Holds typed references into the item_title_list layout: a ConstraintLayout found by ID, two
 * TextViews and an AppCompatImageView. Instances come from inflate, which creates the tree and
 * calls bind, or from calling bind directly on an existing tree. bind checks the four IDs in order
 * and throws, naming the first one absent, so every field of a built binding is non-null.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

public final class ItemTitleListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView tvRed;

    @NonNull
    public final TextView tvTitleName;

    /**
     * Typed as AppCompatImageView, so the layout must declare that class for v_selected, or the
     * cast in bind fails.
     */
    @NonNull
    public final AppCompatImageView vSelected;

    private ItemTitleListBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout,
            @NonNull TextView tvRed, @NonNull TextView tvTitleName, @NonNull AppCompatImageView vSelected) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.tvRed = tvRed;
        this.tvTitleName = tvTitleName;
        this.vSelected = vSelected;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTitleListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTitleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root, which is what bind
        // expects. With true, it would return the parent instead.
        View root = inflater.inflate(R.layout.item_title_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTitleListBinding bind(@NonNull View rootView) {
        // Set before each lookup. If root_layout is found but tv_red is not, the exception message
        // ends in tvRed.
        String missingName;
        missingId: {
            missingName = "rootLayout";
            ConstraintLayout rootLayout = (ConstraintLayout) rootView.findViewById(R.id.root_layout);
            if (rootLayout == null) {
                break missingId;
            }

            missingName = "tvRed";
            TextView tvRed = (TextView) rootView.findViewById(R.id.tv_red);
            if (tvRed == null) {
                break missingId;
            }

            missingName = "tvTitleName";
            TextView tvTitleName = (TextView) rootView.findViewById(R.id.tv_title_name);
            if (tvTitleName == null) {
                break missingId;
            }

            missingName = "vSelected";
            AppCompatImageView vSelected = (AppCompatImageView) rootView.findViewById(R.id.v_selected);
            if (vSelected == null) {
                break missingId;
            }

            // rootView and rootLayout are separate arguments, but they can be one object when the
            // root itself carries the root_layout ID.
            return new ItemTitleListBinding((ConstraintLayout) rootView, rootLayout, tvRed, tvTitleName, vSelected);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
