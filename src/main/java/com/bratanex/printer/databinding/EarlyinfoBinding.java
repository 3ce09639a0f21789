/*
 * Wraps the earlyinfo layout, whose root is a LinearLayout holding one GridView with id gridView2.
 * Both inflate methods build the layout without attaching it, add it to parent only when asked,
 * then call bind, which throws a NullPointerException naming gridView2 if the grid is absent and
 * otherwise casts the root to LinearLayout.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

public final class EarlyinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gridView2;

  private EarlyinfoBinding(@NonNull LinearLayout rootView, @NonNull GridView gridView2) {
    this.rootView = rootView;
    this.gridView2 = gridView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EarlyinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EarlyinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.earlyinfo, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EarlyinfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first required view that is not found.
    String missingId;
    missingId: {
      missingId = "gridView2";
      GridView gridView2 = rootView.findViewById(R.id.gridView2);
      if (gridView2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new EarlyinfoBinding((LinearLayout) rootView, gridView2);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
