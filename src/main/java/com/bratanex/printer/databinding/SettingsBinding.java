/*
 * Holds typed references to twenty-six views of the settings layout, so callers can reach them
 * without their own lookups. The static inflate methods build R.layout.settings and pass its root
 * to bind. bind finds each view under that root in a fixed order and hands them all to the private
 * constructor. If any view is missing, bind stops at the first one and throws, so a
 * SettingsBinding only exists with every child field filled. getRoot exposes the LinearLayout root
 * for the caller to attach or show.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

public final class SettingsBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and returned only through getRoot; bind casts
   * whatever view it gets to LinearLayout, so the layout root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is final and set once in the constructor, so the binding keeps the
   * views found during bind even if the hierarchy later changes.
   */
  @NonNull
  public final LinearLayout btnPrintempty;

  @NonNull
  public final LinearLayout btnQhms;

  @NonNull
  public final LinearLayout btnUpdata;

  @NonNull
  public final LinearLayout btnUpdataapp;

  @NonNull
  public final LinearLayout btnZzr;

  @NonNull
  public final LinearLayout checkprint;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ImageView ivSchedule;

  @NonNull
  public final LinearLayout llSchedule;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView tvDatav;

  @NonNull
  public final TextView tvImei;

  @NonNull
  public final TextView tvSchedule;

  @NonNull
  public final TextView tvStorename;

  @NonNull
  public final TextView tvSystemVer;

  @NonNull
  public final TextView tvUpdata;

  @NonNull
  public final TextView tvVersion;

  private SettingsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnPrintempty,
      @NonNull LinearLayout btnQhms, @NonNull LinearLayout btnUpdata,
      @NonNull LinearLayout btnUpdataapp, @NonNull LinearLayout btnZzr,
      @NonNull LinearLayout checkprint, @NonNull ImageView imageView10, @NonNull ImageView imageView3,
      @NonNull ImageView imageView4, @NonNull ImageView imageView7, @NonNull ImageView imageView8,
      @NonNull ImageView imageView9, @NonNull ImageView ivSchedule, @NonNull LinearLayout llSchedule,
      @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView tvDatav,
      @NonNull TextView tvImei, @NonNull TextView tvSchedule, @NonNull TextView tvStorename,
      @NonNull TextView tvSystemVer, @NonNull TextView tvUpdata, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnPrintempty = btnPrintempty;
    this.btnQhms = btnQhms;
    this.btnUpdata = btnUpdata;
    this.btnUpdataapp = btnUpdataapp;
    this.btnZzr = btnZzr;
    this.checkprint = checkprint;
    this.imageView10 = imageView10;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.ivSchedule = ivSchedule;
    this.llSchedule = llSchedule;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.tvDatav = tvDatav;
    this.tvImei = tvImei;
    this.tvSchedule = tvSchedule;
    this.tvStorename = tvStorename;
    this.tvSystemVer = tvSystemVer;
    this.tvUpdata = tvUpdata;
    this.tvVersion = tvVersion;
  }

  /**
   * Returns the same view that was passed to bind, typed as LinearLayout rather than the plain
   * View that ViewBinding declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add it itself.
   */
  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // from the root's XML attributes without adding the view yet.
    View root = inflater.inflate(R.layout.settings, parent, false);
    // Adding the view here rather than through the inflater keeps root equal to the layout's own
    // root, because inflate with attachToRoot true would return parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child by its R.id, searching from the root downward, and builds the binding only
   * when all twenty-six are found; otherwise it throws NullPointerException naming the first
   * missing field.
   */
  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported when its view is missing.
    String missingId;
    // A labeled block lets any failed lookup break straight out to the throw after it, skipping
    // the remaining lookups and the constructor; the only normal exit is the return at the end of
    // the block.
    missingId: {
      // missingId is set before each lookup, so at a break it holds the field name of the view
      // just searched for, not its resource name: a missing R.id.btn_printempty reports
      // "btnPrintempty".
      missingId = "btnPrintempty";
      LinearLayout btnPrintempty = rootView.findViewById(R.id.btn_printempty);
      if (btnPrintempty == null) {
        break missingId;
      }

      missingId = "btnQhms";
      LinearLayout btnQhms = rootView.findViewById(R.id.btn_qhms);
      if (btnQhms == null) {
        break missingId;
      }

      missingId = "btnUpdata";
      LinearLayout btnUpdata = rootView.findViewById(R.id.btn_updata);
      if (btnUpdata == null) {
        break missingId;
      }

      missingId = "btnUpdataapp";
      LinearLayout btnUpdataapp = rootView.findViewById(R.id.btn_updataapp);
      if (btnUpdataapp == null) {
        break missingId;
      }

      missingId = "btnZzr";
      LinearLayout btnZzr = rootView.findViewById(R.id.btn_zzr);
      if (btnZzr == null) {
        break missingId;
      }

      missingId = "checkprint";
      LinearLayout checkprint = rootView.findViewById(R.id.checkprint);
      if (checkprint == null) {
        break missingId;
      }

      missingId = "imageView10";
      ImageView imageView10 = rootView.findViewById(R.id.imageView10);
      if (imageView10 == null) {
        break missingId;
      }

      missingId = "imageView3";
      ImageView imageView3 = rootView.findViewById(R.id.imageView3);
      if (imageView3 == null) {
        break missingId;
      }

      missingId = "imageView4";
      ImageView imageView4 = rootView.findViewById(R.id.imageView4);
      if (imageView4 == null) {
        break missingId;
      }

      missingId = "imageView7";
      ImageView imageView7 = rootView.findViewById(R.id.imageView7);
      if (imageView7 == null) {
        break missingId;
      }

      missingId = "imageView8";
      ImageView imageView8 = rootView.findViewById(R.id.imageView8);
      if (imageView8 == null) {
        break missingId;
      }

      missingId = "imageView9";
      ImageView imageView9 = rootView.findViewById(R.id.imageView9);
      if (imageView9 == null) {
        break missingId;
      }

      missingId = "ivSchedule";
      ImageView ivSchedule = rootView.findViewById(R.id.iv_schedule);
      if (ivSchedule == null) {
        break missingId;
      }

      missingId = "llSchedule";
      LinearLayout llSchedule = rootView.findViewById(R.id.ll_schedule);
      if (llSchedule == null) {
        break missingId;
      }

      missingId = "textView";
      TextView textView = rootView.findViewById(R.id.textView);
      if (textView == null) {
        break missingId;
      }

      missingId = "textView2";
      TextView textView2 = rootView.findViewById(R.id.textView2);
      if (textView2 == null) {
        break missingId;
      }

      missingId = "textView3";
      TextView textView3 = rootView.findViewById(R.id.textView3);
      if (textView3 == null) {
        break missingId;
      }

      missingId = "textView5";
      TextView textView5 = rootView.findViewById(R.id.textView5);
      if (textView5 == null) {
        break missingId;
      }

      missingId = "textView6";
      TextView textView6 = rootView.findViewById(R.id.textView6);
      if (textView6 == null) {
        break missingId;
      }

      missingId = "tvDatav";
      TextView tvDatav = rootView.findViewById(R.id.tv_datav);
      if (tvDatav == null) {
        break missingId;
      }

      missingId = "tvImei";
      // Example: if tv_imei is absent while all earlier views exist, missingId is "tvImei", the
      // break skips tvSchedule through tvVersion, and the message reads "Missing required view
      // with ID: tvImei".
      TextView tvImei = rootView.findViewById(R.id.tv_imei);
      if (tvImei == null) {
        break missingId;
      }

      missingId = "tvSchedule";
      TextView tvSchedule = rootView.findViewById(R.id.tv_schedule);
      if (tvSchedule == null) {
        break missingId;
      }

      missingId = "tvStorename";
      TextView tvStorename = rootView.findViewById(R.id.tv_storename);
      if (tvStorename == null) {
        break missingId;
      }

      missingId = "tvSystemVer";
      TextView tvSystemVer = rootView.findViewById(R.id.tv_systemVer);
      if (tvSystemVer == null) {
        break missingId;
      }

      missingId = "tvUpdata";
      TextView tvUpdata = rootView.findViewById(R.id.tv_updata);
      if (tvUpdata == null) {
        break missingId;
      }

      missingId = "tvVersion";
      TextView tvVersion = rootView.findViewById(R.id.tv_version);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if bind was given a root of another
      // type, even when every child was found.
      return new SettingsBinding((LinearLayout) rootView, btnPrintempty, btnQhms, btnUpdata,
          btnUpdataapp, btnZzr, checkprint, imageView10, imageView3, imageView4, imageView7,
          imageView8, imageView9, ivSchedule, llSchedule, textView, textView2, textView3, textView5,
          textView6, tvDatav, tvImei, tvSchedule, tvStorename, tvSystemVer, tvUpdata, tvVersion);
    }
    // Reached only through a break, so missingId here names the lookup that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
