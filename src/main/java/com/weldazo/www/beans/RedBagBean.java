/*
 * Holds three strings (nums, type, cardids), all null until set; the class is Serializable.
 */
package com.weldazo.www.beans;

import java.io.Serializable;

public class RedBagBean implements Serializable {
   public String nums;
   public String type;
   public String cardids;
}
