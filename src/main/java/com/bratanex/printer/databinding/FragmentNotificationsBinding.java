/*
 * Wraps the fragment_notifications layout, exposing its 18 child views as typed final fields next
 * to the private root. The inflate overloads inflate the layout resource and pass the root to
 * bind. bind resolves each view by id in a fixed order and builds the binding only after every
 * lookup succeeds. The first id that is not found stops the search and raises a
 * NullPointerException carrying that field's name. Because the constructor is private, every
 * instance comes from bind and holds only non-null views.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentNotificationsBinding implements ViewBinding {
  /**
   * The root is private and reached only through getRoot, while the children are public fields
   * that callers use directly.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAllSelect;

  @NonNull
  public final ConstraintLayout clBottomButton;

  @NonNull
  public final ConstraintLayout clButton;

  @NonNull
  public final ConstraintLayout clPrintNextStatus;

  @NonNull
  public final ConstraintLayout clUsesDozen;

  @NonNull
  public final Button hasBeenFinish;

  @NonNull
  public final Button haveBeenScrapp;

  @NonNull
  public final RecyclerView rcvBody;

  @NonNull
  public final RecyclerView rcvTitle;

  /**
   * This is declared as the SmartRefreshLayout type from the scwang library, so the view under
   * this id must be that class or a subclass of it.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvAllSelect;

  /**
   * This is a ShapeTextView from the hjq shape library, unlike the plain TextView fields, so the
   * layout must declare that exact type or a subclass for the lookup to succeed.
   */
  @NonNull
  public final ShapeTextView tvDetailStyle;

  @NonNull
  public final TextView tvPrintNextStatus;

  @NonNull
  public final ShapeTextView tvSimpleStyle;

  @NonNull
  public final TextView tvUsesDozen;

  @NonNull
  public final View vAllSelect;

  @NonNull
  public final View vPrintNextStatus;

  @NonNull
  public final View vUsesDozen;

  /**
   * The constructor is private, so the only way in is bind, which has already checked every
   * argument for null. Arguments follow the same order as the fields, and a mismatch of two
   * same-typed neighbours, such as rcvBody and rcvTitle, would compile but swap the views.
   */
  private FragmentNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAllSelect, @NonNull ConstraintLayout clBottomButton,
      @NonNull ConstraintLayout clButton, @NonNull ConstraintLayout clPrintNextStatus,
      @NonNull ConstraintLayout clUsesDozen, @NonNull Button hasBeenFinish,
      @NonNull Button haveBeenScrapp, @NonNull RecyclerView rcvBody,
      @NonNull RecyclerView rcvTitle, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvAllSelect, @NonNull ShapeTextView tvDetailStyle,
      @NonNull TextView tvPrintNextStatus, @NonNull ShapeTextView tvSimpleStyle,
      @NonNull TextView tvUsesDozen, @NonNull View vAllSelect, @NonNull View vPrintNextStatus,
      @NonNull View vUsesDozen) {
    this.rootView = rootView;
    this.clAllSelect = clAllSelect;
    this.clBottomButton = clBottomButton;
    this.clButton = clButton;
    this.clPrintNextStatus = clPrintNextStatus;
    this.clUsesDozen = clUsesDozen;
    this.hasBeenFinish = hasBeenFinish;
    this.haveBeenScrapp = haveBeenScrapp;
    this.rcvBody = rcvBody;
    this.rcvTitle = rcvTitle;
    this.refreshLayout = refreshLayout;
    this.tvAllSelect = tvAllSelect;
    this.tvDetailStyle = tvDetailStyle;
    this.tvPrintNextStatus = tvPrintNextStatus;
    this.tvSimpleStyle = tvSimpleStyle;
    this.tvUsesDozen = tvUsesDozen;
    this.vAllSelect = vAllSelect;
    this.vPrintNextStatus = vPrintNextStatus;
    this.vUsesDozen = vUsesDozen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, and attaching is
    // impossible. Use the three-argument form when the fragment has a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added below only on request. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.cl_all_select;
      missingId = "clAllSelect";
      // findViewById searches the whole subtree under rootView, not just direct children. The
      // result is cast to the declared type on assignment, so an id that points at a view of
      // another class throws ClassCastException here rather than the NullPointerException below.
      ConstraintLayout clAllSelect = rootView.findViewById(id);
      if (clAllSelect == null) {
        break missingId;
      }

      id = R.id.cl_bottom_button;
      missingId = "clBottomButton";
      ConstraintLayout clBottomButton = rootView.findViewById(id);
      if (clBottomButton == null) {
        break missingId;
      }

      id = R.id.cl_button;
      missingId = "clButton";
      ConstraintLayout clButton = rootView.findViewById(id);
      if (clButton == null) {
        break missingId;
      }

      id = R.id.cl_print_next_status;
      missingId = "clPrintNextStatus";
      ConstraintLayout clPrintNextStatus = rootView.findViewById(id);
      if (clPrintNextStatus == null) {
        break missingId;
      }

      id = R.id.cl_uses_dozen;
      missingId = "clUsesDozen";
      ConstraintLayout clUsesDozen = rootView.findViewById(id);
      if (clUsesDozen == null) {
        break missingId;
      }

      id = R.id.has_been_finish;
      missingId = "hasBeenFinish";
      Button hasBeenFinish = rootView.findViewById(id);
      if (hasBeenFinish == null) {
        break missingId;
      }

      id = R.id.have_been_scrapp;
      missingId = "haveBeenScrapp";
      Button haveBeenScrapp = rootView.findViewById(id);
      if (haveBeenScrapp == null) {
        break missingId;
      }

      id = R.id.rcv_body;
      missingId = "rcvBody";
      RecyclerView rcvBody = rootView.findViewById(id);
      if (rcvBody == null) {
        break missingId;
      }

      id = R.id.rcv_title;
      missingId = "rcvTitle";
      RecyclerView rcvTitle = rootView.findViewById(id);
      if (rcvTitle == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      missingId = "refreshLayout";
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_all_select;
      missingId = "tvAllSelect";
      TextView tvAllSelect = rootView.findViewById(id);
      if (tvAllSelect == null) {
        break missingId;
      }

      id = R.id.tv_detail_style;
      missingId = "tvDetailStyle";
      ShapeTextView tvDetailStyle = rootView.findViewById(id);
      if (tvDetailStyle == null) {
        break missingId;
      }

      id = R.id.tv_print_next_status;
      missingId = "tvPrintNextStatus";
      TextView tvPrintNextStatus = rootView.findViewById(id);
      if (tvPrintNextStatus == null) {
        break missingId;
      }

      id = R.id.tv_simple_style;
      missingId = "tvSimpleStyle";
      ShapeTextView tvSimpleStyle = rootView.findViewById(id);
      if (tvSimpleStyle == null) {
        break missingId;
      }

      id = R.id.tv_uses_dozen;
      missingId = "tvUsesDozen";
      TextView tvUsesDozen = rootView.findViewById(id);
      if (tvUsesDozen == null) {
        break missingId;
      }

      id = R.id.v_all_select;
      missingId = "vAllSelect";
      // Declared as plain View, so any view class under this id is accepted and only a missing id
      // can fail this step.
      View vAllSelect = rootView.findViewById(id);
      if (vAllSelect == null) {
        break missingId;
      }

      id = R.id.v_print_next_status;
      missingId = "vPrintNextStatus";
      View vPrintNextStatus = rootView.findViewById(id);
      if (vPrintNextStatus == null) {
        break missingId;
      }

      id = R.id.v_uses_dozen;
      missingId = "vUsesDozen";
      View vUsesDozen = rootView.findViewById(id);
      if (vUsesDozen == null) {
        break missingId;
      }

      // This runs only when all 18 lookups returned non-null. The root is cast directly, so the
      // layout's top view must be a ConstraintLayout or a ClassCastException follows.
      return new FragmentNotificationsBinding((ConstraintLayout) rootView, clAllSelect,
          clBottomButton, clButton, clPrintNextStatus, clUsesDozen, hasBeenFinish, haveBeenScrapp,
          rcvBody, rcvTitle, refreshLayout, tvAllSelect, tvDetailStyle, tvPrintNextStatus,
          tvSimpleStyle, tvUsesDozen, vAllSelect, vPrintNextStatus, vUsesDozen);
    }
    // missingId holds the field name set just before the failed lookup. For example, if
    // R.id.rcv_title is absent, the message ends in "rcvTitle", and refreshLayout and all later
    // views are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
