/*
 * Builds the class display settings screen: it inflates a view binding, asks ShowClassViewModel to
 * load the classes, and shows them in a vertical RecyclerView through ClassShowAdapter. Taps on a
 * row or on either switch are routed by view id to the view model. The view model updates its list
 * and republishes it through classesList, and an observer pushes each new list into the adapter.
 * All view access goes through a nullable binding that onDestroyView clears.
 */
package com.bratanex.printer.ui.generalsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.bratanex.printer.R
import com.bratanex.printer.databinding.FragmentIsShowClassBinding
import com.bratanex.printer.entity.ui.GoodsEntity
import com.bratanex.printer.ui.adapter.ClassShowAdapter
import com.bratanex.printer.ui.base.FSBaseFragment
import androidx.lifecycle.ViewModelProvider
import timber.log.Timber

class ShowClassFragment : FSBaseFragment() {


    private var _binding: FragmentIsShowClassBinding? = null

    /**
     * Nullable accessor, so every binding?. call below does nothing once onDestroyView has cleared
     * _binding.
     */
    private val binding get() = _binding

    private var showClassViewModel: ShowClassViewModel? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentIsShowClassBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun initView() {
        val start = System.currentTimeMillis()

        Timber.i("分类设置界面初始化中")

        showClassViewModel = ViewModelProvider(this)[ShowClassViewModel::class.java]

        // getClasses only launches a coroutine, so the snapshot read below may still be null
        // (falling back to an empty list); the observer further down delivers the loaded list.
        showClassViewModel?.getClasses()

        binding?.let {

            binding?.rec?.apply {
                layoutManager = LinearLayoutManager(this@ShowClassFragment.context).apply {
                    orientation = LinearLayoutManager.VERTICAL
                }
            }

            val classesList: List<GoodsEntity> =
                showClassViewModel?.classesList?.value ?: ArrayList()


            binding?.let {
                context?.let { context ->

                    val onClickListener: (View) -> Unit = { view ->

                        view.tag.let {
                            // The clicked view's tag must hold its GoodsEntity; any other tag
                            // makes this cast throw.
                            val goodsEntity = view.tag as GoodsEntity

                            when (view.id) {
                                // A row tap records the class id first because
                                // toggleSelectedClass() reads selectedClassesId to choose which
                                // class to fold or unfold.
                                R.id.cl_vie -> {
                                    showClassViewModel?.selectedClassesId =
                                        goodsEntity.classes?.id
                                    showClassViewModel?.toggleSelectedClass()
                                }

                                // Both switches pass the tagged entity, whose isShow the view
                                // model copies onto the matching class and its categories, or onto
                                // one category before recomputing that category's class.
                                R.id.sw_class -> {
                                    showClassViewModel?.setClassShow(goodsEntity)
                                }
                                R.id.sw_class2 -> {
                                    showClassViewModel?.setCategoryShow(goodsEntity)
                                }

                            }
                        }
                    }
                    val classAdapter = ClassShowAdapter(
                        context,
                        classesList.toMutableList(),
                        onClickListener
                    )

                    binding?.rec?.adapter = classAdapter
                    // Bound to viewLifecycleOwner, so the observer is removed with the view and
                    // never updates a destroyed adapter.
                    showClassViewModel?.classesList?.observe(viewLifecycleOwner) {
                        it?.let {


                            classAdapter.setList(it)

                        }

                    }


                }
            }


            binding?.saveShow?.setOnClickListener {

                showClassViewModel?.saveShow(context)
            }
        }
        // Only setup is timed; the class load runs later in its coroutine and is not counted.
        val end = System.currentTimeMillis()

        Timber.i("分类设置界面初始化完成-耗时:${end - start} 毫秒")

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        showClassViewModel = null
    }

}
