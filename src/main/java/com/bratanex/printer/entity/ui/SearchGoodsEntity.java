/*
 * An ActiveAndroid table row for goods search, holding the same id, name, pinyin and name-prefix
 * columns as SearchCustomNameEntity plus goods_unify_code and goodsPathName, stored in its own
 * table; the accessors only copy values in and out.
 */
package com.bratanex.printer.entity.ui;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "SearchGoodsEntity")
public class SearchGoodsEntity extends Model {

    /**
     * Stored beside the Model-managed row id; no unique constraint is declared, so the same
     * goodsID can appear in several rows.
     */
    @Column(name = "goodsID")
    private long goodsID;

    /**
     * Column names mix styles, so queries must use goods_unify_code and goods_name_prefix rather
     * than the field names.
     */
    @Column(name = "goods_unify_code")
    private String goodsUnifyCode;

    @Column(name = "goodsName")
    private String goodsName;

    @Column(name = "goodsPinYin")
    private String goodsPinYin;

    @Column(name = "goods_name_prefix")
    private String goodsNamePrefix;

    @Column(name = "goodsPathName")
    private String goodsPathName;

    public String getGoodsUnifyCode() {
        return goodsUnifyCode;
    }

    public void setGoodsUnifyCode(String goodsUnifyCode) {
        this.goodsUnifyCode = goodsUnifyCode;
    }

    public String getGoodsNamePrefix() {
        return goodsNamePrefix;
    }

    public void setGoodsNamePrefix(String goodsNamePrefix) {
        this.goodsNamePrefix = goodsNamePrefix;
    }

    public long getGoodsID() {
        return goodsID;
    }

    public void setGoodsID(long goodsID) {
        this.goodsID = goodsID;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsPinYin() {
        return goodsPinYin;
    }

    public void setGoodsPinYin(String goodsPinYin) {
        this.goodsPinYin = goodsPinYin;
    }

    public String getGoodsPathName() {
        return goodsPathName;
    }

    public void setGoodsPathName(String goodsPathName) {
        this.goodsPathName = goodsPathName;
    }
}
