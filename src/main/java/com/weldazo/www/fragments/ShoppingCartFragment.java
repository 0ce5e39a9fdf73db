/*
 * Shopping cart screen with two child CarFragment tabs, created with argument 1 for tea at index 0
 * and argument 2 for cake at index 1, switched by a two-button radio group. showFragment hides the
 * tab at prePos and shows the one at index. EventBus events update the two badge counts, show or
 * hide the notice banner, and select a tab. Tab changes from events are posted with a 300 ms delay
 * and then go through the radio buttons.
 */
package com.weldazo.www.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weldazo.www.BaseFragment;
import com.weldazo.www.DemoApplication;
import com.weldazo.www.R;
import com.weldazo.www.beans.MyOptionBean;
import com.weldazo.www.beans.NoPayCountBean;
import com.weldazo.www.event.Event;
import com.weldazo.www.event.EventbusCaseCode;
import com.weldazo.www.event.EventBusUtil;

public class ShoppingCartFragment extends BaseFragment {


    /**
     * Badge counts for the two carts; a count of 0 hides the badge.
     */
    @BindView(R.id.car_cake_red_tv)
    TextView car_cake_red_tv;
    @BindView(R.id.car_tea_red_tv)
    TextView car_tea_red_tv;
    @BindView(R.id.title_left_rb)
    RadioButton title_left_rb;
    @BindView(R.id.title_right_rb)
    RadioButton title_right_rb;
    @BindView(R.id.title_rg)
    RadioGroup title_rg;
    @BindView(R.id.car_noice_ll)
    LinearLayout car_noice_ll;
    @BindView(R.id.car_noice_tv)
    TextView car_noice_tv;

    /**
     * True from view creation until the first count event has chosen the starting tab.
     */
    private boolean isRefresh;
    /**
     * Order matches the left and right radio buttons and the one-based AGAIN_CAR value minus one.
     */
    private Fragment[] fragments;
    /**
     * index is the requested tab and prePos is the visible one; both start at 0, matching the tea
     * fragment shown on creation.
     */
    private int index;
    private int prePos;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopping_cart, null);

        ButterKnife.bind(this, view);
        isRefresh = true;
        TextView title_tv = view.findViewById(R.id.title_tv);
        title_tv.setText(R.string.car_text);

        CarFragment teaCarFragment = CarFragment.getInstance(1);
        CarFragment cakeCarFragment = CarFragment.getInstance(2);

        fragments = new Fragment[]{teaCarFragment, cakeCarFragment};

        // Only the tea fragment is added at first; showFragment adds the cake fragment the first
        // time it is needed.
        getChildFragmentManager().beginTransaction().add(R.id.shop_container_fl, teaCarFragment).show(teaCarFragment).commit();

        title_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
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

        // Either button broadcasts REFRESH_CAR_SHOW on every click, even when it was already
        // checked.
        title_left_rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBusUtil.sendEvent(new Event(EventbusCaseCode.EventCode.REFRESH_CAR_SHOW));
            }
        });

        title_right_rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBusUtil.sendEvent(new Event(EventbusCaseCode.EventCode.REFRESH_CAR_SHOW));
            }
        });

        setNoice();

        return view;
    }

    /**
     * Reads the single MyOptionBean row; the banner is hidden when there is no row or when gonggao
     * is empty.
     */
    public void setNoice() {
        MyOptionBean myOptionBean = DemoApplication.getInstance().getDaoSession()
                .getMyOptionBeanDao().queryBuilder().build().unique();

        if (myOptionBean != null) {
            if (TextUtils.isEmpty(myOptionBean.getGonggao())) {
                car_noice_ll.setVisibility(View.GONE);
            } else {
                car_noice_ll.setVisibility(View.VISIBLE);
                car_noice_tv.setText(myOptionBean.getGonggao());
            }
        } else {
            car_noice_ll.setVisibility(View.GONE);
        }

    }

    /**
     * 切换fragment
     */
    private void showFragment() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // Does nothing when the tab is unchanged. For example, with prePos 0 and index 1 the first
        // time, it hides tea, adds cake, shows it, and sets prePos to 1.
        if (prePos != index) {
            ft.hide(fragments[prePos]);
            if (!fragments[index].isAdded()) {
                ft.add(R.id.shop_container_fl, fragments[index]);
            }
            ft.show(fragments[index]).commit();
            prePos = index;
        }
    }

    @Override
    protected void receiveEvent(Event event) {
        if (event.getCode() == EventbusCaseCode.EventCode.REFRESH_CAR_HEAD_RED) {
            // The event data is cast to NoPayCountBean, so senders of this code must pass one.
            NoPayCountBean lastCount = (NoPayCountBean) event.getData();

            car_tea_red_tv.setText(lastCount.tea_cartscount + "");
            car_cake_red_tv.setText(lastCount.cake_cartscount + "");

            car_tea_red_tv.setVisibility(lastCount.tea_cartscount == 0 ? View.GONE : View.VISIBLE);
            car_cake_red_tv.setVisibility(lastCount.cake_cartscount == 0 ? View.GONE : View.VISIBLE);

            // Only the first count event picks the starting tab: tea 0 and cake 3 gives index 1;
            // every other pair, including both 0, gives index 0.
            if (isRefresh) {
                if (lastCount.tea_cartscount == 0 && lastCount.cake_cartscount != 0) {
                    index = 1;
                    // The runnable reads index when it runs. setChecked fires onCheckedChanged,
                    // which already switches tabs, so the explicit showFragment then does nothing;
                    // if the button was already checked, the explicit call does the switch.
                    DemoApplication.getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (index == 0) {
                                title_left_rb.setChecked(true);
                            } else {
                                title_right_rb.setChecked(true);
                            }
                            showFragment();
                        }
                    }, 300);

                } else {
                    index = 0;
                    DemoApplication.getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (index == 0) {
                                title_left_rb.setChecked(true);
                            } else {
                                title_right_rb.setChecked(true);
                            }
                            showFragment();
                        }
                    }, 300);

                }
                isRefresh = false;
            }

        } else if (event.getCode() == EventbusCaseCode.EventCode.REFRESH_CAR_NOTICE) {
            setNoice();

        } else if (event.getCode() == EventbusCaseCode.EventCode.AGAIN_CAR) {
            // Converts the one-based cart type to a tab index, 1 to 0 and 2 to 1; the data must be
            // an Integer.
            index = ((int) event.getData()) - 1;
            DemoApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (index == 0) {
                        title_left_rb.setChecked(true);
                    } else {
                        title_right_rb.setChecked(true);
                    }
                    showFragment();
                }
            }, 300);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            EventBusUtil.sendEvent(new Event(EventbusCaseCode.EventCode.REFRESH_CAR_SHOW));
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
