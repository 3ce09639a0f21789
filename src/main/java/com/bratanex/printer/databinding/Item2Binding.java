/*
 * Wraps R.layout.item2 in typed references to its RelativeLayout root and three required children.
 * Both inflate overloads lead into bind, which finds ll_bg, tv_name and tv_name2 in that order and
 * throws a NullPointerException naming the first one that is absent. Otherwise bind builds an
 * instance whose final fields never change afterward.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

public final class Item2Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout llBg;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvName2;

    private Item2Binding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout llBg,
            @NonNull TextView tvName, @NonNull TextView tvName2) {
        this.rootView = rootView;
        this.llBg = llBg;
        this.tvName = tvName;
        this.tvName2 = tvName2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Item2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Item2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach set to false so that the returned view is the item root itself,
        // then attaches it by hand; passing true for attachToParent with a null parent throws a
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.item2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Item2Binding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first one missing is reported by its field name.
        int id;
        String name;
        missingId: {
            id = R.id.ll_bg;
            name = "llBg";
            RelativeLayout llBg = rootView.findViewById(id);
            if (llBg == null) {
                break missingId;
            }

            id = R.id.tv_name;
            name = "tvName";
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_name2;
            name = "tvName2";
            TextView tvName2 = rootView.findViewById(id);
            if (tvName2 == null) {
                break missingId;
            }

            // The root must be a RelativeLayout for this cast; because llBg is a RelativeLayout
            // too, the two are the same object only if the root itself has the id ll_bg.
            return new Item2Binding((RelativeLayout) rootView, llBg, tvName, tvName2);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
