/*
 * Binds the views of the R.layout.fragment_general_setting layout to typed final fields, so
 * callers can reach each one without their own findViewById calls. The two inflate overloads
 * inflate that layout and hand its root to bind. bind looks up all thirty-nine child views by id,
 * in field order, and passes them with the root to the private constructor. If any lookup returns
 * null, bind throws a NullPointerException naming the first absent field, so a binding either
 * holds every view or is never created. Every field is final and set once in the constructor.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

/**
 * 常规功能设置
 */

public final class FragmentGeneralSettingBinding implements ViewBinding {
    /**
     * This is the root passed to bind. It is private and exposed only through getRoot. bind casts
     * it to ConstraintLayout, so the layout's top element has to be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The thirteen cl fields are ConstraintLayouts found under the snake-case form of their names,
     * for example clWarnCenterTimeFormat under R.id.cl_warn_center_time_format. bind requires each
     * of them.
     */
    @NonNull
    public final ConstraintLayout clBatch;

    @NonNull
    public final ConstraintLayout clClass;

    @NonNull
    public final ConstraintLayout clConflictShow;

    @NonNull
    public final ConstraintLayout clDefaultVoice;

    @NonNull
    public final ConstraintLayout clExpPopup;

    @NonNull
    public final ConstraintLayout clFloatingBall;

    @NonNull
    public final ConstraintLayout clIpPrint;

    @NonNull
    public final ConstraintLayout clMainLayout;

    @NonNull
    public final ConstraintLayout clPrintHint;

    @NonNull
    public final ConstraintLayout clPrintSetting;

    @NonNull
    public final ConstraintLayout clRefreshGoods;

    @NonNull
    public final ConstraintLayout clTheme;

    @NonNull
    public final ConstraintLayout clWarnCenterTimeFormat;

    /**
     * Found under R.id.more_1, which has an underscore before the digit that the field name drops.
     * Renaming either side means checking the other.
     */
    @NonNull
    public final LinearLayoutCompat more1;

    /**
     * Looked up by R.id.root_layout like any other child. findViewById also matches the view it is
     * called on, so this can be the same object as rootView if the root carries that id.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * This is the NestedScrollView under R.id.sv_top.
     */
    @NonNull
    public final NestedScrollView svTop;

    /**
     * There are ten tx text views. No tx field pairs with clClass, clRefreshGoods or
     * clWarnCenterTimeFormat. The id of txDefaultVoiceSetting adds a setting suffix that its cl
     * and v counterparts lack.
     */
    @NonNull
    public final AppCompatTextView txBatch;

    @NonNull
    public final AppCompatTextView txConflictShow;

    @NonNull
    public final AppCompatTextView txDefaultVoiceSetting;

    @NonNull
    public final AppCompatTextView txExpPopup;

    @NonNull
    public final AppCompatTextView txFloatingBall;

    @NonNull
    public final AppCompatTextView txIpPrint;

    @NonNull
    public final AppCompatTextView txMainLayout;

    @NonNull
    public final AppCompatTextView txPrintHint;

    @NonNull
    public final AppCompatTextView txPrinterSetting;

    /**
     * Bound to R.id.tx_them, while the matching container and view spell it theme, as in clTheme
     * and vTheme.
     */
    @NonNull
    public final AppCompatTextView txThem;

    /**
     * The thirteen v fields are typed as plain View. bind does no cast on them, so any widget type
     * under those ids is accepted.
     */
    @NonNull
    public final View vBatch;

    @NonNull
    public final View vClass;

    @NonNull
    public final View vConflictShow;

    @NonNull
    public final View vDefaultVoice;

    @NonNull
    public final View vExpPopup;

    @NonNull
    public final View vFloatingBall;

    @NonNull
    public final View vIpPrint;

    @NonNull
    public final View vMainLayout;

    @NonNull
    public final View vPrintHint;

    /**
     * Bound to R.id.v_printer_setting, whereas the container beside it is clPrintSetting under
     * R.id.cl_print_setting.
     */
    @NonNull
    public final View vPrinterSetting;

    @NonNull
    public final View vRefreshGoods;

    @NonNull
    public final View vTheme;

    @NonNull
    public final View vWarnCenterTimeFormat;

