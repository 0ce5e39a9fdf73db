/*
 * Holds store option settings: an id, an integral ratio, time strings, tip and notice text,
 * disabled dates, and three boolean switches. They can be set all at once through the
 * thirteen-argument constructor, or one by one through setters after the empty constructor. Each
 * boolean has both an is- and a get- accessor, and the two return the same field. toString renders
 * every field on one line.
 */
package com.weldazo.www.beans;

public class MyOptionBean {
    /**
     * Declared apart from the other fields but handled like them: the full constructor sets it and
     * toString prints it.
     */
    public String blockposttip;

    public long id;
    /**
     * Any double is accepted; nothing in this class checks its range.
     */
    public double integral;//积分比例
    public String mintime;//上午预约时间
    public String maxtime;//下午预约时间
    public String birthdaycards;//生日卡
    public String ordertip;//预约提示
    /**
     * All disabled dates are kept in one string; this class neither splits nor parses it.
     */
    public String disabledates;//禁用时间
    public String gonggao;//公告
    public boolean minpm;//早餐店限制
    public boolean maxpm;//正常店限制
    public boolean allowpost;//是否开启预约
    /**
     * Held as a string, so any numeric use must parse it first.
     */
    public String overtime;

    /**
     * The parameter order is not the field order: overtime and blockposttip come after gonggao,
     * and the three booleans come last, so callers must follow this list rather than the
     * declarations.
     */
    public MyOptionBean(long id, double integral, String mintime, String maxtime, String birthdaycards, String ordertip, String disabledates, String gonggao, String overtime, String blockposttip, boolean minpm, boolean maxpm, boolean allowpost) {
        this.id = id;
        this.integral = integral;
        this.mintime = mintime;
        this.maxtime = maxtime;
        this.birthdaycards = birthdaycards;
        this.ordertip = ordertip;
        this.disabledates = disabledates;
        this.gonggao = gonggao;
        this.overtime = overtime;
        this.blockposttip = blockposttip;
        this.minpm = minpm;
        this.maxpm = maxpm;
        this.allowpost = allowpost;
    }

    /**
     * Leaves numbers at 0, booleans false and strings null until the setters run.
     */
    public MyOptionBean() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getBlockposttip() {
        return blockposttip;
    }

    public void setBlockposttip(String blockposttip) {
        this.blockposttip = blockposttip;
    }

    /**
     * isMinpm and getMinpm both return minpm; maxpm and allowpost have the same pairing.
     */
    public boolean isMinpm() {
        return minpm;
    }

    public boolean isMaxpm() {
        return maxpm;
    }

    public boolean isAllowpost() {
        return allowpost;
    }

    public void setAllowpost(boolean allowpost) {
        this.allowpost = allowpost;
    }

    public double getIntegral() {
        return integral;
    }

    public void setIntegral(double integral) {
        this.integral = integral;
    }

    public String getMintime() {
        return mintime;
    }

    public void setMintime(String mintime) {
        this.mintime = mintime;
    }

    public String getMaxtime() {
        return maxtime;
    }

    public void setMaxtime(String maxtime) {
        this.maxtime = maxtime;
    }

    public String getBirthdaycards() {
        return birthdaycards;
    }

    public void setBirthdaycards(String birthdaycards) {
        this.birthdaycards = birthdaycards;
    }

    public String getOrdertip() {
        return ordertip;
    }

    public void setOrdertip(String ordertip) {
        this.ordertip = ordertip;
    }

    public String getDisabledates() {
        return disabledates;
    }

    public void setDisabledates(String disabledates) {
        this.disabledates = disabledates;
    }

    public boolean getMinpm() {
        return minpm;
    }

    public void setMinpm(boolean minpm) {
        this.minpm = minpm;
    }

    public boolean getMaxpm() {
        return maxpm;
    }

    public void setMaxpm(boolean maxpm) {
        this.maxpm = maxpm;
    }

    public String getGonggao() {
        return gonggao;
    }

    public void setGonggao(String gonggao) {
        this.gonggao = gonggao;
    }

    @Override
    public String toString() {
        // Concatenates every field into one line; for example, id 1 and integral 1.0 begin it as
        // MyOptionBean{id=1, integral=1.0, and a null string field appears as the text null.
        return "MyOptionBean{" +
                "id=" + id +
                ", integral=" + integral +
                ", mintime='" + mintime + '\'' +
                ", maxtime='" + maxtime + '\'' +
                ", birthdaycards='" + birthdaycards + '\'' +
                ", ordertip='" + ordertip + '\'' +
                ", disabledates='" + disabledates + '\'' +
                ", gonggao='" + gonggao + '\'' +
                ", minpm=" + minpm +
                ", maxpm=" + maxpm +
                ", overtime=" + overtime +
                ", blockposttip=" + blockposttip +
                ", allowpost=" + allowpost +
                '}';
    }

    public String getOvertime() {
        return overtime;
    }

    public void setOvertime(String overtime) {
        this.overtime = overtime;
    }

    /**
     * A second accessor for allowpost, returning the same value as isAllowpost.
     */
    public boolean getAllowpost() {
        return allowpost;
    }
}
