/*
 * Binds the dialog_img layout to its single ImageView under a ConstraintLayout root. inflate
 * inflates the layout unattached, optionally adds it to a parent, and calls bind. bind checks the
 * one lookup directly and throws a NullPointerException naming imgHealthCertificate when the view
 * is absent.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

public final class DialogImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgHealthCertificate;

  private DialogImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgHealthCertificate) {
    this.rootView = rootView;
    this.imgHealthCertificate = imgHealthCertificate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the result the layout's own root; a parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_img, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImgBinding bind(@NonNull View rootView) {
    ImageView imgHealthCertificate = rootView.findViewById(R.id.img_health_certificate);
    if (imgHealthCertificate == null) {
      // With a single view, the field name goes straight into the message instead of being tracked
      // in a variable.
      throw new NullPointerException("Missing required view with ID: ".concat("imgHealthCertificate"));
    }
    // The cast throws ClassCastException if the root is not a ConstraintLayout.
    return new DialogImgBinding((ConstraintLayout) rootView, imgHealthCertificate);
  }
}
