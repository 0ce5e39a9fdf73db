/*
 * Carries an address together with the shop that serves it: recipient and phone details, address
 * text and coordinates, default-address and sex codes, shop name, id, distance and opening time,
 * payment ids (wx_appid, wx_mch_id, alipay_app_id), and shipping fee and deliverability. It is
 * Parcelable so it can travel in an Intent or Bundle; writeToParcel and the protected Parcel
 * constructor must handle the same fields in the same order, and CREATOR rebuilds instances
 * through that constructor. It also offers a full-argument constructor, an empty constructor and
 * getter/setter pairs.
 */
package com.weldazo.www.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 地址实体类
 */

public class AddressBean implements Parcelable {
    /**
     * id
     */
    public Long id;
    /**
     * 本地数据库id标志
     */
    public String aid;
    /**
     * 收货人
     */
    public String receipt_name;
    /**
     * 电话号码
     */
    public String phone;
    /**
     * 其他电话号码
     */
    public String otherphone;
    /**
     * 详细地址
     */
    public String address;
    /**
     * 地址标签
     */
    public String flag;
    /**
     * 行政区域
     */
    public String streetstr;
    /**
     * 经纬度
     */
    public String streetpos;
    /**
     * 是否为默认地址
     */
    public int def_addr;

    /**
     * Written to and read from the parcel as an int, right after def_addr.
     */
    public int sex;
    /*
    店铺名称
     */
    public String shopname;
    /*
     店铺ID
     */
    public String shopid;
    /*
     距离
     */
    public String distance;
    /*
     开业时间
     */
    public String opentime;

    /*
     * 微信appid与商户号
     * */
    public String wx_appid;

    /**
     * Parcelled right after wx_appid, as a string.
     */
    public String wx_mch_id;
    /*
     * 支付宝appid
     * */
    public String alipay_app_id;
    /**
     * 地址所在的经纬度
     */
    public String location;
    /**
     * 配送费最小配送范围
     */
    public String shippingFeetitle;
    /**
     * 配送费
     */
    public String shippingFee;
    /**
     * 是否可配送
     */
    public boolean candelivery;

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    //---------------parcel-----------------------------------------------------------------------

    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        // Delegates to the protected Parcel constructor, which reads fields in the order
        // writeToParcel wrote them.
        public AddressBean createFromParcel(Parcel source) {
            return new AddressBean(source);
        }

        // Used when Parcel reads arrays of this type; each slot starts as null.
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel writes: a presence byte for id, then the strings
     * and ints, then candelivery before the two shipping fields even though it is declared after
     * them. A field added to only one of the two methods, or at a different position, makes every
     * later field read the wrong bytes.
     */
    protected AddressBean(Parcel in) {
        // A 0 byte marks a null id, since Parcel has no nullable long; any other byte means a long
        // follows.
        if (in.readByte() == 0x00) {
            id = null;
        } else {
            id = in.readLong();
        }
        aid = in.readString();
        receipt_name = in.readString();
        phone = in.readString();
        otherphone = in.readString();
        address = in.readString();
        flag = in.readString();
        streetstr = in.readString();
        streetpos = in.readString();
        def_addr = in.readInt();
        this.sex = in.readInt();
        shopname = in.readString();
        shopid = in.readString();
        distance = in.readString();
        opentime = in.readString();
        wx_appid = in.readString();
        wx_mch_id = in.readString();
        alipay_app_id = in.readString();
        location = in.readString();
        // The boolean travels as one byte: 0 is false and any other value is true.
        candelivery = in.readByte() != 0;
        shippingFeetitle = in.readString();
        shippingFee = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: a null id writes only 0x00, while id 42 writes 0x01 followed by the long 42,
        // matching what the reader expects.
        if (id == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeLong(id);
        }
        dest.writeString(aid);
        dest.writeString(receipt_name);
        dest.writeString(phone);
        dest.writeString(otherphone);
        dest.writeString(address);
        dest.writeString(flag);
        dest.writeString(streetstr);
        dest.writeString(streetpos);
        dest.writeInt(def_addr);
        dest.writeInt(sex);
        dest.writeString(shopname);
        dest.writeString(shopid);
        dest.writeString(distance);
        dest.writeString(opentime);
        dest.writeString(wx_appid);
        dest.writeString(wx_mch_id);
        dest.writeString(alipay_app_id);
        dest.writeString(location);
        // Written here, before shippingFeetitle and shippingFee, to match the reader's order.
        dest.writeByte((byte) (candelivery ? 0x01 : 0x00));
        dest.writeString(shippingFeetitle);
        dest.writeString(shippingFee);
    }


