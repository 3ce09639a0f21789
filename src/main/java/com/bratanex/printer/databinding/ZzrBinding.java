/*
 * Binds the zzr layout, a ConstraintLayout containing a Button, an EditText and a ListView.
 * inflate builds R.layout.zzr and passes the root to bind. bind looks up btn_add, et_add and
 * rv_list in that order and throws a NullPointerException naming the first missing one, so a
 * constructed ZzrBinding has all three views.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

public final class ZzrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final EditText etAdd;

  /**
   * This field is a ListView found by R.id.rv_list, so code using it works with ListView adapters
   * and methods.
   */
  @NonNull
  public final ListView rvList;

  private ZzrBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAdd,
      @NonNull EditText etAdd, @NonNull ListView rvList) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.etAdd = etAdd;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZzrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZzrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.zzr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZzrBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported when its view is missing.
    String missingId;
    // If et_add is missing, btnAdd has already been found but is dropped, rv_list is never
    // searched, and the message ends with "etAdd".
    missingId: {
      missingId = "btnAdd";
      Button btnAdd = rootView.findViewById(R.id.btn_add);
      if (btnAdd == null) {
        break missingId;
      }

      missingId = "etAdd";
      EditText etAdd = rootView.findViewById(R.id.et_add);
      if (etAdd == null) {
        break missingId;
      }

      missingId = "rvList";
      ListView rvList = rootView.findViewById(R.id.rv_list);
      if (rvList == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails this cast with
      // ClassCastException even when all three children exist.
      return new ZzrBinding((ConstraintLayout) rootView, btnAdd, etAdd, rvList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
