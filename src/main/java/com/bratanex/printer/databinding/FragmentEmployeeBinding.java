/*
 * Gives typed access to the child views of the fragment_employee layout, so callers avoid repeated
 * lookups. Both inflate overloads build the view tree from the layout resource and pass its root
 * to bind. bind looks up seven child views by id, casts each to its declared type, and passes them
 * with the root to the private constructor. bind stops at the first id it cannot find and throws a
 * NullPointerException naming that field, so a returned binding has every field set. getRoot
 * returns the root that bind received.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Fragment Employee
 */
public final class FragmentEmployeeBinding implements ViewBinding {
    /**
     * Root of the inflated tree, cast to ConstraintLayout in bind; it stays private and is exposed
     * only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clExpired;

    @NonNull
    public final ConstraintLayout clExpiredSoon;

    @NonNull
    public final ConstraintLayout clTop;

    @NonNull
    public final RecyclerView reEmployee;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView tvExpired;

    @NonNull
    public final TextView tvExpiredSoon;

    private FragmentEmployeeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clExpired, @NonNull ConstraintLayout clExpiredSoon,
            @NonNull ConstraintLayout clTop, @NonNull RecyclerView reEmployee,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvExpired,
            @NonNull TextView tvExpiredSoon) {
        this.rootView = rootView;
        this.clExpired = clExpired;
        this.clExpiredSoon = clExpiredSoon;
        this.clTop = clTop;
        this.reEmployee = reEmployee;
        this.refreshLayout = refreshLayout;
        this.tvExpired = tvExpired;
        this.tvExpiredSoon = tvExpiredSoon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEmployeeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEmployeeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // Passing false keeps the returned view as the layout's own root; with true,
        // LayoutInflater would return parent instead, and bind would search and cast the wrong
        // view. The parent is still passed so the root's layout params are built for it.
        View root = inflater.inflate(R.layout.fragment_employee, parent, false);
        if (attachToRoot) {
            // With attachToRoot true, parent must be non-null, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEmployeeBinding bind(@NonNull View rootView) {
        String missingId;
        // Each failed lookup breaks out of this labeled block, skipping the return and reaching
        // the throw while missingId still holds the name of the field just searched.
        missingId: {
            missingId = "clExpired";
            ConstraintLayout clExpired = (ConstraintLayout) rootView.findViewById(R.id.cl_expired);
            if (clExpired == null) {
                break missingId;
            }

            missingId = "clExpiredSoon";
            ConstraintLayout clExpiredSoon = (ConstraintLayout) rootView.findViewById(R.id.cl_expired_soon);
            if (clExpiredSoon == null) {
                break missingId;
            }

            missingId = "clTop";
            ConstraintLayout clTop = (ConstraintLayout) rootView.findViewById(R.id.cl_top);
            if (clTop == null) {
                break missingId;
            }

            missingId = "reEmployee";
            RecyclerView reEmployee = (RecyclerView) rootView.findViewById(R.id.re_employee);
            if (reEmployee == null) {
                break missingId;
            }

            missingId = "refreshLayout";
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
            if (refreshLayout == null) {
                break missingId;
            }

            missingId = "tvExpired";
            TextView tvExpired = (TextView) rootView.findViewById(R.id.tv_expired);
            if (tvExpired == null) {
                break missingId;
            }

            missingId = "tvExpiredSoon";
            TextView tvExpiredSoon = (TextView) rootView.findViewById(R.id.tv_expired_soon);
            if (tvExpiredSoon == null) {
                break missingId;
            }

            // The root is cast only after all children are found, so a root of another type fails
            // here with ClassCastException.
            return new FragmentEmployeeBinding((ConstraintLayout) rootView, clExpired,
                    clExpiredSoon, clTop, reEmployee, refreshLayout, tvExpired, tvExpiredSoon);
        }
        // The message carries the field name, not the resource id: a missing R.id.cl_expired_soon
        // gives "Missing required view with ID: clExpiredSoon".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
