/*
 * Maps a store's settings and licence data to the xUtils table "store_info". A newly built object
 * starts with zero ids, a zero tlate and the printer name "GPRINTER". storeId is the primary key,
 * and devId is flagged as generated. The printer type is held as a name but read back as an
 * integer code. Fields that have no @Column annotation are left out of the table mapping.
 */
package com.bratanex.library.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "store_info")
public class StoreInfo {
    /**
     * After construction the Long and Integer getters here return 0 rather than null, and
     * getDevices_type returns 1.
     */
    public StoreInfo() {
        devId = (long) 0;
        storeId = (long) 0;
        brandId = (long) 0;
        tlate = 0;
        devices_type = "GPRINTER";
    }

    /**
     * autoGen is set here while isId is false; storeId below carries isId, so rows are keyed by
     * storeId.
     */
    @Column(name = "devId", isId = false, autoGen = true)
    private Long devId;
    @Column(name = "storeId", isId = true, autoGen = false)
    private Long storeId;
    @Column(name = "brandId")
    private Long brandId;
    @Column(name = "tlate")
    private Integer tlate;

    public Long getDevId() {
        return devId;
    }

    public void setDevId(Long devId) {
        this.devId = devId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public Integer getTlate() {
        return tlate;
    }

    public void setTlate(Integer tlate) {
        this.tlate = tlate;
    }

    /**
     * Turns the stored printer name into a numeric code, for example "SUN_MI" gives 5 and "XINYE"
     * gives 7. Any other name gives 1, the same as "GPRINTER", and 3 is never returned. If the
     * setter stored null, the switch on a null String throws NullPointerException.
     */
    public Integer getDevices_type() {
        switch (devices_type) {
            case "GPRINTER":
                return 1;
            case "HI_PRINT":
                return 2;
            case "SKY_VERTICAL":
                return 4;
            case "SUN_MI":
                return 5;
            case "SPRT":
                return 6;
            case "XINYE":
                return 7;
            default:
                return 1;
        }
    }

    /**
     * The name is stored as given; it is only checked when getDevices_type maps it.
     */
    public void setDevices_type(String devices_type) {
        this.devices_type = devices_type;
    }

    // not stored in the database
    private String devices_type;
    @Column(name = "appv")
    private int appv;
    @Column(name = "datav")
    private int datav;
    @Column(name = "exp_time")
    private int exp_time;
    @Column(name = "name")
    private String name;
    @Column(name = "ksv")
    private String ksv;
    @Column(name = "stop_time")
    private String stop_time;
    /**
     * These boxed Long fields are not set by the constructor, so they read null until set, while
     * the int fields above read 0.
     */
    @Column(name = "server_time")
    private Long server_time;
    @Column(name = "warn_day")
    private Long warn_day;
    @Column(name = "reg_time")
    private Long reg_time;
    @Column(name = "phone")
    private String phone;
    @Column(name = "brand_name")
    private String brand_name;

    public int getAppv() {
        return appv;
    }

    public void setAppv(int appv) {
        this.appv = appv;
    }

    public int getDatav() {
        return datav;
    }

    public void setDatav(int datav) {
        this.datav = datav;
    }

    public int getExp_time() {
        return exp_time;
    }

    public void setExp_time(int exp_time) {
        this.exp_time = exp_time;
    }



    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKsv() {
        return ksv;
    }

    public void setKsv(String ksv) {
        this.ksv = ksv;
    }

    public String getStop_time() {
        return stop_time;
    }

    public void setStop_time(String stop_time) {
        this.stop_time = stop_time;
    }

    public Long getServer_time() {
        return server_time;
    }

    public void setServer_time(Long server_time) {
        this.server_time = server_time;
    }

    public Long getWarn_day() {
        return warn_day;
    }

    public void setWarn_day(Long warn_day) {
        this.warn_day = warn_day;
    }

    public Long getReg_time() {
        return reg_time;
    }

    public void setReg_time(Long reg_time) {
        this.reg_time = reg_time;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }
}
