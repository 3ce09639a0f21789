/*
 * Gives typed access to the views of the number layout, either by inflating it or by binding a
 * view tree that already holds it. Both inflate overloads end in bind. bind looks up each expected
 * child by resource ID in a fixed order and, only when all are found, passes them with the root to
 * the private constructor. The object keeps no other state, and its references are final. A layout
 * lacking any expected ID makes bind throw rather than return a partly filled binding.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

public final class NumberBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnFs;

  @NonNull
  public final Button btnNumber0;

  @NonNull
  public final Button btnNumber1;

  @NonNull
  public final Button btnNumber2;

  @NonNull
  public final Button btnNumber3;

  @NonNull
  public final Button btnNumber4;

  @NonNull
  public final Button btnNumber5;

  @NonNull
  public final Button btnNumber6;

  @NonNull
  public final Button btnNumber7;

  @NonNull
  public final Button btnNumber8;

  @NonNull
  public final Button btnNumber9;

  /**
   * Like btnFs, this is a LinearLayout, not a Button, so code that casts it to Button would fail.
   */
  @NonNull
  public final LinearLayout btnSl;

  @NonNull
  public final EditText etNum;

  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final LinearLayout llDateAndTime;

  @NonNull
  public final ImageView point;

  @NonNull
  public final Button print;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTime;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument;
   * the constructor itself only copies references.
   */
  private NumberBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout btnFs,
      @NonNull Button btnNumber0, @NonNull Button btnNumber1, @NonNull Button btnNumber2,
      @NonNull Button btnNumber3, @NonNull Button btnNumber4, @NonNull Button btnNumber5,
      @NonNull Button btnNumber6, @NonNull Button btnNumber7, @NonNull Button btnNumber8,
      @NonNull Button btnNumber9, @NonNull LinearLayout btnSl, @NonNull EditText etNum,
      @NonNull GridLayout gridLayout, @NonNull LinearLayout linearLayout5,
      @NonNull LinearLayout llDateAndTime, @NonNull ImageView point, @NonNull Button print,
      @NonNull TextView textView8, @NonNull TextView textView9, @NonNull TextView tvDate,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnFs = btnFs;
    this.btnNumber0 = btnNumber0;
    this.btnNumber1 = btnNumber1;
    this.btnNumber2 = btnNumber2;
    this.btnNumber3 = btnNumber3;
    this.btnNumber4 = btnNumber4;
    this.btnNumber5 = btnNumber5;
    this.btnNumber6 = btnNumber6;
    this.btnNumber7 = btnNumber7;
    this.btnNumber8 = btnNumber8;
    this.btnNumber9 = btnNumber9;
    this.btnSl = btnSl;
    this.etNum = etNum;
    this.gridLayout = gridLayout;
    this.linearLayout5 = linearLayout5;
    this.llDateAndTime = llDateAndTime;
    this.point = point;
    this.print = print;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // This is the view that bind received; after inflate with attachToParent true it is already a
    // child of that parent.
    return rootView;
  }

  @NonNull
  public static NumberBinding inflate(@NonNull LayoutInflater layoutInflater) {
    // With a null parent, the layout attributes on the root are not turned into LayoutParams, so
    // the caller must supply them when adding the view later.
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static NumberBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams. Attaching stays
    // false so the call returns the inflated root rather than the parent, which keeps bind
    // searching the right tree.
    View root = layoutInflater.inflate(R.layout.number, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds every expected ID, since findViewById searches the view
   * and all its descendants; the view must also be a RelativeLayout.
   */
  @NonNull
  public static NumberBinding bind(@NonNull View rootView) {
    // Each lookup first records the field name reported if that view is missing.
    String missingId;
    // A failed lookup breaks out of this block, skipping the remaining lookups and the return, so
    // the throw below is reached only through a break.
    missingId: {
      missingId = "btnFs";
      // Lookups run in field order, so only the first missing view is reported; with btnFs found
      // but btnNumber0 and btnSl both absent, the message ends in btnNumber0.
      LinearLayout btnFs = rootView.findViewById(R.id.btn_fs);
      if (btnFs == null) {
        break missingId;
      }

      missingId = "btnNumber0";
      Button btnNumber0 = rootView.findViewById(R.id.btn_number0);
      if (btnNumber0 == null) {
        break missingId;
      }

      missingId = "btnNumber1";
      Button btnNumber1 = rootView.findViewById(R.id.btn_number1);
      if (btnNumber1 == null) {
        break missingId;
      }

      missingId = "btnNumber2";
      Button btnNumber2 = rootView.findViewById(R.id.btn_number2);
      if (btnNumber2 == null) {
        break missingId;
      }

      missingId = "btnNumber3";
      Button btnNumber3 = rootView.findViewById(R.id.btn_number3);
      if (btnNumber3 == null) {
        break missingId;
      }

      missingId = "btnNumber4";
      Button btnNumber4 = rootView.findViewById(R.id.btn_number4);
      if (btnNumber4 == null) {
        break missingId;
      }

      missingId = "btnNumber5";
      Button btnNumber5 = rootView.findViewById(R.id.btn_number5);
      if (btnNumber5 == null) {
        break missingId;
      }

      missingId = "btnNumber6";
      Button btnNumber6 = rootView.findViewById(R.id.btn_number6);
      if (btnNumber6 == null) {
        break missingId;
      }

      missingId = "btnNumber7";
      Button btnNumber7 = rootView.findViewById(R.id.btn_number7);
      if (btnNumber7 == null) {
        break missingId;
      }

      missingId = "btnNumber8";
      Button btnNumber8 = rootView.findViewById(R.id.btn_number8);
      if (btnNumber8 == null) {
        break missingId;
      }

      missingId = "btnNumber9";
      Button btnNumber9 = rootView.findViewById(R.id.btn_number9);
      if (btnNumber9 == null) {
        break missingId;
      }

      missingId = "btnSl";
      LinearLayout btnSl = rootView.findViewById(R.id.btn_sl);
      if (btnSl == null) {
        break missingId;
      }

      missingId = "etNum";
      EditText etNum = rootView.findViewById(R.id.et_num);
      if (etNum == null) {
        break missingId;
      }

      missingId = "gridLayout";
      GridLayout gridLayout = rootView.findViewById(R.id.gridLayout);
      if (gridLayout == null) {
        break missingId;
      }

      missingId = "linearLayout5";
      LinearLayout linearLayout5 = rootView.findViewById(R.id.linearLayout5);
      if (linearLayout5 == null) {
        break missingId;
      }

      missingId = "llDateAndTime";
      LinearLayout llDateAndTime = rootView.findViewById(R.id.ll_date_and_time);
      if (llDateAndTime == null) {
        break missingId;
      }

      missingId = "point";
      ImageView point = rootView.findViewById(R.id.point);
      if (point == null) {
        break missingId;
      }

      missingId = "print";
      Button print = rootView.findViewById(R.id.print);
      if (print == null) {
        break missingId;
      }

      missingId = "textView8";
      TextView textView8 = rootView.findViewById(R.id.textView8);
      if (textView8 == null) {
        break missingId;
      }

      missingId = "textView9";
      TextView textView9 = rootView.findViewById(R.id.textView9);
      if (textView9 == null) {
        break missingId;
      }

      missingId = "tvDate";
      TextView tvDate = rootView.findViewById(R.id.tv_date);
      if (tvDate == null) {
        break missingId;
      }

      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      // The cast is checked only at runtime: a root of another type raises ClassCastException
      // here, after every lookup has passed.
      return new NumberBinding((RelativeLayout) rootView, btnFs, btnNumber0, btnNumber1, btnNumber2,
          btnNumber3, btnNumber4, btnNumber5, btnNumber6, btnNumber7, btnNumber8, btnNumber9,
          btnSl, etNum, gridLayout, linearLayout5, llDateAndTime, point, print, textView8,
          textView9, tvDate, tvTime);
    }
    // The message carries the field name, not the resource name, so a missing btn_fs is reported
    // as btnFs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
