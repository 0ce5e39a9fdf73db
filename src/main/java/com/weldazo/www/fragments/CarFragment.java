/*
 * Shows one shopping cart as a list, lets the user change quantities, delete lines or clear the
 * cart, select items and go on to order confirmation. carListGet loads the entries into
 * carEntityList, which CarAdapter shares; the adapter's ChooseListener then writes the selected
 * total into car_total_tv (text and tag) and the selected entries into chooseList, and checkout
 * sends both to OrderConfirmActivity. The cartnumGet, deleteCarGet and clearCarGet requests each
 * reload the list through carListGet on success and post REFRESH_TEA. Each request object is a
 * single shared field whose parameters are set just before execute, and a reload with no setup
 * reuses whatever shopid, type and username were set last.
 */
package com.weldazo.www.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldazo.www.BaseFragment;
import com.weldazo.www.DemoApplication;
import com.weldazo.www.MainActivity;
import com.weldazo.www.R;
import com.weldazo.www.activity.OrderConfirmActivity;
import com.weldazo.www.activity.ShopActivity;
import com.weldazo.www.adapter.CarAdapter;
import com.weldazo.www.adapter.RecommendAdapter;
import com.weldazo.www.beans.CarEntity;
import com.weldazo.www.beans.MyOptionBean;
import com.weldazo.www.conn.CarListGet;
import com.weldazo.www.conn.CartnumGet;
import com.weldazo.www.conn.ClearCarGet;
import com.weldazo.www.conn.DeleteCarGet;
import com.weldazo.www.dialog.TipDialog;
import com.weldazo.www.dialog.TipSoldoutDialog;
import com.weldazo.www.event.Event;
import com.weldazo.www.event.EventbusCaseCode;
import com.weldazo.www.event.EventBusUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.Http;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物车Fragment
 */

public class CarFragment extends BaseFragment {

    @BindView(R.id.car_show_ll)
    LinearLayout car_show_ll;
    @BindView(R.id.car_empty_show_ll)
    LinearLayout car_empty_show_ll;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    @BindView(R.id.car_rv)
    RecyclerView car_rv;
    @BindView(R.id.recommend_rv)
    RecyclerView recommend_rv;
    @BindView(R.id.car_total_tv)
    TextView car_total_tv;
    @BindView(R.id.car_choose_iv)
    ImageView car_choose_iv;
    private CarAdapter mAdapter;
    /**
     * Cart type: decides which cart carListGet loads, what clearCarGet empties and which checks
     * run at checkout. Only the value 1 is treated specially.
     */
    private int mTag;
    private RecommendAdapter recommendAdapter;
    /**
     * Checkout flags: "" means no cart entry was flagged and "1" means at least one was. They are
     * reset on each checkout click before the cart is scanned.
     */
    private String soldout = "";
    private String candelivery = "";
    /**
     * One static slot shared by every CarFragment. Each onCreateView overwrites it, so it reaches
     * only the instance whose view was created last.
     */
    public static RefreshListener refreshListener;
    /**
     * The listener this instance put into the static slot, so onDestroy clears the slot only if no
     * other instance has replaced it since.
     */
    private RefreshListener ownRefreshListener;

    /**
     * The same list object is handed to CarAdapter, so it is always refilled in place with clear
     * and addAll and never reassigned.
     */
    List<CarEntity> carEntityList = new ArrayList<>();

    /**
     * Fragments must keep a public no-argument constructor so the system can recreate them, which
     * is why the tag goes through arguments.
     */
    public CarFragment() {
    }

