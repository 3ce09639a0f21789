/*
 * Binds the main screen layout to typed fields. inflate expands activity_main, and bind finds
 * twenty-four required children by ID under a RelativeLayout root. It wraps the start child in its
 * own StartBinding and passes everything to the private constructor. If a child is absent, bind
 * throws a NullPointerException naming the first such field, so callers either get a fully
 * populated binding or none.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

public final class ActivityMainBinding implements ViewBinding {

  /**
   * Root of the bound tree. bind casts its argument to RelativeLayout only after every lookup
   * succeeds, so a layout whose root is another type fails with a ClassCastException rather than
   * the missing-ID message.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnEdit;

  @NonNull
  public final LinearLayout btnHelp;

  @NonNull
  public final LinearLayout btnSearch;

  @NonNull
  public final LinearLayout btnSet;

  @NonNull
  public final LinearLayout cardContainer;

  @NonNull
  public final ImageView cep2017;

  @NonNull
  public final GridView gvClasses;

  @NonNull
  public final ImageView imageEdit;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout llBody;

  @NonNull
  public final LinearLayout llHelp;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llVersion;

  /**
   * Holds the nested binding built from the start child instead of the raw view, so callers reach
   * that part of the screen through StartBinding's own members; the raw View itself is not stored.
   */
  @NonNull
  public final StartBinding start;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View wifi;

  /**
   * Private, so bind is the only way to build an instance. Its parameters are in the same order as
   * the lookups in bind, and every field is final and assigned once here.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout btnEdit,
      @NonNull LinearLayout btnHelp, @NonNull LinearLayout btnSearch, @NonNull LinearLayout btnSet,
      @NonNull LinearLayout cardContainer, @NonNull ImageView cep2017, @NonNull GridView gvClasses,
      @NonNull ImageView imageEdit, @NonNull ImageView imageView12, @NonNull ImageView imageView14,
      @NonNull ImageView imageView16, @NonNull ImageView imageView17, @NonNull ImageView imageView6,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayout llBody,
      @NonNull LinearLayout llHelp, @NonNull LinearLayout llTitle, @NonNull LinearLayout llVersion,
      @NonNull StartBinding start, @NonNull TextView textView10, @NonNull TextView textView6,
      @NonNull TextView textView7, @NonNull TextView tvTitle, @NonNull View wifi) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.btnHelp = btnHelp;
    this.btnSearch = btnSearch;
    this.btnSet = btnSet;
    this.cardContainer = cardContainer;
    this.cep2017 = cep2017;
    this.gvClasses = gvClasses;
    this.imageEdit = imageEdit;
    this.imageView12 = imageView12;
    this.imageView14 = imageView14;
    this.imageView16 = imageView16;
    this.imageView17 = imageView17;
    this.imageView6 = imageView6;
    this.linearLayout3 = linearLayout3;
    this.llBody = llBody;
    this.llHelp = llHelp;
    this.llTitle = llTitle;
    this.llVersion = llVersion;
    this.start = start;
    this.textView10 = textView10;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.tvTitle = tvTitle;
    this.wifi = wifi;
  }

  /**
   * Returns the same view that was passed to bind, typed as RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached tree: a null parent with false means the addView branch below never
    // runs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater uses parent only for layout parameters and
    // returns the layout's own root; attaching happens by hand below so that bind always receives
    // that root.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; passing true with a null parent throws a
      // NullPointerException here, before any lookup.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView and its descendants for each ID in a fixed order. The first null result
   * stops the search, so when several views are absent only the earliest in this order is
   * reported.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the first view that could not be found
    String missingId;
    // Each step writes its field name into missingId before looking the view up, so a break leaves
    // that name behind. Example: if gv_classes is absent, btnEdit through cep2017 are found,
    // missingId is "gvClasses" at the break, and the later lookups never run.
    missingId: {
      missingId = "btnEdit";
      LinearLayout btnEdit = rootView.findViewById(R.id.btn_edit);
      if (btnEdit == null) {
        break missingId;
      }

      missingId = "btnHelp";
      LinearLayout btnHelp = rootView.findViewById(R.id.btn_help);
      if (btnHelp == null) {
        break missingId;
      }

      missingId = "btnSearch";
      LinearLayout btnSearch = rootView.findViewById(R.id.btn_search);
      if (btnSearch == null) {
        break missingId;
      }

      missingId = "btnSet";
      LinearLayout btnSet = rootView.findViewById(R.id.btn_set);
      if (btnSet == null) {
        break missingId;
      }

      missingId = "cardContainer";
      LinearLayout cardContainer = rootView.findViewById(R.id.card_container);
      if (cardContainer == null) {
        break missingId;
      }

      missingId = "cep2017";
      ImageView cep2017 = rootView.findViewById(R.id.cep2017);
      if (cep2017 == null) {
        break missingId;
      }

      missingId = "gvClasses";
      GridView gvClasses = rootView.findViewById(R.id.gv_classes);
      if (gvClasses == null) {
        break missingId;
      }

      missingId = "imageEdit";
      ImageView imageEdit = rootView.findViewById(R.id.imageEdit);
      if (imageEdit == null) {
        break missingId;
      }

      missingId = "imageView12";
      ImageView imageView12 = rootView.findViewById(R.id.imageView12);
      if (imageView12 == null) {
        break missingId;
      }

      missingId = "imageView14";
      ImageView imageView14 = rootView.findViewById(R.id.imageView14);
      if (imageView14 == null) {
        break missingId;
      }

      missingId = "imageView16";
      ImageView imageView16 = rootView.findViewById(R.id.imageView16);
      if (imageView16 == null) {
        break missingId;
      }

      missingId = "imageView17";
      ImageView imageView17 = rootView.findViewById(R.id.imageView17);
      if (imageView17 == null) {
        break missingId;
      }

      missingId = "imageView6";
      ImageView imageView6 = rootView.findViewById(R.id.imageView6);
      if (imageView6 == null) {
        break missingId;
      }

      missingId = "linearLayout3";
      LinearLayout linearLayout3 = rootView.findViewById(R.id.linearLayout3);
      if (linearLayout3 == null) {
        break missingId;
      }

      missingId = "llBody";
      LinearLayout llBody = rootView.findViewById(R.id.ll_body);
      if (llBody == null) {
        break missingId;
      }

      missingId = "llHelp";
      LinearLayout llHelp = rootView.findViewById(R.id.ll_help);
      if (llHelp == null) {
        break missingId;
      }

      missingId = "llTitle";
      LinearLayout llTitle = rootView.findViewById(R.id.ll_title);
      if (llTitle == null) {
        break missingId;
      }

      missingId = "llVersion";
      LinearLayout llVersion = rootView.findViewById(R.id.ll_version);
      if (llVersion == null) {
        break missingId;
      }

      missingId = "start";
      View start = rootView.findViewById(R.id.start);
      if (start == null) {
        break missingId;
      }
      // The null check above guarantees StartBinding.bind gets a real view. Any exception thrown
      // inside that call passes straight out of bind without going through the message below.
      StartBinding startBinding = StartBinding.bind(start);

      missingId = "textView10";
      TextView textView10 = rootView.findViewById(R.id.textView10);
      if (textView10 == null) {
        break missingId;
      }

      missingId = "textView6";
      TextView textView6 = rootView.findViewById(R.id.textView6);
      if (textView6 == null) {
        break missingId;
      }

      missingId = "textView7";
      TextView textView7 = rootView.findViewById(R.id.textView7);
      if (textView7 == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "wifi";
      View wifi = rootView.findViewById(R.id.wifi);
      if (wifi == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded; startBinding, not the raw start view,
      // fills the start field.
      return new ActivityMainBinding((RelativeLayout) rootView, btnEdit, btnHelp, btnSearch, btnSet,
          cardContainer, cep2017, gvClasses, imageEdit, imageView12, imageView14, imageView16,
          imageView17, imageView6, linearLayout3, llBody, llHelp, llTitle, llVersion, startBinding,
          textView10, textView6, textView7, tvTitle, wifi);
    }
    // Reached only through a break. The message carries the field name, such as "llVersion",
    // rather than the resource name ll_version.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
