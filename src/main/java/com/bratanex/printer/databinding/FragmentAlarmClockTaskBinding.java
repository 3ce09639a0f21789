/*
 * Binds the fragment_alarm_clock_task layout: a ConstraintLayout root holding a SmartRefreshLayout
 * from the com.scwang library, a RecyclerView rvAlarmClock and a TextView tvTimeoutHint. The two
 * inflate methods build the layout and hand its root to bind. bind resolves the three ids in order
 * and constructs the binding only when all are found; otherwise it throws a NullPointerException
 * naming the first absent one.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentAlarmClockTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvAlarmClock;

  @NonNull
  public final TextView tvTimeoutHint;

  private FragmentAlarmClockTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvAlarmClock,
      @NonNull TextView tvTimeoutHint) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvAlarmClock = rvAlarmClock;
    this.tvTimeoutHint = tvTimeoutHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlarmClockTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With parent non-null and attachToParent false, the view gets parent's layout params but is
   * left detached for the caller to add.
   */
  @NonNull
  public static FragmentAlarmClockTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_alarm_clock_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlarmClockTaskBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first required view that is not found.
    String missingId;
    missingId: {
      missingId = "refreshLayout";
      // Found anywhere below rootView, so rvAlarmClock may sit inside the refresh layout or beside
      // it.
      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      missingId = "rvAlarmClock";
      RecyclerView rvAlarmClock = rootView.findViewById(R.id.rv_alarm_clock);
      if (rvAlarmClock == null) {
        break missingId;
      }

      missingId = "tvTimeoutHint";
      TextView tvTimeoutHint = rootView.findViewById(R.id.tv_timeout_hint);
      if (tvTimeoutHint == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new FragmentAlarmClockTaskBinding((ConstraintLayout) rootView, refreshLayout,
          rvAlarmClock, tvTimeoutHint);
    }
    // For example, if rv_alarm_clock is absent the message ends in rvAlarmClock, and
    // tv_timeout_hint is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
