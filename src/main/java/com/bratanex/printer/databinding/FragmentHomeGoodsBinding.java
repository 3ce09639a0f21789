/*
 * Binds the R.layout.fragment_home_goods layout to a nested SearchBinding for the included view
 * under R.id.i_search and to the RecyclerView under R.id.rcv_goods. inflate loads the layout and
 * passes its root to bind. bind resolves both ids in that order and builds the binding, or throws
 * a NullPointerException naming the first absent field.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

public final class FragmentHomeGoodsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is the binding of the included layout rather than a View, so its views are reached
     * through this object.
     */
    @NonNull
    public final SearchBinding iSearch;

    @NonNull
    public final RecyclerView rcvGoods;

    private FragmentHomeGoodsBinding(@NonNull ConstraintLayout rootView, @NonNull SearchBinding iSearch,
            @NonNull RecyclerView rcvGoods) {
        this.rootView = rootView;
        this.iSearch = iSearch;
        this.rcvGoods = rcvGoods;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home_goods, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeGoodsBinding bind(@NonNull View rootView) {
        String missingName;
        missingId: {
            missingName = "iSearch";
            View iSearch = rootView.findViewById(R.id.i_search);
            if (iSearch == null) {
                break missingId;
            }
            // Wrapped as soon as it is found. An exception from SearchBinding.bind therefore
            // propagates before rcv_goods is even looked up.
            SearchBinding binding_iSearch = SearchBinding.bind(iSearch);

            missingName = "rcvGoods";
            RecyclerView rcvGoods = (RecyclerView) rootView.findViewById(R.id.rcv_goods);
            if (rcvGoods == null) {
                break missingId;
            }

            return new FragmentHomeGoodsBinding((ConstraintLayout) rootView, binding_iSearch, rcvGoods);
        }
        // Reached only by a break. missingName is iSearch or rcvGoods, whichever lookup returned
        // null first.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
