/*
 * Holds a fixed sample of label data as JSON text and returns one of two copies depending on the
 * device's system locale. The JSON contains four parts: a map of numbered label text templates
 * with #…# placeholders, one class entry, and eight goods entries that point to that class through
 * classesId. getTestData is the only public member. It reads the locale on each call and returns
 * one of the two private strings, which are built once when the object is first used. Both copies
 * share keys, ids, numbers and template texts, and differ only in some display names and units.
 */
package com.bratanex.printer.entity

import com.blankj.utilcode.util.LanguageUtils

/**
 * As a Kotlin object this is a single instance whose properties are initialised on first access,
 * in declaration order. Both JSON strings therefore exist before getTestData can run, even though
 * they are declared below it. Nothing here is mutable, so concurrent callers all read the same two
 * string values.
 */
object DefaultDataEntity {
    /**
     * Returns the English-labelled copy only when the system locale's region is exactly US, and
     * the Chinese-labelled copy in every other case, including an empty region. Nothing here
     * caches the check, so it runs again on each call. Callers should not assume that two calls
     * give the same text if the locale can change between them.
     */
    fun getTestData(): String {
        // The test is on Locale.country, the region code, not the language. A locale of en-GB, or
        // English with no region, falls to the Chinese copy, while a Chinese-language device set
        // to region US gets the English copy. String == is an exact, case-sensitive comparison, so
        // only the uppercase code US matches.
        return if (LanguageUtils.getSystemLanguage().country == "US") {
            TEST_DATA_EN
        } else TEST_DATA
    }

