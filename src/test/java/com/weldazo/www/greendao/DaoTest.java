package com.weldazo.www.greendao;

import com.weldazo.www.DemoApplication;
import com.weldazo.www.beans.AddressBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DaoTest {

    @Test
    public void addressRowWrittenWithInsertOrReplaceIsReadBackWithLoad() {
        AddressBeanDao dao = DemoApplication.getInstance().getDaoSession().getAddressBeanDao();
        AddressBean store = new AddressBean(1L, "a1", "张三", "13800000000", "", "人民路1号", "家", "人民路", "121.47,31.23",
                1, 0, "人民路店", "s9", "1.2", "08:00-22:00", "wx1", "mch1", "ali1", "121.47,31.23", true, "配送费", "5");
        dao.insertOrReplace(store);
        store.shopname = "南京路店";
        dao.insertOrReplace(store);
        dao.detachAll();

        AddressBean read = dao.load(1L);
        assertEquals("南京路店", read.shopname);
        assertEquals("s9", read.shopid);
        assertEquals(1, read.def_addr);
        assertTrue(read.candelivery);
        assertEquals("5", read.shippingFee);
        assertEquals(1, dao.count());
    }
}
