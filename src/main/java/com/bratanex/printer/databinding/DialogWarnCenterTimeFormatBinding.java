/*
 * Holds typed references to the views of the dialog_warn_center_time_format layout: a
 * ConstraintLayout root with four check boxes, four text views, a title container and a close
 * view. Callers either inflate the layout through one of the two inflate methods, both of which
 * end in bind, or pass an already inflated view straight to bind. bind looks up all eleven child
 * ids under the root and constructs the object only when every one is found, so each public field
 * is set once and is never null afterwards. The root must be a ConstraintLayout, because bind
 * casts it.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

public final class DialogWarnCenterTimeFormatBinding implements ViewBinding {
  /**
   * The view passed to bind; getRoot hands it back so callers can place it in a hierarchy.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The check boxes and the text views day, hour, minute and month come from separate lookups;
   * nothing in this class links a check box to a text view.
   */
  @NonNull
  public final CheckBox cbDay;

  @NonNull
  public final CheckBox cbHour;

  @NonNull
  public final CheckBox cbMinute;

  @NonNull
  public final CheckBox cbMonth;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final TextView day;

  @NonNull
  public final TextView hour;

  @NonNull
  public final TextView minute;

  @NonNull
  public final TextView month;

  @NonNull
  public final TextView title;

  @NonNull
  public final View vClose;

  /**
   * Private, so instances only come from bind, which has checked every argument for null first.
   */
  private DialogWarnCenterTimeFormatBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbDay, @NonNull CheckBox cbHour, @NonNull CheckBox cbMinute,
      @NonNull CheckBox cbMonth, @NonNull ConstraintLayout clTitle, @NonNull TextView day,
      @NonNull TextView hour, @NonNull TextView minute, @NonNull TextView month,
      @NonNull TextView title, @NonNull View vClose) {
    this.rootView = rootView;
    this.cbDay = cbDay;
    this.cbHour = cbHour;
    this.cbMinute = cbMinute;
    this.cbMonth = cbMonth;
    this.clTitle = clTitle;
    this.day = day;
    this.hour = hour;
    this.minute = minute;
    this.month = month;
    this.title = title;
    this.vClose = vClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWarnCenterTimeFormatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it; the
   * one-argument inflate passes null and false, so it never reaches that call.
   */
  @NonNull
  public static DialogWarnCenterTimeFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards makes inflate return the layout's own
    // root rather than parent, while a non-null parent still lets the inflater build matching
    // layout params.
    View root = inflater.inflate(R.layout.dialog_warn_center_time_format, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWarnCenterTimeFormatBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first required view that is not found.
    String missingId;
    missingId: {
      missingId = "cbDay";
      CheckBox cbDay = rootView.findViewById(R.id.cb_day);
      if (cbDay == null) {
        break missingId;
      }

      missingId = "cbHour";
      CheckBox cbHour = rootView.findViewById(R.id.cb_hour);
      if (cbHour == null) {
        break missingId;
      }

      missingId = "cbMinute";
      CheckBox cbMinute = rootView.findViewById(R.id.cb_minute);
      if (cbMinute == null) {
        break missingId;
      }

      missingId = "cbMonth";
      CheckBox cbMonth = rootView.findViewById(R.id.cb_month);
      if (cbMonth == null) {
        break missingId;
      }

      missingId = "clTitle";
      ConstraintLayout clTitle = rootView.findViewById(R.id.cl_title);
      if (clTitle == null) {
        break missingId;
      }

      missingId = "day";
      TextView day = rootView.findViewById(R.id.day);
      if (day == null) {
        break missingId;
      }

      missingId = "hour";
      TextView hour = rootView.findViewById(R.id.hour);
      if (hour == null) {
        break missingId;
      }

      missingId = "minute";
      TextView minute = rootView.findViewById(R.id.minute);
      if (minute == null) {
        break missingId;
      }

      missingId = "month";
      TextView month = rootView.findViewById(R.id.month);
      if (month == null) {
        break missingId;
      }

      missingId = "title";
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      missingId = "vClose";
      View vClose = rootView.findViewById(R.id.v_close);
      if (vClose == null) {
        break missingId;
      }

      return new DialogWarnCenterTimeFormatBinding((ConstraintLayout) rootView, cbDay, cbHour,
          cbMinute, cbMonth, clTitle, day, hour, minute, month, title, vClose);
    }
    // Reached only through a break. For example, with cb_day and cb_hour present but cb_minute
    // absent, the message ends in cbMinute, the field name rather than the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
