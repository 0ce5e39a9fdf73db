package com.weldazo.www.start;

import com.weldazo.www.MainActivity;
import com.weldazo.www.Screens;
import com.weldazo.www.ShopServer;
import com.weldazo.www.activity.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public ShopServer shop = new ShopServer();

    @Test
    public void splashOpensMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shop.settle();
        MainActivity main = Screens.open(splash, MainActivity.class);
        shop.settle();
        System.out.println(Screens.shown(main));
    }
}
