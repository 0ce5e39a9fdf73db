/*
 * Shows a banner carousel above a two-column grid of goods, and one GoodsGet2 request fills both.
 * The request is set up from stored preferences ("shop_id_order", "user_name") with type 2. It
 * runs when the view is created, on pull-to-refresh, and when a REFRESH_BRITH event arrives. Its
 * success callback refills urlList and goodsList in place, so the banner and adapter, which hold
 * those same list objects, redraw after being notified. Pull-to-refresh works only while the app
 * bar is fully expanded.
 */
package com.weldazo.www.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldazo.www.BaseFragment;
import com.weldazo.www.DemoApplication;
import com.weldazo.www.R;
import com.weldazo.www.activity.CakeDetailActivity;
import com.weldazo.www.activity.LittleCakeActivity;
import com.weldazo.www.activity.LittleTeaActivity;
import com.weldazo.www.activity.MyWebActivity;
import com.weldazo.www.adapter.BirthCakeAdapter;
import com.weldazo.www.beans.BannerEntity;
import com.weldazo.www.beans.CakeEntity;
import com.weldazo.www.beans.GoodsBean;
import com.weldazo.www.beans.LocalImageHolderView;
import com.weldazo.www.conn.GoodsGet2;
import com.weldazo.www.event.Event;
import com.weldazo.www.event.EventbusCaseCode;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;

public class BirthFragment extends BaseFragment {


    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    @BindView(R.id.birth_rv)
    RecyclerView birth_rv;
    @BindView(R.id.birth_banner)
    ConvenientBanner birth_banner;
    @BindView(R.id.appbar)
    AppBarLayout appbar;

    BirthCakeAdapter birthCakeAdapter;

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(Event event) {
        // REFRESH_BRITH is the only code handled here; all other codes fall through and are
        // ignored.
        switch (event.getCode()) {
            case EventbusCaseCode.EventCode.REFRESH_BRITH:
                // Appending "" turns whatever SpGet returns into a String. The default "" applies
                // when no shop id is stored.
                goodsGet.shopid = DemoApplication.getInstance().SpGet("shop_id_order", "") + "";
                goodsGet.type = 2;
                // Unlike shopid, this is a direct cast, so it throws ClassCastException if the
                // stored value is not a String.
                goodsGet.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
                goodsGet.execute(getActivity(), false);
                break;
        }
    }

    /**
     * The banner keeps a reference to this list through setPages. It must be changed in place and
     * never reassigned, or the banner would keep showing the old list.
     */
    List<BannerEntity> urlList = new ArrayList<>();


    List<GoodsBean> goodsList = new ArrayList<>();

    /**
     * execute is only called from onCreateView or later, so birth_banner and birthCakeAdapter are
     * already set when these callbacks update them.
     */
    GoodsGet2 goodsGet = new GoodsGet2(new AsyCallBack<CakeEntity>() {
        @Override
        public void onSuccess(String s, int i, CakeEntity cakeEntity) throws Exception {
            // Clear then addAll replaces the contents. An empty bannerList leaves the banner with
            // no pages.
            urlList.clear();
            urlList.addAll(cakeEntity.bannerList);
            birth_banner.notifyDataSetChanged();

            goodsList.clear();
            goodsList.addAll(cakeEntity.goodsList);
            birthCakeAdapter.notifyDataSetChanged();

        }


        @Override
        public void onEnd(String s, int i) throws Exception {
            // Stops the spinner and re-enables pulling. This undoes the setEnabled(false) done in
            // onRefresh.
            refresh_layout.setRefreshing(false);
            refresh_layout.setEnabled(true);

        }

    });


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_birth, null);
        ButterKnife.bind(this, view);

        ((TextView)view.findViewById(R.id.title_tv)).setText(R.string.cake_text);
        Display defaultDisplay = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        ViewGroup.LayoutParams params = birth_banner.getLayoutParams();
        // Keeps a 1080:750 width-to-height ratio. For example, 720 px wide gives 720*750/1080 =
        // 500 px. Multiplying before dividing matters, because 720/1080 alone would be 0 in
        // integer math.
        params.height = defaultDisplay.getWidth() * 750 / 1080;
        birth_banner.setLayoutParams(params);

        // urlList is still empty here and fills in later on success. Pages advance every 3000 ms
        // and wrap from last back to first.
        birth_banner.setPages(
                new CBViewHolderCreator<LocalImageHolderView>() {
                    @Override
                    public LocalImageHolderView createHolder() {
                        return new LocalImageHolderView();
                    }
                }, urlList).setPageIndicator(new int[]{R.drawable.banner_no_sel_bg, R.drawable.banner_sel_bg})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).startTurning(3000).setCanLoop(true);

        birth_banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // linktype 1 opens a web page and linktype 2 opens a goods page. Any other value
                // makes the tap do nothing.
                switch (urlList.get(position).linktype) {
                    case 1:
                        // Adds the user and source to the link. For example, "X" and user "u"
                        // become "X?username=u&from=app".
                        startActivity(new Intent(getActivity(), MyWebActivity.class)
                                .putExtra("title", urlList.get(position).title)
                                .putExtra("linkurl", urlList.get(position).linkurl
                                        + "?username=" + (String) DemoApplication.getInstance().SpGet("user_name", "") + "&from=app"));
                        break;
                    case 2:

                        // gtype 1 opens LittleTeaActivity and gtype 2 opens CakeDetailActivity;
                        // other values are ignored.
                        switch (urlList.get(position).gtype) {
                            case 1:
                                startActivity(new Intent(getActivity(), LittleTeaActivity.class).
                                        putExtra("gid", urlList.get(position).gid));
                                break;
                            case 2:
                                startActivity(new Intent(getActivity(), CakeDetailActivity.class).
                                        putExtra("gid", urlList.get(position).gid));
                                break;
                        }


                        break;
                }

            }
        });

        birth_rv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The adapter wraps the same goodsList object that the success callback refills.
        birth_rv.setAdapter(birthCakeAdapter = new BirthCakeAdapter(goodsList));

        birthCakeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(getActivity(), CakeDetailActivity.class).
                        putExtra("gid", goodsList.get(position).getId()));
            }
        });

        // A tap on a child view inside an item opens LittleCakeActivity with the same gid, while a
        // tap on the whole item opens CakeDetailActivity.
        birthCakeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(getActivity(), LittleCakeActivity.class).
                        putExtra("gid", goodsList.get(position).getId()));
            }
        });

        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling stays disabled while the request runs, so another swipe cannot start a
                // second one. onEnd turns it back on.
                refresh_layout.setEnabled(false);
                goodsGet.shopid = DemoApplication.getInstance().SpGet("shop_id_order", "") + "";
                goodsGet.type = 2;
                goodsGet.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
                goodsGet.execute(getActivity(), false);
            }
        });

        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The offset is 0 when the bar is fully expanded and negative once it scrolls up.
                // Pull-to-refresh is allowed only at the top, so it does not take the list's
                // downward scroll.
                if (i >= 0) {
                    refresh_layout.setEnabled(true);
                } else {
                    refresh_layout.setEnabled(false);
                }
            }
        });

        // Initial load, run each time the view is created, with the same settings as a refresh.
        goodsGet.shopid = DemoApplication.getInstance().SpGet("shop_id_order", "") + "";
        goodsGet.type = 2;
        goodsGet.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
        goodsGet.execute(getActivity(), false);
        return view;
    }

}
