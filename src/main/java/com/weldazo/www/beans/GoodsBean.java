/*
 * Holds one goods item as a mutable bean: an id, a title, a picture address, several price values
 * kept as strings, display flags, and cart fields. Both constructors leave unset fields at their
 * Java defaults (null, 0 or false). No method computes anything: each getter returns its field and
 * each setter overwrites it. The cart fields are public, so they can be read either directly or
 * through their accessors.
 */
package com.weldazo.www.beans;

public class GoodsBean {
    private int id;
    private String title;
    /**
     * The price values are strings, not numbers, so a caller must parse them before doing
     * arithmetic; a price that was never set is null.
     */
    private String mforprice;
    private String marketprice;
    private String salesprice;
    private String picurl;
    private String tenprice;
    private String twelprice;
    private String englishname;
    private boolean jjsout;
    /**
     * hidden and soldout are strings, while jjsout and candelivery are booleans; an unset flag
     * reads as null or false depending on its type.
     */
    private String hidden;
    private String soldout;
    /**
     * hassub, cartid and cartnum are public, so a direct write skips the setter, but both routes
     * change the same field.
     */
    public boolean hassub;
    public int cartid;
    public int cartnum;
    private String cailiao;
    private String typename;
    private String kouwei;
    private boolean candelivery;
    /**
     * Sets only the title and picture address; the id stays 0 and every price stays null until its
     * setter is called.
     */
    public GoodsBean(String title, String picurl) {
        this.title = title;
        this.picurl = picurl;
    }
    /**
     * Leaves every field at its default, for code that fills the bean through setters.
     */
    public GoodsBean(){
    }

    public boolean isCandelivery() {
        return candelivery;
    }

    public void setCandelivery(boolean candelivery) {
        this.candelivery = candelivery;
    }

    public String getEnglishname() {
        return englishname;
    }

    public void setEnglishname(String englishname) {
        this.englishname = englishname;
    }

    public int getId() {
        return id;
    }

    /**
     * Reads the public field, so it also sees values written directly rather than through
     * setHassub.
     */
    public boolean isHassub() {
        return hassub;
    }

    public void setHassub(boolean hassub) {
        this.hassub = hassub;
    }

    public int getCartid() {
        return cartid;
    }

    public void setCartid(int cartid) {
        this.cartid = cartid;
    }

    public int getCartnum() {
        return cartnum;
    }

    public void setCartnum(int cartnum) {
        this.cartnum = cartnum;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMforprice() {
        return mforprice;
    }

    public void setMforprice(String mforprice) {
        this.mforprice = mforprice;
    }

    public String getMarketprice() {
        return marketprice;
    }

    public void setMarketprice(String marketprice) {
        this.marketprice = marketprice;
    }

    public String getSalesprice() {
        return salesprice;
    }

    public void setSalesprice(String salesprice) {
        this.salesprice = salesprice;
    }

    public String getTenprice() {
        return tenprice;
    }

    public void setTenprice(String tenprice) {
        this.tenprice = tenprice;
    }

    public String getTwelprice() {
        return twelprice;
    }

    public void setTwelprice(String twelprice) {
        this.twelprice = twelprice;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getSoldout() {
        return soldout;
    }

    public void setSoldout(String soldout) {
        this.soldout = soldout;
    }

    public String getHidden() {
        return hidden;
    }

    public void setHidden(String hidden) {
        this.hidden = hidden;
    }

    public boolean isJjsout() {
        return jjsout;
    }

    public void setJjsout(boolean jjsout) {
        this.jjsout = jjsout;
    }

    public String getCailiao() {
        return cailiao;
    }

    public void setCailiao(String cailiao) {
        this.cailiao = cailiao;
    }

    public String getKouwei() {
        return kouwei;
    }

    public void setKouwei(String kouwei) {
        this.kouwei = kouwei;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }
}