    /**
     * Private, so instances come only from bind after every lookup has succeeded. The argument
     * order must match the call at the end of bind. Most parameters share a type, so a swapped
     * pair would still compile and silently mislabel views.
     */
    private FragmentGeneralSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBatch,
            @NonNull ConstraintLayout clClass, @NonNull ConstraintLayout clConflictShow,
            @NonNull ConstraintLayout clDefaultVoice, @NonNull ConstraintLayout clExpPopup,
            @NonNull ConstraintLayout clFloatingBall, @NonNull ConstraintLayout clIpPrint,
            @NonNull ConstraintLayout clMainLayout, @NonNull ConstraintLayout clPrintHint,
            @NonNull ConstraintLayout clPrintSetting, @NonNull ConstraintLayout clRefreshGoods,
            @NonNull ConstraintLayout clTheme, @NonNull ConstraintLayout clWarnCenterTimeFormat,
            @NonNull LinearLayoutCompat more1, @NonNull ConstraintLayout rootLayout,
            @NonNull NestedScrollView svTop, @NonNull AppCompatTextView txBatch,
            @NonNull AppCompatTextView txConflictShow, @NonNull AppCompatTextView txDefaultVoiceSetting,
            @NonNull AppCompatTextView txExpPopup, @NonNull AppCompatTextView txFloatingBall,
            @NonNull AppCompatTextView txIpPrint, @NonNull AppCompatTextView txMainLayout,
            @NonNull AppCompatTextView txPrintHint, @NonNull AppCompatTextView txPrinterSetting,
            @NonNull AppCompatTextView txThem, @NonNull View vBatch, @NonNull View vClass,
            @NonNull View vConflictShow, @NonNull View vDefaultVoice, @NonNull View vExpPopup,
            @NonNull View vFloatingBall, @NonNull View vIpPrint, @NonNull View vMainLayout,
            @NonNull View vPrintHint, @NonNull View vPrinterSetting, @NonNull View vRefreshGoods,
            @NonNull View vTheme, @NonNull View vWarnCenterTimeFormat) {
        // These are plain field assignments. Nothing is checked here because bind has already
        // rejected nulls.
        this.rootView = rootView;
        this.clBatch = clBatch;
        this.clClass = clClass;
        this.clConflictShow = clConflictShow;
        this.clDefaultVoice = clDefaultVoice;
        this.clExpPopup = clExpPopup;
        this.clFloatingBall = clFloatingBall;
        this.clIpPrint = clIpPrint;
        this.clMainLayout = clMainLayout;
        this.clPrintHint = clPrintHint;
        this.clPrintSetting = clPrintSetting;
        this.clRefreshGoods = clRefreshGoods;
        this.clTheme = clTheme;
        this.clWarnCenterTimeFormat = clWarnCenterTimeFormat;
        this.more1 = more1;
        this.rootLayout = rootLayout;
        this.svTop = svTop;
        this.txBatch = txBatch;
        this.txConflictShow = txConflictShow;
        this.txDefaultVoiceSetting = txDefaultVoiceSetting;
        this.txExpPopup = txExpPopup;
        this.txFloatingBall = txFloatingBall;
        this.txIpPrint = txIpPrint;
        this.txMainLayout = txMainLayout;
        this.txPrintHint = txPrintHint;
        this.txPrinterSetting = txPrinterSetting;
        this.txThem = txThem;
        this.vBatch = vBatch;
        this.vClass = vClass;
        this.vConflictShow = vConflictShow;
        this.vDefaultVoice = vDefaultVoice;
        this.vExpPopup = vExpPopup;
        this.vFloatingBall = vFloatingBall;
        this.vIpPrint = vIpPrint;
        this.vMainLayout = vMainLayout;
        this.vPrintHint = vPrintHint;
        this.vPrinterSetting = vPrinterSetting;
        this.vRefreshGoods = vRefreshGoods;
        this.vTheme = vTheme;
        this.vWarnCenterTimeFormat = vWarnCenterTimeFormat;
    }

    /**
     * Returns the view handed to bind. It is typed as ConstraintLayout to narrow the View return
     * type of ViewBinding.getRoot.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment. The root's layout_ attributes therefore get no
     * parent to build LayoutParams from, and the caller must add the root somewhere.
     */
    @NonNull
    public static FragmentGeneralSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because the attach step calls
     * parent.addView directly.
     */
    @NonNull
    public static FragmentGeneralSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. Passing parent still lets the inflater build
        // LayoutParams from the root's layout attributes. Passing false makes inflate return the
        // layout root itself rather than parent, which is what bind needs.
        View root = inflater.inflate(R.layout.fragment_general_setting, parent, false);
        // Attaching is done by hand after inflation. The root is added after parent's existing
        // children, with the LayoutParams built above.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing child makes bind throw, so a layout file that drops a required id fails here
        // at inflation time.
        return bind(root);
    }

    /**
     * This can also bind a root that was inflated some other way. rootView must already contain
     * every id listed below, since nothing is created here.
     */
    @NonNull
    public static FragmentGeneralSettingBinding bind(@NonNull View rootView) {
        // Holds the field name of the lookup in progress. It is read only after a break, so it
        // always names the view that came back null.
        String missingName;
        // The labeled block lets each failed lookup jump straight to the throw below. Control
        // cannot fall off the end of the block, because the block ends in a return.
        missingId: {
            // Set before each lookup so the message names this field. For example, if cl_batch is
            // present but cl_class is not, the break leaves missingName as clClass and the message
            // reads "Missing required view with ID: clClass".
            missingName = "clBatch";
            // The cast assumes the layout's type for this id. A view under this id that is not a
            // ConstraintLayout raises a ClassCastException here rather than taking the
            // NullPointerException path.
            ConstraintLayout clBatch = (ConstraintLayout) rootView.findViewById(R.id.cl_batch);
            if (clBatch == null) {
                break missingId;
            }

            missingName = "clClass";
            ConstraintLayout clClass = (ConstraintLayout) rootView.findViewById(R.id.cl_class);
            if (clClass == null) {
                break missingId;
            }

            missingName = "clConflictShow";
            ConstraintLayout clConflictShow = (ConstraintLayout) rootView.findViewById(R.id.cl_conflict_show);
            if (clConflictShow == null) {
                break missingId;
            }

            missingName = "clDefaultVoice";
            ConstraintLayout clDefaultVoice = (ConstraintLayout) rootView.findViewById(R.id.cl_default_voice);
            if (clDefaultVoice == null) {
                break missingId;
            }

            missingName = "clExpPopup";
            ConstraintLayout clExpPopup = (ConstraintLayout) rootView.findViewById(R.id.cl_exp_popup);
            if (clExpPopup == null) {
                break missingId;
            }

            missingName = "clFloatingBall";
            ConstraintLayout clFloatingBall = (ConstraintLayout) rootView.findViewById(R.id.cl_floating_ball);
            if (clFloatingBall == null) {
                break missingId;
            }

            missingName = "clIpPrint";
            ConstraintLayout clIpPrint = (ConstraintLayout) rootView.findViewById(R.id.cl_ip_print);
            if (clIpPrint == null) {
                break missingId;
            }

            missingName = "clMainLayout";
            ConstraintLayout clMainLayout = (ConstraintLayout) rootView.findViewById(R.id.cl_main_layout);
            if (clMainLayout == null) {
                break missingId;
            }

            missingName = "clPrintHint";
            ConstraintLayout clPrintHint = (ConstraintLayout) rootView.findViewById(R.id.cl_print_hint);
            if (clPrintHint == null) {
                break missingId;
            }

            missingName = "clPrintSetting";
            ConstraintLayout clPrintSetting = (ConstraintLayout) rootView.findViewById(R.id.cl_print_setting);
            if (clPrintSetting == null) {
                break missingId;
            }

            missingName = "clRefreshGoods";
            ConstraintLayout clRefreshGoods = (ConstraintLayout) rootView.findViewById(R.id.cl_refresh_goods);
            if (clRefreshGoods == null) {
                break missingId;
            }

            missingName = "clTheme";
            ConstraintLayout clTheme = (ConstraintLayout) rootView.findViewById(R.id.cl_theme);
            if (clTheme == null) {
                break missingId;
            }

            missingName = "clWarnCenterTimeFormat";
            ConstraintLayout clWarnCenterTimeFormat =
                    (ConstraintLayout) rootView.findViewById(R.id.cl_warn_center_time_format);
            if (clWarnCenterTimeFormat == null) {
                break missingId;
            }

            missingName = "more1";
            LinearLayoutCompat more1 = (LinearLayoutCompat) rootView.findViewById(R.id.more_1);
            if (more1 == null) {
                break missingId;
            }

            missingName = "rootLayout";
            ConstraintLayout rootLayout = (ConstraintLayout) rootView.findViewById(R.id.root_layout);
            if (rootLayout == null) {
                break missingId;
            }

            missingName = "svTop";
            NestedScrollView svTop = (NestedScrollView) rootView.findViewById(R.id.sv_top);
            if (svTop == null) {
                break missingId;
            }

            missingName = "txBatch";
            AppCompatTextView txBatch = (AppCompatTextView) rootView.findViewById(R.id.tx_batch);
            if (txBatch == null) {
                break missingId;
            }

            missingName = "txConflictShow";
            AppCompatTextView txConflictShow = (AppCompatTextView) rootView.findViewById(R.id.tx_conflict_show);
            if (txConflictShow == null) {
                break missingId;
            }

            missingName = "txDefaultVoiceSetting";
            AppCompatTextView txDefaultVoiceSetting =
                    (AppCompatTextView) rootView.findViewById(R.id.tx_default_voice_setting);
            if (txDefaultVoiceSetting == null) {
                break missingId;
            }

            missingName = "txExpPopup";
            AppCompatTextView txExpPopup = (AppCompatTextView) rootView.findViewById(R.id.tx_exp_popup);
            if (txExpPopup == null) {
                break missingId;
            }

            missingName = "txFloatingBall";
            AppCompatTextView txFloatingBall = (AppCompatTextView) rootView.findViewById(R.id.tx_floating_ball);
            if (txFloatingBall == null) {
                break missingId;
            }

            missingName = "txIpPrint";
            AppCompatTextView txIpPrint = (AppCompatTextView) rootView.findViewById(R.id.tx_ip_print);
            if (txIpPrint == null) {
                break missingId;
            }

            missingName = "txMainLayout";
            AppCompatTextView txMainLayout = (AppCompatTextView) rootView.findViewById(R.id.tx_main_layout);
            if (txMainLayout == null) {
                break missingId;
            }

            missingName = "txPrintHint";
            AppCompatTextView txPrintHint = (AppCompatTextView) rootView.findViewById(R.id.tx_print_hint);
            if (txPrintHint == null) {
                break missingId;
            }

            missingName = "txPrinterSetting";
            AppCompatTextView txPrinterSetting = (AppCompatTextView) rootView.findViewById(R.id.tx_printer_setting);
            if (txPrinterSetting == null) {
                break missingId;
            }

            missingName = "txThem";
            AppCompatTextView txThem = (AppCompatTextView) rootView.findViewById(R.id.tx_them);
            if (txThem == null) {
                break missingId;
            }

            missingName = "vBatch";
            // From here on the lookups return plain View and need no cast.
            View vBatch = rootView.findViewById(R.id.v_batch);
            if (vBatch == null) {
                break missingId;
            }

            missingName = "vClass";
            View vClass = rootView.findViewById(R.id.v_class);
            if (vClass == null) {
                break missingId;
            }

            missingName = "vConflictShow";
            View vConflictShow = rootView.findViewById(R.id.v_conflict_show);
            if (vConflictShow == null) {
                break missingId;
            }

            missingName = "vDefaultVoice";
            View vDefaultVoice = rootView.findViewById(R.id.v_default_voice);
            if (vDefaultVoice == null) {
                break missingId;
            }

            missingName = "vExpPopup";
            View vExpPopup = rootView.findViewById(R.id.v_exp_popup);
            if (vExpPopup == null) {
                break missingId;
            }

            missingName = "vFloatingBall";
            View vFloatingBall = rootView.findViewById(R.id.v_floating_ball);
            if (vFloatingBall == null) {
                break missingId;
            }

            missingName = "vIpPrint";
            View vIpPrint = rootView.findViewById(R.id.v_ip_print);
            if (vIpPrint == null) {
                break missingId;
            }

            missingName = "vMainLayout";
            View vMainLayout = rootView.findViewById(R.id.v_main_layout);
            if (vMainLayout == null) {
                break missingId;
            }

            missingName = "vPrintHint";
            View vPrintHint = rootView.findViewById(R.id.v_print_hint);
            if (vPrintHint == null) {
                break missingId;
            }

            missingName = "vPrinterSetting";
            View vPrinterSetting = rootView.findViewById(R.id.v_printer_setting);
            if (vPrinterSetting == null) {
                break missingId;
            }

            missingName = "vRefreshGoods";
            View vRefreshGoods = rootView.findViewById(R.id.v_refresh_goods);
            if (vRefreshGoods == null) {
                break missingId;
            }

            missingName = "vTheme";
            View vTheme = rootView.findViewById(R.id.v_theme);
            if (vTheme == null) {
                break missingId;
            }

            // This is the last lookup. The checks run in field declaration order, so when several
            // ids are absent only the earliest one is reported.
            missingName = "vWarnCenterTimeFormat";
            View vWarnCenterTimeFormat = rootView.findViewById(R.id.v_warn_center_time_format);
            if (vWarnCenterTimeFormat == null) {
                break missingId;
            }

            // Reached only when all thirty-nine lookups found a view. rootView is cast here, so a
            // root that is not a ConstraintLayout fails only after all lookups have run.
            return new FragmentGeneralSettingBinding((ConstraintLayout) rootView, clBatch, clClass,
                    clConflictShow, clDefaultVoice, clExpPopup, clFloatingBall, clIpPrint,
                    clMainLayout, clPrintHint, clPrintSetting, clRefreshGoods, clTheme,
                    clWarnCenterTimeFormat, more1, rootLayout, svTop, txBatch, txConflictShow,
                    txDefaultVoiceSetting, txExpPopup, txFloatingBall, txIpPrint, txMainLayout,
                    txPrintHint, txPrinterSetting, txThem, vBatch, vClass, vConflictShow,
                    vDefaultVoice, vExpPopup, vFloatingBall, vIpPrint, vMainLayout, vPrintHint,
                    vPrinterSetting, vRefreshGoods, vTheme, vWarnCenterTimeFormat);
        }
        // The message gives the field name, not the resource id name, for example vPrinterSetting
        // rather than v_printer_setting.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
