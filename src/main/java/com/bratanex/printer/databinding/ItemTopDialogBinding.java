/*
 * Binds the item_top_dialog layout to three fields: an inner ConstraintLayout, a name TextView and
 * a plain View. inflate creates the tree and passes it to bind. bind resolves the IDs in the order
 * topItemRootLayout, tvName, vLine and throws, naming the first not found, so a returned binding
 * never holds null.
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

public final class ItemTopDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout topItemRootLayout;

    @NonNull
    public final TextView tvName;

    /**
     * A plain View, so widget-specific methods need a further cast by the caller.
     */
    @NonNull
    public final View vLine;

    private ItemTopDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout topItemRootLayout,
            @NonNull TextView tvName, @NonNull View vLine) {
        this.rootView = rootView;
        this.topItemRootLayout = topItemRootLayout;
        this.tvName = tvName;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTopDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, since the root is added with parent.addView
     * before binding.
     */
    @NonNull
    public static ItemTopDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_top_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTopDialogBinding bind(@NonNull View rootView) {
        // Holds the field name of the current lookup, so the throw below reports exactly the one
        // that returned null.
        String missingName;
        missingId: {
            missingName = "topItemRootLayout";
            ConstraintLayout topItemRootLayout = (ConstraintLayout) rootView.findViewById(R.id.top_item_root_layout);
            if (topItemRootLayout == null) {
                break missingId;
            }

            missingName = "tvName";
            TextView tvName = (TextView) rootView.findViewById(R.id.tv_name);
            if (tvName == null) {
                break missingId;
            }

            missingName = "vLine";
            // No cast is applied, so any view class with the v_line ID satisfies this lookup.
            View vLine = rootView.findViewById(R.id.v_line);
            if (vLine == null) {
                break missingId;
            }

            // The root is cast here, so a layout whose top element is not a ConstraintLayout fails
            // even with all three children present.
            return new ItemTopDialogBinding((ConstraintLayout) rootView, topItemRootLayout, tvName, vLine);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
