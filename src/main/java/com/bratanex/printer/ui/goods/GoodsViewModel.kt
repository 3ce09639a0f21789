/*
 * Turns the in-memory class, category and goods data from AppGoodsAndClassify into three LiveData
 * lists for a goods screen, and prints a chosen goods item and turns each printed copy into a
 * saved, uploaded record. Selection state lives in selectedClassesId and selectedCategoryId.
 * getClasses builds the class entities and their category lists, getCategory reads those entities,
 * and getGoods filters by both ids and then clears the category id, so the refresh methods call
 * them in that order on one IO coroutine. Printing goes from print to startPrint, then to the
 * cloud template or newPrint, then to goodsToRecord, which saves records and uploads them on a
 * separate thread. The backing lists are cleared and refilled in place, and the same list instance
 * is posted each time.
 */
package com.bratanex.printer.ui.goods

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bratanex.library.entity.Classify
import com.bratanex.library.utils.HttpApiCommonParameter
import com.bratanex.printer.R
import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.db.AppGoodsDb
import com.bratanex.printer.db.ClassifyDb
import com.bratanex.printer.db.CustomizeContentDb
import com.bratanex.printer.db.EmployeeDb
import com.bratanex.printer.db.ManufacturerInfoDb
import com.bratanex.printer.db.MaterialCollectDb
import com.bratanex.printer.db.RecordEntityDb
import com.bratanex.printer.entity.goods.AppGoods
import com.bratanex.printer.entity.http.UploadRecordEntity
import com.bratanex.printer.entity.http.VerifyRecord
import com.bratanex.printer.entity.ui.GoodsEntity
import com.bratanex.printer.entity.ui.PrintGoodsEntity
import com.bratanex.printer.event.PrintGoodsEvent
import com.bratanex.printer.http.CommonApiRequestHttp
import com.bratanex.printer.manager.PrinterManager
import com.bratanex.printer.other.AppConfig
import com.bratanex.printer.task.AppGoodsAndClassify
import com.bratanex.printer.task.NetworkCheckTask
import com.bratanex.printer.task.OnlinePrintTask
import com.bratanex.printer.task.RequestSyncTask
import com.bratanex.printer.tools.GoodsConversionTool
import com.bratanex.printer.tools.ModelConversionTool
import com.bratanex.printer.utils.AppUtils
import com.bratanex.printer.utils.GoodsUtils
import com.bratanex.printer.utils.ModelConversionUtils
import com.bratanex.printer.utils.SearchCustomNameUtils
import com.bratanex.printer.utils.TimeUtils
import com.bratanex.printer.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Date
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

open class GoodsViewModel : ViewModel() {
    /**
     * Set by getClasses when a class id equals selectedClassesId, and by toggleSelectedClass for
     * the matching entity. goodsToEntity reads it for the colour. It keeps its last value when no
     * class matches.
     */
    private var _selectedClasses: Classify? = null

    private val myApp = AppApplication.application

    /**
     * Rebuilt by getClasses. toggleSelectedClass and collapseAllClasses change its entities in
     * place, and getCategory and getGoods2 read their isSelect and arrayList.
     */
    private var _classesList = CopyOnWriteArrayList<GoodsEntity>()
    /**
     * Protected so subclasses can refill or post it. getGoods and getGoods2 clear it before each
     * load.
     */
    protected var _goodsList = CopyOnWriteArrayList<GoodsEntity>()
    private var _categoryList = CopyOnWriteArrayList<GoodsEntity>()
    /**
     * Scratch list for one class at a time. Its contents are copied into that class's arrayList
     * before it is cleared for the next class, so clearing it does not empty earlier classes.
     */
    private var _categoryList2 = CopyOnWriteArrayList<GoodsEntity>()

    private val _classes = MutableLiveData<List<GoodsEntity>>()
    private val _category = MutableLiveData<List<GoodsEntity>>()
    protected val _goods = MutableLiveData<List<GoodsEntity>>()

    /**
     * print overwrites this from the event, turning 0 into 1.
     */
    var numberOfCopies = 0 //打印份数
    var quantity = 0 //打印物料数量
    /**
     * Read by every loader and by the toggle methods. The collect class id switches getGoods to
     * the database list of collected goods.
     */
    var selectedClassesId: Int? = null //选取的物料分类ID
    /**
     * getGoods and getGoods2 reset this to null after each load. When it is null, getCategory
     * picks the first category of the selected class.
     */
    var selectedCategoryId: Int? = null //选取的物料种类ID

