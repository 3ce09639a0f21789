/*
 * Holds the views of the dialog_updata layout under a ConstraintLayout root: a ConstraintLayout
 * named fragmentContainer, two ProgressBars and a TextView. Both inflate overloads hand the
 * inflated root to bind, which checks the four IDs in order. It constructs the binding only when
 * all four resolve, so a binding never carries a null view. A missing ID surfaces as
 * NullPointerException whose message ends with the field name.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

public final class DialogUpdataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout fragmentContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final TextView text;

  private DialogUpdataBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fragmentContainer, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressBar2, @NonNull TextView text) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.progressBar = progressBar;
    this.progressBar2 = progressBar2;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static DialogUpdataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_updata, parent, false);
    // Runs only with a non-null parent; passing true with a null parent ends in
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdataBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.fragment_container;
      ConstraintLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        missingId = "fragmentContainer";
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        missingId = "progressBar";
        break missingId;
      }

      // Looked up separately from progressBar. If only progressBar2 is absent, the message reads
      // "Missing required view with ID: progressBar2".
      id = R.id.progressBar2;
      ProgressBar progressBar2 = rootView.findViewById(id);
      if (progressBar2 == null) {
        missingId = "progressBar2";
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        missingId = "text";
        break missingId;
      }

      return new DialogUpdataBinding((ConstraintLayout) rootView, fragmentContainer, progressBar,
          progressBar2, text);
    }
    // missingId is set on every path that reaches this throw, because the block's only normal exit
    // is the return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
