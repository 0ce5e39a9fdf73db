/*
 * Hosts ShopMeFragment and ShopSendFragment, switched by a title radio group, and gives both the
 * cartType extra. The isPost extra picks the starting tab, and the radio listener drives
 * showFragment, which hides and shows fragments while prePos tracks the visible one. Closing
 * through the back key or the back icon posts an event before finishing. A static refreshListener
 * lets other code finish this activity. Location, storage and phone-state permissions are
 * requested on create.
 */
package com.weldazo.www.activity;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weldazo.www.BaseActivity;
import com.weldazo.www.R;
import com.weldazo.www.event.Event;
import com.weldazo.www.event.EventbusCaseCode;
import com.weldazo.www.event.EventBusUtil;
import com.weldazo.www.fragments.ShopMeFragment;
import com.weldazo.www.fragments.ShopSendFragment;
import com.weldazo.www.utils.AndroidWorkaround;

import pub.devrel.easypermissions.EasyPermissions;

public class ShopActivity extends BaseActivity {
    @BindView(R.id.shop_title_rg)
    RadioGroup shop_title_rg;
    @BindView(R.id.title_left_rb)
    RadioButton title_left_rb;
    @BindView(R.id.title_right_rb)
    RadioButton title_right_rb;
    ShopSendFragment shopSendFragment;
    private Fragment[] fragments;

    /**
     * Static and reassigned in every onCreate, so it refers to the most recently created
     * ShopActivity; calling close() on it finishes that instance.
     */
    public static RefreshListener refreshListener;
    private RefreshListener ownRefreshListener;
    public abstract class RefreshListener{
        public abstract void close();
    }

    //当前
    int prePos;
    //需要
    int index;
    int cartType;
    public boolean isChoose;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        ButterKnife.bind(this);
        findViewById(R.id.back_iv).setVisibility(View.VISIBLE);
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        ShopMeFragment shopMeFragment = new ShopMeFragment();
         shopSendFragment = new ShopSendFragment();
        cartType = getIntent().getIntExtra("cartType",0);
        Log.e("11111", cartType+"/");
        // One Bundle instance serves as arguments for both fragments, and cartType defaults to 0
        // when the extra is absent.
        Bundle bundle = new Bundle();
        bundle.putInt("cartType",cartType);
        shopMeFragment.setArguments(bundle);
        shopSendFragment.setArguments(bundle);

        fragments = new Fragment[]{shopMeFragment, shopSendFragment};
        // The first fragment is added and shown before the radio listener exists, which matches
        // prePos and index both starting at 0.
        getSupportFragmentManager().beginTransaction().add(R.id.shop_container_fl, shopMeFragment).show(shopMeFragment).commit();

        shop_title_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.title_left_rb:
                        index = 0;
                        showFragment();
                        break;
                    case R.id.title_right_rb:
                        index = 1;
                        showFragment();
                        break;
                }

            }
        });

        boolean isPost = getIntent().getBooleanExtra("isPost", false);
       isChoose = getIntent().getBooleanExtra("ischoose", false);
        // Checking a button fires the listener set above. With isPost, index becomes 1 and
        // showFragment hides fragment 0 and adds fragment 1. Otherwise index stays 0 and
        // showFragment does nothing.
        if (isPost) {
            title_right_rb.setChecked(true);
        } else {
            title_left_rb.setChecked(true);
        }

        // perms is a field initialised at construction, so it is ready here even though it is
        // declared below.
        EasyPermissions.requestPermissions(this, "需要定位权限", 9527, perms);

        refreshListener = ownRefreshListener = new RefreshListener() {
            @Override
            public void close() {
                finish();
            }
        };
    }

    private String[] perms = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    public boolean getIsPermission() {
        return isHasPermission();
    }

    /**
     * Acts only when the target differs from the current fragment. It hides fragments[prePos],
     * adds the target on its first use, shows it, commits, and then records the target in prePos.
     * Fragments are hidden rather than removed, so each keeps its state across switches.
     */
    private void showFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if(prePos != index){
            transaction.hide(fragments[prePos]);
            if(!fragments[index].isAdded()){
                transaction.add(R.id.shop_container_fl, fragments[index]);
            }
            transaction.show(fragments[index]).commit();
            prePos = index;
        }
    }

    //返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so it always goes through close() and its event instead of the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void close() {
        EventBusUtil.sendEvent(new Event<>(EventbusCaseCode.EventCode.NO_CHOOSE_ADDRESS));
        finish();
    }

    @Override
    protected void onDestroy() {
        if (refreshListener == ownRefreshListener) {
            refreshListener = null;
        }
        super.onDestroy();
    }
}