    /**
     * Sets every field from its argument; the argument order follows the parcel order, with
     * candelivery before shippingFeetitle and shippingFee.
     */
    public AddressBean(Long id, String aid, String receipt_name, String phone, String otherphone, String address, String flag, String streetstr, String streetpos, int def_addr, int sex, String shopname, String shopid, String distance, String opentime, String wx_appid, String wx_mch_id, String alipay_app_id, String location, boolean candelivery, String shippingFeetitle,String shippingFee) {
        this.id = id;
        this.aid = aid;
        this.receipt_name = receipt_name;
        this.phone = phone;
        this.otherphone = otherphone;
        this.address = address;
        this.flag = flag;
        this.streetstr = streetstr;
        this.streetpos = streetpos;
        this.def_addr = def_addr;
        this.sex = sex;
        this.shopname = shopname;
        this.shopid = shopid;
        this.distance = distance;
        this.opentime = opentime;
        this.wx_appid = wx_appid;
        this.wx_mch_id = wx_mch_id;
        this.alipay_app_id = alipay_app_id;
        this.location = location;
        this.candelivery = candelivery;
        this.shippingFeetitle = shippingFeetitle;
        this.shippingFee = shippingFee;
    }

    /**
     * Leaves object fields null, ints 0 and candelivery false, for callers that fill in fields one
     * at a time.
     */
    public AddressBean() {

    }




    /**
     * Getters and setters read and write the public fields directly, with no checks.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getReceipt_name() {
        return receipt_name;
    }

    public void setReceipt_name(String receipt_name) {
        this.receipt_name = receipt_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getOtherphone() {
        return otherphone;
    }

    public void setOtherphone(String otherphone) {
        this.otherphone = otherphone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getStreetstr() {
        return streetstr;
    }

    public void setStreetstr(String streetstr) {
        this.streetstr = streetstr;
    }

    public String getStreetpos() {
        return streetpos;
    }

    public void setStreetpos(String streetpos) {
        this.streetpos = streetpos;
    }

    public int getDef_addr() {
        return def_addr;
    }

    public void setDef_addr(int def_addr) {
        this.def_addr = def_addr;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getOpentime() {
        return opentime;
    }

    public void setOpentime(String opentime) {
        this.opentime = opentime;
    }

    public String getWx_appid() {
        return wx_appid;
    }

    public void setWx_appid(String wx_appid) {
        this.wx_appid = wx_appid;
    }

    public String getWx_mch_id() {
        return wx_mch_id;
    }

    public void setWx_mch_id(String wx_mch_id) {
        this.wx_mch_id = wx_mch_id;
    }

    public String getAlipay_app_id() {
        return alipay_app_id;
    }

    public void setAlipay_app_id(String alipay_app_id) {
        this.alipay_app_id = alipay_app_id;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocation() {
        return location;
    }

    /**
     * getCandelivery and isCandelivery both return candelivery.
     */
    public boolean getCandelivery() {
        return candelivery;
    }

    public boolean isCandelivery() {
        return candelivery;
    }

    public void setCandelivery(boolean candelivery) {
        this.candelivery = candelivery;
    }

    public void setShippingFeetitle(String shippingFeetitle) {
        this.shippingFeetitle = shippingFeetitle;
    }

    public String getShippingFeetitle() {
        return shippingFeetitle;
    }

    public void setShippingFee(String shippingFee) {
        this.shippingFee = shippingFee;
    }

    public String getShippingFee() {
        return shippingFee;
    }
}
