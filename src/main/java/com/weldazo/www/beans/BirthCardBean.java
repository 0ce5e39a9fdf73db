/*
 * Selectable card option with an id and title; isChoose holds its selected state.
 */
package com.weldazo.www.beans;

import java.io.Serializable;

public class BirthCardBean implements Serializable {
    /**
     * id
     */
    public String id;
    /**
     * title
     */
    public String title;

    public boolean isChoose;
}
