/*
 * Shows employees in a RecyclerView, one row each with work number, name, a disabled marker, an
 * expiry badge and the expiry date. Row actions go back to the host through OnActionClickListener:
 * edit starts from the row itself, while enable and delete start from a popup anchored under the
 * more-action button. Each action first runs PasswordUtils.checkPassword when
 * AppConfig.hasPasswordVerification returns true for its code (2 edit, 3 enable, 4 delete), and
 * then calls the listener only from onSuccess. The adapter keeps the caller's mutable list as its
 * backing data.
 */
package com.bratanex.printer.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bratanex.printer.R
import com.bratanex.printer.entity.http.Employee
import com.bratanex.printer.other.AppConfig
import com.bratanex.printer.utils.PasswordUtils
import com.hjq.shape.view.ShapeTextView
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView

/**
 * The list is kept by reference, so setList clears and refills the same object the caller passed
 * in.
 */
class EmployeeAdapter(
    val context: Context,
    val list: MutableList<Employee>,
    val listener: OnActionClickListener
) :
    RecyclerView.Adapter<EmployeeAdapter.MyViewHolder>() {

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvWorkNumber: TextView = view.findViewById(R.id.tv_work_number)
        val tvName: TextView = view.findViewById(R.id.tv_name)
        val tvStatus: ShapeTextView = view.findViewById(R.id.tv_status)
        val tvDisabled: TextView = view.findViewById(R.id.tv_disabled)
        val tvExpirationTime: TextView = view.findViewById(R.id.tv_expiration_time)
        val tvEdit: TextView = view.findViewById(R.id.tv_edit)
        val tvMoreAction: TextView = view.findViewById(R.id.tv_more_action)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_employee, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The click handlers below capture this employee, so each click acts on the item bound at
        // this time.
        val employee = list[position]

        holder.tvWorkNumber.text = context.getString(R.string.work_number_colon,employee.workNumber)
        holder.tvName.text = employee.userName
        // Only the exact string "DISABLE" shows the marker. Both branches set visibility because
        // recycled rows keep their last state.
        if (employee.state == "DISABLE") {
            holder.tvDisabled.visibility = View.VISIBLE
        } else {
            holder.tvDisabled.visibility = View.GONE
        }

        // overdueState 1 gives a yellow expiring-soon badge and 2 a red expired badge. Any other
        // value, null included, hides the badge.
        when (employee.overdueState) {
            1 -> {
                holder.tvStatus.visibility = View.VISIBLE
                holder.tvStatus.text = context.getString(R.string.expiring_soon)
                holder.tvStatus.shapeDrawableBuilder.setSolidColor(Color.parseColor("#FDC760"))
                    .intoBackground()
            }

            2 -> {
                holder.tvStatus.visibility = View.VISIBLE
                holder.tvStatus.text = context.getString(R.string.expired)
                holder.tvStatus.shapeDrawableBuilder.setSolidColor(Color.parseColor("#FD6060"))
                    .intoBackground()
            }

            else -> {
                holder.tvStatus.visibility = View.GONE
            }
        }
        // A null expireDate shows the not-uploaded text in red. A set date is shown in the primary
        // dark text color.
        holder.tvExpirationTime.text = if (employee.expireDate != null) employee.expireDate else context.getString(R.string.not_upload)
        if (employee.expireDate != null) {
            holder.tvExpirationTime.setTextColor(ContextCompat.getColor(context, R.color.textColorPrimaryDark))
        } else {
            holder.tvExpirationTime.setTextColor(ContextCompat.getColor(context, R.color.red_FD6060))
        }
        holder.tvEdit.setOnClickListener {
            if (AppConfig.hasPasswordVerification(2)) {
                PasswordUtils.checkPassword(context, object : PasswordUtils.PasswordConfirmListener {
                    override fun onSuccess() {
                        listener.edit(employee)
                    }
                })
            } else {
                listener.edit(employee)
            }
        }

        holder.tvMoreAction.setOnClickListener {
            // A new popup is built on each click, and its views are looked up in onBind for the
            // employee captured by this row.
            CustomDialog.build(object : OnBindView<CustomDialog>(R.layout.dialog_employee_more_action) {
                override fun onBind(dialog: CustomDialog, v: View) {
                    val tvDisable: TextView = v.findViewById(R.id.tv_disable)
                    val tvDelete: TextView = v.findViewById(R.id.tv_delete)
                    // Only the label changes for a disabled employee. Both labels call
                    // listener.enable, so the host must pick the direction from employee.state.
                    if (employee.state == "DISABLE") {
                        tvDisable.text = context.getString(R.string.enable)
                    }
                    tvDisable.setOnClickListener {
                        // The popup is closed before any password prompt, so it does not stay open
                        // behind the prompt or after a cancel.
                        dialog.dismiss()
                        if (AppConfig.hasPasswordVerification(3)) {
                            PasswordUtils.checkPassword(context, object : PasswordUtils.PasswordConfirmListener {
                                override fun onSuccess() {
                                    listener.enable(employee)
                                }
                            })
                        } else {
                            listener.enable(employee)
                        }
                    }
                    tvDelete.setOnClickListener {
                        dialog.dismiss()
                        // Delete uses its own verification code, 4, separate from edit and enable.
                        if (AppConfig.hasPasswordVerification(4)) {
                            PasswordUtils.checkPassword(context, object : PasswordUtils.PasswordConfirmListener {
                                override fun onSuccess() {
                                    listener.delete(employee)
                                }
                            })
                        } else {
                            listener.delete(employee)
                        }
                    }
                }
            }).setAlignBaseViewGravity(holder.tvMoreAction, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL).show()

        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setList(list: List<Employee>) {
        this.list.clear()
        this.list.addAll(list)
        // The whole data set is reported as changed, so every visible row is rebound.
        notifyDataSetChanged()
    }

    /**
     * Each callback gets the same Employee object that is held in the adapter's list.
     */
    interface OnActionClickListener {
        fun edit(employee: Employee)

        fun enable(employee: Employee)

        fun delete(employee: Employee)
    }
}
