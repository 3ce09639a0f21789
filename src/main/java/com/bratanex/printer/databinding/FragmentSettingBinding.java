/*
 * Wraps the settings screen layout R.layout.fragment_setting in typed, non-null view references.
 * Callers either inflate the layout through one of the two inflate overloads or pass an already
 * inflated tree to bind, and both paths end in bind. bind resolves every view by id in a fixed
 * order before it calls the private constructor. If any id is absent, no instance is created and a
 * NullPointerException names the first missing field. The resulting object holds only final
 * references, so its views stay fixed for its lifetime, and getRoot hands back the top
 * ConstraintLayout to place in a view hierarchy.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;
import com.bratanex.printer.viewpager.ScrollTextView;

/**
 * Implementing ViewBinding lets generic code ask any binding for its root through getRoot. Each of
 * the 49 public fields is one view of the layout, and every one of them must exist for bind to
 * succeed.
 */
public final class FragmentSettingBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; it is the same object that was passed to
     * bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Resolved from R.id.appCompatTextView, the one id that matches its field name letter for
     * letter; the other fields come from underscore-separated ids such as R.id.btn_copy, so
     * renaming a field does not rename its id.
     */
    @NonNull
    public final AppCompatTextView appCompatTextView;

    @NonNull
    public final AppCompatButton btnCopy;

    @NonNull
    public final AppCompatButton btnLoginOrLogout;

    @NonNull
    public final ConstraintLayout clAlarmClockTask;

    @NonNull
    public final ConstraintLayout clEmployee;

    @NonNull
    public final ConstraintLayout clGSettings;

    @NonNull
    public final ConstraintLayout clList;

    @NonNull
    public final ConstraintLayout clMore;

    @NonNull
    public final ConstraintLayout clOperationSchedule;

    @NonNull
    public final ConstraintLayout clPrinter;

    @NonNull
    public final ConstraintLayout clProofing;

    @NonNull
    public final ConstraintLayout clRemotely;

    @NonNull
    public final ConstraintLayout clTop;

    @NonNull
    public final ConstraintLayout clUpdateApp;

    @NonNull
    public final ConstraintLayout clUpdateGoods;

    @NonNull
    public final ConstraintLayout clUplog;

    @NonNull
    public final ConstraintLayout clWposPrint;

    @NonNull
    public final AppCompatImageView ivLogo;

    @NonNull
    public final LinearLayoutCompat llUpdate;

    /**
     * Comes from R.id.more_1, while vLine1 through vLine9 come from ids such as R.id.v_line1 with
     * no underscore before the digit, so an id's spelling cannot be worked out from the field name
     * alone.
     */
    @NonNull
    public final LinearLayoutCompat more1;

    /**
     * Looked up by R.id.root_layout independently of rootView; the two refer to the same object
     * only if the top view itself carries that id.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final NestedScrollView svTop;

    @NonNull
    public final AppCompatTextView tvImei;

    @NonNull
    public final AppCompatTextView tvName;

    /**
     * Typed as plain TextView rather than AppCompatTextView, so any TextView subclass placed under
     * R.id.tv_printer_name satisfies the lookup.
     */
    @NonNull
    public final TextView tvPrinterName;

    @NonNull
    public final AppCompatTextView tvVersion;

    /**
     * Uses the project's ScrollTextView type, so the view under R.id.tx_them must be that class or
     * a subclass, otherwise bind fails with a ClassCastException instead of returning.
     */
    @NonNull
    public final ScrollTextView txThem;

    @NonNull
    public final AppCompatTextView txWposPrint;

    /**
     * Plain View fields like this one and the other v-prefixed fields carry no widget type, so any
     * view class placed under the matching id is accepted.
     */
    @NonNull
    public final View vAlarmClockTask;

    @NonNull
    public final View vEmployee;

    @NonNull
    public final View vGSettings;

    @NonNull
    public final View vLine1;

    @NonNull
    public final View vLine3;

    @NonNull
    public final View vLine4;

    @NonNull
    public final View vLine6;

    @NonNull
    public final View vLine8;

    @NonNull
    public final View vLine9;

    @NonNull
    public final View vLineAlarmClockTask;

    @NonNull
    public final View vLineUpdateApp;

    @NonNull
    public final View vLineWpos;

    @NonNull
    public final View vMore;

    @NonNull
    public final View vOperationSchedule;

    @NonNull
    public final View vPrinter;

    @NonNull
    public final View vProofing;

    @NonNull
    public final View vRemotely;

    @NonNull
    public final View vUpdateApp;

    @NonNull
    public final View vUpdateGoods;

    @NonNull
    public final View vUplog;

    @NonNull
    public final View vWposPrint;

    private FragmentSettingBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatButton btnCopy,
            @NonNull AppCompatButton btnLoginOrLogout,
            @NonNull ConstraintLayout clAlarmClockTask,
            @NonNull ConstraintLayout clEmployee,
            @NonNull ConstraintLayout clGSettings, @NonNull ConstraintLayout clList,
            @NonNull ConstraintLayout clMore, @NonNull ConstraintLayout clOperationSchedule,
            @NonNull ConstraintLayout clPrinter, @NonNull ConstraintLayout clProofing,
            @NonNull ConstraintLayout clRemotely, @NonNull ConstraintLayout clTop,
            @NonNull ConstraintLayout clUpdateApp, @NonNull ConstraintLayout clUpdateGoods,
            @NonNull ConstraintLayout clUplog, @NonNull ConstraintLayout clWposPrint,
            @NonNull AppCompatImageView ivLogo, @NonNull LinearLayoutCompat llUpdate,
            @NonNull LinearLayoutCompat more1, @NonNull ConstraintLayout rootLayout,
            @NonNull NestedScrollView svTop, @NonNull AppCompatTextView tvImei,
            @NonNull AppCompatTextView tvName, @NonNull TextView tvPrinterName,
            @NonNull AppCompatTextView tvVersion, @NonNull ScrollTextView txThem,
            @NonNull AppCompatTextView txWposPrint, @NonNull View vAlarmClockTask,
            @NonNull View vEmployee, @NonNull View vGSettings, @NonNull View vLine1,
            @NonNull View vLine3, @NonNull View vLine4, @NonNull View vLine6,
            @NonNull View vLine8, @NonNull View vLine9, @NonNull View vLineAlarmClockTask,
            @NonNull View vLineUpdateApp, @NonNull View vLineWpos, @NonNull View vMore,
            @NonNull View vOperationSchedule, @NonNull View vPrinter, @NonNull View vProofing,
            @NonNull View vRemotely, @NonNull View vUpdateApp, @NonNull View vUpdateGoods,
            @NonNull View vUplog, @NonNull View vWposPrint) {
        this.rootView = rootView;
        this.appCompatTextView = appCompatTextView;
        this.btnCopy = btnCopy;
        this.btnLoginOrLogout = btnLoginOrLogout;
        this.clAlarmClockTask = clAlarmClockTask;
        this.clEmployee = clEmployee;
        this.clGSettings = clGSettings;
        this.clList = clList;
        this.clMore = clMore;
        this.clOperationSchedule = clOperationSchedule;
        this.clPrinter = clPrinter;
        this.clProofing = clProofing;
        this.clRemotely = clRemotely;
        this.clTop = clTop;
        this.clUpdateApp = clUpdateApp;
        this.clUpdateGoods = clUpdateGoods;
        this.clUplog = clUplog;
        this.clWposPrint = clWposPrint;
        this.ivLogo = ivLogo;
        this.llUpdate = llUpdate;
        this.more1 = more1;
        this.rootLayout = rootLayout;
        this.svTop = svTop;
        this.tvImei = tvImei;
        this.tvName = tvName;
        this.tvPrinterName = tvPrinterName;
        this.tvVersion = tvVersion;
        this.txThem = txThem;
        this.txWposPrint = txWposPrint;
        this.vAlarmClockTask = vAlarmClockTask;
        this.vEmployee = vEmployee;
        this.vGSettings = vGSettings;
        this.vLine1 = vLine1;
        this.vLine3 = vLine3;
        this.vLine4 = vLine4;
        this.vLine6 = vLine6;
        this.vLine8 = vLine8;
        this.vLine9 = vLine9;
        this.vLineAlarmClockTask = vLineAlarmClockTask;
        this.vLineUpdateApp = vLineUpdateApp;
        this.vLineWpos = vLineWpos;
        this.vMore = vMore;
        this.vOperationSchedule = vOperationSchedule;
        this.vPrinter = vPrinter;
        this.vProofing = vProofing;
        this.vRemotely = vRemotely;
        this.vUpdateApp = vUpdateApp;
        this.vUpdateGoods = vUpdateGoods;
        this.vUplog = vUplog;
        this.vWposPrint = vWposPrint;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout so callers get the layout's top view
     * without casting it themselves.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no container is available to build layout params for the root, and
        // false means the view is left detached; the caller must add getRoot to a hierarchy
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater, because with true LayoutInflater.inflate returns
        // the parent instead of the inflated view and bind would receive the wrong tree. A
        // non-null parent is still used here to build layout params for the new root.
        View root = inflater.inflate(R.layout.fragment_setting, parent, false);
        // Attaching happens by hand after inflation, so parent must be non-null whenever
        // attachToParent is true; a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root may already sit inside the parent at this point, but bind searches only the
        // root and its descendants, so the parent's other children are never matched.
        return bind(root);
    }

    /**
     * Accepts any tree whose top view is a ConstraintLayout containing all the ids below, whether
     * it came from inflate or was inflated elsewhere.
     */
    @NonNull
    public static FragmentSettingBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first one missing is reported by its field name.
        int id;
        // Overwritten just before each lookup, so that when a check breaks out it still holds the
        // field name for the view that was not found; id is tracked the same way.
        String name;
        // A break from this labeled block skips the constructor call and lands on the throw after
        // it; the block itself can only exit by breaking or by returning.
        missingId: {
            id = R.id.appCompatTextView;
            name = "appCompatTextView";
            // findViewById searches rootView itself and all of its descendants; if two views share
            // this id, the first one the search reaches is the one kept.
            AppCompatTextView appCompatTextView = rootView.findViewById(id);
            // Only a null result stops the sequence; a view that exists but is hidden, empty or
            // off screen passes the check.
            if (appCompatTextView == null) {
                break missingId;
            }

            id = R.id.btn_copy;
            name = "btnCopy";
            AppCompatButton btnCopy = rootView.findViewById(id);
            if (btnCopy == null) {
                break missingId;
            }

            id = R.id.btn_login_or_logout;
            name = "btnLoginOrLogout";
            AppCompatButton btnLoginOrLogout = rootView.findViewById(id);
            if (btnLoginOrLogout == null) {
                break missingId;
            }

            id = R.id.cl_alarm_clock_task;
            name = "clAlarmClockTask";
            ConstraintLayout clAlarmClockTask = rootView.findViewById(id);
            if (clAlarmClockTask == null) {
                break missingId;
            }

            id = R.id.cl_employee;
            name = "clEmployee";
            ConstraintLayout clEmployee = rootView.findViewById(id);
            if (clEmployee == null) {
                break missingId;
            }

            id = R.id.cl_g_settings;
            name = "clGSettings";
            ConstraintLayout clGSettings = rootView.findViewById(id);
            if (clGSettings == null) {
                break missingId;
            }

            id = R.id.cl_list;
            name = "clList";
            ConstraintLayout clList = rootView.findViewById(id);
            if (clList == null) {
                break missingId;
            }

            id = R.id.cl_more;
            name = "clMore";
            ConstraintLayout clMore = rootView.findViewById(id);
            if (clMore == null) {
                break missingId;
            }

            id = R.id.cl_operation_schedule;
            name = "clOperationSchedule";
            ConstraintLayout clOperationSchedule = rootView.findViewById(id);
            if (clOperationSchedule == null) {
                break missingId;
            }

            id = R.id.cl_printer;
            name = "clPrinter";
            ConstraintLayout clPrinter = rootView.findViewById(id);
            if (clPrinter == null) {
                break missingId;
            }

            id = R.id.cl_proofing;
            name = "clProofing";
            ConstraintLayout clProofing = rootView.findViewById(id);
            if (clProofing == null) {
                break missingId;
            }

            id = R.id.cl_remotely;
            name = "clRemotely";
            ConstraintLayout clRemotely = rootView.findViewById(id);
            if (clRemotely == null) {
                break missingId;
            }

            id = R.id.cl_top;
            name = "clTop";
            ConstraintLayout clTop = rootView.findViewById(id);
            if (clTop == null) {
                break missingId;
            }

            id = R.id.cl_update_app;
            name = "clUpdateApp";
            ConstraintLayout clUpdateApp = rootView.findViewById(id);
            if (clUpdateApp == null) {
                break missingId;
            }

            id = R.id.cl_update_goods;
            name = "clUpdateGoods";
            ConstraintLayout clUpdateGoods = rootView.findViewById(id);
            if (clUpdateGoods == null) {
                break missingId;
            }

            id = R.id.cl_uplog;
            name = "clUplog";
            ConstraintLayout clUplog = rootView.findViewById(id);
            if (clUplog == null) {
                break missingId;
            }

            id = R.id.cl_wpos_print;
            name = "clWposPrint";
            ConstraintLayout clWposPrint = rootView.findViewById(id);
            if (clWposPrint == null) {
                break missingId;
            }

            id = R.id.iv_logo;
            name = "ivLogo";
            AppCompatImageView ivLogo = rootView.findViewById(id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.ll_update;
            name = "llUpdate";
            LinearLayoutCompat llUpdate = rootView.findViewById(id);
            if (llUpdate == null) {
                break missingId;
            }

            id = R.id.more_1;
            name = "more1";
            LinearLayoutCompat more1 = rootView.findViewById(id);
            if (more1 == null) {
                break missingId;
            }

            id = R.id.root_layout;
            name = "rootLayout";
            ConstraintLayout rootLayout = rootView.findViewById(id);
            if (rootLayout == null) {
                break missingId;
            }

            id = R.id.sv_top;
            name = "svTop";
            // Views inside this scrolling container are found like any others, because the search
            // walks the whole tree regardless of what is currently visible.
            NestedScrollView svTop = rootView.findViewById(id);
            if (svTop == null) {
                break missingId;
            }

            // Worked case: if R.id.tv_imei were absent, the 22 lookups before this one would
            // succeed, name would be "tvImei", and the exception would read "Missing required view
            // with ID: tvImei".
            id = R.id.tv_imei;
            name = "tvImei";
            AppCompatTextView tvImei = rootView.findViewById(id);
            if (tvImei == null) {
                break missingId;
            }

            id = R.id.tv_name;
            name = "tvName";
            AppCompatTextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_printer_name;
            name = "tvPrinterName";
            // The local variable's type decides the cast applied to findViewById's result; a view
            // of an unrelated class under this id fails here with a ClassCastException, not with
            // the missing-view exception.
            TextView tvPrinterName = rootView.findViewById(id);
            if (tvPrinterName == null) {
                break missingId;
            }

            id = R.id.tv_version;
            name = "tvVersion";
            AppCompatTextView tvVersion = rootView.findViewById(id);
            if (tvVersion == null) {
                break missingId;
            }

            id = R.id.tx_them;
            name = "txThem";
            ScrollTextView txThem = rootView.findViewById(id);
            if (txThem == null) {
                break missingId;
            }

            id = R.id.tx_wpos_print;
            name = "txWposPrint";
            AppCompatTextView txWposPrint = rootView.findViewById(id);
            if (txWposPrint == null) {
                break missingId;
            }

            id = R.id.v_alarm_clock_task;
            name = "vAlarmClockTask";
            // The container R.id.cl_alarm_clock_task and this view are separate required ids, so a
            // layout that removes either one makes bind fail.
            View vAlarmClockTask = rootView.findViewById(id);
            if (vAlarmClockTask == null) {
                break missingId;
            }

            id = R.id.v_employee;
            name = "vEmployee";
            View vEmployee = rootView.findViewById(id);
            if (vEmployee == null) {
                break missingId;
            }

            id = R.id.v_g_settings;
            name = "vGSettings";
            View vGSettings = rootView.findViewById(id);
            if (vGSettings == null) {
                break missingId;
            }

            id = R.id.v_line1;
            name = "vLine1";
            View vLine1 = rootView.findViewById(id);
            if (vLine1 == null) {
                break missingId;
            }

            id = R.id.v_line3;
            name = "vLine3";
            View vLine3 = rootView.findViewById(id);
            if (vLine3 == null) {
                break missingId;
            }

            id = R.id.v_line4;
            name = "vLine4";
            View vLine4 = rootView.findViewById(id);
            if (vLine4 == null) {
                break missingId;
            }

            id = R.id.v_line6;
            name = "vLine6";
            View vLine6 = rootView.findViewById(id);
            if (vLine6 == null) {
                break missingId;
            }

            id = R.id.v_line8;
            name = "vLine8";
            View vLine8 = rootView.findViewById(id);
            if (vLine8 == null) {
                break missingId;
            }

            id = R.id.v_line9;
            name = "vLine9";
            View vLine9 = rootView.findViewById(id);
            if (vLine9 == null) {
                break missingId;
            }

            id = R.id.v_line_alarm_clock_task;
            name = "vLineAlarmClockTask";
            View vLineAlarmClockTask = rootView.findViewById(id);
            if (vLineAlarmClockTask == null) {
                break missingId;
            }

            id = R.id.v_line_update_app;
            name = "vLineUpdateApp";
            View vLineUpdateApp = rootView.findViewById(id);
            if (vLineUpdateApp == null) {
                break missingId;
            }

            id = R.id.v_line_wpos;
            name = "vLineWpos";
            View vLineWpos = rootView.findViewById(id);
            if (vLineWpos == null) {
                break missingId;
            }

            id = R.id.v_more;
            name = "vMore";
            View vMore = rootView.findViewById(id);
            if (vMore == null) {
                break missingId;
            }

            id = R.id.v_operation_schedule;
            name = "vOperationSchedule";
            View vOperationSchedule = rootView.findViewById(id);
            if (vOperationSchedule == null) {
                break missingId;
            }

            id = R.id.v_printer;
            name = "vPrinter";
            View vPrinter = rootView.findViewById(id);
            if (vPrinter == null) {
                break missingId;
            }

            id = R.id.v_proofing;
            name = "vProofing";
            View vProofing = rootView.findViewById(id);
            if (vProofing == null) {
                break missingId;
            }

            id = R.id.v_remotely;
            name = "vRemotely";
            View vRemotely = rootView.findViewById(id);
            if (vRemotely == null) {
                break missingId;
            }

            id = R.id.v_update_app;
            name = "vUpdateApp";
            View vUpdateApp = rootView.findViewById(id);
            if (vUpdateApp == null) {
                break missingId;
            }

            id = R.id.v_update_goods;
            name = "vUpdateGoods";
            View vUpdateGoods = rootView.findViewById(id);
            if (vUpdateGoods == null) {
                break missingId;
            }

            id = R.id.v_uplog;
            name = "vUplog";
            View vUplog = rootView.findViewById(id);
            if (vUplog == null) {
                break missingId;
            }

            id = R.id.v_wpos_print;
            name = "vWposPrint";
            // This is the last check; once it passes, every local passed to the constructor holds
            // a non-null view.
            View vWposPrint = rootView.findViewById(id);
            if (vWposPrint == null) {
                break missingId;
            }

            // The cast of rootView happens only after all lookups succeed, so a complete tree
            // whose top view is not a ConstraintLayout throws a ClassCastException. The arguments
            // must follow the constructor's parameter order exactly, because swapping two of the
            // same type would still compile and wire the wrong views to the fields.
            return new FragmentSettingBinding((ConstraintLayout) rootView, appCompatTextView,
                    btnCopy, btnLoginOrLogout, clAlarmClockTask, clEmployee, clGSettings, clList,
                    clMore, clOperationSchedule, clPrinter, clProofing, clRemotely, clTop,
                    clUpdateApp, clUpdateGoods, clUplog, clWposPrint, ivLogo, llUpdate, more1,
                    rootLayout, svTop, tvImei, tvName, tvPrinterName, tvVersion, txThem, txWposPrint,
                    vAlarmClockTask, vEmployee, vGSettings, vLine1, vLine3, vLine4, vLine6, vLine8,
                    vLine9, vLineAlarmClockTask, vLineUpdateApp, vLineWpos, vMore,
                    vOperationSchedule, vPrinter, vProofing, vRemotely, vUpdateApp, vUpdateGoods,
                    vUplog, vWposPrint);
        }
        // Reached only through a break. The message uses name rather than the numeric id, so it
        // shows a field name such as btnCopy.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
