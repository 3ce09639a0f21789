/*
 * Holds the list behind the class display settings screen and applies the screen's edits to it.
 * getClasses builds one GoodsEntity per class that has goods, nesting entities for those of its
 * categories that also have goods, and publishes the list through classesList. The toggle and show
 * methods change those same entities in place and republish the same list. saveShow writes it
 * through ClassifyDb and then reloads AppGoodsAndClassify. Each public method works inside a
 * viewModelScope coroutine, which runs on the main thread, so these edits run one after another.
 */
package com.bratanex.printer.ui.generalsettings

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bratanex.library.entity.Classify
import com.bratanex.printer.R
import com.bratanex.printer.db.ClassifyDb
import com.bratanex.printer.entity.ui.GoodsEntity
import com.bratanex.printer.task.AppGoodsAndClassify
import com.bratanex.printer.utils.ToastUtils
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShowClassViewModel : ViewModel() {

    private var _classesList: CopyOnWriteArrayList<GoodsEntity> = CopyOnWriteArrayList()

    /**
     * Scratch buffer for one class's categories, cleared before each class; its elements are
     * copied into that class entity's arrayList.
     */
    private var _categoryList: CopyOnWriteArrayList<GoodsEntity> = CopyOnWriteArrayList()

    private val _classes = MutableLiveData<List<GoodsEntity>>()
    /**
     * Set by the fragment just before toggleSelectedClass, which folds or unfolds the class whose
     * classesId equals it.
     */
    var selectedClassesId: Int? = null

    val classesList: LiveData<List<GoodsEntity>> = _classes

    @Synchronized
    fun getClasses() {

        viewModelScope.launch {
            _classesList.clear()

            // Classes with no goods are skipped. Example: class 5 has goods and categories 10
            // (class_id 5, datename "0", some goods with categoryId 10) and 11 (no goods); it
            // becomes one entity with isList true and arrayList holding only category 10.
            AppGoodsAndClassify.classesDataList.forEach continuing@{ classes ->
                if (!checkMaterials(classes.id)) {
                    return@continuing
                }

                    val entity = GoodsEntity().apply {
                        this.classes = classes
                        classesId = classes.id
                        name = classes.name
                        // isList ignores goods, so a class whose categories all lack goods still
                        // has isList true but an empty arrayList.
                        isList = hasSubCategories(classes.id)
                        isShow = classes.isShow
                    }
                    _categoryList.clear()
                    if (entity.isList) {
                        val classesId = classes.id
                        AppGoodsAndClassify.categoryDataList.forEach category@{ category ->
                            if (category == null) {
                                return@category
                            }

                                if (category.class_id == classesId
                                    && category.datename == "0"
                                ) {
                                    if (!isIncludeMaterial(category)) {
                                        return@category
                                    }

                                        _categoryList.add(
                                            GoodsEntity().apply {
                                                this.category = category
                                                categoryId = category.id
                                                this.classesId = classesId
                                                name = category.name
                                                isShow = category.isShow
                                            }
                                        )


                                }
                            }
                        }
                        entity.arrayList.addAll(_categoryList)
                        _classesList.add(entity)

            }

            // Posts the same list instance each time, so observers receive the mutated entities
            // rather than a separate snapshot.
            _classes.postValue(_classesList)

        }
    }

    /**
     * Returns true at the first goods item whose classesId matches, scanning all goods once per
     * class.
     */
    private fun checkMaterials(classesId: Int): Boolean {

        AppGoodsAndClassify.goodsDataList.forEach continuing@{ goods ->

            if (goods == null) {
                return@continuing
            }

                if (goods.classesId == classesId) {

                    return true
                }

        }

        return false
    }

    private fun hasSubCategories(classesId: Int): Boolean {

        AppGoodsAndClassify.categoryDataList.forEach continuing@{ category ->
            if (category == null) {
                return@continuing
            }

                if (category.datename == "0" && category.class_id == classesId) {

                    return true
                }

        }

        return false
    }

    private fun isIncludeMaterial(category: Classify): Boolean {
        AppGoodsAndClassify.goodsDataList.forEach { goods ->

            if (category.id == goods.categoryId) {
                return true
            }

        }
        return false
    }

    @Synchronized
    fun toggleSelectedClass() {
        viewModelScope.launch {
            _classesList.forEach continuing@{ goodsEntity ->
                if (goodsEntity == null) {
                    return@continuing
                }

                // Flips unfold on the entity with the selected id, so a second tap on the same row
                // folds it again.
                if (selectedClassesId == goodsEntity.classesId) {
                    goodsEntity.unfold = !goodsEntity.unfold
                }
            }

            _classes.postValue(_classesList)
        }
    }

    /**
     * Switching a class cascades: its isShow is copied from the tapped entity and then to every
     * category under it, so turning a class off hides all of its categories.
     */
    fun setClassShow(goodsEntity: GoodsEntity) {
        viewModelScope.launch {
            _classesList.forEach { data ->

                if (goodsEntity.classes?.id == data.classes?.id) {
                    data.isShow = goodsEntity.isShow
                    data.arrayList.forEach {
                        if (it == null) {
                            return@forEach
                        }


                        it.isShow = data.isShow

                    }
                }
            }

            _classes.postValue(_classesList)
        }


    }

    /**
     * Keeps each class in step with its categories: it is shown if any category is shown and
     * hidden if it has categories but none is shown, while a class without categories keeps its
     * state. Example: with A on and B off, switching A off hides the class, and switching B on
     * shows it again.
     */
    fun setCategoryShow(goodsEntity: GoodsEntity) {
        viewModelScope.launch {
            _classesList.forEach { classes ->
                var showState = false
                classes.arrayList.forEach { data ->

                    if (goodsEntity.category?.id == data?.category?.id && data != null) {
                        data.isShow = goodsEntity.isShow
                    }
                    if (data != null && data.isShow) {
                        showState = true
                        classes.isShow = true
                    }

                }

                if (!showState && classes.arrayList.isNotEmpty()) {
                    classes.isShow = false
                }

            }

            _classes.postValue(_classesList)
        }
    }

    /**
     * Persists first, then reloads AppGoodsAndClassify, and only then shows the toast on the main
     * thread; a null context skips the toast.
     */
    fun saveShow(context: Context?) {
        viewModelScope.launch {
            ClassifyDb.saveShow(_classesList)


            AppGoodsAndClassify.init()

            withContext(Dispatchers.Main) {
                context?.let {
                    ToastUtils.showSuccess(
                        it, context.getString(
                            R.string.the_configuration_saved_successfully
                        )
                    )
                }
            }
        }
    }


}
