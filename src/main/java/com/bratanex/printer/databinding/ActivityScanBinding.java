/*
 * Binds the scan screen layout. inflate expands activity_scan, and bind finds two required
 * children under a ConstraintLayout root, a back view and a ZBarView, then passes them to the
 * private constructor. If either is absent, bind throws a NullPointerException naming it.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.bratanex.printer.R;

public final class ActivityScanBinding implements ViewBinding {

  /**
   * bind casts its argument to ConstraintLayout only after both lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View vBack;

  @NonNull
  public final ZBarView zbarview;

  private ActivityScanBinding(@NonNull ConstraintLayout rootView, @NonNull View vBack,
      @NonNull ZBarView zbarview) {
    this.rootView = rootView;
    this.vBack = vBack;
    this.zbarview = zbarview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned root is the layout's own; attaching is done
    // below.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the first view that could not be found
    String missingId;
    // If v_back is absent, missingId is "vBack" and zbarview is never looked up.
    missingId: {
      missingId = "vBack";
      View vBack = rootView.findViewById(R.id.v_back);
      if (vBack == null) {
        break missingId;
      }

      missingId = "zbarview";
      ZBarView zbarview = rootView.findViewById(R.id.zbarview);
      if (zbarview == null) {
        break missingId;
      }

      return new ActivityScanBinding((ConstraintLayout) rootView, vBack, zbarview);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