    /**
     * This is a raw triple-quoted string, so Kotlin applies no escapes. The sequences \" in
     * alarmTimeUnits and \/ in hierarchy reach the JSON parser intact, which decodes them to a
     * quote and a slash. A dollar sign followed by a name or brace would still become a Kotlin
     * template. In this data, remindlist lists the eight goods ids in order, and each templateCode
     * equals its unifyCode. The period field equals the ISO-8601 shelfLife in minutes, e.g. PT720H
     * gives 720 × 60 = 43200. The early field equals alarmTime in minutes the same way, e.g. PT24H
     * gives 1440 and PT6H gives 360.
     */
    private val TEST_DATA = """
    {
        "str": {
        "11": "产品：#name#;包装时间：#date#;存储条件：#sc#;保质期：#period#;为了让您品尝到产品的最佳风味，请在购买后尽快食用完毕！",
        "12": "和11并无明显区别,请自行在打印机测试",
        "13": "在11的基础上后面的提醒加上了保质期：为了让您品尝到产品的最佳风味，请在购买后#period#内尽快食用！",
        "14": "[米饭制作单]开始泡米时间：xxx;开始煮制时间:xxx;开始焖制时间:xxx;打散时间:xxx*6 废弃时间：xxx",
        "15": "離開冷藏請儘速食用",
        "16": "購買後請儘速食用",
        "100000": "[#name#];[#class#];#datename#时间：____年__月__日 __:__;到期时间：打烊废弃",
        "1": "打烊废弃",
        "2": "隔日打烊废弃",
        "3": "[#name#][#class#];泡米时间：#time# 到 #time+30#;煮制时间：#time+30# 到 #time+80#;焖制时间：#time+80# 到 #time+90#;打散时间：1  2  3  4  5  6;废弃时间：#expdtime#",
        "4": "[#name#];[#category#];本次更换时间：#date#;下次更换时间：#expdate#",
        "5": "[#name#];[#category#];本次洗消时间：#date#;下次洗消时间：#expdate#",
        "6": "____年__月__日 __:__",
        "7": "　保存条件:0~5℃",
        "8": "最佳食用:24小时内",
        "100001": "[#name#];[#class#];#datename#时间：____年__月__日 __:__;废弃时间：____年__月__日 __:__",
        "9": "[#name#][#category#];本次洗消时间：#date#;清消间隔时间：7天;下次洗消时间：#expdate#;操作人:_____________;备注：洗消时须将旧奶浆全部废弃",
        "100002": "[#name#];[#class#];#datename#时间：____年__月__日 __:__;完成时间：____年__月__日 __:__;废弃时间：____年__月__日 __:__",
        "10": "隔日12:00废弃"
    },
        "autodellist": "",
        "datav": 1628073153,
        "classes": [
        {
            "attributes": 2,
            "brand": {
            "id": 74
        },
            "brand_id": 74,
            "color": "#0400FF",
            "datename": "测试分类",
            "hierarchy": "\/",
            "id": 887,
            "name": "测试分类",
            "rank": 1,
            "sort_num": 1
        }
        ],
        "remindlist": "40419,40421,40423,40425,40427,40429,40431,40433",
        "goods": [
        {
            "alarmTime": "PT1M",
            "alarmTimeUnit": "分钟",
            "attach": {
            "storageCondition": "常温"
        },
            "bindingMaterialId": 0,
            "brand": {
            "id": 74
        },
            "category": {
            "id": 884,
            "sort_num": 0
        },
            "classesId":887,
            "category_id": -1000000,
            "completion": 0,
            "completionUnit": "秒",
            "createRole": "STORE",
            "createTime": "2021-07-29 14:37:46",
            "custom_date": 0,
            "deleted": false,
            "disabled": false,
            "early": 1,
            "id": 40419,
            "inner_packing": "份",
            "isStorage": false,
            "manufacturerInfo": {
            "address": "",
            "contactInfo": "",
            "name": ""
        },
            "listDetail": [
            {
                "alarmTimeUnits": "[\"分钟\"]",
                "alarmTimes": "[5]",
                "dataId": 3171678,
                "id": 930265,
                "overTime": 0,
                "overTimeUnit": "秒",
                "overTimeValue": 0,
                "shelfLife": 1,
                "shelfLifeUnit": "天",
                "shelfLifeValue": 86400,
                "stateName": "默认状态",
                "tagTemplate": {
                "id": 158,
                "templateCode": "1"
            }
            }
            ],
            "materialUnitRatio": [],
            "name": "模板一",
            "opened_is_select": false,
            "opened_sc": "常温",
            "org_flag": 0,
            "otherAlarmTime": "[1]",
            "otherAlarmTimeUnit": "[\"分钟\"]",
            "parentId": 40418,
            "period": 2,
            "period_day": 0,
            "period_time": "",
            "pinYinAbbr": "ynkff",
            "printed": true,
            "produced_date": "",
            "shelfLife": "PT2M",
            "shelfLifeUnit": "分钟",
            "standardUnit": {
            "brand": {
            "id": 74
        },
            "disabled": false,
            "id": 143,
            "name": "份"
        },
            "storage": false,
            "storageConditionIsSelect": 0,
            "storeId": 2378,
            "tagTemplate": {
            "id": 119
        },
            "template": 0,
            "unifyCode": "1",
            "unit": {
            "brand": {
            "id": 74
        },
            "disabled": false,
            "id": 143,
            "name": "份"
        },
            "updateTime": "2021-11-18 18:17:32"
        },
        {
            "alarmTime": "PT24H",
            "alarmTimeUnit": "小时",
            "attach": {
            "storageCondition": "常温"
        },
            "bindingMaterialId": 0,
            "brand": {
            "id": 74
        },
            "category": {
            "id": 884,
            "sort_num": 0
        },
            "listDetail": [
            {
                "alarmTimeUnits": "[\"分钟\"]",
                "alarmTimes": "[5]",
                "dataId": 3171678,
                "id": 930265,
                "overTime": 0,
                "overTimeUnit": "秒",
                "overTimeValue": 0,
                "shelfLife": 1,
                "shelfLifeUnit": "天",
                "shelfLifeValue": 86400,
                "stateName": "默认状态",
                "tagTemplate": {
                "id": 159,
                "templateCode": "2"
            }
            }
            ],
            "category_id": -999999,
            "completion": 0,
            "completionUnit": "秒",
            "createRole": "STORE",
            "createTime": "2021-07-29 14:37:47",
            "custom_date": 0,
            "deleted": false,
            "disabled": false,
            "early": 1440,
            "id": 40421,
            "inner_packing": "份",
            "isStorage": false,
            "manufacturerInfo": {
            "address": "",
            "contactInfo": "",
            "name": ""
        },
            "materialUnitRatio": [],
            "classesId":887,
            "name": "模板二",
            "opened_is_select": false,
            "opened_sc": "常温",
            "org_flag": 0,
            "parentId": 40420,
            "period": 43200,
            "period_day": 0,
            "pinYinAbbr": "gcbhc",
            "printed": true,
            "produced_date": "",
            "shelfLife": "PT720H",
            "shelfLifeUnit": "天",
            "standardUnit": {
            "brand": {
            "id": 74
        },
            "disabled": false,
            "id": 143,
            "name": "份"
        },
            "storage": false,
            "storageConditionIsSelect": 0,
            "storeId": 2378,
            "tagTemplate": {
            "id": 119
        },
            "template": 0,
            "unifyCode": "2",
            "unit": {
            "brand": {
            "id": 74
        },
            "disabled": false,
            "id": 143,
            "name": "份"
        },
            "updateTime": "2021-11-18 18:17:32"
        },
        {
            "alarmTime": "PT24H",
            "alarmTimeUnit": "小时",
            "attach": {
            "storageCondition": "常温"
        },
            "bindingMaterialId": 0,
            "brand": {
            "id": 74
        },
            "category": {
            "id": 884,
            "sort_num": 0
        },
            "category_id": -999998,
            "completion": 0,
            "completionUnit": "秒",
            "createRole": "STORE",
            "createTime": "2021-07-29 14:37:48",
            "custom_date": 0,
            "deleted": false,
            "disabled": false,
            "early": 1440,
            "id": 40423,
            "inner_packing": "份",
            "isStorage": false,
            "manufacturerInfo": {
            "address": "",
            "contactInfo": "",
            "name": ""
        },
            "listDetail": [
            {
                "alarmTimeUnits": "[\"分钟\"]",
                "alarmTimes": "[5]",
                "dataId": 3171678,
                "id": 930265,
                "overTime": 0,
                "overTimeUnit": "秒",
                "overTimeValue": 0,
                "shelfLife": 1,
                "shelfLifeUnit": "天",
                "shelfLifeValue": 86400,
                "stateName": "默认状态",
                "tagTemplate": {
                "id": 160,
                "templateCode": "3"
            }
            }
            ],
            "materialUnitRatio": [],
            "classesId":887,
            "name": "模板三",
            "opened_is_select": false,
            "opened_sc": "常温",
            "org_flag": 0,
            "parentId": 40422,
            "period": 43200,
            "period_day": 0,
            "pinYinAbbr": "nmgjc",
            "printed": true,
            "produced_date": "",
            "shelfLife": "PT720H",
            "shelfLifeUnit": "天",
            "standardUnit": {
            "brand": {
            "id": 74
        },
            "disabled": false,
            "id": 143,
            "name": "份"
        },
            "storage": false,
            "storageConditionIsSelect": 0,
            "storeId": 2378,
            "tagTemplate": {
            "id": 119
        },
            "template": 0,
            "unifyCode": "3",
            "unit": {
            "brand": {
            "id": 74
        },
            "disabled": false,
            "id": 143,
            "name": "份"
        },
            "updateTime": "2021-11-18 18:17:32"
        },
        {
            "alarmTime": "PT24H",
            "alarmTimeUnit": "小时",
            "attach": {
            "storageCondition": "常温"
        },
            "bindingMaterialId": 0,
            "brand": {
            "id": 74
        },
            "category": {
            "id": 884,
            "sort_num": 0
        },
            "category_id": -999997,
            "completion": 0,
            "completionUnit": "秒",
            "createRole": "STORE",
            "createTime": "2021-07-29 14:37:49",
            "custom_date": 0,
            "deleted": false,
            "disabled": false,
            "early": 1440,
            "id": 40425,
            "inner_packing": "份",
            "isStorage": false,
            "manufacturerInfo": {
            "address": "",
            "contactInfo": "",
            "name": ""
        },
            "listDetail": [
            {
                "alarmTimeUnits": "[\"分钟\"]",
                "alarmTimes": "[5]",
                "dataId": 3171678,
                "id": 930265,
                "overTime": 0,
                "overTimeUnit": "秒",
                "overTimeValue": 0,
                "shelfLife": 1,
                "shelfLifeUnit": "天",
                "shelfLifeValue": 86400,
                "stateName": "默认状态",
                "tagTemplate": {
                "id": 161,
                "templateCode": "4"
            }
            }
            ],
            "materialUnitRatio": [],
            "classesId":887,
            "name": "模板四",
            "opened_is_select": false,
            "opened_sc": "常温",
            "org_flag": 0,
            "parentId": 40424,
            "period": 43200,
            "period_day": 0,
            "pinYinAbbr": "bjhc",
            "printed": true,
            "produced_date": "",
            "shelfLife": "PT720H",
            "shelfLifeUnit": "天",
            "standardUnit": {
            "brand": {
            "id": 74
        },
            "disabled": false,
            "id": 143,
            "name": "份"
        },
            "storage": false,
            "storageConditionIsSelect": 0,
            "storeId": 2378,
            "tagTemplate": {
            "id": 119
        },
            "template": 0,
            "unifyCode": "4",
            "unit": {
            "brand": {
            "id": 74
        },
            "disabled": false,
            "id": 143,
            "name": "份"
        },
            "updateTime": "2021-11-18 18:17:32"
        },
        {
            "alarmTime": "PT24H",
            "alarmTimeUnit": "小时",
            "attach": {
            "storageCondition": "常温"
        },
            "bindingMaterialId": 0,
            "brand": {
            "id": 74
        },
            "category": {
            "id": 884,
            "sort_num": 0
        },
            "category_id": -999996,
            "completion": 0,
            "completionUnit": "秒",
            "createRole": "STORE",
            "createTime": "2021-07-29 14:37:50",
            "custom_date": 0,
            "deleted": false,
            "disabled": false,
            "early": 1440,
            "id": 40427,
            "inner_packing": "份",
            "isStorage": false,
            "manufacturerInfo": {
            "address": "",
            "contactInfo": "",
            "name": ""
        },
            "listDetail": [
            {
                "alarmTimeUnits": "[\"分钟\"]",
                "alarmTimes": "[5]",
                "dataId": 3171678,
                "id": 930265,
                "overTime": 0,
                "overTimeUnit": "秒",
                "overTimeValue": 0,
                "shelfLife": 1,
                "shelfLifeUnit": "天",
                "shelfLifeValue": 86400,
                "stateName": "默认状态",
                "tagTemplate": {
                "id": 162,
                "templateCode": "5"
            }
            }
            ],
            "materialUnitRatio": [],
            "classesId":887,
            "name": "模板五",
            "opened_is_select": false,
            "opened_sc": "常温",
            "org_flag": 0,
            "parentId": 40426,
            "period": 10080,
            "period_day": 0,
            "pinYinAbbr": "zmhss",
            "printed": true,
            "produced_date": "",
            "shelfLife": "PT168H",
            "shelfLifeUnit": "天",
            "standardUnit": {
            "brand": {
            "id": 74
        },
            "disabled": false,
            "id": 143,
            "name": "份"
        },
            "storage": false,
            "storageConditionIsSelect": 0,
            "storeId": 2378,
            "tagTemplate": {
            "id": 119
        },
            "template": 0,
            "unifyCode": "5",
            "unit": {
            "brand": {
            "id": 74
        },
            "disabled": false,
            "id": 143,
            "name": "份"
        },
            "updateTime": "2021-11-18 18:17:32"
        },
        {
            "alarmTime": "PT24H",
            "alarmTimeUnit": "小时",
            "attach": {
            "storageCondition": "常温"
        },
            "bindingMaterialId": 0,
            "brand": {
            "id": 74
        },
            "category": {
            "id": 884,
            "sort_num": 0
        },
            "category_id": -999995,
            "completion": 0,
            "completionUnit": "秒",
            "createRole": "STORE",
            "createTime": "2021-07-29 14:37:51",
            "custom_date": 0,
            "deleted": false,
            "disabled": false,
            "early": 1440,
            "id": 40429,
            "inner_packing": "份",
            "isStorage": false,
            "manufacturerInfo": {
            "address": "",
            "contactInfo": "",
            "name": ""
        },
            "listDetail": [
            {
                "alarmTimeUnits": "[\"分钟\"]",
                "alarmTimes": "[5]",
                "dataId": 3171678,
                "id": 930265,
                "overTime": 0,
                "overTimeUnit": "秒",
                "overTimeValue": 0,
                "shelfLife": 1,
                "shelfLifeUnit": "天",
                "shelfLifeValue": 86400,
                "stateName": "默认状态",
                "tagTemplate": {
                "id": 163,
                "templateCode": "6"
            }
            }
            ],
            "materialUnitRatio": [],
            "classesId":887,
            "name": "模板六",
            "opened_is_select": false,
            "opened_sc": "常温",
            "org_flag": 0,
            "parentId": 40428,
            "period": 4320,
            "period_day": 0,
            "pinYinAbbr": "xp",
            "printed": true,
            "produced_date": "",
            "shelfLife": "PT72H",
            "shelfLifeUnit": "天",
            "standardUnit": {
            "brand": {
            "id": 74
        },
            "disabled": false,
            "id": 143,
            "name": "份"
        },
            "storage": false,
            "storageConditionIsSelect": 0,
            "storeId": 2378,
            "tagTemplate": {
            "id": 119
        },
            "template": 0,
            "unifyCode": "6",
            "unit": {
            "brand": {
            "id": 74
        },
            "disabled": false,
            "id": 143,
            "name": "份"
        },
            "updateTime": "2021-11-18 18:17:32"
        },
        {
            "alarmTime": "PT6H",
            "alarmTimeUnit": "小时",
            "attach": {
            "storageCondition": "冷藏"
        },
            "bindingMaterialId": 0,
            "brand": {
            "id": 74
        },
            "category": {
            "id": 884,
            "sort_num": 0
        },
            "category_id": -999994,
            "completion": 0,
            "completionUnit": "秒",
            "createRole": "STORE",
            "createTime": "2021-07-29 14:37:52",
            "custom_date": 0,
            "deleted": false,
            "disabled": false,
            "early": 360,
            "id": 40431,
            "inner_packing": "盒",
            "isStorage": false,
            "manufacturerInfo": {
            "address": "",
            "contactInfo": "",
            "name": ""
        },
            "listDetail": [
            {
                "alarmTimeUnits": "[\"分钟\"]",
                "alarmTimes": "[5]",
                "dataId": 3171678,
                "id": 930265,
                "overTime": 0,
                "overTimeUnit": "秒",
                "overTimeValue": 0,
                "shelfLife": 1,
                "shelfLifeUnit": "天",
                "shelfLifeValue": 86400,
                "stateName": "默认状态",
                "tagTemplate": {
                "id": 164,
                "templateCode": "7"
            }
            }
            ],
            "materialUnitRatio": [],
            "classesId":887,
            "name": "模板七",
            "opened_is_select": false,
            "opened_sc": "冷藏",
            "org_flag": 0,
            "parentId": 40430,
            "period": 4320,
            "period_day": 0,
            "pinYinAbbr": "lr",
            "printed": true,
            "produced_date": "",
            "shelfLife": "PT72H",
            "shelfLifeUnit": "天",
            "standardUnit": {
            "brand": {
            "id": 74
        },
            "disabled": false,
            "id": 144,
            "name": "盒"
        },
            "storage": false,
            "storageConditionIsSelect": 0,
            "storeId": 2378,
            "tagTemplate": {
            "id": 119
        },
            "template": 0,
            "unifyCode": "7",
            "unit": {
            "brand": {
            "id": 74
        },
            "disabled": false,
            "id": 144,
            "name": "盒"
        },
            "updateTime": "2021-11-18 18:17:32"
        },
        {
            "alarmTime": "PT6H",
            "alarmTimeUnit": "小时",
            "attach": {
            "storageCondition": "冷藏"
        },
            "bindingMaterialId": 0,
            "brand": {
            "id": 74
        },
            "category": {
            "id": 884,
            "sort_num": 0
        },
            "category_id": -999993,
            "completion": 0,
            "completionUnit": "秒",
            "createRole": "STORE",
            "createTime": "2021-07-29 14:37:53",
            "custom_date": 0,
            "deleted": false,
            "disabled": false,
            "early": 360,
            "id": 40433,
            "inner_packing": "盒",
            "isStorage": false,
            "manufacturerInfo": {
            "address": "",
            "contactInfo": "",
            "name": ""
        },
            "listDetail": [
            {
                "alarmTimeUnits": "[\"分钟\"]",
                "alarmTimes": "[5]",
                "dataId": 3171678,
                "id": 930265,
                "overTime": 0,
                "overTimeUnit": "秒",
                "overTimeValue": 0,
                "shelfLife": 1,
                "shelfLifeUnit": "天",
                "shelfLifeValue": 86400,
                "stateName": "默认状态",
                "tagTemplate": {
                "id": 165,
                "templateCode": "8"
            }
            }
            ],
            "materialUnitRatio": [],
            "classesId":887,
            "name": "模板八",
            "opened_is_select": false,
            "opened_sc": "冷藏",
            "org_flag": 0,
            "parentId": 40432,
            "period": 4320,
            "period_day": 0,
            "pinYinAbbr": "bts",
            "printed": true,
            "produced_date": "",
            "shelfLife": "PT72H",
            "shelfLifeUnit": "天",
            "standardUnit": {
            "brand": {
            "id": 74
        },
            "disabled": false,
            "id": 144,
            "name": "盒"
        },
            "storage": false,
            "storageConditionIsSelect": 0,
            "storeId": 2378,
            "tagTemplate": {
            "id": 119
        },
            "template": 0,
            "unifyCode": "8",
            "unit": {
            "brand": {
            "id": 74
        },
            "disabled": false,
            "id": 144,
            "name": "盒"
        },
            "updateTime": "2021-11-18 18:17:32"
        }
        ],
        "uyghurstr": "null",
        "category": [],
        "ksv": ""
    }
    """
    /**
     * This copy has the same shape, ids, numbers and str templates as TEST_DATA; only some display
     * text is in English. That covers the class name and datename, every stateName, the goods
     * names, the unit names of the first six goods, and inner_packing of goods two to six. Storage
     * conditions, time-unit labels and the last two goods' units stay in Chinese. A structural
     * change to one copy must be repeated in the other, or US-region devices get different data.
     * In both copies uyghurstr holds the text null, not a JSON null.
     */
    private val TEST_DATA_EN = """
    {
        "str": {
        "11": "产品：#name#;包装时间：#date#;存储条件：#sc#;保质期：#period#;为了让您品尝到产品的最佳风味，请在购买后尽快食用完毕！",
        "12": "和11并无明显区别,请自行在打印机测试",
        "13": "在11的基础上后面的提醒加上了保质期：为了让您品尝到产品的最佳风味，请在购买后#period#内尽快食用！",
        "14": "[米饭制作单]开始泡米时间：xxx;开始煮制时间:xxx;开始焖制时间:xxx;打散时间:xxx*6 废弃时间：xxx",
        "15": "離開冷藏請儘速食用",
        "16": "購買後請儘速食用",
        "100000": "[#name#];[#class#];#datename#时间：____年__月__日 __:__;到期时间：打烊废弃",
        "1": "打烊废弃",
        "2": "隔日打烊废弃",
        "3": "[#name#][#class#];泡米时间：#time# 到 #time+30#;煮制时间：#time+30# 到 #time+80#;焖制时间：#time+80# 到 #time+90#;打散时间：1  2  3  4  5  6;废弃时间：#expdtime#",
        "4": "[#name#];[#category#];本次更换时间：#date#;下次更换时间：#expdate#",
        "5": "[#name#];[#category#];本次洗消时间：#date#;下次洗消时间：#expdate#",
        "6": "____年__月__日 __:__",
        "7": "　保存条件:0~5℃",
        "8": "最佳食用:24小时内",
        "100001": "[#name#];[#class#];#datename#时间：____年__月__日 __:__;废弃时间：____年__月__日 __:__",
        "9": "[#name#][#category#];本次洗消时间：#date#;清消间隔时间：7天;下次洗消时间：#expdate#;操作人:_____________;备注：洗消时须将旧奶浆全部废弃",
        "100002": "[#name#];[#class#];#datename#时间：____年__月__日 __:__;完成时间：____年__月__日 __:__;废弃时间：____年__月__日 __:__",
        "10": "隔日12:00废弃"
    },
        "autodellist": "",
        "datav": 1628073153,
        "classes": [
        {
            "attributes": 2,
            "brand": {
            "id": 74
        },
            "brand_id": 74,
            "color": "#0400FF",
            "datename": "Test classification",
            "hierarchy": "\/",
            "id": 887,
            "name": "Test classification",
            "rank": 1,
            "sort_num": 1
        }
        ],
        "remindlist": "40419,40421,40423,40425,40427,40429,40431,40433",
        "goods": [
        {
            "alarmTime": "PT1M",
            "alarmTimeUnit": "分钟",
            "attach": {
            "storageCondition": "常温"
        },
            "bindingMaterialId": 0,
            "brand": {
            "id": 74
        },
            "category": {
            "id": 884,
            "sort_num": 0
        },
            "classesId":887,
            "category_id": -1000000,
            "completion": 0,
            "completionUnit": "秒",
            "createRole": "STORE",
            "createTime": "2021-07-29 14:37:46",
            "custom_date": 0,
            "deleted": false,
            "disabled": false,
            "early": 1,
            "id": 40419,
            "inner_packing": "份",
            "isStorage": false,
            "manufacturerInfo": {
            "address": "",
            "contactInfo": "",
            "name": ""
        },
            "listDetail": [
            {
                "alarmTimeUnits": "[\"分钟\"]",
                "alarmTimes": "[5]",
                "dataId": 3171678,
                "id": 930265,
                "overTime": 0,
                "overTimeUnit": "秒",
                "overTimeValue": 0,
                "shelfLife": 1,
                "shelfLifeUnit": "天",
                "shelfLifeValue": 86400,
                "stateName": "Default state",
                "tagTemplate": {
                "id": 158,
                "templateCode": "1"
            }
            }
            ],
            "materialUnitRatio": [],
            "name": "Template one",
            "opened_is_select": false,
            "opened_sc": "常温",
            "org_flag": 0,
            "otherAlarmTime": "[1]",
            "otherAlarmTimeUnit": "[\"分钟\"]",
            "parentId": 40418,
            "period": 2,
            "period_day": 0,
            "period_time": "",
            "pinYinAbbr": "ynkff",
            "printed": true,
            "produced_date": "",
            "shelfLife": "PT2M",
            "shelfLifeUnit": "分钟",
            "standardUnit": {
            "brand": {
            "id": 74
        },
            "disabled": false,
            "id": 143,
            "name": "portion"
        },
            "storage": false,
            "storageConditionIsSelect": 0,
            "storeId": 2378,
            "tagTemplate": {
            "id": 119
        },
            "template": 0,
            "unifyCode": "1",
            "unit": {
            "brand": {
            "id": 74
        },
            "disabled": false,
            "id": 143,
            "name": "portion"
        },
            "updateTime": "2021-11-18 18:17:32"
        },
        {
            "alarmTime": "PT24H",
            "alarmTimeUnit": "小时",
            "attach": {
            "storageCondition": "常温"
        },
            "bindingMaterialId": 0,
            "brand": {
            "id": 74
        },
            "category": {
            "id": 884,
            "sort_num": 0
        },
            "listDetail": [
            {
                "alarmTimeUnits": "[\"分钟\"]",
                "alarmTimes": "[5]",
                "dataId": 3171678,
                "id": 930265,
                "overTime": 0,
                "overTimeUnit": "秒",
                "overTimeValue": 0,
                "shelfLife": 1,
                "shelfLifeUnit": "天",
                "shelfLifeValue": 86400,
                "stateName": "Default state",
                "tagTemplate": {
                "id": 159,
                "templateCode": "2"
            }
            }
            ],
            "category_id": -999999,
            "completion": 0,
            "completionUnit": "秒",
            "createRole": "STORE",
            "createTime": "2021-07-29 14:37:47",
            "custom_date": 0,
            "deleted": false,
            "disabled": false,
            "early": 1440,
            "id": 40421,
            "inner_packing": "portion",
            "isStorage": false,
            "manufacturerInfo": {
            "address": "",
            "contactInfo": "",
            "name": ""
        },
            "materialUnitRatio": [],
            "classesId":887,
            "name": "Template two",
            "opened_is_select": false,
            "opened_sc": "常温",
            "org_flag": 0,
            "parentId": 40420,
            "period": 43200,
            "period_day": 0,
            "pinYinAbbr": "gcbhc",
            "printed": true,
            "produced_date": "",
            "shelfLife": "PT720H",
            "shelfLifeUnit": "天",
            "standardUnit": {
            "brand": {
            "id": 74
        },
            "disabled": false,
            "id": 143,
            "name": "portion"
        },
            "storage": false,
            "storageConditionIsSelect": 0,
            "storeId": 2378,
            "tagTemplate": {
            "id": 119
        },
            "template": 0,
            "unifyCode": "2",
            "unit": {
            "brand": {
            "id": 74
        },
            "disabled": false,
            "id": 143,
            "name": "portion"
        },
            "updateTime": "2021-11-18 18:17:32"
        },
        {
            "alarmTime": "PT24H",
            "alarmTimeUnit": "小时",
            "attach": {
            "storageCondition": "常温"
        },
            "bindingMaterialId": 0,
            "brand": {
            "id": 74
        },
            "category": {
            "id": 884,
            "sort_num": 0
        },
            "category_id": -999998,
            "completion": 0,
            "completionUnit": "秒",
            "createRole": "STORE",
            "createTime": "2021-07-29 14:37:48",
            "custom_date": 0,
            "deleted": false,
            "disabled": false,
            "early": 1440,
            "id": 40423,
            "inner_packing": "portion",
            "isStorage": false,
            "manufacturerInfo": {
            "address": "",
            "contactInfo": "",
            "name": ""
        },
            "listDetail": [
            {
                "alarmTimeUnits": "[\"分钟\"]",
                "alarmTimes": "[5]",
                "dataId": 3171678,
                "id": 930265,
                "overTime": 0,
                "overTimeUnit": "秒",
                "overTimeValue": 0,
                "shelfLife": 1,
                "shelfLifeUnit": "天",
                "shelfLifeValue": 86400,
                "stateName": "Default state",
                "tagTemplate": {
                "id": 160,
                "templateCode": "3"
            }
            }
            ],
            "materialUnitRatio": [],
            "classesId":887,
            "name": "Template three",
            "opened_is_select": false,
            "opened_sc": "常温",
            "org_flag": 0,
            "parentId": 40422,
            "period": 43200,
            "period_day": 0,
            "pinYinAbbr": "nmgjc",
            "printed": true,
            "produced_date": "",
            "shelfLife": "PT720H",
            "shelfLifeUnit": "天",
            "standardUnit": {
            "brand": {
            "id": 74
        },
            "disabled": false,
            "id": 143,
            "name": "portion"
        },
            "storage": false,
            "storageConditionIsSelect": 0,
            "storeId": 2378,
            "tagTemplate": {
            "id": 119
        },
            "template": 0,
            "unifyCode": "3",
            "unit": {
            "brand": {
            "id": 74
        },
            "disabled": false,
            "id": 143,
            "name": "portion"
        },
            "updateTime": "2021-11-18 18:17:32"
        },
        {
            "alarmTime": "PT24H",
            "alarmTimeUnit": "小时",
            "attach": {
            "storageCondition": "常温"
        },
            "bindingMaterialId": 0,
            "brand": {
            "id": 74
        },
            "category": {
            "id": 884,
            "sort_num": 0
        },
            "category_id": -999997,
            "completion": 0,
            "completionUnit": "秒",
            "createRole": "STORE",
            "createTime": "2021-07-29 14:37:49",
            "custom_date": 0,
            "deleted": false,
            "disabled": false,
            "early": 1440,
            "id": 40425,
            "inner_packing": "portion",
            "isStorage": false,
            "manufacturerInfo": {
            "address": "",
            "contactInfo": "",
            "name": ""
        },
            "listDetail": [
            {
                "alarmTimeUnits": "[\"分钟\"]",
                "alarmTimes": "[5]",
                "dataId": 3171678,
                "id": 930265,
                "overTime": 0,
                "overTimeUnit": "秒",
                "overTimeValue": 0,
                "shelfLife": 1,
                "shelfLifeUnit": "天",
                "shelfLifeValue": 86400,
                "stateName": "Default state",
                "tagTemplate": {
                "id": 161,
                "templateCode": "4"
            }
            }
            ],
            "materialUnitRatio": [],
            "classesId":887,
            "name": "Template four",
            "opened_is_select": false,
            "opened_sc": "常温",
            "org_flag": 0,
            "parentId": 40424,
            "period": 43200,
            "period_day": 0,
            "pinYinAbbr": "bjhc",
            "printed": true,
            "produced_date": "",
            "shelfLife": "PT720H",
            "shelfLifeUnit": "天",
            "standardUnit": {
            "brand": {
            "id": 74
        },
            "disabled": false,
            "id": 143,
            "name": "portion"
        },
            "storage": false,
            "storageConditionIsSelect": 0,
            "storeId": 2378,
            "tagTemplate": {
            "id": 119
        },
            "template": 0,
            "unifyCode": "4",
            "unit": {
            "brand": {
            "id": 74
        },
            "disabled": false,
            "id": 143,
            "name": "portion"
        },
            "updateTime": "2021-11-18 18:17:32"
        },
        {
            "alarmTime": "PT24H",
            "alarmTimeUnit": "小时",
            "attach": {
            "storageCondition": "常温"
        },
            "bindingMaterialId": 0,
            "brand": {
            "id": 74
        },
            "category": {
            "id": 884,
            "sort_num": 0
        },
            "category_id": -999996,
            "completion": 0,
            "completionUnit": "秒",
            "createRole": "STORE",
            "createTime": "2021-07-29 14:37:50",
            "custom_date": 0,
            "deleted": false,
            "disabled": false,
            "early": 1440,
            "id": 40427,
            "inner_packing": "portion",
            "isStorage": false,
            "manufacturerInfo": {
            "address": "",
            "contactInfo": "",
            "name": ""
        },
            "listDetail": [
            {
                "alarmTimeUnits": "[\"分钟\"]",
                "alarmTimes": "[5]",
                "dataId": 3171678,
                "id": 930265,
                "overTime": 0,
                "overTimeUnit": "秒",
                "overTimeValue": 0,
                "shelfLife": 1,
                "shelfLifeUnit": "天",
                "shelfLifeValue": 86400,
                "stateName": "Default state",
                "tagTemplate": {
                "id": 162,
                "templateCode": "5"
            }
            }
            ],
            "materialUnitRatio": [],
            "classesId":887,
            "name": "Template five",
            "opened_is_select": false,
            "opened_sc": "常温",
            "org_flag": 0,
            "parentId": 40426,
            "period": 10080,
            "period_day": 0,
            "pinYinAbbr": "zmhss",
            "printed": true,
            "produced_date": "",
            "shelfLife": "PT168H",
            "shelfLifeUnit": "天",
            "standardUnit": {
            "brand": {
            "id": 74
        },
            "disabled": false,
            "id": 143,
            "name": "portion"
        },
            "storage": false,
            "storageConditionIsSelect": 0,
            "storeId": 2378,
            "tagTemplate": {
            "id": 119
        },
            "template": 0,
            "unifyCode": "5",
            "unit": {
            "brand": {
            "id": 74
        },
            "disabled": false,
            "id": 143,
            "name": "portion"
        },
            "updateTime": "2021-11-18 18:17:32"
        },
        {
            "alarmTime": "PT24H",
            "alarmTimeUnit": "小时",
            "attach": {
            "storageCondition": "常温"
        },
            "bindingMaterialId": 0,
            "brand": {
            "id": 74
        },
            "category": {
            "id": 884,
            "sort_num": 0
        },
            "category_id": -999995,
            "completion": 0,
            "completionUnit": "秒",
            "createRole": "STORE",
            "createTime": "2021-07-29 14:37:51",
            "custom_date": 0,
            "deleted": false,
            "disabled": false,
            "early": 1440,
            "id": 40429,
            "inner_packing": "portion",
            "isStorage": false,
            "manufacturerInfo": {
            "address": "",
            "contactInfo": "",
            "name": ""
        },
            "listDetail": [
            {
                "alarmTimeUnits": "[\"分钟\"]",
                "alarmTimes": "[5]",
                "dataId": 3171678,
                "id": 930265,
                "overTime": 0,
                "overTimeUnit": "秒",
                "overTimeValue": 0,
                "shelfLife": 1,
                "shelfLifeUnit": "天",
                "shelfLifeValue": 86400,
                "stateName": "Default state",
                "tagTemplate": {
                "id": 163,
                "templateCode": "6"
            }
            }
            ],
            "materialUnitRatio": [],
            "classesId":887,
            "name": "Template six",
            "opened_is_select": false,
            "opened_sc": "常温",
            "org_flag": 0,
            "parentId": 40428,
            "period": 4320,
            "period_day": 0,
            "pinYinAbbr": "xp",
            "printed": true,
            "produced_date": "",
            "shelfLife": "PT72H",
            "shelfLifeUnit": "天",
            "standardUnit": {
            "brand": {
            "id": 74
        },
            "disabled": false,
            "id": 143,
            "name": "portion"
        },
            "storage": false,
            "storageConditionIsSelect": 0,
            "storeId": 2378,
            "tagTemplate": {
            "id": 119
        },
            "template": 0,
            "unifyCode": "6",
            "unit": {
            "brand": {
            "id": 74
        },
            "disabled": false,
            "id": 143,
            "name": "portion"
        },
            "updateTime": "2021-11-18 18:17:32"
        },
        {
            "alarmTime": "PT6H",
            "alarmTimeUnit": "小时",
            "attach": {
            "storageCondition": "冷藏"
        },
            "bindingMaterialId": 0,
            "brand": {
            "id": 74
        },
            "category": {
            "id": 884,
            "sort_num": 0
        },
            "category_id": -999994,
            "completion": 0,
            "completionUnit": "秒",
            "createRole": "STORE",
            "createTime": "2021-07-29 14:37:52",
            "custom_date": 0,
            "deleted": false,
            "disabled": false,
            "early": 360,
            "id": 40431,
            "inner_packing": "盒",
            "isStorage": false,
            "manufacturerInfo": {
            "address": "",
            "contactInfo": "",
            "name": ""
        },
            "listDetail": [
            {
                "alarmTimeUnits": "[\"分钟\"]",
                "alarmTimes": "[5]",
                "dataId": 3171678,
                "id": 930265,
                "overTime": 0,
                "overTimeUnit": "秒",
                "overTimeValue": 0,
                "shelfLife": 1,
                "shelfLifeUnit": "天",
                "shelfLifeValue": 86400,
                "stateName": "Default state",
                "tagTemplate": {
                "id": 164,
                "templateCode": "7"
            }
            }
            ],
            "materialUnitRatio": [],
            "classesId":887,
            "name": "Template seven",
            "opened_is_select": false,
            "opened_sc": "冷藏",
            "org_flag": 0,
            "parentId": 40430,
            "period": 4320,
            "period_day": 0,
            "pinYinAbbr": "lr",
            "printed": true,
            "produced_date": "",
            "shelfLife": "PT72H",
            "shelfLifeUnit": "天",
            "standardUnit": {
            "brand": {
            "id": 74
        },
            "disabled": false,
            "id": 144,
            "name": "盒"
        },
            "storage": false,
            "storageConditionIsSelect": 0,
            "storeId": 2378,
            "tagTemplate": {
            "id": 119
        },
            "template": 0,
            "unifyCode": "7",
            "unit": {
            "brand": {
            "id": 74
        },
            "disabled": false,
            "id": 144,
            "name": "盒"
        },
            "updateTime": "2021-11-18 18:17:32"
        },
        {
            "alarmTime": "PT6H",
            "alarmTimeUnit": "小时",
            "attach": {
            "storageCondition": "冷藏"
        },
            "bindingMaterialId": 0,
            "brand": {
            "id": 74
        },
            "category": {
            "id": 884,
            "sort_num": 0
        },
            "category_id": -999993,
            "completion": 0,
            "completionUnit": "秒",
            "createRole": "STORE",
            "createTime": "2021-07-29 14:37:53",
            "custom_date": 0,
            "deleted": false,
            "disabled": false,
            "early": 360,
            "id": 40433,
            "inner_packing": "盒",
            "isStorage": false,
            "manufacturerInfo": {
            "address": "",
            "contactInfo": "",
            "name": ""
        },
            "listDetail": [
            {
                "alarmTimeUnits": "[\"分钟\"]",
                "alarmTimes": "[5]",
                "dataId": 3171678,
                "id": 930265,
                "overTime": 0,
                "overTimeUnit": "秒",
                "overTimeValue": 0,
                "shelfLife": 1,
                "shelfLifeUnit": "天",
                "shelfLifeValue": 86400,
                "stateName": "Default state",
                "tagTemplate": {
                "id": 165,
                "templateCode": "8"
            }
            }
            ],
            "materialUnitRatio": [],
            "classesId":887,
            "name": "Template eight",
            "opened_is_select": false,
            "opened_sc": "冷藏",
            "org_flag": 0,
            "parentId": 40432,
            "period": 4320,
            "period_day": 0,
            "pinYinAbbr": "bts",
            "printed": true,
            "produced_date": "",
            "shelfLife": "PT72H",
            "shelfLifeUnit": "天",
            "standardUnit": {
            "brand": {
            "id": 74
        },
            "disabled": false,
            "id": 144,
            "name": "盒"
        },
            "storage": false,
            "storageConditionIsSelect": 0,
            "storeId": 2378,
            "tagTemplate": {
            "id": 119
        },
            "template": 0,
            "unifyCode": "8",
            "unit": {
            "brand": {
            "id": 74
        },
            "disabled": false,
            "id": 144,
            "name": "盒"
        },
            "updateTime": "2021-11-18 18:17:32"
        }
        ],
        "uyghurstr": "null",
        "category": [],
        "ksv": ""
    }
    """
}
