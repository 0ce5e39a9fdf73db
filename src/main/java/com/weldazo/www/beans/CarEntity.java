/*
 * Holds one cart line (goods id, title, picture, quantity, purchasable count, spec, prices,
 * deliverability, parentid) and makes it Parcelable. writeToParcel and the Parcel constructor must
 * list the fields in the same order, and CREATOR builds instances through that constructor.
 */
package com.weldazo.www.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能描述：购物车
 */

public class CarEntity implements Parcelable {



    public boolean soldout;
    /**
     * id
     */
    public int id;
    /**
     * 商品ID
     */
    public String goodsid;
    /**
     * 商品名称
     */
    public String goodstitle;
    /**
     * 商品图片
     */
    public String goodspic;
    /**
     * 购物车数量
     */
    public int num;
    /**
     * 可购买的数量
     */
    public int cancount;

    /**
     * 规格
     */
    public String size;

    /**
     * 价格
     */
    public double price;

    /**
     * 原价格字符串类型
     */
    public String realprice;

    /**
     * 规格字符串
     */
    public String optionstr;

    /**
     * 总价
     */
    public double totalPrice;

    //是否可配送
    public boolean candelivery;

    public String parentid;


    /**
     * Needed because declaring the Parcel constructor removes the implicit no-argument one.
     */
    public CarEntity() {
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.goodsid);
        dest.writeString(this.goodstitle);
        dest.writeString(this.goodspic);
        dest.writeInt(this.num);
        dest.writeInt(this.cancount);
        dest.writeString(this.size);
        dest.writeDouble(this.price);
        dest.writeString(this.realprice);
        dest.writeString(this.optionstr);
        dest.writeDouble(this.totalPrice);
        // The boolean is sent as an int, 1 for true and 0 for false; the reader treats only 1 as
        // true.
        dest.writeInt(this.candelivery ? 1 : 0);
        dest.writeString(this.parentid);
    }

    /**
     * Reads fields in the same order writeToParcel writes them; a mismatch would shift every later
     * value.
     */
    public CarEntity(Parcel in) {
        this.id = in.readInt();
        this.goodsid = in.readString();
        this.goodstitle = in.readString();
        this.goodspic = in.readString();
        this.num = in.readInt();
        this.cancount = in.readInt();
        this.size = in.readString();
        this.price = in.readDouble();
        this.realprice = in.readString();
        this.optionstr = in.readString();
        this.totalPrice = in.readDouble();
        this.candelivery = in.readInt() == 1;
        this.parentid = in.readString();


    }

    /**
     * Parcel uses this to rebuild single instances through the Parcel constructor and to allocate
     * arrays, whose slots start as null.
     */
    public static final Parcelable.Creator<CarEntity> CREATOR = new Parcelable.Creator<CarEntity>() {
        @Override
        public CarEntity[] newArray(int size) {
            return new CarEntity[size];
        }

        @Override
        public CarEntity createFromParcel(Parcel source) {
            return new CarEntity(source);
        }
    };
}
