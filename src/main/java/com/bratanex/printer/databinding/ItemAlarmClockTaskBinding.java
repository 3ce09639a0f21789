/*
 * Wraps R.layout.item_alarm_clock_task in typed references to a ConstraintLayout root, an
 * ExpandableLayout, an ImageView, a LinearLayout, seven text views and one plain View. The inflate
 * overloads inflate the layout detached, optionally add it to a parent, and pass the result to
 * bind, which also works on a tree inflated elsewhere. bind resolves all eleven children in a
 * fixed order. It then either returns an instance holding them in final fields or throws a
 * NullPointerException naming the first one missing.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class ItemAlarmClockTaskBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed with the ExpandableLayout class from the net.cachapa library, so the view under
     * R.id.expandable_layout must be that class or a subclass; replacing it with another container
     * in the layout makes bind throw a ClassCastException.
     */
    @NonNull
    public final ExpandableLayout expandableLayout;

    @NonNull
    public final ImageView ivShowDetails;

    @NonNull
    public final LinearLayout llShowDetails;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPrompt;

    @NonNull
    public final TextView tvShowDetails;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTimeout;

    @NonNull
    public final TextView tvUploadRecord;

    @NonNull
    public final TextView tvViewRecord;

    @NonNull
    public final View vLine;

    /**
     * Private, so instances exist only after bind has found all eleven children; fields are
     * assigned once here and never reassigned.
     */
    private ItemAlarmClockTaskBinding(@NonNull ConstraintLayout rootView,
            @NonNull ExpandableLayout expandableLayout, @NonNull ImageView ivShowDetails,
            @NonNull LinearLayout llShowDetails, @NonNull TextView tvName,
            @NonNull TextView tvPrompt, @NonNull TextView tvShowDetails, @NonNull TextView tvTime,
            @NonNull TextView tvTimeout, @NonNull TextView tvUploadRecord,
            @NonNull TextView tvViewRecord, @NonNull View vLine) {
        this.rootView = rootView;
        this.expandableLayout = expandableLayout;
        this.ivShowDetails = ivShowDetails;
        this.llShowDetails = llShowDetails;
        this.tvName = tvName;
        this.tvPrompt = tvPrompt;
        this.tvShowDetails = tvShowDetails;
        this.tvTime = tvTime;
        this.tvTimeout = tvTimeout;
        this.tvUploadRecord = tvUploadRecord;
        this.tvViewRecord = tvViewRecord;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAlarmClockTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAlarmClockTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflated item as the returned view, since true would make the
        // inflater return the parent; attachToParent then adds it manually and requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_alarm_clock_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAlarmClockTaskBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first one missing is reported by its field name.
        int id;
        String name;
        missingId: {
            id = R.id.expandable_layout;
            name = "expandableLayout";
            ExpandableLayout expandableLayout = rootView.findViewById(id);
            if (expandableLayout == null) {
                break missingId;
            }

            id = R.id.iv_show_details;
            name = "ivShowDetails";
            ImageView ivShowDetails = rootView.findViewById(id);
            if (ivShowDetails == null) {
                break missingId;
            }

            id = R.id.ll_show_details;
            name = "llShowDetails";
            LinearLayout llShowDetails = rootView.findViewById(id);
            if (llShowDetails == null) {
                break missingId;
            }

            // R.id.tv_name is the same resource id that Item2Binding looks up, but each bind
            // searches only its own root's subtree, so sharing the id between layouts causes no
            // mix-up.
            id = R.id.tv_name;
            name = "tvName";
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_prompt;
            name = "tvPrompt";
            TextView tvPrompt = rootView.findViewById(id);
            if (tvPrompt == null) {
                break missingId;
            }

            id = R.id.tv_show_details;
            name = "tvShowDetails";
            TextView tvShowDetails = rootView.findViewById(id);
            if (tvShowDetails == null) {
                break missingId;
            }

            id = R.id.tv_time;
            name = "tvTime";
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_timeout;
            name = "tvTimeout";
            TextView tvTimeout = rootView.findViewById(id);
            if (tvTimeout == null) {
                break missingId;
            }

            id = R.id.tv_upload_record;
            name = "tvUploadRecord";
            TextView tvUploadRecord = rootView.findViewById(id);
            if (tvUploadRecord == null) {
                break missingId;
            }

            id = R.id.tv_view_record;
            name = "tvViewRecord";
            TextView tvViewRecord = rootView.findViewById(id);
            if (tvViewRecord == null) {
                break missingId;
            }

            // Last lookup. When several views are missing, only the earliest in this order is
            // reported; for example, losing both tv_prompt and v_line yields a message naming
            // tvPrompt.
            id = R.id.v_line;
            name = "vLine";
            View vLine = rootView.findViewById(id);
            if (vLine == null) {
                break missingId;
            }

            // The root cast runs only after every child was found, so a complete tree whose top
            // view is not a ConstraintLayout throws a ClassCastException instead of the
            // missing-view exception.
            return new ItemAlarmClockTaskBinding((ConstraintLayout) rootView, expandableLayout,
                    ivShowDetails, llShowDetails, tvName, tvPrompt, tvShowDetails, tvTime,
                    tvTimeout, tvUploadRecord, tvViewRecord, vLine);
        }
        // Reached only by a break from the block above, with name still holding the field of the
        // failed lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
