/*
 * Holds a single image value as a string, which is null until set.
 */
package com.weldazo.www.beans;

public class HaiBaoBean {

    public String img;
}