    val classesList: LiveData<List<GoodsEntity>> = _classes
    val categoryList: LiveData<List<GoodsEntity>> = _category
    val goodsList: LiveData<List<GoodsEntity>> = _goods



    /**
     * 返回物料分类列表
     */
    @Synchronized
    fun getClasses() {
        _classesList.clear()
        // Classes keep the order of classesDataList. A class is skipped when no goods belong to it
        // or when it is hidden.
        for (classes in AppGoodsAndClassify.classesDataList) {
            if (!checkMaterials(classes.id)) {
                continue
            }
            if (!classes.isShow) {
                continue
            }
            // Only the class whose id equals selectedClassesId starts out selected. The unfold
            // state is not set here, so new entities keep the default from GoodsEntity.
            var isSelected = false
            if (selectedClassesId != null) {
                if (selectedClassesId == classes.id) {
                    isSelected = true
                    _selectedClasses = classes
                }
            }
            val classes1 = GoodsEntity()
            classes1.classes = classes
            classes1.classesId = classes.id
            classes1.name = classes.name
            classes1.bgColor = classes.color
            // iconType 0 means no icon and 2 uses iconPath. Any other value uses sysIconPath, so 1
            // gives sysIconPath.
            if (classes.iconType == 0) {
                classes1.iconImgUrl = null
            } else {
                classes1.iconImgUrl = if (classes.iconType == 2) {
                    classes.iconPath
                } else {
                    classes.sysIconPath
                }
            }
            classes1.isSelect = isSelected
            // This is true when any second-level category exists for the class, even if every one
            // of them is hidden or has no goods. In that case arrayList stays empty.
            classes1.isList = hasSubCategories(classes.id)
            _categoryList2.clear()
            if (hasSubCategories(classes.id)) {
                val id = classes.id
                for (category in AppGoodsAndClassify.categoryDataList) {
                    if (category == null) {
                        continue
                    }
                    // Only categories with datename "0" are treated as second-level, here and in
                    // hasSubCategories and getCategory.
                    if (category.class_id == id && category.datename == "0") {
                        // A category is listed only when at least one goods item points at it and
                        // the category itself is shown.
                        if (isIncludeMaterial(category)) {
                            if (category.isShow) {
                                val categoryEntity = GoodsEntity()
                                categoryEntity.category = category
                                categoryEntity.categoryId = category.id
                                categoryEntity.classesId = id
                                categoryEntity.name = category.name
                                _categoryList2.add(categoryEntity)
                            }
                        }
                    }
                }
            }
            classes1.arrayList.addAll(_categoryList2)
            _classesList.add(classes1)
        }
        // The same list instance is posted on every rebuild.
        _classes.postValue(_classesList)
    }

    /**
     * 判断物料分类下面是否存在物料
     * 收藏分类(COLLECT_CLASSIFY_ID)下有收藏物料时也返回true
     */
    private fun checkMaterials(classesId: Int): Boolean {
        // For the collect class, any collected goods in the database make it visible. If there are
        // none, the normal check below still runs.
        if(classesId == AppGoodsAndClassify.COLLECT_CLASSIFY_ID){
            val list = AppGoodsDb.findAllCollected()
            if(list.isNotEmpty()){
                return true
            }
        }
        // Returns on the first goods item whose classesId matches. Hidden goods count too.
        for (goods in AppGoodsAndClassify.goodsDataList) {
            if (goods == null) {
                continue
            }
            if (goods.classesId == classesId) {
                return true
            }
        }
        return false
    }

    /**
     * 判断分类下面是否存在二级菜单
     */
    private fun hasSubCategories(classesId: Int): Boolean {
        // Ignores isShow and whether the category has goods. Only datename and class_id matter.
        for (category in AppGoodsAndClassify.categoryDataList) {
            if (category == null) {
                continue
            }
            if (category.datename == "0" && category.class_id == classesId) {
                return true
            }
        }
        return false
    }

    /**
     * 判断该二级菜单下是否包含物料
     */
    private fun isIncludeMaterial(category: Classify): Boolean {
        // Checks only categoryId. The goods item's class and isShow are not looked at.
        for (goods in AppGoodsAndClassify.goodsDataList) {
            if (category.id == goods.categoryId) {
                return true
            }
        }
        return false
    }

