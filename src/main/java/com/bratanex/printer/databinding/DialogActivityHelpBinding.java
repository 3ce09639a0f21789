/*
 * Binds the views of the dialog_activity_help layout to final typed fields: six ImageViews and
 * eight TextViews under a ConstraintLayout root. The inflate methods create the layout and pass
 * its root to bind, which looks up each ID in a fixed order and throws on the first one missing.
 * An instance therefore exists only when all fourteen views were found. Callers read the views
 * from the public fields and the root from getRoot.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

public final class DialogActivityHelpBinding implements ViewBinding {
  /**
   * Root of the layout, set from the view bind was given after casting it to ConstraintLayout;
   * getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCangChu;

  @NonNull
  public final ImageView ivGuiTai;

  @NonNull
  public final ImageView ivHanBao;

  @NonNull
  public final ImageView ivWmf1200s;

  @NonNull
  public final ImageView ivYunYinZhiDao;

  @NonNull
  public final ImageView ivZhaJi;

  /**
   * The eight TextView fields, textView11 through textView18, carry the same names as their R.id
   * entries, and each is looked up and null-checked in bind.
   */
  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  /**
   * Private; only bind calls it, after every argument has been checked, so no field can end up
   * null.
   */
  private DialogActivityHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCangChu, @NonNull ImageView ivGuiTai, @NonNull ImageView ivHanBao,
      @NonNull ImageView ivWmf1200s, @NonNull ImageView ivYunYinZhiDao, @NonNull ImageView ivZhaJi,
      @NonNull TextView textView11, @NonNull TextView textView12, @NonNull TextView textView13,
      @NonNull TextView textView14, @NonNull TextView textView15, @NonNull TextView textView16,
      @NonNull TextView textView17, @NonNull TextView textView18) {
    this.rootView = rootView;
    this.ivCangChu = ivCangChu;
    this.ivGuiTai = ivGuiTai;
    this.ivHanBao = ivHanBao;
    this.ivWmf1200s = ivWmf1200s;
    this.ivYunYinZhiDao = ivYunYinZhiDao;
    this.ivZhaJi = ivZhaJi;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no LayoutParams from a container during inflation.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it after
   * inflation.
   */
  @NonNull
  public static DialogActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's own root, which
    // bind needs, while parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.dialog_activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws a NullPointerException naming the first field whose ID is absent under rootView. Throws
   * a ClassCastException if a found view or the root does not match its declared type.
   */
  @NonNull
  public static DialogActivityHelpBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // Every successful lookup falls through to the next one; a break skips the return and lands on
    // the throw after the block.
    missingId: {
      // Image views are checked first, then textView11 to textView18. With iv_zha_ji and
      // textView15 both absent, the error names ivZhaJi.
      id = R.id.iv_cang_chu;
      ImageView ivCangChu = rootView.findViewById(id);
      if (ivCangChu == null) {
        missingName = "ivCangChu";
        break missingId;
      }

      id = R.id.iv_gui_tai;
      ImageView ivGuiTai = rootView.findViewById(id);
      if (ivGuiTai == null) {
        missingName = "ivGuiTai";
        break missingId;
      }

      id = R.id.iv_han_bao;
      ImageView ivHanBao = rootView.findViewById(id);
      if (ivHanBao == null) {
        missingName = "ivHanBao";
        break missingId;
      }

      id = R.id.iv_wmf1200s;
      ImageView ivWmf1200s = rootView.findViewById(id);
      if (ivWmf1200s == null) {
        missingName = "ivWmf1200s";
        break missingId;
      }

      id = R.id.iv_yun_yin_zhi_dao;
      ImageView ivYunYinZhiDao = rootView.findViewById(id);
      if (ivYunYinZhiDao == null) {
        missingName = "ivYunYinZhiDao";
        break missingId;
      }

      id = R.id.iv_zha_ji;
      ImageView ivZhaJi = rootView.findViewById(id);
      if (ivZhaJi == null) {
        missingName = "ivZhaJi";
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = rootView.findViewById(id);
      if (textView11 == null) {
        missingName = "textView11";
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = rootView.findViewById(id);
      if (textView12 == null) {
        missingName = "textView12";
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = rootView.findViewById(id);
      if (textView13 == null) {
        missingName = "textView13";
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = rootView.findViewById(id);
      if (textView14 == null) {
        missingName = "textView14";
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = rootView.findViewById(id);
      if (textView15 == null) {
        missingName = "textView15";
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = rootView.findViewById(id);
      if (textView16 == null) {
        missingName = "textView16";
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = rootView.findViewById(id);
      if (textView17 == null) {
        missingName = "textView17";
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = rootView.findViewById(id);
      if (textView18 == null) {
        missingName = "textView18";
        break missingId;
      }

      return new DialogActivityHelpBinding((ConstraintLayout) rootView, ivCangChu, ivGuiTai,
          ivHanBao, ivWmf1200s, ivYunYinZhiDao, ivZhaJi, textView11, textView12, textView13,
          textView14, textView15, textView16, textView17, textView18);
    }
    // Example message: Missing required view with ID: ivGuiTai, which uses the field name rather
    // than the resource name iv_gui_tai.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
