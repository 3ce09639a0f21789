/*
 * Holds typed references to the views of the dialog_number layout: ten digit buttons, a text entry
 * field, date and time labels, a print button and several containers. Callers get an instance
 * either from inflate, which builds the layout and hands its root to bind, or from bind on a view
 * that is already inflated. bind looks up each view by id and either returns a fully populated
 * instance or throws. As a result, every public field is non-null once an instance exists, and
 * because the fields are final the references never change afterwards.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

public final class DialogNumberBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed as LinearLayout because bind casts
   * the inflated root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Despite its prefix this reference is typed as a LinearLayout, so Button-specific methods are
   * not available on it.
   */
  @NonNull
  public final LinearLayout btnFs;

  /**
   * One field per digit, from btnNumber0 to btnNumber9; bind looks them up in numeric order.
   */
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
   * Like btnFs, this is a LinearLayout rather than a Button.
   */
  @NonNull
  public final LinearLayout btnSl;

  /**
   * The only editable view among the bound fields.
   */
  @NonNull
  public final EditText etNum;

  @NonNull
  public final LinearLayout gridLayout;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final LinearLayout llDateAndTime;

  /**
   * Typed as an ImageView, so only image and generic view methods apply.
   */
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
   * Only bind creates instances, and only after each argument has been checked for null. Several
   * parameters share a type, so the argument order in bind must match this list exactly; a swap
   * would still compile but would bind the wrong views.
   */
  private DialogNumberBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnFs,
      @NonNull Button btnNumber0, @NonNull Button btnNumber1, @NonNull Button btnNumber2,
      @NonNull Button btnNumber3, @NonNull Button btnNumber4, @NonNull Button btnNumber5,
      @NonNull Button btnNumber6, @NonNull Button btnNumber7, @NonNull Button btnNumber8,
      @NonNull Button btnNumber9, @NonNull LinearLayout btnSl, @NonNull EditText etNum,
      @NonNull LinearLayout gridLayout, @NonNull LinearLayout linearLayout5,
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
  public LinearLayout getRoot() {
    // Returns the view that bind received, so it is the top of the hierarchy in which every field
    // was found.
    return rootView;
  }

  @NonNull
  public static DialogNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters suited to
    // parent's type without attaching the view. Attaching is done separately on the next step so
    // that root stays the inflated view itself; with attachToRoot true the inflater would return
    // parent instead.
    View root = inflater.inflate(R.layout.dialog_number, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind does the id checks and the root cast, so an inflated layout missing any view fails
    // here.
    return bind(root);
  }

  @NonNull
  public static DialogNumberBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so the exception can report the first missing view.
    String missingName;
    // Any failed lookup breaks out of this labeled block to the throw below and skips the
    // constructor; reaching the return means that all lookups succeeded.
    missingId: {
      missingName = "btnFs";
      // findViewById searches rootView and its descendants and returns null when no view carries
      // the id.
      LinearLayout btnFs = rootView.findViewById(R.id.btn_fs);
      if (btnFs == null) {
        break missingId;
      }

      missingName = "btnNumber0";
      Button btnNumber0 = rootView.findViewById(R.id.btn_number0);
      if (btnNumber0 == null) {
        break missingId;
      }

      missingName = "btnNumber1";
      Button btnNumber1 = rootView.findViewById(R.id.btn_number1);
      if (btnNumber1 == null) {
        break missingId;
      }

      missingName = "btnNumber2";
      Button btnNumber2 = rootView.findViewById(R.id.btn_number2);
      if (btnNumber2 == null) {
        break missingId;
      }

      // Example: if btn_number3 is absent but every earlier id is present, the break happens here
      // with missingName set to "btnNumber3", and none of the later views are looked up.
      missingName = "btnNumber3";
      Button btnNumber3 = rootView.findViewById(R.id.btn_number3);
      if (btnNumber3 == null) {
        break missingId;
      }

      missingName = "btnNumber4";
      Button btnNumber4 = rootView.findViewById(R.id.btn_number4);
      if (btnNumber4 == null) {
        break missingId;
      }

      missingName = "btnNumber5";
      Button btnNumber5 = rootView.findViewById(R.id.btn_number5);
      if (btnNumber5 == null) {
        break missingId;
      }

      missingName = "btnNumber6";
      Button btnNumber6 = rootView.findViewById(R.id.btn_number6);
      if (btnNumber6 == null) {
        break missingId;
      }

      missingName = "btnNumber7";
      Button btnNumber7 = rootView.findViewById(R.id.btn_number7);
      if (btnNumber7 == null) {
        break missingId;
      }

      missingName = "btnNumber8";
      Button btnNumber8 = rootView.findViewById(R.id.btn_number8);
      if (btnNumber8 == null) {
        break missingId;
      }

      missingName = "btnNumber9";
      Button btnNumber9 = rootView.findViewById(R.id.btn_number9);
      if (btnNumber9 == null) {
        break missingId;
      }

      missingName = "btnSl";
      LinearLayout btnSl = rootView.findViewById(R.id.btn_sl);
      if (btnSl == null) {
        break missingId;
      }

      missingName = "etNum";
      EditText etNum = rootView.findViewById(R.id.et_num);
      if (etNum == null) {
        break missingId;
      }

      missingName = "gridLayout";
      LinearLayout gridLayout = rootView.findViewById(R.id.gridLayout);
      if (gridLayout == null) {
        break missingId;
      }

      missingName = "linearLayout5";
      LinearLayout linearLayout5 = rootView.findViewById(R.id.linearLayout5);
      if (linearLayout5 == null) {
        break missingId;
      }

      missingName = "llDateAndTime";
      LinearLayout llDateAndTime = rootView.findViewById(R.id.ll_date_and_time);
      if (llDateAndTime == null) {
        break missingId;
      }

      missingName = "point";
      ImageView point = rootView.findViewById(R.id.point);
      if (point == null) {
        break missingId;
      }

      missingName = "print";
      Button print = rootView.findViewById(R.id.print);
      if (print == null) {
        break missingId;
      }

      missingName = "textView8";
      TextView textView8 = rootView.findViewById(R.id.textView8);
      if (textView8 == null) {
        break missingId;
      }

      missingName = "textView9";
      TextView textView9 = rootView.findViewById(R.id.textView9);
      if (textView9 == null) {
        break missingId;
      }

      missingName = "tvDate";
      TextView tvDate = rootView.findViewById(R.id.tv_date);
      if (tvDate == null) {
        break missingId;
      }

      missingName = "tvTime";
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException, even though every
      // lookup succeeded.
      return new DialogNumberBinding((LinearLayout) rootView, btnFs, btnNumber0, btnNumber1,
          btnNumber2, btnNumber3, btnNumber4, btnNumber5, btnNumber6, btnNumber7, btnNumber8,
          btnNumber9, btnSl, etNum, gridLayout, linearLayout5, llDateAndTime, point, print,
          textView8, textView9, tvDate, tvTime);
    }
    // Only reached through a break, so missingName still holds the name assigned just before the
    // failed lookup. The message uses the field name, not the resource id name: for example
    // "Missing required view with ID: btnNumber3".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
