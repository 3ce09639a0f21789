/*
 * Holds typed references to the views of the item_scan_code_dialog layout, so callers reach them
 * as fields instead of repeating lookups. Callers get an instance only through inflate or bind.
 * inflate creates the view tree and hands its root to bind. bind looks up each of the eighteen
 * child IDs under that root, casts each view to its widget type and passes them all to the private
 * constructor. Every field is final and points into that one tree, so the binding stays valid as
 * long as those views do.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;
import com.hjq.shape.view.ShapeTextView;

public final class ItemScanCodeDialogBinding implements ViewBinding {
    /**
     * Root of the inflated layout, exposed only through getRoot. bind casts whatever view it is
     * given to ConstraintLayout, so the layout's top element must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clAction;

    @NonNull
    public final ConstraintLayout clButton;

    @NonNull
    public final ConstraintLayout clQuantity;

    /**
     * The quantity input is an AppCompatEditText, so its text can be edited by the user as well as
     * set in code, unlike the TextView fields.
     */
    @NonNull
    public final AppCompatEditText etQuantity;

    @NonNull
    public final AppCompatImageButton ibtnNumberOfCopiesAdd;

    @NonNull
    public final AppCompatImageButton ibtnNumberOfCopiesMinus;

    @NonNull
    public final LinearLayout llDealTime;

    @NonNull
    public final Button smallestUnit;

    @NonNull
    public final Button standardUnit;

    @NonNull
    public final TextView tvDealTime;

    @NonNull
    public final TextView tvDealTimeTitle;

    /**
     * tvExpirationStatus, tvScrap and tvUseUp are typed as ShapeTextView. The layout must declare
     * that widget class for these IDs, or the casts in bind throw ClassCastException.
     */
    @NonNull
    public final ShapeTextView tvExpirationStatus;

    @NonNull
    public final TextView tvNumber;

    @NonNull
    public final TextView tvNumberTitle;

    @NonNull
    public final TextView tvQuantity;

    @NonNull
    public final ShapeTextView tvScrap;

    @NonNull
    public final ShapeTextView tvUseUp;

    /**
     * Held as a plain View because bind looks it up without a cast, so any widget type under this
     * ID is accepted.
     */
    @NonNull
    public final View vDivider;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private ItemScanCodeDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clAction,
            @NonNull ConstraintLayout clButton, @NonNull ConstraintLayout clQuantity,
            @NonNull AppCompatEditText etQuantity, @NonNull AppCompatImageButton ibtnNumberOfCopiesAdd,
            @NonNull AppCompatImageButton ibtnNumberOfCopiesMinus, @NonNull LinearLayout llDealTime,
            @NonNull Button smallestUnit, @NonNull Button standardUnit, @NonNull TextView tvDealTime,
            @NonNull TextView tvDealTimeTitle, @NonNull ShapeTextView tvExpirationStatus, @NonNull TextView tvNumber,
            @NonNull TextView tvNumberTitle, @NonNull TextView tvQuantity, @NonNull ShapeTextView tvScrap,
            @NonNull ShapeTextView tvUseUp, @NonNull View vDivider) {
        this.rootView = rootView;
        this.clAction = clAction;
        this.clButton = clButton;
        this.clQuantity = clQuantity;
        this.etQuantity = etQuantity;
        this.ibtnNumberOfCopiesAdd = ibtnNumberOfCopiesAdd;
        this.ibtnNumberOfCopiesMinus = ibtnNumberOfCopiesMinus;
        this.llDealTime = llDealTime;
        this.smallestUnit = smallestUnit;
        this.standardUnit = standardUnit;
        this.tvDealTime = tvDealTime;
        this.tvDealTimeTitle = tvDealTimeTitle;
        this.tvExpirationStatus = tvExpirationStatus;
        this.tvNumber = tvNumber;
        this.tvNumberTitle = tvNumberTitle;
        this.tvQuantity = tvQuantity;
        this.tvScrap = tvScrap;
        this.tvUseUp = tvUseUp;
        this.vDivider = vDivider;
    }

    /**
     * Returns the same ConstraintLayout that was passed to bind. Callers add this view to a window
     * or container, not the inner views.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * For a view with no parent yet: it inflates without a parent's layout parameters and leaves
     * the root detached.
     */
    @NonNull
    public static ItemScanCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, because the root is then added with
     * parent.addView. With a null parent and true, that call throws.
     */
    @NonNull
    public static ItemScanCodeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root, not the parent,
        // which is what bind needs. The parent is still passed so that it can supply layout
        // parameters for the root.
        View root = inflater.inflate(R.layout.item_scan_code_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if a lookup fails, the root may already be added to the
        // parent when the exception is thrown.
        return bind(root);
    }

    /**
     * Can also be called directly on a view tree inflated elsewhere, for example one already
     * included inside another layout.
     */
    @NonNull
    public static ItemScanCodeDialogBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, when the block is left early, it names the view just
        // found missing. If cl_action and tv_scrap were both absent, the message would name
        // clAction, because lookups stop at the first failure.
        String missingName;
        // Labeled block: any break jumps past the return to the throw below, so an instance is
        // built only when all eighteen lookups succeed.
        missingId: {
            missingName = "clAction";
            // findViewById searches the root and its descendants. If a view of another class has
            // this ID, the cast throws ClassCastException before the null check is reached.
            ConstraintLayout clAction = (ConstraintLayout) rootView.findViewById(R.id.cl_action);
            if (clAction == null) {
                break missingId;
            }

            missingName = "clButton";
            ConstraintLayout clButton = (ConstraintLayout) rootView.findViewById(R.id.cl_button);
            if (clButton == null) {
                break missingId;
            }

            missingName = "clQuantity";
            ConstraintLayout clQuantity = (ConstraintLayout) rootView.findViewById(R.id.cl_quantity);
            if (clQuantity == null) {
                break missingId;
            }

            missingName = "etQuantity";
            AppCompatEditText etQuantity = (AppCompatEditText) rootView.findViewById(R.id.et_quantity);
            if (etQuantity == null) {
                break missingId;
            }

            missingName = "ibtnNumberOfCopiesAdd";
            AppCompatImageButton ibtnNumberOfCopiesAdd = (AppCompatImageButton) rootView.findViewById(R.id.ibtn_number_of_copies_add);
            if (ibtnNumberOfCopiesAdd == null) {
                break missingId;
            }

            missingName = "ibtnNumberOfCopiesMinus";
            AppCompatImageButton ibtnNumberOfCopiesMinus = (AppCompatImageButton) rootView.findViewById(R.id.ibtn_number_of_copies_minus);
            if (ibtnNumberOfCopiesMinus == null) {
                break missingId;
            }

            missingName = "llDealTime";
            LinearLayout llDealTime = (LinearLayout) rootView.findViewById(R.id.ll_deal_time);
            if (llDealTime == null) {
                break missingId;
            }

            missingName = "smallestUnit";
            Button smallestUnit = (Button) rootView.findViewById(R.id.smallest_unit);
            if (smallestUnit == null) {
                break missingId;
            }

            missingName = "standardUnit";
            Button standardUnit = (Button) rootView.findViewById(R.id.standard_unit);
            if (standardUnit == null) {
                break missingId;
            }

            missingName = "tvDealTime";
            TextView tvDealTime = (TextView) rootView.findViewById(R.id.tv_deal_time);
            if (tvDealTime == null) {
                break missingId;
            }

            missingName = "tvDealTimeTitle";
            TextView tvDealTimeTitle = (TextView) rootView.findViewById(R.id.tv_deal_time_title);
            if (tvDealTimeTitle == null) {
                break missingId;
            }

            missingName = "tvExpirationStatus";
            ShapeTextView tvExpirationStatus = (ShapeTextView) rootView.findViewById(R.id.tv_expiration_status);
            if (tvExpirationStatus == null) {
                break missingId;
            }

            missingName = "tvNumber";
            TextView tvNumber = (TextView) rootView.findViewById(R.id.tv_number);
            if (tvNumber == null) {
                break missingId;
            }

            missingName = "tvNumberTitle";
            TextView tvNumberTitle = (TextView) rootView.findViewById(R.id.tv_number_title);
            if (tvNumberTitle == null) {
                break missingId;
            }

            missingName = "tvQuantity";
            TextView tvQuantity = (TextView) rootView.findViewById(R.id.tv_quantity);
            if (tvQuantity == null) {
                break missingId;
            }

            missingName = "tvScrap";
            ShapeTextView tvScrap = (ShapeTextView) rootView.findViewById(R.id.tv_scrap);
            if (tvScrap == null) {
                break missingId;
            }

            missingName = "tvUseUp";
            ShapeTextView tvUseUp = (ShapeTextView) rootView.findViewById(R.id.tv_use_up);
            if (tvUseUp == null) {
                break missingId;
            }

            missingName = "vDivider";
            View vDivider = rootView.findViewById(R.id.v_divider);
            if (vDivider == null) {
                break missingId;
            }

            // The root itself is cast only here. A root that is not a ConstraintLayout throws
            // ClassCastException even after every child was found.
            return new ItemScanCodeDialogBinding((ConstraintLayout) rootView, clAction, clButton, clQuantity,
                    etQuantity, ibtnNumberOfCopiesAdd, ibtnNumberOfCopiesMinus, llDealTime, smallestUnit,
                    standardUnit, tvDealTime, tvDealTimeTitle, tvExpirationStatus, tvNumber, tvNumberTitle,
                    tvQuantity, tvScrap, tvUseUp, vDivider);
        }
        // Reached only through a break, so missingName holds the name of the lookup that returned
        // null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