    /**
     * 刷新物料分类，设置选中状态，
     * 根据分类的展开折叠状态，放出对应的状态的图标
     */
    @Synchronized
    fun toggleSelectedClass() {
        // Only the entity matching selectedClassesId flips unfold, and every entity still unfolded
        // is marked selected. For example, if class A is unfolded and B is toggled, A and B end up
        // both selected. Toggling B again collapses it and leaves it unselected.
        for (goodsEntity in _classesList) {
            goodsEntity.isSelect = false
            if (selectedClassesId == goodsEntity.classesId) {
                goodsEntity.unfold = !goodsEntity.unfold
                _selectedClasses = goodsEntity.classes
            }
            if (goodsEntity.unfold) {
                goodsEntity.isSelect = true
            }
        }
        _classes.postValue(_classesList)
    }

    /**
     * 刷新物料分类，设置选中状态，
     * 所有分类收起
     */
    @Synchronized
    fun collapseAllClasses() {
        // Works on the entities from the last getClasses and does not change _selectedClasses.
        for (goodsEntity in _classesList) {
            goodsEntity.isSelect = false
            // Unlike toggleSelectedClass(), everything collapses and only the class matching
            // selectedClassesId stays selected.
            goodsEntity.unfold = false
            if (selectedClassesId == goodsEntity.classesId) {
                goodsEntity.isSelect = true
            }
        }
        _classes.postValue(_classesList)
    }

    /**
     * 通过物料分类id,
     * 获取二级分类
     */
    @Synchronized
    fun getCategory() {
        _categoryList.clear()
        // Picks the first category of each selected class only while no category is chosen. If
        // several classes are selected, the last one in the list decides.
        if (_classesList.size > 0 && selectedCategoryId == null) {
            for (entity in _classesList) {
                if (entity.isSelect) {
                    if (entity.arrayList.size > 0) {
                        selectedCategoryId = entity.arrayList[0]?.categoryId
                    }
                }
            }
        }
        // Only the category whose id equals selectedCategoryId under the selected class passes, so
        // the list usually holds at most one entry, marked selected. With selectedCategoryId still
        // null, an empty list is posted.
        val categoryList = AppGoodsAndClassify.categoryDataList
        for (category in categoryList) {
            if (category.class_id != selectedClassesId ||
                category.datename != "0"
            ) {
                continue
            }
            if (selectedCategoryId != category.id) {
                continue
            }
            val categoryEntity = GoodsEntity()
            categoryEntity.category = category
            categoryEntity.name = category.name
            categoryEntity.isSelect = true
            _categoryList.add(categoryEntity)
        }
        _category.postValue(_categoryList)
    }


    /**
     * 通过二级分类id,
     * 获取对应的物料
     */
    @Synchronized
    fun getGoods() {
        _goodsList.clear()
        //未收藏
        if (selectedClassesId == null || selectedClassesId != AppGoodsAndClassify.COLLECT_CLASSIFY_ID) {
            val goodsData = AppGoodsAndClassify.goodsDataList
            for (goods in goodsData) {
                if (!goods.isShow) {
                    continue
                }
                if (goods.classesId != selectedClassesId) {
                    continue
                }
                // A null category id means every shown goods item of the selected class is listed.
                if (selectedCategoryId != null) {
                    if (selectedCategoryId != goods.categoryId) {
                        continue
                    }
                }
                _goodsList.add(goodsToEntity(goods))
                Timber.d("物料界面,列表大小:${_goodsList.size}, 物料名称: ${goods.name}")
            }
        } else {
            val collectedGoodsList = AppGoodsDb.findAllCollected()
            //已收藏
            collectedGoodsList.forEach {
                _goodsList.add(goodsToEntity(it))
                Timber.d("收藏界面,列表大小:${_goodsList.size}, 物料名称: ${it.name}")
            }
        }
        _goods.postValue(_goodsList)
        // The reset makes the next getCategory choose the first category again, and makes a later
        // refreshGoods list every goods item of the class.
        selectedCategoryId = null
    }
    /**
     * 切换物料收藏状态
     */
    @Synchronized
    fun updateCollectStatus(goods: AppGoods) {
        // Flips between 0 and 1: 0 becomes 1 and 1 becomes 0.
        val collectStatus = 1 - goods.collectStatus
        // Both tables get the same timestamp string.
        val currentDate = TimeUtils.millis2String(System.currentTimeMillis())
        AppGoodsDb.updateCollectStatus(
            goods.id,
            collectStatus, currentDate
        )
        MaterialCollectDb.updateCollectStatus(
            goods.id,
            collectStatus, currentDate
        )
        //更新内存数据
        for (goods1 in AppGoodsAndClassify.goodsDataList) {
            if (goods1.id == goods.id) {
                goods1.collectStatus = collectStatus
            }
        }
        //同步收藏信息
        RequestSyncTask.updateMaterialCollect()
    }

