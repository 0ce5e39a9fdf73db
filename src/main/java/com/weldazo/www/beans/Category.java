/*
 * Holds one category's id, name, showcheap text, position string and goods list, plus the seleted
 * flag that CategoryAdapter reads when it draws the row. typeid and showcheap can only be set
 * here; they have no getters.
 */
package com.weldazo.www.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * A goods category of the tea menu with its goods; seleted marks the category highlighted in the
 * left-hand list.
 */
public class Category {
    private String typeid;
    private String typename;
    private String showcheap;
    private String position;
    private boolean seleted;
    /**
     * Starts as an empty list, so getGoodsBeanList returns null only after setGoodsBeanList(null).
     */
    private List<GoodsBean> goodsBeanList = new ArrayList<>();

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public void setShowcheap(String showcheap) {
        this.showcheap = showcheap;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public boolean isSeleted() {
        return seleted;
    }

    public void setSeleted(boolean seleted) {
        this.seleted = seleted;
    }

    public List<GoodsBean> getGoodsBeanList() {
        return goodsBeanList;
    }

    public void setGoodsBeanList(List<GoodsBean> goodsBeanList) {
        this.goodsBeanList = goodsBeanList;
    }
}
