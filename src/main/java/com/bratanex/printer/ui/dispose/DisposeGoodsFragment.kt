/*
 * Shows the disposal records of one goods item, filtered by a state spinner and by two tabs
 * (expired, queried as ALLEXP, or due, queried as TODAYDUE), and submits the selected records from
 * its run-out and scrap buttons. newInstance packs the arguments, onCreate unpacks them into
 * fields, and onViewCreated builds the ViewModel, fires the first queries, then wires views and
 * observers in init. The ViewModel holds the record list, the selection and the two counts as
 * LiveData, which this fragment renders. The state and stateName fields are shared: the spinner
 * rewrites them and every later list or count query reads them.
 */
package com.bratanex.printer.ui.dispose

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.SimpleAdapter
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bratanex.printer.R
import com.bratanex.printer.databinding.DialogDisposeGoodsBinding
import com.bratanex.printer.db.RecordEntityDb
import com.bratanex.printer.dialogs.MyDialog
import com.bratanex.printer.entity.goods.AppGoods
import com.bratanex.printer.entity.ui.DisposeRecordEntity
import com.bratanex.printer.ui.adapter.DisposeGoodsAdapter
import com.bratanex.printer.utils.ToastUtils
import com.scwang.smart.refresh.header.ClassicsHeader
import timber.log.Timber

class DisposeGoodsFragment : Fragment() {

    /**
     * Created in initView, so every handler and listener that touches it must run after
     * onViewCreated.
     */
    private lateinit var disposeGoodsViewModel: DisposeGoodsViewModel

    private var binding: DialogDisposeGoodsBinding? = null

    var goods: AppGoods? = null

    /**
     * 0L stands for all states: the spinner's first row sets it, and an omitted argument reads
     * back as 0L.
     */
    var state: Long? = null

    var stateName: String? = null

    /**
     * True while the expired tab is current; pull-to-refresh reloads whichever tab this names.
     */
    private var isSelect = true

    /**
     * One-shot flag: when set, the first setExpOrDue call asks the ViewModel which tab to open
     * instead of obeying its argument, then clears it.
     */
    var dueOrExp: Boolean = false

    val onClickListener = View.OnClickListener { v -> handleClick(v) }

