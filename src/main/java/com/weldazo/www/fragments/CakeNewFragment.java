/*
 * Shows a carousel of promotional pictures above a vertical list of cake groups, both filled by
 * one PostCakeGoods request for the stored shop id. That request runs when the view is created, on
 * pull-to-refresh, and whenever another part of the app calls the static refreshListener. On
 * success it first works out the whole days left for entries whose accuracy is "d". It then
 * refills list2 for the adapter and list for the banner. When StoreListGet's callback succeeds, it
 * stores the first shop's details and reloads goods for that shop.
 */
package com.weldazo.www.fragments;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldazo.www.BaseFragment;
import com.weldazo.www.DemoApplication;
import com.weldazo.www.R;
import com.weldazo.www.activity.CakeDetailActivity;
import com.weldazo.www.activity.LittleTeaActivity;
import com.weldazo.www.activity.MyWebActivity;
import com.weldazo.www.adapter.CakeTypeAdapter;
import com.weldazo.www.beans.AddressBean;
import com.weldazo.www.conn.PostCakeGoods;
import com.weldazo.www.conn.StoreListGet;
import com.weldazo.www.greendao.AddressBeanDao;
import com.weldazo.www.widget.CakeBannerView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.pager.Carousel;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CakeNewFragment extends BaseFragment {
    private SwipeRefreshLayout refresh_layout;
    private RecyclerView recyclerView1;
    private CakeBannerView cakeBannerView;

    private CakeTypeAdapter cakeTypeAdapter;
    private AddressBean addressBean;
    /**
     * list feeds the banner and list2 feeds the adapter. Both are refilled in place, never
     * reassigned.
     */
    private List<PostCakeGoods.Pics> list = new ArrayList<>();
    private List<PostCakeGoods.Cake> list2 = new ArrayList<>();
    private String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.GET_ACCOUNTS,
            Manifest.permission.READ_PHONE_STATE};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_cake_new, null);
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);
        recyclerView1 = (RecyclerView) view.findViewById(R.id.recyclerview);
        cakeBannerView = (CakeBannerView) view.findViewById(R.id.cakebanner);
        refresh_layout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView1.setLayoutManager(linearLayoutManager);
        recyclerView1.setFocusable(false);
        cakeTypeAdapter = new CakeTypeAdapter(getContext(), list2);
        recyclerView1.setAdapter(cakeTypeAdapter);
        cakeBannerView.setOnCarouselItemListener(new Carousel.OnCarouselItemListener<PostCakeGoods.Pics>() {
            @Override
            public void onCarouselItemSelected(int position, PostCakeGoods.Pics entity) throws Exception {
                super.onCarouselItemSelected(position, entity);
                // Same dispatch as the banner click in BirthFragment, except gtype 1 also passes
                // an empty "flag" extra.
                switch (entity.linktype) {
                    case 1:
                        startActivity(new Intent(getActivity(), MyWebActivity.class)
                                .putExtra("title", entity.title)
                                .putExtra("linkurl", entity.link
                                        + "?username=" + (String) DemoApplication.getInstance().SpGet("user_name", "") + "&from=app"));
                        break;
                    case 2:

                        switch (entity.gtype) {
                            case 1:
                                startActivity(new Intent(getActivity(), LittleTeaActivity.class).
                                        putExtra("gid", entity.gid).putExtra("flag",""));
                                break;
                            case 2:
                                startActivity(new Intent(getActivity(), CakeDetailActivity.class).
                                        putExtra("gid", entity.gid));
                                break;
                        }


                        break;
                }
            }
        });
        // Unlike the other fragments, pulling is not disabled here; onEnd just stops the spinner.
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                postCakeGoods.shopid = (String) DemoApplication.getInstance().SpGet("shop_id_order", "");
                postCakeGoods.execute(getContext());

            }
        });

        // The field is static, so the most recently created view's listener replaces any earlier
        // one. The null checks drop calls that arrive after this fragment's view is destroyed or
        // it is detached, because the static field still holds this instance.
        refreshListener=new RefreshListener() {
            @Override
            public void refresh() {
                if (getView() == null || getContext() == null) {
                    return;
                }
                postCakeGoods.shopid = (String) DemoApplication.getInstance().SpGet("shop_id_order", "");
                postCakeGoods.execute(getContext());
            }
        };
        postCakeGoods.shopid= (String) DemoApplication.getInstance().SpGet("shop_id_order", "");
        postCakeGoods.execute(getContext());

        return view;
    }

    /**
     * As a field initializer, this runs at construction, before onCreateView, even though it
     * appears later in the source.
     */
    private PostCakeGoods postCakeGoods = new PostCakeGoods(new AsyCallBack<PostCakeGoods.Info>() {
        @Override
        public void onSuccess(String toast, int type, PostCakeGoods.Info info) throws Exception {
            list.clear();
            list2.clear();
            for (int i = 0; i < info.list.size(); i++) {
                PostCakeGoods.Cake cake = info.list.get(i);
                // Only entries marked "d" get a countdown. The others keep whatever daojishi they
                // arrived with.
                if (cake.accuracy.equals("d")) {
                    try {
                        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date date2 = sf.parse(cake.timelimit);
                        // Whole days left, truncated. For example, a timelimit 2.5 days ahead
                        // gives 2, and a time already past gives 0 or a negative value. If parsing
                        // fails, the catch leaves daojishi unchanged.
                        cake.daojishi = (date2.getTime() - Long.valueOf(System.currentTimeMillis())) / (24 * 60 * 60 * 1000);
                    } catch (Exception e) {

                    }
                }


            }
            // Entries are added before notify so that the adapter redraws with the finished
            // countdowns.
            list2.addAll(info.list);
            cakeTypeAdapter.notifyDataSetChanged();
            list.addAll(info.list_pics);
            cakeBannerView.setItemList(list);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Stops the spinner started by pull-to-refresh.
            refresh_layout.setRefreshing(false);
        }
    });

    StoreListGet storeListGet = new StoreListGet(new AsyCallBack<List<AddressBean>>() {
        @Override
        public void onEnd(String toast, int type) throws Exception {
            refresh_layout.setRefreshing(false);
        }

        @Override
        public void onSuccess(String toast, int type, List<AddressBean> addressBeans) throws Exception {
            // The first store is used only when at least one comes back. Its id, distance and name
            // are saved, and the name and location are also kept under the "_last" keys.
            if (addressBeans.size() != 0) {
                AddressBean address = addressBeans.get(0);
                DemoApplication.getInstance().SpPut("shop_id_order", address.getShopid());
                DemoApplication.getInstance().SpPut("distance", address.distance);
                DemoApplication.getInstance().SpPut("shopname", address.shopname);
                DemoApplication.getInstance().SpPut("shopname_last", address.shopname);
                DemoApplication.getInstance().SpPut("jingweidu_last", address.location);
                // Reloads goods for the shop just stored.
                postCakeGoods.shopid = address.getShopid();
                postCakeGoods.execute(getContext());

            }


            // The fixed ids 0 and 1 make insertOrReplace overwrite one of two rows, chosen by
            // "user_post_status", instead of adding a row each time.
            if ((Boolean) DemoApplication.getInstance().SpGet("user_post_status", false)) {
                AddressBeanDao addressBeanDao1 = DemoApplication.getInstance().getDaoSession().getAddressBeanDao();
                addressBean.id = (long) 0;
                addressBeanDao1.insertOrReplace(addressBean);

            } else {
                AddressBeanDao addressBeanDao1 = DemoApplication.getInstance().getDaoSession().getAddressBeanDao();
                addressBean.id = (long) 1;
                addressBeanDao1.insertOrReplace(addressBean);
            }

        }

        // A failed store lookup leaves preferences and the goods list unchanged.
        @Override
        public void onFail(String ret, int type) throws Exception {
        }
    });

    public static RefreshListener refreshListener;
    /**
     * A non-static inner class, so each instance is tied to the fragment that created it.
     */
    public abstract class RefreshListener{
        public abstract void refresh();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the adapter's timers when the view is torn down, so they are not left running
        // after the list is gone.
        cakeTypeAdapter.cancelAllTimers();
    }



}
