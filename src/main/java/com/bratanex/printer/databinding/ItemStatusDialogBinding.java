/*
 * Exposes the item_status_dialog layout as a binding with two typed fields, a ConstraintLayout and
 * a TextView. bind resolves cl_root and then tv_text1 under the given root, so any exception names
 * the first one absent. inflate builds the tree, optionally adds it to a parent, and then binds
 * it.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

public final class ItemStatusDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found by ID, so it is either a descendant of the root or the root itself, if the root
     * carries cl_root.
     */
    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final TextView tvText1;

    private ItemStatusDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRoot,
            @NonNull TextView tvText1) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.tvText1 = tvText1;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStatusDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The one-argument overload calls this with a null parent and attachToParent false.
     */
    @NonNull
    public static ItemStatusDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_status_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStatusDialogBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup, so a layout missing only tv_text1 produces a message
        // ending in tvText1.
        String missingName;
        missingId: {
            missingName = "clRoot";
            ConstraintLayout clRoot = (ConstraintLayout) rootView.findViewById(R.id.cl_root);
            if (clRoot == null) {
                break missingId;
            }

            missingName = "tvText1";
            TextView tvText1 = (TextView) rootView.findViewById(R.id.tv_text1);
            if (tvText1 == null) {
                break missingId;
            }

            // Reached only when both lookups returned non-null views.
            return new ItemStatusDialogBinding((ConstraintLayout) rootView, clRoot, tvText1);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
