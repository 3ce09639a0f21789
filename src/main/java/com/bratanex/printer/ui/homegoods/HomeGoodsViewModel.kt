/*
 * Builds the category tiles for the home grid from the loaded categories and goods, and publishes
 * them through classesList. A load starts when the ViewModel is created and again on each
 * getClasses call; each run works on the IO dispatcher and posts a fresh list.
 */
package com.bratanex.printer.ui.homegoods

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.db.AppGoodsDb
import com.bratanex.printer.entity.ui.GoodsEntity
import com.bratanex.printer.task.AppGoodsAndClassify
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 首页分类视图层
 */
class HomeGoodsViewModel : ViewModel() {

    private val myApp = AppApplication.application
    private var _classesList: ArrayList<GoodsEntity> = ArrayList()
    private val _classes = MutableLiveData<List<GoodsEntity>>()

    val classesList: LiveData<List<GoodsEntity>> = _classes

    init {
        getClasses()
    }

    fun getClasses() {
        viewModelScope.launch(Dispatchers.IO) {
            val list = ArrayList<GoodsEntity>()
            // A null classesDataList yields an empty list. A category becomes a tile only if it is
            // non-null, shown and passes checkMaterials. iconType 0 gives no icon, 2 uses iconPath
            // and any other value uses sysIconPath.
            AppGoodsAndClassify.classesDataList?.forEach { classify ->
                if (classify != null && checkMaterials(classify.id) && classify.isShow) {
                    list.add(GoodsEntity().apply {
                        this.classes = classify
                        name = classify.name
                        bgColor = classify.color
                        if (classify.iconType == 0) {
                            iconImgUrl = null
                        } else if (classify.iconType == 2) {
                            iconImgUrl = classify.iconPath
                        } else {
                            iconImgUrl = classify.sysIconPath
                        }
                    })
                }
            }
            _classesList = list
            // postValue is used because this runs off the main thread.
            _classes.postValue(list)
        }
    }

    private fun checkMaterials(classesId: Int): Boolean {
        // COLLECT_CLASSIFY_ID: collected-goods category, shown only when something is collected
        if (classesId == AppGoodsAndClassify.COLLECT_CLASSIFY_ID && AppGoodsDb.findAllCollected().isNotEmpty()) return true
        // return true inside this inline forEach exits checkMaterials at the first matching goods.
        // The collect category with nothing collected still passes if some goods carries its id.
        AppGoodsAndClassify.goodsDataList.forEach { goods ->
            if (goods?.classesId == classesId) return true
        }
        return false
    }
}