    companion object {
        /**
         * state and stateName are written only when non-null, so a missing value is simply an
         * absent key in the bundle.
         */
        fun newInstance(
            goods: AppGoods?,
            state: Long?,
            stateName: String?,
            dueOrExp: Boolean = false
        ): DisposeGoodsFragment {
            val disposeGoodsFragment = DisposeGoodsFragment()
            val bundle = Bundle()
            bundle.putParcelable("goods", goods)
            if (state != null) {
                bundle.putLong("state", state)
            }
            if (stateName != null) {
                bundle.putString("stateName", stateName)
            }
            bundle.putBoolean("dueOrExp", dueOrExp)
            disposeGoodsFragment.arguments = bundle
            return disposeGoodsFragment
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        goods = arguments?.getParcelable("goods")
        // Bundle.getLong yields 0L for an absent key, so a state left out of newInstance becomes
        // 0L (all) here; it stays null only when there are no arguments at all.
        state = arguments?.getLong("state")
        // An empty name is stored as null, the same as no name.
        stateName = arguments?.getString("stateName")?.takeIf { it.isNotEmpty() }
        dueOrExp = arguments?.getBoolean("dueOrExp") ?: dueOrExp
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogDisposeGoodsBinding.inflate(inflater, container, false)
        // The binding was just assigned, so the non-null assertion holds here; it is cleared
        // nowhere in this class.
        return binding!!.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        disposeGoodsViewModel =
            ViewModelProvider(this).get(
                DisposeGoodsViewModel::class.java
            )
        // The first list query always uses ALLEXP with no state name; init then calls setExpOrDue,
        // which queries again for the chosen tab. init runs even when goods is null, yet it needs
        // goods to set the title.
        if (goods != null) {
            disposeGoodsViewModel.getState(goods!!)
            disposeGoodsViewModel.getList(goods!!.id, RecordEntityDb.ALLEXP, state, null)
            disposeGoodsViewModel.getNum(goods!!.id, state)
        }
        init()
    }

    private fun init() {
        // Read once, right after getState, so the spinner rows reflect the state list as it stands
        // at this moment.
        val list = disposeGoodsViewModel.stateList
        val listStateName: MutableList<Map<String, String?>> = mutableListOf()
        // Spinner row 0 is the all entry, so state k of the list sits at row k+1; with states of
        // ids 5 and 7 and state 7, position becomes 2.
        var position = 0
        listStateName.add(mutableMapOf("text" to getString(R.string.all_data)))
        for (index in list.indices) {
            val itemMap: MutableMap<String, String?> = mutableMapOf()
            itemMap["text"] = list[index].stateName
            listStateName.add(itemMap)
            if (list[index].id == state) {
                position = index + 1
            }
        }
        binding?.run {
            val header = ClassicsHeader(context) //指定为经典Header
            refreshLayout.setRefreshHeader(header)
            refreshLayout.setEnableLoadMore(false)
            // Reloads the current tab; finishRefresh(1500) ends the header animation after a 1500
            // ms delay.
            refreshLayout.setOnRefreshListener { refreshlayout ->
                setExpOrDue(isSelect)
                refreshlayout.finishRefresh(1500)
            }
            stateList.adapter =
                SimpleAdapter(
                    context,
                    listStateName,
                    R.layout.item_state,
                    arrayOf("text"),
                    intArrayOf(R.id.text)
                )
            stateList.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Row 0 maps back to state 0L with no name; any other row maps to
                    // list[position - 1], undoing the offset used above. Both branches require
                    // goods to be non-null.
                    if (position == 0) {
                        state = 0L
                        stateName = null
                    } else {
                        state = list[position - 1].id
                        stateName = list[position - 1].stateName
                    }
                    disposeGoodsViewModel.getNum(goods!!.id, state)
                    // The tab is read from the exp button's selected flag, which setExpOrDue keeps
                    // in step with isSelect.
                    if (expButton.isSelected) {
                        disposeGoodsViewModel.getList(
                            goods!!.id,
                            RecordEntityDb.ALLEXP,
                            state,
                            stateName
                        )

                    } else {
                        disposeGoodsViewModel.getList(
                            goods!!.id,
                            RecordEntityDb.TODAYDUE,
                            state,
                            stateName
                        )
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    return
                }
            }
            //默认滚动到哪一项
            if (position != 0) {
                // Row 0 is already the spinner's default, so only a real state needs an explicit
                // selection.
                stateList.setSelection(position)
            }
        }
        binding?.rcvGoods?.let {
            val manager = LinearLayoutManager(context)
            manager.orientation = RecyclerView.VERTICAL
            it.layoutManager = manager
        }

        // Seeds the adapter with whatever list the ViewModel already holds, or an empty one; the
        // observer below replaces it as new values arrive.
        val mutableGoodsList = disposeGoodsViewModel?.list?.value ?: ArrayList()

        context?.let {
            val adapter = DisposeGoodsAdapter(
                it,
                mutableGoodsList.toMutableList(),
                onClickListener = View.OnClickListener { v -> handleItemClick(v) })
            // Quantity changes reported by the adapter through this callback go to the same
            // ViewModel call as the plus and minus buttons.
            adapter.set(object : DisposeGoodsAdapter.Set {
                override fun set(entity: DisposeRecordEntity) {
                    disposeGoodsViewModel!!.settingQuantity(entity)
                }
            })
            binding?.rcvGoods?.adapter = adapter
            disposeGoodsViewModel?.list?.observe(viewLifecycleOwner) {
                if (it != null) {
                    adapter.setList(it)
                }
            }
            adapter
        }

        // A state of 0L (omitted or all) opens the expired tab; a real state id opens the due tab.
        // dueOrExp can still override this choice inside setExpOrDue.
        setExpOrDue(state != null && state == 0L)

        binding?.expButton?.isSelected = isSelect
        binding?.dueButton?.isSelected = !isSelect

        binding?.apply {
            goodsName.text = goods!!.name

            dueButton.setOnClickListener(onClickListener)
            expButton.setOnClickListener(onClickListener)
            selectAll.setOnClickListener(onClickListener)
            btnRunOut.setOnClickListener(onClickListener)
            btnScrap.setOnClickListener(onClickListener)
        }
        setNum()
    }

    /**
     * Each clicked item view must carry its DisposeRecordEntity as its tag, or the cast throws.
     * The ids come in pairs that share one ViewModel call; ids not listed do nothing.
     */
    private fun handleItemClick(v: View) {
        val disposeRecordEntity = v.tag as DisposeRecordEntity
        when (v.id) {
            R.id.select -> {
                disposeGoodsViewModel.selectDispose(disposeRecordEntity)
            }

            R.id.cl_select -> {
                disposeGoodsViewModel.selectDispose(disposeRecordEntity)
            }

            R.id.smallest_unit ->{
                disposeGoodsViewModel.settingUnit(disposeRecordEntity)
            }
            R.id.standard_unit ->{
                disposeGoodsViewModel.settingUnit(disposeRecordEntity)
            }
            R.id.ibtn_number_of_copies_add ->{
                disposeGoodsViewModel.settingQuantity(disposeRecordEntity)
            }
            R.id.ibtn_number_of_copies_minus ->{
                disposeGoodsViewModel.settingQuantity(disposeRecordEntity)
            }
        }
    }

