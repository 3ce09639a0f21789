/*
 * An ActiveAndroid table row pairing a goods id with its name, pinyin and name prefix; each
 * private field maps to the column named in its annotation, and the accessors only copy values in
 * and out.
 */
package com.bratanex.printer.entity.ui;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "SearchCustomNameEntity")
public class SearchCustomNameEntity  extends Model {

    /**
     * A plain column kept apart from the row id that Model manages itself.
     */
    @Column(name = "goodsID")
    private long goodsID;

    @Column(name = "goodsName")
    private String goodsName;

    @Column(name = "goodsPinYin")
    private String goodsPinYin;

    /**
     * Queries must use the column name goods_name_prefix, not the field name.
     */
    @Column(name = "goods_name_prefix")
    private String goodsNamePrefix;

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

    public String getGoodsNamePrefix() {
        return goodsNamePrefix;
    }

    public void setGoodsNamePrefix(String goodsNamePrefix) {
        this.goodsNamePrefix = goodsNamePrefix;
    }


}
