/*
 * Fragment base for screens laid out in the helper library's way, as MyBaseActivity is for
 * activities: the subclass names its layout in layoutId(), the view is inflated and scaled to the
 * 1080-px design, and @BoundView fields are bound to it (isClick fields get the fragment as their
 * click listener) before onCreateView returns, so they are ready in onActivityCreated. The
 * EventBus hooks are BaseFragment's: opt in with isRegisterEventBus, receive in receiveEvent,
 * subscribed from onCreate to onDestroy.
 */
package com.weldazo.www;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldazo.www.event.Event;
import com.weldazo.www.event.EventBusUtil;
import com.zcx.helper.bound.BoundViewHelper;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class MyFragment extends Fragment {

    protected abstract int layoutId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId(), container, false);
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);
        BoundViewHelper.boundView(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(Event event) {
        if (event != null) {
            receiveEvent(event);
        }
    }

    protected void receiveEvent(Event event) {
        Log.e("MyFragmentEventbus", getClass().getName().substring(getClass().getName().lastIndexOf(".")) + " event.code    " + event.getCode());
    }

    protected boolean isRegisterEventBus() {
        return false;
    }
}
