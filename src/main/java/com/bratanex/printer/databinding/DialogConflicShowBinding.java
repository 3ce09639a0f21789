/*
 * Binds the dialog_conflic_show layout to typed fields. Either inflate overload hands a root view
 * to bind, which looks up twelve child views by ID and builds an instance only when every lookup
 * succeeds. The two inflate forms differ only in whether the new root is added to a parent. After
 * construction every field is final and non-null, and getRoot returns the ConstraintLayout that
 * bind was given.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

public final class DialogConflicShowBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; its type is fixed by the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  @NonNull
  public final TextView off;

  @NonNull
  public final TextView on;

  @NonNull
  public final RadioButton rbOff;

  @NonNull
  public final RadioButton rbOn;

  @NonNull
  public final TextView title;

  @NonNull
  public final Switch tvDidi;

  @NonNull
  public final Switch tvSwitch;

  @NonNull
  public final TextView txDidi;

  @NonNull
  public final TextView txSwitch;

  @NonNull
  public final View vClose;

  private DialogConflicShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull ConstraintLayout constraintLayout6,
      @NonNull TextView off, @NonNull TextView on, @NonNull RadioButton rbOff,
      @NonNull RadioButton rbOn, @NonNull TextView title, @NonNull Switch tvDidi,
      @NonNull Switch tvSwitch, @NonNull TextView txDidi, @NonNull TextView txSwitch,
      @NonNull View vClose) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.constraintLayout6 = constraintLayout6;
    this.off = off;
    this.on = on;
    this.rbOff = rbOff;
    this.rbOn = rbOn;
    this.title = title;
    this.tvDidi = tvDidi;
    this.tvSwitch = tvSwitch;
    this.txDidi = txDidi;
    this.txSwitch = txSwitch;
    this.vClose = vClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConflicShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back detached and is inflated without
    // layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConflicShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself rather
    // than the parent; passing parent still lets the root take layout params suited to that
    // parent.
    View root = inflater.inflate(R.layout.dialog_conflic_show, parent, false);
    // Attaching is done by hand after inflating, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConflicShowBinding bind(@NonNull View rootView) {
    // Set to a field name just before each lookup, so when a lookup breaks out this variable
    // already names the view that was not found.
    String missingId;
    missingId: {
      missingId = "clTitle";
      // findViewById searches rootView and its descendants; if two views share this ID, the first
      // one met in the search is bound.
      ConstraintLayout clTitle = rootView.findViewById(R.id.cl_title);
      if (clTitle == null) {
        break missingId;
      }

      missingId = "constraintLayout6";
      ConstraintLayout constraintLayout6 = rootView.findViewById(R.id.constraintLayout6);
      if (constraintLayout6 == null) {
        break missingId;
      }

      missingId = "off";
      TextView off = rootView.findViewById(R.id.off);
      if (off == null) {
        break missingId;
      }

      missingId = "on";
      TextView on = rootView.findViewById(R.id.on);
      if (on == null) {
        break missingId;
      }

      missingId = "rbOff";
      RadioButton rbOff = rootView.findViewById(R.id.rb_off);
      if (rbOff == null) {
        break missingId;
      }

      missingId = "rbOn";
      RadioButton rbOn = rootView.findViewById(R.id.rb_on);
      if (rbOn == null) {
        break missingId;
      }

      missingId = "title";
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      missingId = "tvDidi";
      Switch tvDidi = rootView.findViewById(R.id.tv_didi);
      if (tvDidi == null) {
        break missingId;
      }

      missingId = "tvSwitch";
      Switch tvSwitch = rootView.findViewById(R.id.tv_switch);
      if (tvSwitch == null) {
        break missingId;
      }

      missingId = "txDidi";
      TextView txDidi = rootView.findViewById(R.id.tx_didi);
      if (txDidi == null) {
        break missingId;
      }

      missingId = "txSwitch";
      TextView txSwitch = rootView.findViewById(R.id.tx_switch);
      if (txSwitch == null) {
        break missingId;
      }

      missingId = "vClose";
      View vClose = rootView.findViewById(R.id.v_close);
      if (vClose == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast needs the layout root to be a
      // ConstraintLayout.
      return new DialogConflicShowBinding((ConstraintLayout) rootView, clTitle, constraintLayout6,
          off, on, rbOff, rbOn, title, tvDidi, tvSwitch, txDidi, txSwitch, vClose);
    }
    // Only the first absent view is reported: with both title and vClose missing, the message ends
    // in title because it is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