    /**
     * Shows the current counts at once, with 0 when none are loaded yet, then keeps them updated
     * through observers bound to the view lifecycle.
     */
    private fun setNum() {
        if (binding == null) {
            return
        }
        binding?.tvDueNum?.text = (disposeGoodsViewModel._dueNum.value ?: 0).toString()
        binding?.tvExpNum?.text = (disposeGoodsViewModel._expNum.value ?: 0).toString()
        disposeGoodsViewModel._dueNum.observe(viewLifecycleOwner) {
            if (it != null) {
                binding?.tvDueNum?.text = it.toString()
            }
        }
        disposeGoodsViewModel._expNum.observe(viewLifecycleOwner) {
            if (it != null) {
                binding?.tvExpNum?.text = it.toString()
            }
        }
    }

    /**
     * Dispatch for the listener attached in init to the tab, select-all, run-out and scrap
     * buttons.
     */
    private fun handleClick(v: View) {
        Timber.i("打印处理页-点击-控件id:" + v.id)
        when (v.id) {
            R.id.select_all -> {
                Timber.tag("dispose_goods_tag").i("点击了全选按钮")
                disposeGoodsViewModel.selectAll()
            }
            R.id.btn_run_out -> {
                Timber.tag("dispose_goods_tag").i("点击了完成按钮")
                // Without a selection the button does nothing.
                if (disposeGoodsViewModel.selectEntityList.isEmpty()){
                    return
                }
                // Nothing is submitted while isUploading is set.
                if (!disposeGoodsViewModel.isUploading){
                    // runOut validates the selection: -1 means every row passed; otherwise it is
                    // the zero-based position of the bad row. For 2 the toast shows row 3 and the
                    // list scrolls to position 2.
                    val line = disposeGoodsViewModel.runOut()
                    if (line==-1){
                        // Run-out submits with code 4; the scrap branch below is identical except
                        // it submits code 3.
                        context?.let { disposeGoodsViewModel.uploadSelect(4, it) }
                    }else{
                        context?.let { ToastUtils.showError(it,String.format(it.getString(R.string.data_errors),line+1)) }
                        binding?.rcvGoods?.scrollToPosition(line)
                    }
                }

            }
            R.id.btn_scrap -> {
                Timber.tag("dispose_goods_tag").i("点击了报废按钮")
                if (disposeGoodsViewModel.selectEntityList.isEmpty()){
                    return
                }
                if (!disposeGoodsViewModel.isUploading){
                    val line = disposeGoodsViewModel.runOut()
                    if (line==-1){
                        context?.let { disposeGoodsViewModel.uploadSelect(3, it) }
                    }else{
                        context?.let { ToastUtils.showError(it,String.format(it.getString(R.string.data_errors),line+1)) }
                        binding?.rcvGoods?.scrollToPosition(line)
                    }
                }
            }
            R.id.exp_button -> {
                setExpOrDue(true)
            }
            R.id.due_button -> {
                setExpOrDue(false)
            }
            R.id.goods_name -> {
                context?.let { mContext ->
                    val location = IntArray(2)
                     binding?.stateList?.getLocationOnScreen(location)
                    val mDialog = MyDialog(
                        mContext,
                        location[0], location[1]
                    )
                    mDialog.show()
                }
            }

        }
    }


    /**
     * 数据期于和已过期切换
     */
    private fun setExpOrDue(boolean: Boolean) {
        // True selects the expired tab, false the due tab. Each branch reloads the count and list
        // for the current state and recolours the tab labels.
        if (boolean) {
            isSelect = true
            goods?.let {
                when {
                    dueOrExp -> {
                        val examine = disposeGoodsViewModel.examine(it)
                        // dueOrExp is cleared before the recursive call, so the nested call skips
                        // examine and cannot recurse again. Net effect: examine true opens the due
                        // tab, false opens the expired tab, whatever argument came in.
                        dueOrExp = false
                        if (examine) {
                            dueOrExp = false
                            setExpOrDue(false)
                            return
                        }
                    }
                }
                disposeGoodsViewModel.getNum(it.id, state)
                disposeGoodsViewModel.getList(it.id, RecordEntityDb.ALLEXP, state, stateName)
            }
            // The current tab gets white text and the other grey; this also happens when goods is
            // null and nothing is queried.
            binding?.expButton?.setTextColor(Color.parseColor("#ffffff"))
            binding?.dueButton?.setTextColor(Color.parseColor("#999999"))
        } else {
            isSelect = false
            goods?.let {
                when {
                    dueOrExp -> {
                        val examine = disposeGoodsViewModel.examine(it)
                        dueOrExp = false
                        if (!examine) {
                            dueOrExp = false
                            setExpOrDue(true)
                            return
                        }
                    }
                }
                disposeGoodsViewModel.getNum(it.id, state)
                disposeGoodsViewModel.getList(it.id, RecordEntityDb.TODAYDUE, state, stateName)
            }
            binding?.expButton?.setTextColor(Color.parseColor("#999999"))
            binding?.dueButton?.setTextColor(Color.parseColor("#ffffff"))
        }
        binding?.expButton?.isSelected = isSelect
        binding?.dueButton?.isSelected = !isSelect
    }

}

/**
 * Same string as the literal tag passed to Timber in handleClick.
 */
const val DISPOSE_GOODS_TAG = "dispose_goods_tag"
