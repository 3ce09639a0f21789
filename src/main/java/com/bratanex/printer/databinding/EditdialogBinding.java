/*
 * Binds the editdialog layout: a LinearLayout root with an EditText named edit and two text views,
 * cancle and sure. Both inflate paths end in bind, which looks up cancle, edit and sure in that
 * order and throws a NullPointerException naming the first one not found; the private constructor
 * runs only when all three exist, so the fields are never null.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

public final class EditdialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancle;

  /**
   * The only input field in this binding.
   */
  @NonNull
  public final EditText edit;

  @NonNull
  public final TextView sure;

  private EditdialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancle,
      @NonNull EditText edit, @NonNull TextView sure) {
    this.rootView = rootView;
    this.cancle = cancle;
    this.edit = edit;
    this.sure = sure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditdialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding the view manually after inflating with false keeps the return value as the
    // LinearLayout itself; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.editdialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditdialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first required view that is not found.
    String missingId;
    missingId: {
      missingId = "cancle";
      TextView cancle = rootView.findViewById(R.id.cancle);
      if (cancle == null) {
        break missingId;
      }

      missingId = "edit";
      EditText edit = rootView.findViewById(R.id.edit);
      if (edit == null) {
        break missingId;
      }

      missingId = "sure";
      TextView sure = rootView.findViewById(R.id.sure);
      if (sure == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new EditdialogBinding((LinearLayout) rootView, cancle, edit, sure);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
