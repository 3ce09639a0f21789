/*
 * Binds the dialog_date_range_choose layout to a confirm button, two DatePickers and the text view
 * tvM. inflate creates the ConstraintLayout root and hands it to bind. bind checks the four IDs in
 * a fixed order and either returns a fully populated instance or throws, naming the first one
 * missing.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

public final class DialogDateRangeChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final DatePicker dpDateEnd;

  @NonNull
  public final DatePicker dpDateStart;

  @NonNull
  public final TextView tvM;

  private DialogDateRangeChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull DatePicker dpDateEnd, @NonNull DatePicker dpDateStart,
      @NonNull TextView tvM) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.dpDateEnd = dpDateEnd;
    this.dpDateStart = dpDateStart;
    this.tvM = tvM;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDateRangeChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and the caller must add it to a window
    // or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDateRangeChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_date_range_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDateRangeChooseBinding bind(@NonNull View rootView) {
    // Set before each lookup so the throw reports the failing field; with both pickers absent it
    // names dpDateEnd, which is checked before dpDateStart.
    String missingId;
    missingId: {
      missingId = "btnConfirm";
      Button btnConfirm = rootView.findViewById(R.id.btn_confirm);
      if (btnConfirm == null) {
        break missingId;
      }

      missingId = "dpDateEnd";
      DatePicker dpDateEnd = rootView.findViewById(R.id.dp_date_end);
      if (dpDateEnd == null) {
        break missingId;
      }

      missingId = "dpDateStart";
      DatePicker dpDateStart = rootView.findViewById(R.id.dp_date_start);
      if (dpDateStart == null) {
        break missingId;
      }

      missingId = "tvM";
      TextView tvM = rootView.findViewById(R.id.tv_m);
      if (tvM == null) {
        break missingId;
      }

      // The pickers go in end-then-start order to match the constructor parameters; swapping them
      // would bind each field to the other picker.
      return new DialogDateRangeChooseBinding((ConstraintLayout) rootView, btnConfirm, dpDateEnd,
          dpDateStart, tvM);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
