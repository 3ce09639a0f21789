/*
 * Gives typed access to the fragment_employee_setting layout, whose root is a LinearLayout holding
 * one ConstraintLayout and four SwitchView fields. inflate builds the tree and passes its root to
 * bind. bind looks up the five children in order and throws a NullPointerException with the name
 * of the first missing field; otherwise it builds the binding through the private constructor.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

import vn.luongvo.widget.iosswitchview.SwitchView;

/**
 * Fragment Employee Setting
 */
public final class FragmentEmployeeSettingBinding implements ViewBinding {
    /**
     * Unlike the two employee bindings above, the root here is a LinearLayout, and bind casts the
     * passed view to that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clEditPassword;

    /**
     * The four switches are held as separate fields; the binding sets no state on them.
     */
    @NonNull
    public final SwitchView svAddEmployee;

    @NonNull
    public final SwitchView svDeleteEmployee;

    @NonNull
    public final SwitchView svDisableEmployee;

    @NonNull
    public final SwitchView svEditEmployee;

    private FragmentEmployeeSettingBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout clEditPassword, @NonNull SwitchView svAddEmployee,
            @NonNull SwitchView svDeleteEmployee, @NonNull SwitchView svDisableEmployee,
            @NonNull SwitchView svEditEmployee) {
        this.rootView = rootView;
        this.clEditPassword = clEditPassword;
        this.svAddEmployee = svAddEmployee;
        this.svDeleteEmployee = svDeleteEmployee;
        this.svDisableEmployee = svDisableEmployee;
        this.svEditEmployee = svEditEmployee;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEmployeeSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEmployeeSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // false keeps root as the layout's own top view, rather than the parent that
        // LayoutInflater returns when attachToRoot is true.
        View root = inflater.inflate(R.layout.fragment_employee_setting, parent, false);
        if (attachToRoot) {
            // Needs a non-null parent whenever attachToRoot is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEmployeeSettingBinding bind(@NonNull View rootView) {
        String missingId;
        // Each lookup sets missingId before searching, so a break leaves the name of the absent
        // field for the throw below. With the order shown, if both svAddEmployee and
        // svEditEmployee are absent, only svAddEmployee is reported.
        missingId: {
            missingId = "clEditPassword";
            ConstraintLayout clEditPassword = (ConstraintLayout) rootView.findViewById(R.id.cl_edit_password);
            if (clEditPassword == null) {
                break missingId;
            }

            missingId = "svAddEmployee";
            SwitchView svAddEmployee = (SwitchView) rootView.findViewById(R.id.sv_add_employee);
            if (svAddEmployee == null) {
                break missingId;
            }

            missingId = "svDeleteEmployee";
            SwitchView svDeleteEmployee = (SwitchView) rootView.findViewById(R.id.sv_delete_employee);
            if (svDeleteEmployee == null) {
                break missingId;
            }

            missingId = "svDisableEmployee";
            SwitchView svDisableEmployee = (SwitchView) rootView.findViewById(R.id.sv_disable_employee);
            if (svDisableEmployee == null) {
                break missingId;
            }

            missingId = "svEditEmployee";
            SwitchView svEditEmployee = (SwitchView) rootView.findViewById(R.id.sv_edit_employee);
            if (svEditEmployee == null) {
                break missingId;
            }

            // The cast to LinearLayout throws ClassCastException if rootView is of another type,
            // even after all five children were found.
            return new FragmentEmployeeSettingBinding((LinearLayout) rootView, clEditPassword,
                    svAddEmployee, svDeleteEmployee, svDisableEmployee, svEditEmployee);
        }
        // For a missing R.id.sv_disable_employee the message reads "Missing required view with ID:
        // svDisableEmployee".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
