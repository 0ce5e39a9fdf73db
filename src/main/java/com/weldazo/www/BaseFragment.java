/*
 * Fragment version of BaseActivity's EventBus wiring and title-bar helpers. Registration is opt-in
 * through isRegisterEventBus and lasts from onCreate to onDestroy. Delivered events go to
 * receiveEvent or receiveStickyEvent, which subclasses override. The title helpers search the
 * fragment's own view, so they only work between onCreateView and onDestroyView.
 */
package com.weldazo.www;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldazo.www.event.Event;
import com.weldazo.www.event.EventBusUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseFragment extends Fragment {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription follows onCreate and onDestroy rather than the view's lifetime, so an
        // event can arrive while getView() is null.
        if(isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isRegisterEventBus()){
            EventBusUtil.unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(Event event){
        // A null event never reaches receiveEvent. Ordinary posts also reach the sticky subscriber
        // below, so both hooks fire for each post.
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
        // The log tag text is the class name from its last dot onward, so a.b.HomeFragment logs as
        // .HomeFragment.
        Log.e("BaseFragmentEventbus",getClass().getName().substring(getClass().getName().lastIndexOf(".")) + " event.code    " + event.getCode());
    }

    protected void  receiveStickyEvent(Event event){
        Log.e("BaseFragmentEventbus",getClass().getName().substring(getClass().getName().lastIndexOf(".")) + " event.code    " + event.getCode());
    }

    protected boolean isRegisterEventBus(){
        return false;
    }

    /**
     * 设置头颜色
     * @param color
     */
    public void setTopLineColor(int color){
        // getView() is null before onCreateView returns and after onDestroyView, so calling any of
        // these helpers at those times throws.
        getView().findViewById(R.id.top_line_tv).setBackgroundColor(color);
    }
    /**
     * 设置标题
     * @param resId
     */
    public void setTitleName(int resId){
        getView().findViewById(R.id.title_tv).setVisibility(View.VISIBLE);
        ((TextView)getView().findViewById(R.id.title_tv)).setText(resId);
    }
    /**
     * 设置标题右边文字
     * @param resId
     */
    public void setTitleRightName(int resId,View.OnClickListener onClickListener){
        getView().findViewById(R.id.title_right_tv).setVisibility(View.VISIBLE);
        ((TextView)getView().findViewById(R.id.title_right_tv)).setText(resId);
        getView().findViewById(R.id.title_right_tv).setOnClickListener(onClickListener);
    }
    /**
     * 设置标题右边图片
     * @param resId
     */
    public void setTitleRightImg(int resId,View.OnClickListener onClickListener){
        getView().findViewById(R.id.title_right_iv).setVisibility(View.VISIBLE);
        ((ImageView)getView().findViewById(R.id.title_right_iv)).setImageResource(resId);
        getView().findViewById(R.id.title_right_iv).setOnClickListener(onClickListener);
    }
}