    /**
     * 通过二级分类id,
     * 获取对应的物料
     */
    @Synchronized
    private fun getGoods2() {
        _goodsList.clear()
        if (_classesList.size > 0) {
            for (entity in _classesList) {
                if (entity.isSelect) {
                    if (entity.arrayList.size > 0) {
                        // Unlike getCategory, this always replaces selectedCategoryId when a
                        // selected class has categories.
                        selectedCategoryId = entity.arrayList[0]?.categoryId
                    }
                }
            }
        }
        //未收藏
        if (selectedClassesId == null || selectedClassesId != AppGoodsAndClassify.COLLECT_CLASSIFY_ID) {
            val goodsData = AppGoodsAndClassify.goodsDataList
            for (goods in goodsData) {
                if (!goods.isShow) {
                    continue
                }
                if (goods.classesId != selectedClassesId) {
                    continue
                }
                if (selectedCategoryId != null) {
                    if (selectedCategoryId != goods.categoryId) {
                        continue
                    }
                }
                _goodsList.add(goodsToEntity(goods))
                Timber.d("物料界面,列表大小:${_goodsList.size}, 物料名称: ${goods.name}")
            }
        } else {
            val collectedGoodsList = AppGoodsDb.findAllCollected()
            //已收藏
            collectedGoodsList.forEach {
                _goodsList.add(goodsToEntity(it))
                Timber.d("收藏界面,列表大小:${_goodsList.size}, 物料名称: ${it.name}")
            }
        }

        _goods.postValue(_goodsList)
        // Cleared after each load, as in getGoods, so a class without categories shows its goods.
        selectedCategoryId = null
    }

    /**
     * Builds a screen entity for one goods item. showStar is true when collectStatus is 0.
     */
    open fun goodsToEntity(goods: AppGoods): GoodsEntity {
        val goodsEntity = GoodsEntity()
        goodsEntity.goods = goods
        goodsEntity.name = goods.name
        goodsEntity.showStar = goods.collectStatus == 0
        // The colour comes from the class chosen in getClasses or toggleSelectedClass(). Before
        // either has run, no colour is set.
        if (_selectedClasses != null) {
            goodsEntity.bgColor = _selectedClasses!!.color
        }
        return goodsEntity
    }

    /**
     * 获取分类和二级菜单以及所属物料
     */
    fun refreshAll() {
        // Runs the three steps in order on one coroutine. getCategory needs the isSelect flags
        // from getClasses, and getGoods uses the category id that getCategory chose.
        viewModelScope.launch(Dispatchers.IO) {
            getClasses()
            getCategory()
            getGoods()
        }
    }

    /**
     * Same as refreshAll, except that getGoods2 takes the category from the selected class again,
     * replacing any category that was picked.
     */
    fun refreshAll2() {
        viewModelScope.launch(Dispatchers.IO) {
            getClasses()
            getCategory()
            getGoods2()
        }
    }

    /**
     * 物料页面数据刷新
     */
    fun refreshGoods() {
        // Reloads goods only, using whatever selection is current. Because getGoods nulls the
        // category id, this normally lists the whole selected class.
        viewModelScope.launch(Dispatchers.IO) {
            getGoods()
        }
    }

    /**
     * 打印界面,数据接收与打印
     */
    open fun print(printGoodsEvent: PrintGoodsEvent) {
        // Mode 1 allows printing while offline. In any other mode a last network status of 0 shows
        // a toast and stops before anything is printed or recorded. A null status lets printing go
        // on.
        val type = AppConfig.disconnectRecordType
        if (type != 1) {
            //非断网存储模式，监测到断网就提醒用户
            val lastStatus = NetworkCheckTask.getInstance().lastStatus
            if (lastStatus != null && lastStatus == 0) {
                ToastUtils.showInfo(
                    PrinterManager.myApp,
                    PrinterManager.myApp.getString(R.string.please_check_the_network)
                )
                return
            }
        }

        val goods = printGoodsEvent.goods
        // Set before the log below, so the log shows this time. The logged customTime is still the
        // old value, because it is replaced further down.
        goods.printTime = System.currentTimeMillis() //打印时间为用户当前交互动作对话框触发完成时间
        Timber.i(
            """
            用户交互操作-打印物料弹窗
            ,打印物料名: ${printGoodsEvent.goods.name}
            ,物料状态: ${printGoodsEvent.goods.materialDetailName}
            ,打印数量: ${printGoodsEvent.quantity}
            ,打印份数: ${printGoodsEvent.numberOfCopies}
            ,用户自定义时间(默认当前时间): ${HttpApiCommonParameter.df.format(printGoodsEvent.goods.customTime)}
            ,打单时间: ${HttpApiCommonParameter.df.format(printGoodsEvent.goods.printTime)}
            ,保质期(分钟): ${printGoodsEvent.goods.period}
            ,预警(分钟): ${printGoodsEvent.goods.early}
            ,完成时间(分钟): ${printGoodsEvent.goods.completion}
            ,打印模板:${printGoodsEvent.goods.printTemplateCode}
            """
        )
        numberOfCopies = printGoodsEvent.numberOfCopies
        quantity = printGoodsEvent.quantity
        val customTime = printGoodsEvent.dateTime
        // Only 0 is replaced with 1, so 0 copies and 0 quantity both print and record as one.
        if (numberOfCopies == 0) {
            numberOfCopies = 1
        }
        // Taken after the correction and passed to startPrint, which uses it for both printing and
        // records.
        val printNum = numberOfCopies
        if (quantity == 0) {
            quantity = 1
        }
        goods.number = quantity
        // The time from the dialog replaces customTime. goodsToRecord derives every production
        // second from it.
        goods.customTime = customTime.timeInMillis
        Timber.i("线上是否开启标签打印:${goods.printed}")

        //打印
        startPrint(goods, printNum)
    }