    /**
     * Factory: mTag is set on the new instance (and kept in its arguments) and selects which cart is
     * loaded, what "clear" empties and where goto_tea_tv navigates (1 opens clickTea, any other
     * value clickbirth).
     */
    public static CarFragment getInstance(int tag) {
        CarFragment carFragment = new CarFragment();
        carFragment.mTag = tag;
        Bundle args = new Bundle();
        // The arguments bundle survives recreation, but the mTag field does not. onCreateView
        // reads the tag back from here.
        args.putInt("tag", tag);
        carFragment.setArguments(args);
        return carFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; ButterKnife then fills the annotated fields from this view,
        // so the bind must run before any field is used.
        View view = inflater.inflate(R.layout.fragment_car, null);
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            // Falls back to the current field value when the key is missing.
            mTag = getArguments().getInt("tag", mTag);
        }
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Re-runs carListGet with the parameters left by the last load. The swipe stays
                // disabled until onEnd turns it back on, so pulls cannot stack requests.
                carListGet.execute(getActivity(), false, 1);
                refresh_layout.setEnabled(false);
            }
        });
        car_rv.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // Built after mTag is restored because the adapter receives the cart type.
        mAdapter = new CarAdapter(carEntityList, mTag);
        car_rv.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {

                // position indexes carEntityList directly, since the adapter wraps that list.
                switch (view.getId()) {
                    case R.id.imageview_sub:
                        // At quantity 1 a decrement would reach 0, so the delete dialog is offered
                        // instead. For example, num 3 sends num 2, while num 1 opens the dialog.
                        if (carEntityList.get(position).num == 1) {
                            new TipDialog(getActivity(), "是否删除？") {
                                @Override
                                protected void onConfirm() {
                                    Http.getInstance().show(getActivity());
                                    deleteCarGet.index = carEntityList.get(position).id;
                                    deleteCarGet.execute(getActivity());
                                }
                            }.show();
                        } else {
                            Http.getInstance().show(getActivity());
                            // cartnumGet is shared, so every field is overwritten before each
                            // execute. The server receives the absolute new quantity, not a delta.
                            cartnumGet.cid = carEntityList.get(position).id;
                            cartnumGet.num = carEntityList.get(position).num - 1;
                            cartnumGet.realprice = carEntityList.get(position).realprice;
                            // The shop id comes from the "shop_id_order" preference and is "" when
                            // it was never stored.
                            cartnumGet.shopid = (String) DemoApplication.getInstance().SpGet("shop_id_order", "");
                            cartnumGet.execute(getActivity(), false);
                        }
                        break;
                    case R.id.imageview_add_goods:
                        Http.getInstance().show(getActivity());
                        cartnumGet.cid = carEntityList.get(position).id;
                        // Increment without an upper bound here: num 2 sends num 3.
                        cartnumGet.num = carEntityList.get(position).num + 1;
                        cartnumGet.realprice = carEntityList.get(position).realprice;
                        cartnumGet.shopid = (String) DemoApplication.getInstance().SpGet("shop_id_order", "");
                        cartnumGet.execute(getActivity(), false);
                        break;
                    case R.id.right_clear:
                        // Clears the whole cart of type mTag, not just this row. The dialog's
                        // confirm button sets type and username before the request runs.
                        new TipDialog(getActivity(), "是否清空购物车？") {
                            @Override
                            protected void onConfirm() {
                                clearCarGet.type = mTag;
                                clearCarGet.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
                                clearCarGet.execute(getActivity());
                            }
                        }.show();
                        break;
                    case R.id.right_del:
                        new TipDialog(getActivity(), "是否删除？") {
                            @Override
                            protected void onConfirm() {
                                // Unlike the decrement path, this delete does not call Http.show
                                // first.
                                deleteCarGet.index = carEntityList.get(position).id;
                                deleteCarGet.execute(getActivity());
                            }
                        }.show();
                        break;
                }
            }
        });
        mAdapter.setChooseListener(new CarAdapter.ChooseListener() {
            @Override
            public void selectAllMoney(double money, List<CarEntity> chooseList) {
                // Formats to two decimals: 12.5 shows as "¥12.50". The raw double goes into the
                // view's tag, and checkout casts that tag back to Double, so it relies on this
                // callback having run at least once.
                DecimalFormat df = new DecimalFormat("0.00");
                car_total_tv.setText("¥" + df.format(money));
                car_total_tv.setTag(money);
                // chooseList is replaced with the adapter's current selection. It is the list that
                // checkout bundles.
                CarFragment.this.chooseList.clear();
                CarFragment.this.chooseList.addAll(chooseList);
            }

            @Override
            public void selectAllItem(boolean isAll) {
                if (isAll) {
                    car_choose_iv.setImageResource(R.mipmap.shopcar_sel);
                } else {
                    car_choose_iv.setImageResource(R.mipmap.shopcar_no);
                }
            }
        });
        // Five empty strings act as placeholder rows for the recommendation grid. Clearing first
        // keeps a recreated view at five, not ten.
        recommendList.clear();
        for (int i = 0; i < 5; i++) {
            recommendList.add("");
        }
        recommend_rv.setLayoutManager(new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recommendAdapter = new RecommendAdapter(recommendList);
        recommend_rv.setAdapter(recommendAdapter);
        // Prefixing "" turns the preference into a String whatever type SpGet returns, while
        // username is cast directly.
        carListGet.shopid = "" + DemoApplication.getInstance().SpGet("shop_id_order", "");
        carListGet.type = mTag;
        carListGet.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
        // Initial load for this fragment's cart type.
        carListGet.execute(getActivity(), false);

        // refresh1 and refresh2 reload this fragment's list with type forced to 1 or 2 instead of
        // mTag. Later reloads that reuse parameters (swipe, quantity changes, onResume) stay on
        // that type until something sets it again.
        refreshListener = new RefreshListener() {
            @Override
            public void refresh1() {
                // The head badge event is posted before the reload starts, not after it ends.
                EventBusUtil.sendEvent(new Event(EventbusCaseCode.EventCode.REFRESH_CAR_HEAD_RED));
                carListGet.shopid = "" + DemoApplication.getInstance().SpGet("shop_id_order", "");
                carListGet.type = 1;
                carListGet.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
                carListGet.execute(getActivity(), false);
            }

            @Override
            public void refresh2() {
                EventBusUtil.sendEvent(new Event(EventbusCaseCode.EventCode.REFRESH_CAR_HEAD_RED));
                carListGet.shopid = "" + DemoApplication.getInstance().SpGet("shop_id_order", "");
                carListGet.type = 2;
                carListGet.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
                carListGet.execute(getActivity(), false);
            }
        };
        ownRefreshListener = refreshListener;

        return view;
    }

    /**
     * Holds only the placeholder strings added in onCreateView.
     */
    private List<String> recommendList = new ArrayList<>();
    /**
     * 购物车商品列表
     */
    CarListGet carListGet = new CarListGet(new AsyCallBack<List<CarEntity>>() {
        @Override
        public void onSuccess(String toast, int type, List<CarEntity> carEntities) throws Exception {
            // The list is refilled in place so the adapter sees the new rows.
            carEntityList.clear();
            carEntityList.addAll(carEntities);
            // Old selected positions point at indices of the previous list, so they are dropped
            // before selectAll(true) runs on the new entries.
            mAdapter.mSelectedPositions.clear();
            mAdapter.selectAll(true);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Stops the spinner and re-enables the swipe that onRefresh disabled.
            refresh_layout.setRefreshing(false);
            refresh_layout.setEnabled(true);
            // The empty view follows whatever carEntityList holds after this request. onFail
            // leaves the list untouched, so a failed load keeps the old rows.
            if (carEntityList.size() > 0) {
                car_empty_show_ll.setVisibility(View.GONE);
            } else {
                car_empty_show_ll.setVisibility(View.VISIBLE);
            }
            // REFRESH_CAR_RED is posted at the end of each load.
            EventBusUtil.sendEvent(new Event(EventbusCaseCode.EventCode.REFRESH_CAR_RED));
        }

        @Override
        public void onFail(String toast, int type) throws Exception {

        }
    });
    /**
     * Quantity change: on success the list reloads with the last carListGet parameters, and
     * REFRESH_TEA is posted. A failure does nothing, so the old quantity stays on screen.
     */
    CartnumGet cartnumGet = new CartnumGet(new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, String s) throws Exception {
            carListGet.execute(getActivity(), false, 1);
            EventBusUtil.sendEvent(new Event(EventbusCaseCode.EventCode.REFRESH_TEA));
        }

        @Override
        public void onFail(String toast, int type) throws Exception {

        }
    });
    /**
     * Delete of one line by its id; it reloads the list and posts REFRESH_TEA the same way as a
     * quantity change.
     */
    DeleteCarGet deleteCarGet = new DeleteCarGet(new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, String s) throws Exception {
            carListGet.execute(getActivity(), false, 1);
            EventBusUtil.sendEvent(new Event(EventbusCaseCode.EventCode.REFRESH_TEA));
        }

        @Override
        public void onFail(String toast, int type) throws Exception {

        }
    });
    /**
     * Clear of a whole cart type; unlike the other two mutation callbacks it also calls
     * super.onSuccess before reloading.
     */
    ClearCarGet clearCarGet = new ClearCarGet(new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, String s) throws Exception {
            super.onSuccess(toast, type, s);
            carListGet.execute(getActivity(), false, 1);
            EventBusUtil.sendEvent(new Event(EventbusCaseCode.EventCode.REFRESH_TEA));
        }

        @Override
        public void onFail(String toast, int type) throws Exception {

        }
    });

    /**
     * Kept in step with the adapter by ChooseListener. putParcelableArrayList requires CarEntity
     * to be Parcelable.
     */
    ArrayList<CarEntity> chooseList = new ArrayList<>();

    @OnClick({R.id.car_choose_iv, R.id.car_to_confirm_tv, R.id.goto_tea_tv})
    public void setClickView(View view) {
        // Handles the three views the binding class wires to this method.
        switch (view.getId()) {
            case R.id.goto_tea_tv:
                if (mTag == 1) {
                    ((MainActivity) getActivity()).clickTea();
                } else {
                    ((MainActivity) getActivity()).clickbirth();
                }
                break;
            case R.id.car_choose_iv:
                // Toggles between all selected and none, based on the adapter's isAll flag.
                if (mAdapter.isAll) {
                    mAdapter.selectAll(false);
                } else {
                    mAdapter.selectAll(true);
                }
                break;
            case R.id.car_to_confirm_tv:
                // Checkout needs a stored shop id; without one it shows a toast and stops.
                if (TextUtils.isEmpty((String) DemoApplication.getInstance().SpGet("shop_id_order", ""))) {
                    Toast.makeText(getActivity(), "定位失败请返回首页重试", Toast.LENGTH_LONG).show();
                    return;
                }
                // With nothing selected the click is ignored without any message.
                if (mAdapter.getSelectedItem().size() == 0) {
                    return;
                }
                // The "user_post_status" preference (default false) chooses between the two
                // checkout paths below.
                boolean isPost = (boolean) DemoApplication.getInstance().SpGet("user_post_status", false);
                // flags are recomputed from the current cart on every click
                soldout = "";
                candelivery = "";
                if (!isPost) {
                    Log.e("cartdebug", "12332342324");
                    // Scans every cart entry, not just the selected ones, so one sold-out item
                    // anywhere in the cart triggers the dialog.
                    for (int i = 0; i < carEntityList.size(); i++) {
                        if (carEntityList.get(i).soldout) {
                            Log.e("cartdebug", "zzzzzz");
                            soldout = "1";
                        }
                    }
                    if (soldout.equals("")) {
                        // unique() expects at most one option row; its allowpost flag feeds the
                        // check below.
                        MyOptionBean optionBean = DemoApplication.getInstance().getDaoSession().getMyOptionBeanDao().queryBuilder().build().unique();
                        boolean allowpost = optionBean.isAllowpost();
                        if (!allowpost && mTag == 1 && (boolean) DemoApplication.getInstance().SpGet("user_post_status", false)) {
                            new TipDialog(getActivity(), "下午茶不支持外送,是否去选择门店") {
                                @Override
                                protected void onConfirm() {
                                    startActivity(new Intent(getActivity(), ShopActivity.class).putExtra("isPost", false));
                                }
                            }.show();
                            return;
                        } else {
                            // OrderConfirmActivity receives the selected entries, the raw total
                            // from the text view's tag and the cart type.
                            Bundle bundle = new Bundle();
                            bundle.putParcelableArrayList("chooseList", chooseList);
                            bundle.putDouble("totalmoney", (Double) car_total_tv.getTag());
                            bundle.putInt("cartType", mTag);
                            startActivity(new Intent(getActivity(), OrderConfirmActivity.class).putExtras(bundle));
                        }
                    } else {
                        // Sold-out dialog: tipSoldout continues to confirmation anyway, while
                        // cancelBuy reloads the cart with fresh parameters from preferences.
                        new TipSoldoutDialog(getContext()) {
                            @Override
                            public void tipSoldout() {
                                Bundle bundle = new Bundle();
                                bundle.putParcelableArrayList("chooseList", chooseList);
                                bundle.putDouble("totalmoney", (Double) car_total_tv.getTag());
                                bundle.putInt("cartType", mTag);
                                startActivity(new Intent(getActivity(), OrderConfirmActivity.class).putExtras(bundle));
                                dismiss();
                            }

                            @Override
                            public void cancelBuy() {
                                carListGet.shopid = "" + DemoApplication.getInstance().SpGet("shop_id_order", "");
                                carListGet.type = mTag;
                                carListGet.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
                                carListGet.execute(getActivity(), false);
                                dismiss();
                            }
                        }.show();
                    }
                } else {
                    // Two separate passes: soldout is set if any entry is sold out, and
                    // candelivery is set to "1" if any entry cannot be delivered.
                    for (int i = 0; i < carEntityList.size(); i++) {
                        if (carEntityList.get(i).soldout) {
                            soldout = "1";
                        }
                    }
                    for (int i = 0; i < carEntityList.size(); i++) {
                        if (!carEntityList.get(i).candelivery) {
                            candelivery = "1";
                        }
                    }
                    if (soldout.equals("")) {
                        MyOptionBean optionBean = DemoApplication.getInstance().getDaoSession().getMyOptionBeanDao().queryBuilder().build().unique();
                        boolean allowpost = optionBean.isAllowpost();
                        // For cart type 1, a store that disallows posting plus a set post status
                        // blocks checkout. The dialog's confirm opens ShopActivity with isPost
                        // false.
                        if (!allowpost && mTag == 1 && (boolean) DemoApplication.getInstance().SpGet("user_post_status", false)) {
                            new TipDialog(getActivity(), "下午茶不支持外送,是否去选择门店") {
                                @Override
                                protected void onConfirm() {
                                    startActivity(new Intent(getActivity(), ShopActivity.class).putExtra("isPost", false));
                                }
                            }.show();
                            return;
                        } else {
                            // Undeliverable items get the same dialog as sold-out ones, with the
                            // same continue or reload choices.
                            if (candelivery.equals("1")) {

                                new TipSoldoutDialog(getContext()) {
                                    @Override
                                    public void tipSoldout() {
                                        Bundle bundle = new Bundle();
                                        bundle.putParcelableArrayList("chooseList", chooseList);
                                        bundle.putDouble("totalmoney", (Double) car_total_tv.getTag());
                                        bundle.putInt("cartType", mTag);
                                        startActivity(new Intent(getActivity(), OrderConfirmActivity.class).putExtras(bundle));
                                        dismiss();
                                    }

                                    @Override
                                    public void cancelBuy() {
                                        carListGet.shopid = "" + DemoApplication.getInstance().SpGet("shop_id_order", "");
                                        carListGet.type = mTag;
                                        carListGet.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
                                        carListGet.execute(getActivity(), false);
                                        dismiss();
                                    }
                                }.show();
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putParcelableArrayList("chooseList", chooseList);
                                bundle.putDouble("totalmoney", (Double) car_total_tv.getTag());
                                bundle.putInt("cartType", mTag);
                                startActivity(new Intent(getActivity(), OrderConfirmActivity.class).putExtras(bundle));
                            }
                        }
                    } else {
                        // Here continuing past the sold-out dialog re-runs the allowpost check
                        // with freshly read values. On the blocking branch the sold-out dialog is
                        // not dismissed.
                        new TipSoldoutDialog(getContext()) {
                            @Override
                            public void tipSoldout() {
                                MyOptionBean optionBean = DemoApplication.getInstance().getDaoSession().getMyOptionBeanDao().queryBuilder().build().unique();
                                boolean allowpost = optionBean.isAllowpost(); //门店是否可以外送
                                boolean isPost = (boolean) DemoApplication.getInstance().SpGet("user_post_status", false);
                                if (!allowpost && mTag == 1 && isPost) {
                                    new TipDialog(getActivity(), "下午茶不支持外送,是否去选择门店") {
                                        @Override
                                        protected void onConfirm() {
                                            startActivity(new Intent(getActivity(), ShopActivity.class).putExtra("isPost", false));
                                        }
                                    }.show();
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelableArrayList("chooseList", chooseList);
                                    bundle.putDouble("totalmoney", (Double) car_total_tv.getTag());
                                    bundle.putInt("cartType", mTag);
                                    startActivity(new Intent(getActivity(), OrderConfirmActivity.class).putExtras(bundle));
                                    dismiss();
                                }
                            }

                            @Override
                            public void cancelBuy() {
                                carListGet.shopid = "" + DemoApplication.getInstance().SpGet("shop_id_order", "");
                                carListGet.type = mTag;
                                carListGet.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
                                carListGet.execute(getActivity(), false);
                                dismiss();
                            }
                        }.show();
                    }
                }
                break;
        }
    }

    @Override
    protected void receiveEvent(Event event) {
        // Both events reload this fragment's cart type with fresh parameters. They differ only in
        // which execute overload is called.
        if (event.getCode() == EventbusCaseCode.EventCode.REFRESH_CAR) {
            carListGet.shopid = "" + DemoApplication.getInstance().SpGet("shop_id_order", "");
            carListGet.type = mTag;
            carListGet.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
            carListGet.execute(getActivity(), false);
        } else if(event.getCode() == EventbusCaseCode.EventCode.REFRESH_CAR_SHOW) {
            carListGet.shopid = "" + DemoApplication.getInstance().SpGet("shop_id_order", "");
            carListGet.type = mTag;
            carListGet.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
            carListGet.execute(getActivity());
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * A non-static inner class, so each instance keeps a reference to the CarFragment that created
     * it.
     */
    public abstract class RefreshListener {
        public abstract void refresh1();

        public abstract void refresh2();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads with the last parameters. On first display this runs after the load started in
        // onCreateView, so two requests go out.
        carListGet.execute(getActivity(), true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static slot only if it still holds this instance's listener, so a newer
        // fragment's listener survives.
        if (refreshListener == ownRefreshListener) {
            refreshListener = null;
        }
    }
}
