/*
 * Binds the R.layout.fragment_goods layout to typed fields. They cover three buttons, a
 * FrameLayout, a Guideline, several ConstraintLayouts, a TextView, three RecyclerViews, a plain
 * View, and an included layout reached through a nested SearchBinding. inflate loads the layout
 * and passes its root to bind. bind resolves each id in field order and throws a
 * NullPointerException naming the first field whose view is absent. Only a fully resolved set of
 * views reaches the private constructor.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

public final class FragmentGoodsBinding implements ViewBinding {
    /**
     * This is the root handed to bind and returned by getRoot. bind casts it to ConstraintLayout
     * only after all child lookups.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnBatchPrint;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final FrameLayout flBatchPrint;

    /**
     * The Guideline is bound like any other view, so its id is required even though a Guideline
     * draws nothing.
     */
    @NonNull
    public final Guideline guideline;

    /**
     * This is not a View but the binding of the included layout under R.id.i_search, so the
     * included layout's views are reached through this object.
     */
    @NonNull
    public final SearchBinding iSearch;

    @NonNull
    public final ConstraintLayout qaclBottomBatchPrint;

    @NonNull
    public final ConstraintLayout qaclBottomBatchPrint2;

    @NonNull
    public final TextView qatvCount;

    @NonNull
    public final RecyclerView rcvClass;

    @NonNull
    public final RecyclerView rcvClass2;

    @NonNull
    public final RecyclerView rcvGoods;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Found under R.id.view and typed as plain View, so any widget type there is accepted.
     */
    @NonNull
    public final View view;

    /**
     * Private. The argument order must match the call at the end of bind, which passes the nested
     * SearchBinding rather than the raw included view.
     */
    private FragmentGoodsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBatchPrint,
            @NonNull Button btnCancel, @NonNull Button btnConfirm, @NonNull FrameLayout flBatchPrint,
            @NonNull Guideline guideline, @NonNull SearchBinding iSearch,
            @NonNull ConstraintLayout qaclBottomBatchPrint, @NonNull ConstraintLayout qaclBottomBatchPrint2,
            @NonNull TextView qatvCount, @NonNull RecyclerView rcvClass, @NonNull RecyclerView rcvClass2,
            @NonNull RecyclerView rcvGoods, @NonNull ConstraintLayout rootLayout, @NonNull View view) {
        this.rootView = rootView;
        this.btnBatchPrint = btnBatchPrint;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.flBatchPrint = flBatchPrint;
        this.guideline = guideline;
        this.iSearch = iSearch;
        this.qaclBottomBatchPrint = qaclBottomBatchPrint;
        this.qaclBottomBatchPrint2 = qaclBottomBatchPrint2;
        this.qatvCount = qatvCount;
        this.rcvClass = rcvClass;
        this.rcvClass2 = rcvClass2;
        this.rcvGoods = rcvGoods;
        this.rootLayout = rootLayout;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only if attachToParent is false, since the attach step calls
     * parent.addView.
     */
    @NonNull
    public static FragmentGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the call returns the layout root rather than parent, while
        // parent still supplies LayoutParams.
        View root = inflater.inflate(R.layout.fragment_goods, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGoodsBinding bind(@NonNull View rootView) {
        String missingName;
        // A failed lookup breaks out of this block to the throw, with missingName holding that
        // field's name.
        missingId: {
            missingName = "btnBatchPrint";
            Button btnBatchPrint = (Button) rootView.findViewById(R.id.btn_batch_print);
            if (btnBatchPrint == null) {
                break missingId;
            }

            missingName = "btnCancel";
            Button btnCancel = (Button) rootView.findViewById(R.id.btn_cancel);
            if (btnCancel == null) {
                break missingId;
            }

            missingName = "btnConfirm";
            Button btnConfirm = (Button) rootView.findViewById(R.id.btn_confirm);
            if (btnConfirm == null) {
                break missingId;
            }

            missingName = "flBatchPrint";
            FrameLayout flBatchPrint = (FrameLayout) rootView.findViewById(R.id.fl_batch_print);
            if (flBatchPrint == null) {
                break missingId;
            }

            missingName = "guideline";
            Guideline guideline = (Guideline) rootView.findViewById(R.id.guideline);
            if (guideline == null) {
                break missingId;
            }

            missingName = "iSearch";
            // Looked up as a plain View before wrapping, so a null here is reported as iSearch
            // like any other field.
            View iSearch = rootView.findViewById(R.id.i_search);
            if (iSearch == null) {
                break missingId;
            }
            // The included root is handed to SearchBinding.bind right away. Any exception that
            // call throws propagates directly rather than through the missing-name message below,
            // and the later lookups do not run.
            SearchBinding binding_iSearch = SearchBinding.bind(iSearch);

            missingName = "qaclBottomBatchPrint";
            ConstraintLayout qaclBottomBatchPrint =
                    (ConstraintLayout) rootView.findViewById(R.id.qacl_bottom_batch_print);
            if (qaclBottomBatchPrint == null) {
                break missingId;
            }

            missingName = "qaclBottomBatchPrint2";
            ConstraintLayout qaclBottomBatchPrint2 =
                    (ConstraintLayout) rootView.findViewById(R.id.qacl_bottom_batch_print2);
            if (qaclBottomBatchPrint2 == null) {
                break missingId;
            }

            missingName = "qatvCount";
            TextView qatvCount = (TextView) rootView.findViewById(R.id.qatv_count);
            if (qatvCount == null) {
                break missingId;
            }

            missingName = "rcvClass";
            RecyclerView rcvClass = (RecyclerView) rootView.findViewById(R.id.rcv_class);
            if (rcvClass == null) {
                break missingId;
            }

            missingName = "rcvClass2";
            RecyclerView rcvClass2 = (RecyclerView) rootView.findViewById(R.id.rcv_class2);
            if (rcvClass2 == null) {
                break missingId;
            }

            missingName = "rcvGoods";
            RecyclerView rcvGoods = (RecyclerView) rootView.findViewById(R.id.rcv_goods);
            if (rcvGoods == null) {
                break missingId;
            }

            missingName = "rootLayout";
            ConstraintLayout rootLayout = (ConstraintLayout) rootView.findViewById(R.id.root_layout);
            if (rootLayout == null) {
                break missingId;
            }

            missingName = "view";
            View view = rootView.findViewById(R.id.view);
            if (view == null) {
                break missingId;
            }

            // Reached only after every lookup succeeded. rootView is cast here, so a
            // non-ConstraintLayout root fails at this point.
            return new FragmentGoodsBinding((ConstraintLayout) rootView, btnBatchPrint, btnCancel,
                    btnConfirm, flBatchPrint, guideline, binding_iSearch, qaclBottomBatchPrint,
                    qaclBottomBatchPrint2, qatvCount, rcvClass, rcvClass2, rcvGoods, rootLayout,
                    view);
        }
        // Names the first absent field in declaration order. For example, it names qatvCount when
        // R.id.qatv_count is the first id not found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
