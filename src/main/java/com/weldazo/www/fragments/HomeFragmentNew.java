/*
 * Home screen fragment that fills the user card, wallet row, point-card row, banner carousel and
 * grilled-item row from four requests keyed by the stored user_name and shop_id_order. initView
 * wires the three horizontal lists and the carousel, then fires the requests; pull-to-refresh
 * fires the same four, and each request's onEnd clears the spinner. The welfare reply stores a
 * start time: handler2 checks it each minute and, once today's start time has passed, starts
 * handler, which re-fetches home info every minute. A one-time guide overlay is built after a
 * home-info request ends. onDestroyView drops both handlers' pending messages and clears the
 * static refreshListener.
 */
package com.weldazo.www.fragments;

import android.content.Intent;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.weldazo.www.BaseApplication;
import com.weldazo.www.DemoApplication;
import com.weldazo.www.MyFragment;
import com.weldazo.www.R;
import com.weldazo.www.activity.AllJiDianKaActivity;
import com.weldazo.www.activity.AllStoreActivity;
import com.weldazo.www.activity.BuyZengCouponActivity;
import com.weldazo.www.activity.CakeDetailActivity;
import com.weldazo.www.activity.CouponNewActivity;
import com.weldazo.www.activity.JiDianKaDetailActivity;
import com.weldazo.www.activity.LittleTeaActivity;
import com.weldazo.www.activity.MyWebActivity;
import com.weldazo.www.activity.VipSaveActivity;
import com.weldazo.www.activity.XiaoFeiRecordActivity;
import com.weldazo.www.adapter.MyJiDianCardAdapter;
import com.weldazo.www.adapter.MyQianBaoAdapter;
import com.weldazo.www.adapter.XianKaoAdapter;
import com.weldazo.www.beans.MyQianBaoBean;
import com.weldazo.www.conn.PostHomeInfo;
import com.weldazo.www.conn.PostHomePointCards;
import com.weldazo.www.conn.PostHomeUserInfo;
import com.weldazo.www.conn.PostHomeWallet;
import com.weldazo.www.conn.PostNewUSerPackList;
import com.weldazo.www.conn.PostWelfare;
import com.weldazo.www.dialog.NewZengCouponDialog;
import com.weldazo.www.event.Event;
import com.weldazo.www.widget.HomeBannerView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.glide.transformations.CropCircleTransformation;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.pager.Carousel;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnBaseCallback;
import zhy.com.highlight.position.OnBottomPosCallback;
import zhy.com.highlight.shape.RectLightShape;

/**
 * 首页
 */
public class HomeFragmentNew extends MyFragment implements View.OnClickListener {

    @BoundView(R.id.refresh_layout)
    private SwipeRefreshLayout refresh_layout;
    @BoundView(R.id.nestedScrollView)
    private ScrollView nestedScrollView;
    @BoundView(R.id.ic_face)
    private ImageView ic_face;
    @BoundView(R.id.tv_username)
    private TextView tv_username;
    @BoundView(R.id.tv_mobile)
    private TextView tv_mobile;
    @BoundView(R.id.tv_xiaofei_money)
    private TextView tv_xiaofei_money;
    @BoundView(R.id.tv_you_like)
    private TextView tv_you_like;
    @BoundView(R.id.tv_xiaofei_count)
    private TextView tv_xiaofei_count;
    @BoundView(R.id.recyclerview)
    private RecyclerView recyclerView;
    @BoundView(R.id.recyclerview_jidianka)
    private RecyclerView recyclerView_jidianka;
    @BoundView(R.id.recyclerview_xiankao)
    private RecyclerView recyclerview_xiankao;
    @BoundView(R.id.homebanner)
    HomeBannerView homeBannerView;
    @BoundView(R.id.tv_store_count)
    private TextView tv_store_count;
    /**
     * The three fields marked isClick match the three ids handled in onClick, which opens the
     * matching screen for each.
     */
    @BoundView(isClick = true, value = R.id.ll_look_all)
    private LinearLayout ll_look_all;
    @BoundView(isClick = true, value = R.id.ll_xiaofei_record)
    private LinearLayout ll_xiaofei_record;
    @BoundView(isClick = true, value = R.id.tv_all_store)
    private TextView tv_all_store;

