/*
 * Binds the item_show_class layout to final typed fields, including an ImageView, a Switch and a
 * name TextView. Callers either inflate, which creates the tree and then binds it, or call bind on
 * an existing tree. bind looks up five IDs in a fixed order and throws, naming the first one
 * missing.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

public final class ItemShowClassBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as a LinearLayout, so cl_vie must be that class, or a subclass, in the layout, or
     * the cast in bind fails.
     */
    @NonNull
    public final LinearLayout clVie;

    @NonNull
    public final ImageView ivSideTriangle;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Switch swClass;

    @NonNull
    public final TextView tvName;

    private ItemShowClassBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout clVie,
            @NonNull ImageView ivSideTriangle, @NonNull ConstraintLayout rootLayout, @NonNull Switch swClass,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.clVie = clVie;
        this.ivSideTriangle = ivSideTriangle;
        this.rootLayout = rootLayout;
        this.swClass = swClass;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemShowClassBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemShowClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false even when attachToParent is true. Adding to the parent happens
        // separately below, so bind always receives the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.item_show_class, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemShowClassBinding bind(@NonNull View rootView) {
        // Reassigned before each findViewById. For a layout lacking both sw_class and tv_name, the
        // exception names swClass, because that lookup comes first.
        String missingName;
        missingId: {
            missingName = "clVie";
            LinearLayout clVie = (LinearLayout) rootView.findViewById(R.id.cl_vie);
            if (clVie == null) {
                break missingId;
            }

            missingName = "ivSideTriangle";
            ImageView ivSideTriangle = (ImageView) rootView.findViewById(R.id.iv_side_triangle);
            if (ivSideTriangle == null) {
                break missingId;
            }

            missingName = "rootLayout";
            ConstraintLayout rootLayout = (ConstraintLayout) rootView.findViewById(R.id.root_layout);
            if (rootLayout == null) {
                break missingId;
            }

            missingName = "swClass";
            Switch swClass = (Switch) rootView.findViewById(R.id.sw_class);
            if (swClass == null) {
                break missingId;
            }

            missingName = "tvName";
            TextView tvName = (TextView) rootView.findViewById(R.id.tv_name);
            if (tvName == null) {
                break missingId;
            }

            // The root is cast only at this point, after every child lookup has passed.
            return new ItemShowClassBinding((ConstraintLayout) rootView, clVie, ivSideTriangle, rootLayout, swClass,
                    tvName);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
