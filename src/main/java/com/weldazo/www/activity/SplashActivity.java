/*
 * Shows a launch screen and always ends by opening MainActivity, through whichever of three paths
 * comes first. A 4-second fallback timer starts together with a SplashPost request. If the request
 * fails, the app moves on at once. If it succeeds, the returned image URL is loaded, and once the
 * image is drawn the fallback is cancelled and a visible 4-second skip countdown runs instead,
 * which a tap on the image cuts short. startTo and the isGo flag make all these paths lead to a
 * single launch.
 */
package com.weldazo.www.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.weldazo.www.BaseActivity;
import com.weldazo.www.MainActivity;
import com.weldazo.www.R;
import com.weldazo.www.conn.SplashPost;
import com.weldazo.www.utils.AndroidWorkaround;
import com.zcx.helper.http.AsyCallBack;

import java.util.Locale;

/**
 * 启动欢迎页
 */
public class SplashActivity extends BaseActivity {
    @BindView(R.id.splash_iv)
    ImageView splash_iv;
    @BindView(R.id.splash_tv)
    TextView splash_tv;
    @BindView(R.id.splash_fl)
    FrameLayout splash_fl;
    @BindView(R.id.iv)
    ImageView iv;
    /**
     * Cleared by the first startTo, so a later timer finish or tap does not open MainActivity
     * twice.
     */
    private boolean isGo = true;
    CountDownTimer timer = new CountDownTimer(4000, 1000) {
        @Override
        public void onTick(long l) {
            // Integer division truncates, so 3999 ms left shows 3.
            splash_tv.setText(String.format(Locale.getDefault(), "跳过 %01d s", l / 1000));
        }

        @Override
        public void onFinish() {
            startTo();
        }
    };

    /**
     * This fallback keeps the screen from waiting longer than 4 s for the network or the image,
     * and its ticks are ignored.
     */
    CountDownTimer timerControl = new CountDownTimer(4000, 1000) {
        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            startTo();
        }
    };

    SplashPost splashPost = new SplashPost(new AsyCallBack<String>() {
        @Override
        public void onSuccess(String s, int i, String s2) throws Exception {
            iv.setVisibility(View.GONE);
            splash_fl.setVisibility(View.VISIBLE);
            // The third callback argument is used as the image address, and the in-memory cache is
            // skipped so the image is not served from memory.
            Glide.with(SplashActivity.this).load(s2).asBitmap().skipMemoryCache(true).into(new BitmapImageViewTarget(splash_iv) {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> arg1) {
                    splash_iv.setImageBitmap(resource);
                    // The fallback is cancelled only once the image is ready, so a slow download
                    // still falls back after 4 s.
                    timerControl.cancel();
                    //启动倒计时
                    splash_tv.setVisibility(View.VISIBLE);
                    timer.start();
                    splash_iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //停止计时并跳转
                            timer.cancel();
                            startTo();
                        }
                    });

                }
            });
        }

        @Override
        public void onFail(String s, int i) throws Exception {
            timerControl.cancel();
            timerControl = null;
            startTo();
        }
    });

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this))
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        ButterKnife.bind(this);
        iv.setImageResource(R.mipmap.splash_iv);
        iv.setVisibility(View.VISIBLE);
        splash_fl.setVisibility(View.GONE);

        timerControl.start();
        splashPost.execute(this,false);
        // Static hook that lets other screens finish the splash, and it is replaced on each
        // onCreate.
        closeListener = new CloseListener() {
            @Override
            public void close() {
                SplashActivity.this.finish();
            }
        };
    }

    public void startTo() {
        if (isGo) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            isGo = false;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no tick touches the views after destroy.
        timer.cancel();
        timer = null;
        if (timerControl != null)
            timerControl.cancel();
        closeListener = null;
        super.onDestroy();

    }

    public static CloseListener closeListener;

    public abstract class CloseListener {
        public abstract void close();
    }
}
