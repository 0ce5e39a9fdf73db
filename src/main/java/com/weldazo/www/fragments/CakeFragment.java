/*
 * Shows goods in a two-column staggered grid, loaded by one GoodsGet2 request with type 2 and the
 * stored shop id. Tapping an item opens CakeDetailActivity with its gid. Pull-to-refresh disables
 * the control and re-runs the same request, and onEnd turns the control back on.
 */
package com.weldazo.www.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldazo.www.BaseFragment;
import com.weldazo.www.DemoApplication;
import com.weldazo.www.R;
import com.weldazo.www.activity.CakeDetailActivity;
import com.weldazo.www.adapter.BirthCakeAdapter;
import com.weldazo.www.beans.CakeEntity;
import com.weldazo.www.beans.GoodsBean;
import com.weldazo.www.conn.GoodsGet2;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;

public class CakeFragment extends BaseFragment {


    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    @BindView(R.id.birth_rv)
    RecyclerView birth_rv;

    BirthCakeAdapter birthCakeAdapter;


    List<GoodsBean> goodsList = new ArrayList<>();

    GoodsGet2 goodsGet = new GoodsGet2(new AsyCallBack<CakeEntity>() {
        @Override
        public void onSuccess(String s, int i, CakeEntity cakeEntity) throws Exception {
            // Refills goodsList in place, because the adapter holds this same list object.
            goodsList.clear();
            goodsList.addAll(cakeEntity.goodsList);
            birthCakeAdapter.notifyDataSetChanged();

        }


        @Override
        public void onEnd(String s, int i) throws Exception {
            refresh_layout.setRefreshing(false);
            refresh_layout.setEnabled(true);
        }
    });


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_cake, null);
        ButterKnife.bind(this, view);

        // A staggered layout lets the two columns hold items of different heights.
        birth_rv.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));
        birthCakeAdapter = new BirthCakeAdapter(goodsList);
        birth_rv.setAdapter(birthCakeAdapter);

        birthCakeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(getActivity(), CakeDetailActivity.class).
                        putExtra("gid", goodsList.get(position).getId()));
            }
        });

        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh_layout.setEnabled(false);
                // Reuses the shopid and type already set on goodsGet. A refresh therefore re-sends
                // the shop id read when the view was created, not any value stored since.
                goodsGet.execute(getActivity(),false);
            }
        });
        // These settings stay on goodsGet, so they must be set before the first execute and also
        // serve later refreshes.
        goodsGet.shopid = DemoApplication.getInstance().SpGet("shop_id_order","")+"";
        goodsGet.type= 2;
        // The first load uses the single-argument execute, while refreshes pass false.
        goodsGet.execute(getActivity());
        return view;
    }

}
