/*
 * Base for the app's activities. On creation each one joins BaseApplication's activity list,
 * optionally subscribes to EventBus, and applies a full-screen ImmersionBar style with a white
 * navigation bar and dark icons; onDestroy undoes all three. Subclasses get events by returning
 * true from isRegisterEventBus and overriding receiveEvent or receiveStickyEvent. Runtime
 * permission results pass through EasyPermissions into one static flag that every activity shares.
 * The title-bar helpers assume the content layout contains views with the ids they look up.
 */
package com.weldazo.www;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.weldazo.www.event.Event;
import com.weldazo.www.event.EventBusUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public  abstract class BaseActivity extends AppCompatActivity  implements EasyPermissions.PermissionCallbacks{
    /**
     * Static, so every activity instance shares it. The EasyPermissions callbacks below set it,
     * and isHasPermission reads it.
     */
    private static boolean hasPermission=false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BaseApplication)getApplication()).addActivity(this);
        Log.e("current111",getLocalClassName());
        // Registration is opt-in. A subclass that overrides receiveEvent but leaves this returning
        // false never gets any events.
        if(isRegisterEventBus()) {
            EventBusUtil.register(this);
        }

        ImmersionBar.with(this).fullScreen(true)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .statusBarDarkFont(true,0.2f)
                .keyboardEnable(true)
                .init();
    }

    @Override
    protected void onDestroy() {
        // ImmersionBar state is released before super.onDestroy. Unregistering repeats the
        // onCreate check, so only subscribed activities unregister, and EventBus then no longer
        // holds the destroyed activity.
        ImmersionBar.with(this).destroy();
        super.onDestroy();
        if (isRegisterEventBus()){
            EventBusUtil.unregister(this);
        }
        ((BaseApplication)getApplication()).removeActivity(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(Event event){
        if (event != null){
            receiveEvent(event);
        }
    }

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onStickyEventBusCome(Event event) {
        if (event != null){
            receiveStickyEvent(event);
        }
    }
    protected void  receiveEvent(Event event){
        Log.e("--BaseEventbus--",getClass().getName().substring(getClass().getName().lastIndexOf(".")) + " event.code    " + event.getCode());
    }

    protected void  receiveStickyEvent(Event event){
        Log.e("--BaseEventbus--",getClass().getName().substring(getClass().getName().lastIndexOf(".")) + " event.code    " + event.getCode());
    }

    protected boolean isRegisterEventBus(){
        return false;
    }

    /**
     *判断是否有权限
     *
     */
    public static boolean isHasPermission(){
        return hasPermission;
    }
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Any granted request sets the flag, whatever its request code.
        hasPermission=true;
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a denial for request code 9527 clears the flag. Denials for any other code leave it
        // unchanged.
        if(requestCode==9527){
            hasPermission=false;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result here is what makes EasyPermissions call onPermissionsGranted and
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }



    /**
     * 设置头颜色
     * @param color
     */
    public void setTopLineColor(int color){
        // findViewById returns null when the current layout lacks this id, and the call then
        // throws. The same holds for every helper below.
        findViewById(R.id.top_line_tv).setBackgroundColor(color);
    }
    /**
     * 不设置线
     */
    public void setGoneLine(){
        findViewById(R.id.title_bottom_line_tv).setVisibility(View.GONE);
    }
    /**
     * 返回键
     */
    public void setBack(){
        findViewById(R.id.back_iv).setVisibility(View.VISIBLE);
        // Shows the back icon and makes a tap on it finish this activity.
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * 设置标题
     * @param resId
     */
    public void setTitleName(int resId){
        findViewById(R.id.title_tv).setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.title_tv)).setText(resId);
    }
    /**
     * 设置标题
     * @param str
     */
    public void setTitleName(String str){
        findViewById(R.id.title_tv).setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.title_tv)).setText(str);
    }
    /**
     * 设置标题右边文字(没事件)
     * @param resId
     */
    public void setTitleRightNameNo(int resId){
        // Unlike setTitleRightName, this attaches no click listener to the text.
        findViewById(R.id.title_right_tv).setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.title_right_tv)).setText(resId);
    }
    /**
     * 设置标题右边文字
     * @param resId
     */
    public void setTitleRightName(int resId,View.OnClickListener onClickListener){
        findViewById(R.id.title_right_tv).setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.title_right_tv)).setText(resId);
        findViewById(R.id.title_right_tv).setOnClickListener(onClickListener);
    }
    /**
     * 设置标题右边图片
     * @param resId
     */
    public void setTitleRightImg(int resId,View.OnClickListener onClickListener){
        findViewById(R.id.title_right_iv).setVisibility(View.VISIBLE);
        ((ImageView)findViewById(R.id.title_right_iv)).setImageResource(resId);
        findViewById(R.id.title_right_iv).setOnClickListener(onClickListener);
    }
}
