/*
 * Gives typed access to the item_show_class2 layout: a ConstraintLayout root holding a
 * LinearLayout, another ConstraintLayout, a Switch and a TextView. inflate creates the tree and
 * passes it to bind. bind resolves the four IDs in order and throws with the first missing name,
 * so every field of a built instance is set.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

public final class ItemShowClass2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout linearLayout6;

    /**
     * findViewById also checks the root itself. If the root carries the root_layout ID, this field
     * and getRoot refer to the same view.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Typed as the framework Switch, so the layout must use that class, or a subclass, for
     * sw_class2, or the cast in bind fails.
     */
    @NonNull
    public final Switch swClass2;

    @NonNull
    public final TextView tvName;

    private ItemShowClass2Binding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout linearLayout6,
            @NonNull ConstraintLayout rootLayout, @NonNull Switch swClass2, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.linearLayout6 = linearLayout6;
        this.rootLayout = rootLayout;
        this.swClass2 = swClass2;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemShowClass2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * As in the other overloads, passing true with a null parent fails at addView.
     */
    @NonNull
    public static ItemShowClass2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_show_class2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemShowClass2Binding bind(@NonNull View rootView) {
        // Holds the name reported if the block exits early. It is reassigned before each lookup,
        // so with linearLayout6 present but root_layout absent, the message ends in rootLayout.
        String missingName;
        missingId: {
            missingName = "linearLayout6";
            LinearLayout linearLayout6 = (LinearLayout) rootView.findViewById(R.id.linearLayout6);
            if (linearLayout6 == null) {
                break missingId;
            }

            missingName = "rootLayout";
            ConstraintLayout rootLayout = (ConstraintLayout) rootView.findViewById(R.id.root_layout);
            if (rootLayout == null) {
                break missingId;
            }

            missingName = "swClass2";
            Switch swClass2 = (Switch) rootView.findViewById(R.id.sw_class2);
            if (swClass2 == null) {
                break missingId;
            }

            missingName = "tvName";
            TextView tvName = (TextView) rootView.findViewById(R.id.tv_name);
            if (tvName == null) {
                break missingId;
            }

            return new ItemShowClass2Binding((ConstraintLayout) rootView, linearLayout6, rootLayout, swClass2, tvName);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
