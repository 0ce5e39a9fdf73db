/*
 * Keeps counts and money totals, plus ten digit entries that the constructor builds, each starting
 * with a count of zero.
 */
package com.weldazo.www.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MarkBean implements Serializable {
    public int bangCount;
    public int bangMoney;
    public int lazhuCount;
    public int lazhuMoney;
    public int total;
    public String content = "";

    public List<MNumberEntity> list = new ArrayList<>();

    public MarkBean() {
        // digits 1..9 followed by 0
        for (int i = 0; i < 10; ) {
            MNumberEntity bean = new MNumberEntity();
            bean.count = 0;
            // The pre-increment makes i run from 1 to 10 inside the body, so on the tenth pass i
            // becomes 10 and "0" is stored instead of "10"; the loop then ends because 10 is not
            // below 10.
            if (++i == 10) {
                bean.num = "0";
            } else {
                bean.num = i + "";
            }
            list.add(bean);
        }
    }


    public static class MNumberEntity implements Serializable {
        public String num;
        public int count;
    }
}
