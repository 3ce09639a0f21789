/*
 * Binds the views of the activity_alarm_clock_task_detail layout to final fields, so callers can
 * fill them in and show or hide them without repeated lookups. inflate builds the tree from the
 * layout resource and hands the root to bind; bind can also be called on a root inflated
 * elsewhere. bind resolves three Group helpers, a BGANinePhotoLayout and a run of TextViews in a
 * fixed order and stops at the first missing id, so an instance exists only when every view was
 * found.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.bratanex.printer.R;

public final class ActivityAlarmClockTaskDetailBinding implements ViewBinding {
  /**
   * The same view passed to bind; getRoot returns it so the caller can hand it to setContentView
   * or add it to a container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Group is a ConstraintLayout helper: changing its visibility changes that of every view it
   * references, so each of these three switches all its referenced views together.
   */
  @NonNull
  public final Group groupContent;

  @NonNull
  public final Group groupEmployee;

  @NonNull
  public final Group groupImage;

  @NonNull
  public final BGANinePhotoLayout photoLayout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentTitle;

  @NonNull
  public final TextView tvEmployee;

  @NonNull
  public final TextView tvEmployeeTitle;

  @NonNull
  public final TextView tvImageTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final TextView tvPromptTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeTitle;

  @NonNull
  public final TextView tvTimeout;

  @NonNull
  public final TextView tvTimeoutTitle;

  /**
   * All the TextView arguments share one type, so swapping two in the call from bind would still
   * compile yet wire text to the wrong view; the argument order must match the parameter order.
   */
  private ActivityAlarmClockTaskDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupContent, @NonNull Group groupEmployee, @NonNull Group groupImage,
      @NonNull BGANinePhotoLayout photoLayout, @NonNull TextView tvContent,
      @NonNull TextView tvContentTitle, @NonNull TextView tvEmployee,
      @NonNull TextView tvEmployeeTitle, @NonNull TextView tvImageTitle, @NonNull TextView tvName,
      @NonNull TextView tvPrompt, @NonNull TextView tvPromptTitle, @NonNull TextView tvTime,
      @NonNull TextView tvTimeTitle, @NonNull TextView tvTimeout, @NonNull TextView tvTimeoutTitle) {
    this.rootView = rootView;
    this.groupContent = groupContent;
    this.groupEmployee = groupEmployee;
    this.groupImage = groupImage;
    this.photoLayout = photoLayout;
    this.tvContent = tvContent;
    this.tvContentTitle = tvContentTitle;
    this.tvEmployee = tvEmployee;
    this.tvEmployeeTitle = tvEmployeeTitle;
    this.tvImageTitle = tvImageTitle;
    this.tvName = tvName;
    this.tvPrompt = tvPrompt;
    this.tvPromptTitle = tvPromptTitle;
    this.tvTime = tvTime;
    this.tvTimeTitle = tvTimeTitle;
    this.tvTimeout = tvTimeout;
    this.tvTimeoutTitle = tvTimeoutTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlarmClockTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout params that the root declares in XML cannot be resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlarmClockTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and lets parent supply only layout params; when attachToParent is
    // true the root is added by hand, which throws if parent is null.
    View root = inflater.inflate(R.layout.activity_alarm_clock_task_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlarmClockTaskDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.group_content;
      missingId = "groupContent";
      Group groupContent = rootView.findViewById(id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.group_employee;
      missingId = "groupEmployee";
      Group groupEmployee = rootView.findViewById(id);
      if (groupEmployee == null) {
        break missingId;
      }

      id = R.id.group_image;
      missingId = "groupImage";
      Group groupImage = rootView.findViewById(id);
      if (groupImage == null) {
        break missingId;
      }

      id = R.id.photo_layout;
      missingId = "photoLayout";
      // findViewById is generic, so the result is cast to BGANinePhotoLayout on assignment; a view
      // with this id of another type throws ClassCastException rather than breaking out.
      BGANinePhotoLayout photoLayout = rootView.findViewById(id);
      if (photoLayout == null) {
        break missingId;
      }

      id = R.id.tv_content;
      missingId = "tvContent";
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content_title;
      missingId = "tvContentTitle";
      TextView tvContentTitle = rootView.findViewById(id);
      if (tvContentTitle == null) {
        break missingId;
      }

      id = R.id.tv_employee;
      missingId = "tvEmployee";
      TextView tvEmployee = rootView.findViewById(id);
      if (tvEmployee == null) {
        break missingId;
      }

      id = R.id.tv_employee_title;
      missingId = "tvEmployeeTitle";
      TextView tvEmployeeTitle = rootView.findViewById(id);
      if (tvEmployeeTitle == null) {
        break missingId;
      }

      id = R.id.tv_image_title;
      missingId = "tvImageTitle";
      TextView tvImageTitle = rootView.findViewById(id);
      if (tvImageTitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      missingId = "tvName";
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      missingId = "tvPrompt";
      TextView tvPrompt = rootView.findViewById(id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tv_prompt_title;
      missingId = "tvPromptTitle";
      TextView tvPromptTitle = rootView.findViewById(id);
      if (tvPromptTitle == null) {
        break missingId;
      }

      // The order of these lookups decides which name is reported: if tv_time and tv_timeout were
      // both absent, the message would read Missing required view with ID: tvTime, since tvTime is
      // checked first.
      id = R.id.tv_time;
      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_title;
      missingId = "tvTimeTitle";
      TextView tvTimeTitle = rootView.findViewById(id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_timeout;
      missingId = "tvTimeout";
      TextView tvTimeout = rootView.findViewById(id);
      if (tvTimeout == null) {
        break missingId;
      }

      id = R.id.tv_timeout_title;
      missingId = "tvTimeoutTitle";
      TextView tvTimeoutTitle = rootView.findViewById(id);
      if (tvTimeoutTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, matching the return type of getRoot, or the cast
      // throws ClassCastException.
      return new ActivityAlarmClockTaskDetailBinding((ConstraintLayout) rootView, groupContent,
          groupEmployee, groupImage, photoLayout, tvContent, tvContentTitle, tvEmployee,
          tvEmployeeTitle, tvImageTitle, tvName, tvPrompt, tvPromptTitle, tvTime, tvTimeTitle,
          tvTimeout, tvTimeoutTitle);
    }
    // Reached only after a break, so missingId holds the field name of the first lookup that
    // returned null, not the resource id number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
