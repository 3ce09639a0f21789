/*
 * Binds the dialog_hint layout, rooted at a ConstraintLayout, to three TextViews and a plain
 * divider View. inflate inflates the layout unattached, optionally adds it to a parent, and hands
 * the root to bind. bind looks up tv_certain, tv_hint, tv_title and v_divider in that order. It
 * returns a binding only when all four exist and otherwise throws, naming the first missing field.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

public final class DialogHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCertain;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so bind checks only that a view with id v_divider exists, whatever its
   * class.
   */
  @NonNull
  public final View vDivider;

  private DialogHintBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCertain,
      @NonNull TextView tvHint, @NonNull TextView tvTitle, @NonNull View vDivider) {
    this.rootView = rootView;
    this.tvCertain = tvCertain;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the layout's top view for bind; a parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_hint, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent makes this throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHintBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress. If tv_hint is missing, tvCertain is found first and the
    // message ends in tvHint.
    String missingName;
    missingId: {
      missingName = "tvCertain";
      TextView tvCertain = rootView.findViewById(R.id.tv_certain);
      if (tvCertain == null) {
        break missingId;
      }

      missingName = "tvHint";
      TextView tvHint = rootView.findViewById(R.id.tv_hint);
      if (tvHint == null) {
        break missingId;
      }

      missingName = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      missingName = "vDivider";
      View vDivider = rootView.findViewById(R.id.v_divider);
      if (vDivider == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a ConstraintLayout.
      return new DialogHintBinding((ConstraintLayout) rootView, tvCertain, tvHint, tvTitle,
          vDivider);
    }
    // Reached only by a break; the message carries the field name, not the resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
