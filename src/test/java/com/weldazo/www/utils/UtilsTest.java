package com.weldazo.www.utils;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void phoneNumbersAreElevenDigitsStartingWithOne() {
        assertTrue(Validator.isMobile("13800000000"));
        assertFalse(Validator.isMobile("23800000000"));
        assertFalse(Validator.isMobile("1380000000"));
        assertFalse(Validator.isMobile("138000000001"));
        assertFalse(Validator.isMobile("1380000000a"));
        assertFalse(Validator.isMobile(""));
    }

    @Test
    public void spUtilsKeepsEachValueByItsTypeUntilCleared() {
        Application app = RuntimeEnvironment.getApplication();
        SPUtils.put(app, "user_name", "13800000000");
        SPUtils.put(app, "user_post_status", true);
        SPUtils.put(app, "count", 3);
        SPUtils.put(app, "rate", 1.5f);
        SPUtils.put(app, "time", 12345678901L);
        assertEquals("13800000000", SPUtils.get(app, "user_name", ""));
        assertEquals(true, SPUtils.get(app, "user_post_status", false));
        assertEquals(3, SPUtils.get(app, "count", 0));
        assertEquals(1.5f, SPUtils.get(app, "rate", 0f));
        assertEquals(12345678901L, SPUtils.get(app, "time", 0L));
        assertEquals("none", SPUtils.get(app, "missing", "none"));

        SPUtils.clear(app);
        assertEquals("", SPUtils.get(app, "user_name", ""));
        assertEquals(false, SPUtils.get(app, "user_post_status", false));
    }
}
