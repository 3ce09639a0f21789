/*
 * Binds the dialog_popue layout, whose RelativeLayout root holds the three buttons exposed here.
 * inflate builds the layout and delegates to bind, which looks up each button by id and either
 * returns a complete instance or throws naming the first missing one.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

public final class DialogPopueBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnPopAlbum;

  @NonNull
  public final Button btnPopCamera;

  @NonNull
  public final Button btnPopCancel;

  /**
   * Only bind calls this; all three parameters are Buttons, so their order must match the call in
   * bind.
   */
  private DialogPopueBinding(@NonNull RelativeLayout rootView, @NonNull Button btnPopAlbum,
      @NonNull Button btnPopCamera, @NonNull Button btnPopCancel) {
    this.rootView = rootView;
    this.btnPopAlbum = btnPopAlbum;
    this.btnPopCamera = btnPopCamera;
    this.btnPopCancel = btnPopCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPopueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPopueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the inflated view, not parent; attaching, if requested,
    // happens next.
    View root = inflater.inflate(R.layout.dialog_popue, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPopueBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so the exception can report the first missing view.
    String missingName;
    // Lookups run in field order; the first null one breaks to the throw, so a missing
    // btn_pop_camera reports "btnPopCamera".
    missingId: {
      missingName = "btnPopAlbum";
      Button btnPopAlbum = rootView.findViewById(R.id.btn_pop_album);
      if (btnPopAlbum == null) {
        break missingId;
      }

      missingName = "btnPopCamera";
      Button btnPopCamera = rootView.findViewById(R.id.btn_pop_camera);
      if (btnPopCamera == null) {
        break missingId;
      }

      missingName = "btnPopCancel";
      Button btnPopCancel = rootView.findViewById(R.id.btn_pop_cancel);
      if (btnPopCancel == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, this cast throws ClassCastException.
      return new DialogPopueBinding((RelativeLayout) rootView, btnPopAlbum, btnPopCamera,
          btnPopCancel);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