    /**
     * 打印并生成物料记录信息和上传
     */
    @Synchronized
    private fun startPrint(goods: AppGoods, printNum: Int) {
        // The batch number and UUID lists are filled in parallel, one entry per copy.
        // goodsToRecord reads entry i for copy i.
        val batchNumberList = ArrayList<Int>()
        val printUUIDList = ArrayList<String>()
        val uploadRecordEntityList = ArrayList<UploadRecordEntity>()
        val pClasses: Classify?
        val pCategory: Classify?
        try {
            //物料当前批次标识（编码）
            //累计历史批次标识
            var recordBatchNumber =
                RecordEntityDb.findTodayBatchNumberByGoodsId(goods.id)

            //物料的制造商信息
            val manufacturerInfo =
                ManufacturerInfoDb.findByGoodsId(goods.id)

            //存储打印产生的时间戳
            val timeSec = System.currentTimeMillis()
            // One serial string, the current millisecond count, is shared by every copy of this
            // print.
            val serialNumber = timeSec.toString()

            //构建物料属性
            //设置物料的批次号
            //生成当前打印的唯一业务标识
            for (i in 0 until printNum) {
                recordBatchNumber++
                batchNumberList.add(recordBatchNumber)
                printUUIDList.add(UUID.randomUUID().toString())
            }
            goods.printUUIDList = printUUIDList
            goods.batchNumberList = batchNumberList
            goods.manufacturerInfo = manufacturerInfo
            goods.serial = serialNumber
            //打印模板为空时提醒
            if (TextUtils.isEmpty(goods.printTemplateCode)) {
                Timber.w("打印模板为空")
            }
            // Either lookup may give null. The nulls are passed on to the template conversion and
            // to the records.
            pCategory = ClassifyDb.findById(goods.categoryId) //二级菜单
            pClasses = ClassifyDb.findById(goods.classesId) //一级菜单
            var printStatus = false
            // When online label printing is off, no printer is called, the print counts as
            // successful, and records are still created.
            if (goods.printed) {
                //线上开启标签打印，调用打印机打印
                goods.numberOfPrints = printNum
                //goods的状态，物料数量，时间转物料实体对象
                val printGoodsEntity = ModelConversionTool
                    .goodsToPrintEntity(goods, pClasses, pCategory)
                printGoodsEntity.goodsStr = AppConfig.str
                // Only codes above 100 go through the cloud template. For lower codes printStatus
                // stays false, so printing always falls through to the local template below. A
                // code that isn't numeric, including an empty one that only got a warning above,
                // counts as 0 here and also falls through to the local template.
                if ((goods.printTemplateCode.toLongOrNull() ?: 0L) > 100) {
                    //Xb打印机逐份打印
                    if (PrinterManager.isIxdaDex) {
                        // Prints once per copy. Only the status of the last call is kept.
                        for (i in 1..printNum) {
                            printStatus =
                                OnlinePrintTask.parseTemplateAndPrint(
                                    printGoodsEntity
                                )
                        }
                    } else {
                        printStatus =
                            OnlinePrintTask.parseTemplateAndPrint(
                                printGoodsEntity
                            )
                    }
                }
                if (!printStatus) {
                    if (PrinterManager.isIxdaDex) {
                        // The local fallback also repeats once per copy on this printer type, each
                        // call receiving printNum.
                        for (i in 1..printNum) {
                            //云模板打印未成功时，按本地模板打印
                            printStatus =
                                newPrint(printNum, goods, pCategory, pClasses)
                        }
                    } else {
                        printStatus =
                            newPrint(printNum, goods, pCategory, pClasses)
                    }
                }
            } else {
                printStatus = true
            }
            // Debug builds always go on to records even if printing failed. Other builds stop here
            // on failure and create no records.
            val printFailTestStatus = if (AppUtils.isDebug) {
                false
            } else {
                !printStatus
            }
            if (printFailTestStatus) {
                Timber.w("打印失败-不推送线上-" + goods.id + "-" + goods.name)
                return
            }
        } catch (e: Exception) {
            Timber.e(e, "打印异常")
            return
        }
        goodsToRecord(goods, printNum, printUUIDList, pCategory, pClasses, batchNumberList, uploadRecordEntityList)
    }