    View view_qianbao, view_xiankao;
    /**
     * These lists are cleared and refilled in place by the request callbacks, so adapters built on
     * them see new rows after notifyDataSetChanged without being rebound.
     */
    private List<PostHomeInfo.Banner> list = new ArrayList<>();
    private List<MyQianBaoBean> list_qianbao = new ArrayList<>();
    private List<PostHomePointCards.PointCards> list_pointCards = new ArrayList<>();
    private List<PostHomeInfo.Grilled> list_grilled = new ArrayList<>();
    private MyQianBaoAdapter myQianBaoAdapter;
    private MyJiDianCardAdapter myJiDianCardAdapter;
    private XianKaoAdapter xianKaoAdapter;
    /**
     * Public and static, so code holding this class can ask for a home-info reload. It is assigned
     * at the end of initView and set back to null in onDestroyView, so callers must check for
     * null.
     */
    public static RefreshListener refreshListener;

    /**
     * Time of day from the welfare reply. handler2 appends it to today's date, and each new
     * XianKaoAdapter receives its current value. It stays empty until that reply arrives.
     */
    private String start_time = "";
    /**
     * Stays null until showNextTipView builds the guide. postHomeInfo.onEnd tests it to build the
     * guide at most once per view.
     */
    private HighLight mHightLight;

