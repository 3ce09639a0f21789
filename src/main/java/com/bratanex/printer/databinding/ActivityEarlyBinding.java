/*
 * Gives typed, non-null access to the views of the activity_early layout. Either inflate overload
 * builds the view tree and hands its root to bind. bind looks up 29 required child views by ID, in
 * field order, and stops at the first one that is absent. If all are found, it passes them with
 * the root to the private constructor, which keeps them in final fields. Callers then read those
 * fields instead of calling findViewById, and getRoot supplies the root for display.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

/**
 * Every field is final and set once in the private constructor, so an instance can only come from
 * inflate or bind, and each field then refers to a view found in the layout.
 */
public final class ActivityEarlyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnAll;

  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final LinearLayout btnDue;

  @NonNull
  public final LinearLayout btnExp;

  @NonNull
  public final LinearLayout btnRunOut;

  @NonNull
  public final LinearLayout btnScrap;

  @NonNull
  public final LinearLayout btnSearch;

  @NonNull
  public final LinearLayout btnTodaydeu;

  @NonNull
  public final LinearLayout cardContainer;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final GridView gvEarly;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final ImageView ivBtnall;

  @NonNull
  public final ImageView ivBtnclasses;

  @NonNull
  public final ImageView ivBtndel;

  @NonNull
  public final ImageView ivBtninfo;

  @NonNull
  public final ImageView ivBtnprint;

  @NonNull
  public final ImageView ivMakeup;

  @NonNull
  public final ImageView ivUpload;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * Bound to R.id.rg_tab as an androidx RecyclerView, so the layout must declare that class at
   * this ID, otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RecyclerView rgTab;

  @NonNull
  public final ImageView searchCloseBtn;

  @NonNull
  public final TextView tvRunOut;

  @NonNull
  public final TextView tvScrap;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  /**
   * Stores references without checks of its own; the non-null guarantee on the public fields comes
   * entirely from bind, its only caller.
   */
  private ActivityEarlyBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout btnAll,
      @NonNull LinearLayout btnBack, @NonNull LinearLayout btnDue, @NonNull LinearLayout btnExp,
      @NonNull LinearLayout btnRunOut, @NonNull LinearLayout btnScrap,
      @NonNull LinearLayout btnSearch, @NonNull LinearLayout btnTodaydeu,
      @NonNull LinearLayout cardContainer, @NonNull EditText etSearch, @NonNull GridView gvEarly,
      @NonNull ImageView imageView11, @NonNull ImageView imageView15, @NonNull ImageView ivBtnall,
      @NonNull ImageView ivBtnclasses, @NonNull ImageView ivBtndel, @NonNull ImageView ivBtninfo,
      @NonNull ImageView ivBtnprint, @NonNull ImageView ivMakeup, @NonNull ImageView ivUpload,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayout llSearch,
      @NonNull LinearLayout llTitle, @NonNull RecyclerView rgTab,
      @NonNull ImageView searchCloseBtn, @NonNull TextView tvRunOut, @NonNull TextView tvScrap,
      @NonNull TextView tvTitle, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnAll = btnAll;
    this.btnBack = btnBack;
    this.btnDue = btnDue;
    this.btnExp = btnExp;
    this.btnRunOut = btnRunOut;
    this.btnScrap = btnScrap;
    this.btnSearch = btnSearch;
    this.btnTodaydeu = btnTodaydeu;
    this.cardContainer = cardContainer;
    this.etSearch = etSearch;
    this.gvEarly = gvEarly;
    this.imageView11 = imageView11;
    this.imageView15 = imageView15;
    this.ivBtnall = ivBtnall;
    this.ivBtnclasses = ivBtnclasses;
    this.ivBtndel = ivBtndel;
    this.ivBtninfo = ivBtninfo;
    this.ivBtnprint = ivBtnprint;
    this.ivMakeup = ivMakeup;
    this.ivUpload = ivUpload;
    this.linearLayout3 = linearLayout3;
    this.llSearch = llSearch;
    this.llTitle = llTitle;
    this.rgTab = rgTab;
    this.searchCloseBtn = searchCloseBtn;
    this.tvRunOut = tvRunOut;
    this.tvScrap = tvScrap;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout passed to bind on every call; no views are created here.
    return rootView;
  }

  @NonNull
  public static ActivityEarlyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build layout parameters for the
    // root, and the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEarlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root itself rather than
    // parent; parent, when given, is still used to build the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_early, parent, false);
    // Attaching is done by hand here. attachToParent true with a null parent throws
    // NullPointerException at addView, so a parent is required whenever attaching is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the root stays added to parent when the
    // exception is thrown.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a RelativeLayout containing all 29 IDs. findViewById searches
   * the whole subtree of rootView, so nested views are found, and for a repeated ID the first
   * match it returns is the one kept.
   */
  @NonNull
  public static ActivityEarlyBinding bind(@NonNull View rootView) {
    // Each lookup records the binding field name so a missing view can be reported by name.
    int id;
    // Holds the field name of the lookup in progress. After a failed lookup it still has that
    // value, so the exception names exactly the missing view.
    String name;
    // Labeled block used as a jump target. Any break skips the remaining lookups and the
    // constructor call and falls through to the throw below. For example, if btn_due is absent,
    // btnAll and btnBack are found, the break happens with name equal to btnDue, and the message
    // ends in btnDue.
    missingId: {
      id = R.id.btn_all;
      name = "btnAll";
      // findViewById is generic, so its result is cast to the declared type. A view of another
      // type at this ID causes ClassCastException here rather than a null.
      LinearLayout btnAll = rootView.findViewById(id);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.btn_back;
      name = "btnBack";
      LinearLayout btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_due;
      name = "btnDue";
      LinearLayout btnDue = rootView.findViewById(id);
      if (btnDue == null) {
        break missingId;
      }

      id = R.id.btn_exp;
      name = "btnExp";
      LinearLayout btnExp = rootView.findViewById(id);
      if (btnExp == null) {
        break missingId;
      }

      id = R.id.btn_run_out;
      name = "btnRunOut";
      LinearLayout btnRunOut = rootView.findViewById(id);
      if (btnRunOut == null) {
        break missingId;
      }

      id = R.id.btn_scrap;
      name = "btnScrap";
      LinearLayout btnScrap = rootView.findViewById(id);
      if (btnScrap == null) {
        break missingId;
      }

      id = R.id.btn_search;
      name = "btnSearch";
      LinearLayout btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btn_todaydeu;
      name = "btnTodaydeu";
      LinearLayout btnTodaydeu = rootView.findViewById(id);
      if (btnTodaydeu == null) {
        break missingId;
      }

      id = R.id.card_container;
      name = "cardContainer";
      LinearLayout cardContainer = rootView.findViewById(id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.et_search;
      name = "etSearch";
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.gv_early;
      name = "gvEarly";
      GridView gvEarly = rootView.findViewById(id);
      if (gvEarly == null) {
        break missingId;
      }

      id = R.id.imageView11;
      name = "imageView11";
      ImageView imageView11 = rootView.findViewById(id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.imageView15;
      name = "imageView15";
      ImageView imageView15 = rootView.findViewById(id);
      if (imageView15 == null) {
        break missingId;
      }

      id = R.id.iv_btnall;
      name = "ivBtnall";
      ImageView ivBtnall = rootView.findViewById(id);
      if (ivBtnall == null) {
        break missingId;
      }

      id = R.id.iv_btnclasses;
      name = "ivBtnclasses";
      ImageView ivBtnclasses = rootView.findViewById(id);
      if (ivBtnclasses == null) {
        break missingId;
      }

      id = R.id.iv_btndel;
      name = "ivBtndel";
      ImageView ivBtndel = rootView.findViewById(id);
      if (ivBtndel == null) {
        break missingId;
      }

      id = R.id.iv_btninfo;
      name = "ivBtninfo";
      ImageView ivBtninfo = rootView.findViewById(id);
      if (ivBtninfo == null) {
        break missingId;
      }

      id = R.id.iv_btnprint;
      name = "ivBtnprint";
      ImageView ivBtnprint = rootView.findViewById(id);
      if (ivBtnprint == null) {
        break missingId;
      }

      id = R.id.iv_makeup;
      name = "ivMakeup";
      ImageView ivMakeup = rootView.findViewById(id);
      if (ivMakeup == null) {
        break missingId;
      }

      id = R.id.iv_upload;
      name = "ivUpload";
      ImageView ivUpload = rootView.findViewById(id);
      if (ivUpload == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      name = "linearLayout3";
      LinearLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.ll_search;
      name = "llSearch";
      LinearLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_title;
      name = "llTitle";
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rg_tab;
      name = "rgTab";
      RecyclerView rgTab = rootView.findViewById(id);
      if (rgTab == null) {
        break missingId;
      }

      id = R.id.search_close_btn;
      name = "searchCloseBtn";
      ImageView searchCloseBtn = rootView.findViewById(id);
      if (searchCloseBtn == null) {
        break missingId;
      }

      id = R.id.tv_run_out;
      name = "tvRunOut";
      TextView tvRunOut = rootView.findViewById(id);
      if (tvRunOut == null) {
        break missingId;
      }

      id = R.id.tv_scrap;
      name = "tvScrap";
      TextView tvScrap = rootView.findViewById(id);
      if (tvScrap == null) {
        break missingId;
      }

      id = R.id.tv_title;
      name = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      name = "tvType";
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when all 29 lookups returned non-null. The cast of rootView happens here,
      // after the lookups, so a wrong root type shows up only once every child was found.
      return new ActivityEarlyBinding((RelativeLayout) rootView, btnAll, btnBack, btnDue, btnExp,
          btnRunOut, btnScrap, btnSearch, btnTodaydeu, cardContainer, etSearch, gvEarly, imageView11,
          imageView15, ivBtnall, ivBtnclasses, ivBtndel, ivBtninfo, ivBtnprint, ivMakeup, ivUpload,
          linearLayout3, llSearch, llTitle, rgTab, searchCloseBtn, tvRunOut, tvScrap, tvTitle,
          tvType);
    }
    // The message carries the field name, not the numeric ID, even though its text says ID. Only
    // the first missing view is ever reported.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
