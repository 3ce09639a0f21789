/*
 * Gives typed access to the views of the search layout. inflate builds the layout and passes its
 * root to bind, which finds the text field and two other views by ID in order. Binding succeeds
 * only when all three exist; otherwise it throws naming the first one missing.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

public final class SearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearch;

  /**
   * Typed only as View, so it offers just the base View methods unless the caller casts it.
   */
  @NonNull
  public final View iconSearch;

  @NonNull
  public final View vClear;

  private SearchBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etSearch,
      @NonNull View iconSearch, @NonNull View vClear) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.iconSearch = iconSearch;
    this.vClear = vClear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root for bind to search; attaching is done
    // afterwards and needs a non-null parent.
    View root = layoutInflater.inflate(R.layout.search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    // Each lookup first records the field name reported if that view is missing.
    String missingId;
    // A break from any failed lookup skips the return and lands on the throw after the block.
    missingId: {
      missingId = "etSearch";
      EditText etSearch = rootView.findViewById(R.id.et_search);
      if (etSearch == null) {
        break missingId;
      }

      missingId = "iconSearch";
      View iconSearch = rootView.findViewById(R.id.icon_search);
      if (iconSearch == null) {
        break missingId;
      }

      missingId = "vClear";
      View vClear = rootView.findViewById(R.id.v_clear);
      if (vClear == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new SearchBinding((ConstraintLayout) rootView, etSearch, iconSearch, vClear);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