    @Override
    protected int layoutId() {
        return R.layout.fragment_home_new;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(Event event) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The listener does nothing but unregister itself on the first layout pass. It uses
        // removeOnGlobalLayoutListener from Jelly Bean on and the older
        // removeGlobalOnLayoutListener below that.
        getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    getActivity().getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
        initView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_look_all:
                startActivity(new Intent(getContext(), AllJiDianKaActivity.class));
                break;
            case R.id.ll_xiaofei_record:
                startActivity(new Intent(getContext(), XiaoFeiRecordActivity.class));
                break;
            case R.id.tv_all_store:
                // The store list opens with an empty flag and type "0".
                startActivity(new Intent(getContext(), AllStoreActivity.class).putExtra("flag", "").putExtra("type", "0"));
                break;
        }
    }

    // Returns the parsed time in milliseconds as a string, or null when the text cannot be parsed.
    public static String getTime(String user_time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return String.valueOf(sdf.parse(user_time).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both handlers reschedule themselves every minute, so their queued messages are removed
        // here; otherwise they would keep firing requests whose callbacks touch views that are
        // gone.
        handler.removeCallbacksAndMessages(null);
        handler2.removeCallbacksAndMessages(null);
        refreshListener = null;
    }

    /**
     * Minute-by-minute home-info poll, started only by handler2. Each message re-reads
     * shop_id_order, so a shop change is picked up on the next tick, then queues the next message
     * 60000 ms later, so once started it runs until onDestroyView.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                postHomeInfo.shopid = (String) DemoApplication.getInstance().SpGet("shop_id_order", "");
                postHomeInfo.execute(getContext(), false);
                handler.sendEmptyMessageDelayed(0, 60000);
            }
        }
    };

    /**
     * Minute clock, started by the welfare reply when grillon is true. It builds today's date plus
     * start_time and, once that moment has passed, starts the handler poll if it is not already
     * queued.
     */
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
                Long system_time = System.currentTimeMillis();
                Calendar now = Calendar.getInstance();
                // Month is zero-based in Calendar, hence the +1. For example, with start_time
                // "10:30:00" the text is the current year, 年, month, 月, day, 日, a space and
                // "10:30:00". The unpadded month and day still parse against MM and dd because the
                // Chinese characters separate the fields.
                String pre = now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月" + now.get(Calendar.DAY_OF_MONTH) + "日" + " " + start_time;
                try {
                    Date d = sdf.parse(pre);
                    long l = d.getTime();
                    Long start_time_new = l;
                    // The hasMessages check keeps a second poll chain from starting: after the
                    // first tick past the start time, handler already has a message queued, so
                    // later ticks skip this.
                    if (system_time > start_time_new && !handler.hasMessages(0)) {
                        handler.sendEmptyMessageDelayed(0, 60000);
                    }
                    // Rescheduling happens only after a successful parse. If start_time does not
                    // match HH:mm:ss, the catch below runs and this clock stops for good.
                    handler2.sendEmptyMessageDelayed(0, 60000);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Builds the two-step guide only when a user_name is stored. The highlights are added in
     * onLayouted, after the overlay has laid out.
     */
    private void showNextTipView() {
        if (!TextUtils.isEmpty((String) DemoApplication.getInstance().SpGet("user_name", ""))) {
            mHightLight = new HighLight(getContext())
                    .autoRemove(false)
                    .enableNext()
                    .setOnLayoutCallback(new HighLightInterface.OnLayoutCallback() {
                        @Override
                        public void onLayouted() {
                            // The first step points at ll_layout, with view_guide placed below it
                            // at an offset of 20f. The second step points at ll_coupon2 with
                            // view_guide2 at fixed margins.
                            mHightLight.addHighLight(R.id.ll_layout, R.layout.view_guide
                                    , new OnBottomPosCallback(20f), new RectLightShape())
                                    .addHighLight(R.id.ll_coupon2, R.layout.view_guide2, new OnBaseCallback() {
                                        @Override
                                        public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                                            // Margins are set from getWidthHeight(430) and
                                            // getWidthHeight(1465) instead of being derived from
                                            // rectF.
                                            marginInfo.leftMargin = ScaleScreenHelperFactory.getInstance().getWidthHeight(430);
                                            marginInfo.topMargin = ScaleScreenHelperFactory.getInstance().getWidthHeight(1465);
                                        }
                                    }, new RectLightShape());
                            mHightLight.show();
                        }
                    }).setClickCallback(new HighLightInterface.OnClickCallback() {
                        @Override
                        public void onClick() {
                            // Each click moves to the next step and stores the guide flag through
                            // saveAGuide(true).
                            mHightLight.next();
                            BaseApplication.BasePreferences.saveAGuide(true);
                        }
                    });
        }
    }

    /**
     * Runs once per view from onActivityCreated. It sets up adapters and listeners and, when a
     * user_name is stored, sends the first round of requests.
     */
    private void initView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext());
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView_jidianka.setLayoutManager(linearLayoutManager2);
        // The point-card adapter is bound here to list_pointCards. postHomePointCards.onSuccess
        // refills that list and notifies this adapter.
        recyclerView_jidianka.setAdapter(myJiDianCardAdapter = new MyJiDianCardAdapter(getContext(), list_pointCards));
        // The welfare request is sent only for a stored user_name. Its reply supplies start_time
        // and decides whether handler2 starts.
        if (!TextUtils.isEmpty((String) DemoApplication.getInstance().SpGet("user_name", ""))) {
            postWelfare.requestversion = "3.0.1";
            postWelfare.shopid = (String) DemoApplication.getInstance().SpGet("shop_id_order", "");
            postWelfare.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
            postWelfare.execute(getContext(), false);
        }
        myJiDianCardAdapter.setOnItemClickListener(new MyJiDianCardAdapter.OnItemClickListener() {
            @Override
            public void onGoNext(int positon) {
                // Opens the card detail with the id of the card at the clicked position in
                // list_pointCards.
                startActivity(new Intent(getContext(), JiDianKaDetailActivity.class).putExtra("id", list_pointCards.get(positon).id));
            }
        });
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(getContext());
        linearLayoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview_xiankao.setLayoutManager(linearLayoutManager3);
        // Pull-to-refresh re-sends the same four requests as the first load. It does not repeat
        // the welfare or new-user-pack requests.
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                postHomeUserInfo.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
                postHomeUserInfo.execute(getActivity(), false);
                postHomeWallet.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
                postHomeWallet.execute(getContext(), false);
                postHomePointCards.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
                postHomePointCards.execute(getContext(), false);
                postHomeInfo.shopid = (String) DemoApplication.getInstance().SpGet("shop_id_order", "");
                postHomeInfo.execute(getContext(), false);
            }
        });
        // The spinner starts on. Each request's onEnd turns it off, so the first request to finish
        // hides it. When no user_name is stored, no request is sent here, so the spinner is not
        // started.
        if (!TextUtils.isEmpty((String) DemoApplication.getInstance().SpGet("user_name", ""))) {
            refresh_layout.setRefreshing(true);
        }
        homeBannerView.setOnCarouselItemListener(new Carousel.OnCarouselItemListener<PostHomeInfo.Banner>() {
            @Override
            public void onCarouselItemClick(PostHomeInfo.Banner bean) throws Exception {
                super.onCarouselItemClick(bean);
                // linktype 1 opens the link in the web screen. linktype 2 opens a goods screen
                // chosen by gtype. Any other linktype or gtype does nothing.
                switch (bean.linktype) {
                    case 1:
                        // The stored user_name and from=app are appended after a "?" to the banner
                        // link.
                        startActivity(new Intent(getActivity(), MyWebActivity.class).putExtra("title", bean.title).putExtra("linkurl", bean.link + "?username=" + (String) DemoApplication.getInstance().SpGet("user_name", "") + "&from=app"));
                        break;
                    case 2:
                        switch (bean.gtype) {
                            case 1:
                                // gtype 1 goes to the tea screen with the flag "下午茶". gtype 2 goes
                                // to the cake detail.
                                startActivity(new Intent(getActivity(), LittleTeaActivity.class).putExtra("gid", bean.gid).putExtra("flag", "下午茶"));
                                break;
                            case 2:
                                startActivity(new Intent(getActivity(), CakeDetailActivity.class).putExtra("gid", bean.gid));
                                break;
                        }
                        break;
                }
            }
        });

        // Wallet positions follow the order postHomeWallet.onSuccess builds them in: 0 is 储值卡, 1
        // is 优惠券, 2 is 买赠券. The click handler maps them to the same three screens.
        recyclerView.setAdapter(myQianBaoAdapter = new MyQianBaoAdapter(getContext(), list_qianbao));
        myQianBaoAdapter.setOnItemClickListener(new MyQianBaoAdapter.OnItemClickListener() {
            @Override
            public void onGoNext(int positon) {
                if (positon == 0) {
                    startActivity(new Intent(getContext(), VipSaveActivity.class));
                } else if (positon == 1) {
                    startActivity(new Intent(getContext(), CouponNewActivity.class).putExtra("flag", "首页"));
                } else if (positon == 2) {
                    startActivity(new Intent(getContext(), BuyZengCouponActivity.class).putExtra("flag", "首页"));
                }
            }
        });
        // First load for a stored user_name. The four requests run in parallel, and the spinner
        // started above is cleared by whichever onEnd comes first.
        if (!TextUtils.isEmpty((String) DemoApplication.getInstance().SpGet("user_name", ""))) {
            postHomeUserInfo.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
            postHomeUserInfo.execute(getActivity(), false);
            postHomeWallet.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
            postHomeWallet.execute(getContext(), false);
            postHomePointCards.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
            postHomePointCards.execute(getContext(), false);
            postHomeInfo.shopid = (String) DemoApplication.getInstance().SpGet("shop_id_order", "");
            postHomeInfo.execute(getContext(), false);
            if (BaseApplication.BasePreferences.readGuide()) {
                // When readGuide is true, the wallet list gets a fresh adapter over the same
                // list_qianbao, with the same click mapping. Then the new-user pack request is
                // sent.
                recyclerView.setAdapter(myQianBaoAdapter = new MyQianBaoAdapter(getContext(), list_qianbao));
                myQianBaoAdapter.setOnItemClickListener(new MyQianBaoAdapter.OnItemClickListener() {
                    @Override
                    public void onGoNext(int positon) {
                        if (positon == 0) {
                            startActivity(new Intent(getContext(), VipSaveActivity.class));
                        } else if (positon == 1) {
                            startActivity(new Intent(getContext(), CouponNewActivity.class).putExtra("flag", "首页"));
                        } else if (positon == 2) {
                            startActivity(new Intent(getContext(), BuyZengCouponActivity.class).putExtra("flag", "首页"));
                        }
                    }
                });
                postNewUSerPackList.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
                postNewUSerPackList.execute(getContext(), false);
            }
        }
        // Only home info is reloaded through this listener, using the shop_id_order stored at call
        // time.
        refreshListener = new RefreshListener() {
            @Override
            public void refresh() {
                postHomeInfo.shopid = (String) DemoApplication.getInstance().SpGet("shop_id_order", "");
                postHomeInfo.execute(getContext(), false);
            }
        };
    }

    /**
     * Inner non-static class, so an instance can only be created with an enclosing HomeFragmentNew
     * instance.
     */
    public abstract class RefreshListener {
        public abstract void refresh();
    }

    /**
     * Fills the user card from the profile reply.
     */
    private PostHomeUserInfo postHomeUserInfo = new PostHomeUserInfo(new AsyCallBack<PostHomeUserInfo.Info>() {
        @Override
        public void onSuccess(String toast, int type, PostHomeUserInfo.Info info) throws Exception {
            tv_mobile.setText(info.username);
            tv_username.setText(info.cnname);
            // The amount is followed by a small-font 元 suffix.
            tv_xiaofei_money.setText(Html.fromHtml(info.amount + "<font><small>元</small></font>"));
            tv_you_like.setText(info.rec);
            // Only the visit count is colored, with #67aadc inside the fixed text.
            tv_xiaofei_count.setText(Html.fromHtml("已消费  " + "<font color='#67aadc'>" + info.sum + "</font>" + "  次共花了"));
            // The avatar is loaded through GlideLoader and cropped to a circle.
            GlideLoader.getInstance().get(info.headImgUrl, ic_face, R.mipmap.logo_round, new CropCircleTransformation(getContext()));
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            refresh_layout.setRefreshing(false);
        }


    });

    /**
     * Rebuilds the three wallet entries from the wallet reply. Their positions are what the wallet
     * click handler relies on.
     */
    private PostHomeWallet postHomeWallet = new PostHomeWallet(new AsyCallBack<PostHomeWallet.Info>() {
        @Override
        public void onSuccess(String toast, int type, PostHomeWallet.Info info) throws Exception {
            // Cleared first, so a refresh leaves exactly three entries instead of appending three
            // more.
            list_qianbao.clear();
            MyQianBaoBean myQianBaoBean = new MyQianBaoBean();
            myQianBaoBean.name = "储值卡";
            myQianBaoBean.count = info.balance;
            list_qianbao.add(myQianBaoBean);
            MyQianBaoBean myQianBaoBean2 = new MyQianBaoBean();
            myQianBaoBean2.name = "优惠券";
            myQianBaoBean2.count = info.coupons;
            list_qianbao.add(myQianBaoBean2);
            MyQianBaoBean myQianBaoBean3 = new MyQianBaoBean();
            myQianBaoBean3.name = "买赠券";
            myQianBaoBean3.count = info.buygive;
            list_qianbao.add(myQianBaoBean3);
            myQianBaoAdapter.notifyDataSetChanged();
            view_qianbao = recyclerView.getChildAt(0);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            refresh_layout.setRefreshing(false);
        }
    });
    /**
     * No onEnd is overridden here, so this request never clears the refresh spinner.
     */
    private PostNewUSerPackList postNewUSerPackList = new PostNewUSerPackList(new AsyCallBack<PostNewUSerPackList.Info>() {
        @Override
        public void onSuccess(String toast, int type, PostNewUSerPackList.Info info) throws Exception {
            // The gift dialog is shown only when the reply lists at least one entry.
            if (info.list.size() > 0) {
                new NewZengCouponDialog(getContext(), info.list, info.imgurl).show();
            }
        }
    });

    /**
     * Replaces the point-card list with the reply's cards.
     */
    private PostHomePointCards postHomePointCards = new PostHomePointCards(new AsyCallBack<PostHomePointCards.Info>() {
        @Override
        public void onSuccess(String toast, int type, PostHomePointCards.Info info) throws Exception {

            list_pointCards.clear();
            list_pointCards.addAll(info.list);
            myJiDianCardAdapter.notifyDataSetChanged();
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            refresh_layout.setRefreshing(false);
        }
    });

    /**
     * Home-info request, sent by the first load, pull-to-refresh, the handler poll and
     * refreshListener.
     */
    private PostHomeInfo postHomeInfo = new PostHomeInfo(new AsyCallBack<PostHomeInfo.Info>() {
        @Override
        public void onEnd(String toast, int type) throws Exception {
            refresh_layout.setRefreshing(false);
            // The guide is shown after the first home-info request ends, whether or not it
            // succeeded, and only while readGuide is false. It is built once per view: handler
            // repeats this request, and a second guide would stay stacked over the screen.
            if (!BaseApplication.BasePreferences.readGuide() && mHightLight == null) {
                showNextTipView();
            }
        }

        // A successful reply replaces the banners and grilled items and sets the store count text.
        @Override
        public void onSuccess(String toast, int type, PostHomeInfo.Info info) throws Exception {
            tv_store_count.setText(Html.fromHtml("<font><big>" + info.shopcount + "</big></font>家门店"));
            list.clear();
            list.addAll(info.list_banner);
            homeBannerView.setItemList(list);
            list_grilled.clear();
            list_grilled.addAll(info.list_grilled);
            // A new adapter is created on every success and takes start_time's value at that
            // moment. A start time that arrives later reaches the grilled row only after the next
            // successful home-info reply.
            recyclerview_xiankao.setAdapter(xianKaoAdapter = new XianKaoAdapter(getContext(), list_grilled, start_time));
            xianKaoAdapter.notifyDataSetChanged();
            view_xiankao = recyclerview_xiankao.getChildAt(0);
            tv_store_count.setText(Html.fromHtml("<font><big>" + info.shopcount + "</big></font>家门店"));
        }
    });

    /**
     * Sent once from initView. A successful reply sets the start time that handler2 and the
     * grilled adapter use.
     */
    private PostWelfare postWelfare = new PostWelfare(new AsyCallBack<PostWelfare.Info>() {
        @Override
        public void onSuccess(String toast, int type, PostWelfare.Info info) throws Exception {
            start_time = info.ready;
            // When grillon is false, handler2 is never started, so the minute poll of home info
            // never begins for this view.
            if (info.grillon) {
                handler2.sendEmptyMessageDelayed(0, 60000);
            }
        }
    });
    private String[] perms = {android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.GET_ACCOUNTS,
            android.Manifest.permission.READ_PHONE_STATE
    };

}
