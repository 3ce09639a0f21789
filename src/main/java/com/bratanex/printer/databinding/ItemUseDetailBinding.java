/*
 * Provides typed access to the item_use_detail layout: a ConstraintLayout, three TextViews and
 * three plain Views. A caller builds an instance with inflate, which creates the tree and
 * optionally adds it to a parent before calling bind, or with bind on a tree it already has. bind
 * looks up seven IDs in a fixed order, stopping at the first absent one and throwing with its
 * field name. Only when all seven are found does it cast the root and call the private
 * constructor.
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

public final class ItemUseDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout bgGoods;

    @NonNull
    public final TextView tvUseNumber;

    @NonNull
    public final TextView tvUseState;

    @NonNull
    public final TextView tvUseTime;

    /**
     * vCircular, vLineVB and vLineVT are plain Views, so bind accepts any widget type under their
     * IDs.
     */
    @NonNull
    public final View vCircular;

    @NonNull
    public final View vLineVB;

    @NonNull
    public final View vLineVT;

    /**
     * Private, so every argument has already passed the null checks in bind.
     */
    private ItemUseDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bgGoods,
            @NonNull TextView tvUseNumber, @NonNull TextView tvUseState, @NonNull TextView tvUseTime,
            @NonNull View vCircular, @NonNull View vLineVB, @NonNull View vLineVT) {
        this.rootView = rootView;
        this.bgGoods = bgGoods;
        this.tvUseNumber = tvUseNumber;
        this.tvUseState = tvUseState;
        this.tvUseTime = tvUseTime;
        this.vCircular = vCircular;
        this.vLineVB = vLineVB;
        this.vLineVT = vLineVT;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUseDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUseDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout root. The parent only supplies
        // layout parameters here and is attached below if requested.
        View root = inflater.inflate(R.layout.item_use_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUseDetailBinding bind(@NonNull View rootView) {
        // Updated before each of the seven lookups. If bg_goods exists but v_circular and
        // v_line_v_b are both missing, the message names vCircular, because that lookup runs
        // first.
        String missingName;
        missingId: {
            missingName = "bgGoods";
            ConstraintLayout bgGoods = (ConstraintLayout) rootView.findViewById(R.id.bg_goods);
            if (bgGoods == null) {
                break missingId;
            }

            missingName = "tvUseNumber";
            TextView tvUseNumber = (TextView) rootView.findViewById(R.id.tv_use_number);
            if (tvUseNumber == null) {
                break missingId;
            }

            missingName = "tvUseState";
            TextView tvUseState = (TextView) rootView.findViewById(R.id.tv_use_state);
            if (tvUseState == null) {
                break missingId;
            }

            missingName = "tvUseTime";
            TextView tvUseTime = (TextView) rootView.findViewById(R.id.tv_use_time);
            if (tvUseTime == null) {
                break missingId;
            }

            missingName = "vCircular";
            // Looked up without a cast, so only absence, not the widget class, can make this step
            // fail.
            View vCircular = rootView.findViewById(R.id.v_circular);
            if (vCircular == null) {
                break missingId;
            }

            missingName = "vLineVB";
            View vLineVB = rootView.findViewById(R.id.v_line_v_b);
            if (vLineVB == null) {
                break missingId;
            }

            missingName = "vLineVT";
            View vLineVT = rootView.findViewById(R.id.v_line_v_t);
            if (vLineVT == null) {
                break missingId;
            }

            // The root cast happens last. A non-ConstraintLayout root throws ClassCastException
            // here rather than the NullPointerException below.
            return new ItemUseDetailBinding((ConstraintLayout) rootView, bgGoods, tvUseNumber, tvUseState, tvUseTime,
                    vCircular, vLineVB, vLineVT);
        }
        // Reached only by a break, with missingName naming the lookup that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