    /**
     * 物料转换为记录
     */
    private fun goodsToRecord(
        goods: AppGoods, printNum: Int, printUUIDList: ArrayList<String>,
        category: Classify?, classes: Classify?, batchNumberList: ArrayList<Int>,
        uploadRecordEntityList: ArrayList<UploadRecordEntity>
    ) {
        val category1 = category
        val classes1 = classes
        try {
            // One record per copy. Index i must be below the size of printUUIDList and
            // batchNumberList, which startPrint fills with printNum entries each.
            for (i in 0 until printNum) {
                val uuid = printUUIDList[i]

                //物料当前物料开始生产时间,按上一个结束时间,或当前打印时间
                var startProductionDate = Date(System.currentTimeMillis())
                if (goods.customDate == 1) {
                    if (goods.customTime > 0) {
                        startProductionDate = Date(goods.customTime)
                    }
                }

                // Copies are one second apart. With customTime 1,700,000,000,000 ms, copy 2 gets
                // 1,700,000,002 seconds.
                val productionTimeSecond = if (goods.customTime != 0L) {
                    //开始生产时间秒
                    (goods.customTime / 1000).toInt() + i
                } else {
                    //开始生产时间秒
                    (startProductionDate.time / 1000).toInt() + i
                }

                //当前物料结束生产时间
                var finishProductionTime = 0
                // A period of 0 takes period_timeToTimeMillis as it is, and a negative period
                // gives 0. A positive period adds minutes as seconds: a start of 1000 with period
                // 90 gives 1000 + 5400 = 6400.
                if (goods.period == 0L) {
                    finishProductionTime = goods.period_timeToTimeMillis
                } else {
                    if (goods.period < 0) {
                        finishProductionTime = 0
                    } else {
                        finishProductionTime = (productionTimeSecond + goods.period * 60).toInt()
                    }
                }

                //数量为0时按1计
                val number = if (goods.number == 0) 1 else goods.number

                String.format(
                    "%d %d %d %d %d\n",
                    productionTimeSecond,
                    finishProductionTime,
                    goods.id,
                    number,
                    if (classes1 == null) null else classes1.id
                )
                //完成时间
                val completeTimeLong: Long = if (goods.completion > 0) {
                    productionTimeSecond.toLong() * 1000 + goods.completion * 60 * 1000
                } else {
                    productionTimeSecond.toLong() * 1000
                }

                //无限期
                var infinite: String? = ""
                // Only periods from -999 to -1 are looked up, keyed by the absolute value, so -3
                // looks up "3". A missing key gives null, which is later passed as an empty
                // string.
                if (goods.period < 0) {
                    if (goods.period > -1000) {
                        infinite = AppConfig.str[Math.abs(goods.period).toString()]
                    }
                }

                //开封后储存
                val openAfterStorage = goods.openedSc
                var openAfterStorageTitle = ""
                var openAfterStorageTitleSel = ""
                // Each comma-separated value in openedSc that appears in a title string gets a
                // check mark after it. For example, "冷藏,开盖" turns 冷藏 into 冷藏√ in the first string
                // and 开盖 into 开盖√ in the second.
                if (goods.openedIsSelect) {
                    //有值
                    try {
                        openAfterStorageTitle = "储存方式: 冷藏     常温"
                        openAfterStorageTitleSel = "     闷盖    虚盖    开盖"
                        val array = openAfterStorage.split(",".toRegex()).toTypedArray()
                        for (value in array) {
                            if (value.isEmpty()) {
                                continue
                            }
                            if (openAfterStorageTitle.contains(value)) {
                                openAfterStorageTitle =
                                    openAfterStorageTitle.replace(value, "$value√")
                            }
                            if (openAfterStorageTitleSel.contains(value)) {
                                openAfterStorageTitleSel =
                                    openAfterStorageTitleSel.replace(value, "$value√")
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                var append: String? = ""
                // Looked up by the append number as a string key. A missing key gives null, which
                // is passed as an empty string.
                if (goods.append > 0) {
                    append = AppConfig.str[goods.append.toString()]
                }

                //批次时间
                val batchTime: Long =
                    if (goods.batchTime == 0L) productionTimeSecond.toLong() else goods.batchTime
                // The values are passed by position, so their order has to match the parameters of
                // RecordEntityDb.findById.
                val record = RecordEntityDb.findById(
                    uuid,
                    goods.name,
                    goods.customName,
                    category1?.name ?: "",
                    classes1?.name ?: "",
                    append ?: "",
                    //保质期标题, 无限期
                    infinite ?: "",
                    //开封后储存
                    goods.openedSc,
                    //储存方式(冷藏,常温)
                    openAfterStorageTitle,
                    //开盖方式(闷盖,虚盖,开盖)
                    openAfterStorageTitleSel,
                    completeTimeLong,
                    goods.id.toInt(),
                    number,
                    number,
                    productionTimeSecond,
                    finishProductionTime,
                    goods.early,
                    classes1?.id ?: 0,
                    category1?.id ?: 0,
                    0,
                    false,
                    2,
                    0L,
                    //物料当前正常状态语音
                    goods.warningVoice,
                    //物料当前过期状态播报
                    goods.expireVoice,
                    //批次时间
                    batchTime,
                    //流水码
                    goods.serial
                )
                //物料单位转换
                GoodsUtils.unitTransform(
                    record,
                    goods
                )
                // With a positive ratio and unitType other than 1, the count is converted: 2 with
                // ratio 12 gives goodsNum, goodsTotal and leftNum 24. In every other case
                // goodsTotal and leftNum equal the unconverted count.
                if (record.unitRatio > 0) {
                    if (goods.unitType != 1) {
                        //总数量
                        record.goodsNum = record.goodsNum * record.unitRatio
                        record.goodsTotal = record.goodsNum
                        //剩余数量
                        record.leftNum = record.goodsNum
                    } else {
                        //其他物料
                        //总数量
                        record.goodsTotal = record.goodsNum
                        //剩余数量
                        record.leftNum = record.goodsNum
                    }
                } else {
                    //其他物料
                    //总数量
                    record.goodsTotal = record.goodsNum
                    //剩余数量
                    record.leftNum = record.goodsNum
                }

                //物料单位类型
                record.unitType = goods.unitType

                //物料其他预警设置
                if (goods.otherAlarmTimeList.isNotEmpty()) {
                    // Warning times are written only when the two lists have the same length. A
                    // null unit is skipped without adding an entry, and the index still moves on
                    // so the lists stay aligned.
                    if (goods.otherAlarmTimeList.size == goods.otherAlarmTimeUnitList.size) {
                        var i1 = 0
                        val sb = StringBuffer()
                        for (time in goods.otherAlarmTimeList) {
                            val unit = goods.otherAlarmTimeUnitList[i1++] ?: continue
                            // Each time is multiplied by a fixed factor for its unit and joined
                            // with commas. For example, [2, 30] with [天, 分钟] gives "172800,1800".
                            // An unknown unit still adds a 0 entry.
                            val timeMinutes: Int = when (unit) {
                                "天" -> {
                                    time * 24 * 60 * 60
                                }

                                "小时" -> {
                                    time * 60 * 60
                                }

                                "分钟" -> {
                                    time * 60
                                }

                                "月" -> {
                                    time * 24 * 60 * 60 * 30
                                }

                                "年" -> {
                                    time * 24 * 60 * 60 * 30 * 12
                                }

                                else -> {
                                    Timber.w("错误的保质期单位")
                                    0
                                }
                            }
                            if (sb.isNotEmpty()) {
                                sb.append(",")
                            }
                            sb.append(timeMinutes.toString())
                        }
                        val timeStr = sb.toString()
                        record.warningTime = timeStr
                    }
                }

                //物料状态名称
                record.materialDetailName = goods.materialDetailName
                //物料状态id
                record.materialDetailId = goods.materialDetailId
                //生产人员
                record.producer = EmployeeDb.findSelectName()
                //自定义内容,多内容转单字符串
                record.customizeContent = CustomizeContentDb.findSelectContent()
                //物料保质期字符串
                val period = GoodsConversionTool.shelfLifeConversion(goods)
                record.shelfLifeString = period
                // Stored as a string, whether or not the template code was empty.
                record.printTemplateCode = goods.printTemplateCode.toString()
                //打印时间
                record.printTime = goods.printTime
                //物料当前批次(编码)
                record.batchNumber = batchNumberList[i]
                //自定义标准售价
                record.standardPrice = goods.standardPrice
                //物料自定义名称
                record.goodsCustomName = goods.customName
                // Only records with a custom name are added to the custom name search.
                if (record.goodsCustomName.isNotEmpty()) {
                    SearchCustomNameUtils.getInstance().insertSearchName(record)
                }
                // Saved before the upload entity is built. The upload entity is built with type 1.
                RecordEntityDb.saveOrUpdate(record)

                val uploadRecordEntity =
                    UploadRecordEntity.recordToUploadRecord(record, 1)
                uploadRecordEntityList.add(uploadRecordEntity)
            }
        } catch (e: Exception) {
            Timber.e(e, "打印异常")
            return
        }

        // The upload runs on a plain thread outside viewModelScope, so it is not tied to this
        // ViewModel's lifetime. verifyUpload receives the result code together with the same list.
        if (uploadRecordEntityList.size > 0) {
            //多线程执行业务上传
            val thread = object : Thread() {
                override fun run() {
                    val code = CommonApiRequestHttp.recordUpload(uploadRecordEntityList)
                    VerifyRecord.verifyUpload(code, uploadRecordEntityList)
                }
            }
            thread.start()
        }
    }

    /**
     * 调用打印机打印,打印成功为true,失败为false
     */
    private fun newPrint(printNum: Int, goods: AppGoods, pCategory: Classify?, pClasses: Classify?): Boolean {
        // Connects the printer on every call. A template code that is not numeric becomes 0 and
        // falls to the default branch, so "abc" prints with the model 1 conversion.
        PrinterManager.connectPrinter()
        var template: Int
        try {
            template = goods.printTemplateCode.toInt()
        } catch (e: Exception) {
            Timber.e(e, "打印模板未配置")
            template = 0
        }

        // 构造打印数据
        return try {
            // Codes 43 and 45 share one conversion, and 47 to 49 share another. Unlisted codes,
            // including 0, use the model 1 conversion, but getPrinterModel still receives the
            // original code.
            val printerModel = when (template) {
                1 -> ModelConversionUtils.conversionModel1(printNum, goods, pCategory, pClasses, myApp)
                14 -> ModelConversionUtils.conversionModel14(printNum, goods, pCategory, pClasses, myApp)
                25 -> ModelConversionUtils.conversionModel25(printNum, goods, myApp)
                27 -> ModelConversionUtils.conversionModel27(printNum, goods, myApp)
                31 -> ModelConversionUtils.conversionModel31(printNum, goods, myApp)
                34 -> ModelConversionUtils.conversionModel34(printNum, goods, pCategory, pClasses, myApp)
                36 -> ModelConversionUtils.conversionModel36(printNum, goods, pCategory, pClasses, myApp)
                43 -> ModelConversionUtils.conversionModel43(printNum, goods, myApp)
                39 -> ModelConversionUtils.conversionModel39(printNum, goods)
                40 -> ModelConversionUtils.conversionModel40(printNum, goods)
                45 -> ModelConversionUtils.conversionModel43(printNum, goods, myApp)
                46 -> PrintGoodsEntity.Utils.conversionModel(printNum, goods, myApp, HttpApiCommonParameter.df10)
                47, 48, 49 -> ModelConversionUtils.conversionModel46or47or48(printNum, goods, myApp)
                else ->
                    //尝试使用默认模板打印
                    ModelConversionUtils.conversionModel1(printNum, goods, pCategory, pClasses, myApp)
            }
            //打印操作
            val printer =
                PrinterManager.currentPrinter
            // Returns true only when a printer is present and print reports success. A missing
            // printer or a failed print shows a warning toast and returns false. Exceptions are
            // logged and also return false.
            if (printer != null) {
                val printerPrintStatus = printer.print(
                    PrinterManager.getPrinterModel(
                        template, printerModel
                    )
                )
                if (printerPrintStatus) {
                    return true
                } else {
                    ToastUtils.showWarn(
                        AppApplication.getInstance(),
                        AppApplication.getInstance().getString(R.string.printer_prints_abnormally)
                    )
                }
            } else {
                ToastUtils.showWarn(
                    AppApplication.getInstance(),
                    AppApplication.getInstance().getString(R.string.printer_is_not_connected)
                )
            }
            false
        } catch (e: Exception) {
            Timber.e(e, "打印错误")
            false
        }
    }

}
