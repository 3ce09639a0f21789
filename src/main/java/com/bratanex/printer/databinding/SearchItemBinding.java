/*
 * Gives typed access to the views of the search_item layout: two buttons, a ConstraintLayout
 * container and two text views. inflate creates the layout and hands its root to bind, which finds
 * each child by ID in order and throws on the first missing one. Only when all are present does it
 * build the binding around the ConstraintLayout root.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

public final class SearchItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDispose;

  @NonNull
  public final Button btnPrint;

  /**
   * A nested ConstraintLayout found by ID, separate from the private rootView.
   */
  @NonNull
  public final ConstraintLayout clPrint;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView pathName;

  private SearchItemBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDispose,
      @NonNull Button btnPrint, @NonNull ConstraintLayout clPrint, @NonNull TextView name,
      @NonNull TextView pathName) {
    this.rootView = rootView;
    this.btnDispose = btnDispose;
    this.btnPrint = btnPrint;
    this.clPrint = clPrint;
    this.name = name;
    this.pathName = pathName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
    // Uses no parent and no attach, so the caller adds the returned root and supplies its
    // LayoutParams.
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static SearchItemBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for LayoutParams here; adding happens below and requires a non-null
    // parent when attachToParent is true.
    View root = layoutInflater.inflate(R.layout.search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchItemBinding bind(@NonNull View rootView) {
    // Each lookup first records the field name reported if that view is missing.
    String missingId;
    // Any failed lookup breaks here to the throw; success returns from inside the block.
    missingId: {
      // Checked first, so if btn_dispose is missing the error names btnDispose even when later
      // views are absent too.
      missingId = "btnDispose";
      Button btnDispose = rootView.findViewById(R.id.btn_dispose);
      if (btnDispose == null) {
        break missingId;
      }

      missingId = "btnPrint";
      Button btnPrint = rootView.findViewById(R.id.btn_print);
      if (btnPrint == null) {
        break missingId;
      }

      missingId = "clPrint";
      ConstraintLayout clPrint = rootView.findViewById(R.id.cl_print);
      if (clPrint == null) {
        break missingId;
      }

      missingId = "name";
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      missingId = "pathName";
      TextView pathName = rootView.findViewById(R.id.path_name);
      if (pathName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new SearchItemBinding((ConstraintLayout) rootView, btnDispose, btnPrint, clPrint, name,
          pathName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
