/*
 * Shows one cake's details and lets the user pick a size, add it to the cart, buy it, save it as a
 * favorite, share it or see contact numbers. onCreate binds the views, wires the click handlers
 * and starts three requests: goods info for the gid from the launching Intent, share data, and
 * option tips. When the tip carries a telephone tag, a fourth, welfare request follows, and its
 * reply fills the phone list. The goods info reply sets infoBean and sizeBeans, which every later
 * handler reads; until that reply has arrived, any click just sends the goods request again. Size
 * taps move the adapter's selection, and the cart, buy and favorite handlers build their request
 * fields from that selection and from stored login and shop values.
 */
package com.weldazo.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldazo.www.BaseActivity;
import com.weldazo.www.DemoApplication;
import com.weldazo.www.R;
import com.weldazo.www.adapter.CakeTagAdapter;
import com.weldazo.www.adapter.SizeCakeAdapter;
import com.weldazo.www.beans.GoodsInfoBean;
import com.weldazo.www.beans.LocalImageHolderView;
import com.weldazo.www.beans.ShareEntity;
import com.weldazo.www.beans.SizeBean;
import com.weldazo.www.conn.AddcarGet;
import com.weldazo.www.conn.FavoritesAddPost;
import com.weldazo.www.conn.GoodsInfoGet;
import com.weldazo.www.conn.PostOptionNew;
import com.weldazo.www.conn.PostWelfare;
import com.weldazo.www.conn.SharePost;
import com.weldazo.www.dialog.ShowTelDialog;
import com.weldazo.www.event.Event;
import com.weldazo.www.event.EventbusCaseCode;
import com.weldazo.www.event.EventBusUtil;
import com.weldazo.www.utils.AndroidWorkaround;
import com.weldazo.www.utils.share.OnResponseListener;
import com.weldazo.www.utils.share.WXShare;
import com.weldazo.www.widget.FlowLayout;
import com.weldazo.www.widget.TagFlowLayout;
import com.weldazo.www.widget.star.MEvaStarView;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * One onClick serves every view that registers this activity as its listener: the bottom bar
 * buttons, the size chooser text, the cart icon, the title's right image and the phone text.
 */
public class CakeDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.cake_detail_banner)
    ConvenientBanner cake_detail_banner;
    @BindView(R.id.cake_detail_show_ll)
    LinearLayout cake_detail_show_ll;
    @BindView(R.id.star_view)
    MEvaStarView star_view;
    @BindView(R.id.cake_image_size_iv)
    ImageView cake_image_size_iv;
    @BindView(R.id.cake_image_size_tv)
    TextView cake_image_size_tv;
    @BindView(R.id.cake_detail_size_tv)
    TextView cake_detail_size_tv;
    @BindView(R.id.people_count_tv)
    TextView people_count_tv;
    @BindView(R.id.knife_tv)
    TextView knife_tv;
    @BindView(R.id.goods_name_tv)
    TextView goods_name_tv;
    @BindView(R.id.goodsdetail_price_tv)
    TextView goodsdetail_price_tv;
    @BindView(R.id.goodsdetail_collect_tv)
    TextView goodsdetail_collect_tv;
    @BindView(R.id.goodsdetail_type_tv)
    TextView goodsdetail_type_tv;
    @BindView(R.id.cake_detail_choose_size_tv)
    TextView cake_detail_choose_size_tv;
    @BindView(R.id.goodsdetail_add_car_tv)
    TextView goodsdetail_add_car_tv;
    @BindView(R.id.goodsdetail_buy_tv)
    TextView goodsdetail_buy_tv;
    @BindView(R.id.cake_detail_choose_size_rl)
    RelativeLayout cake_detail_choose_size_rl;
    @BindView(R.id.cake_detail_choose_size_zhijing_tv)
    TextView cake_detail_choose_size_zhijing_tv;
    @BindView(R.id.cake_detail_choose_size_renshu_tv)
    TextView cake_detail_choose_size_renshu_tv;
    @BindView(R.id.cake_detail_choose_size_canju_tv)
    TextView cake_detail_choose_size_canju_tv;
    @BindView(R.id.go_to_car_iv)
    ImageView go_to_car_iv;
    @BindView(R.id.car_count_red_tv)
    TextView car_count_red_tv;
    @BindView(R.id.tv_bg)
    TextView tv_bg;
    @BindView(R.id.goods_name_en_tv)
    TextView goods_name_en_tv;
    @BindView(R.id.tfl_evaluate)
    TagFlowLayout tfl_evaluate;
    @BindView(R.id.cake_detail_baoxian_tv)
    TextView cake_detail_baoxian_tv;
    @BindView(R.id.cakedetail_posttime_tv)
    TextView cakedetail_posttime_tv;
    @BindView(R.id.cakedetail_posttime_2_tv)
    TextView cakedetail_posttime_2_tv;
    @BindView(R.id.goods_detail_content_tv)
    HtmlTextView goods_detail_content_tv;
    @BindView(R.id.goods_detail_wv)
    WebView goods_detail_wv;



    /**
     * Found with findViewById in onCreate rather than bound, so they are set before
     * ButterKnife.bind runs.
     */
    private TextView tv_tel, tv_tip;

    /**
     * Its selectPostion is the single source of the chosen size for the size panel, the cart
     * request and the buy request.
     */
    private SizeCakeAdapter mAdapter;
    /**
     * Matched by index to the comma-separated entries of infoBean.sizestr. The five entries line
     * up with the five columns of the size grid.
     */
    String[] postSizes = {"4", "6", "8", "10", "12"};
    /**
     * Backing list of mAdapter; the goods reply refills it in place so the adapter keeps pointing
     * at the same list.
     */
    List<SizeBean> sizeBeans = new ArrayList<>();
    private CakeTagAdapter cakeTagAdapter;
    /**
     * Backing list of cakeTagAdapter, refilled in place by the goods reply like sizeBeans.
     */
    List<String> list=new ArrayList<>();



    /**
     * Numbers passed to ShowTelDialog; filled only by the welfare reply.
     */
    private List<String> tel_show = new ArrayList<>();
    /**
     * Numbers joined into tv_tel's text; filled only by the option reply.
     */
    private List<String> tel = new ArrayList<>();

    /**
     * Gets the tip text and the first phone list. Decides whether the welfare request is needed.
     */
    private PostOptionNew postOptionNew = new PostOptionNew(
            new AsyCallBack<PostOptionNew.Info>() {
                @Override
                public void onSuccess(String toast, int what, PostOptionNew.Info info) throws Exception {
                    // Clears both phone lists and the phone text first, so a repeated reply never
                    // piles numbers on top of old ones.
                    tel_show.clear();
                    tv_tel.setText("");
                    tel.clear();
                    tel.addAll(info.telephone_show);
                    // The "<telephone>" tag is 11 characters long, so the substring keeps
                    // everything before the last 11. For example, a 20-character tip keeps
                    // characters 0 to 8.
                    if (info.mutilcakeTip.contains("<telephone>")) {
                        tv_tip.setText(info.mutilcakeTip.substring(0, info.mutilcakeTip.length() - 11));
                        // Uses the stored order shop id, or an empty string when none has been
                        // saved.
                        postWelfare.shopid = ((String) DemoApplication.getInstance().SpGet("shop_id_order", ""));
                        postWelfare.requestversion="3.0.1";
                        postWelfare.execute(CakeDetailActivity.this);
                    } else {
                        tv_tip.setText(info.mutilcakeTip);
                    }
                }
            });


    /**
     * Runs only after the option reply has found the telephone tag, so tel is already filled when
     * this callback builds the text.
     */
    private PostWelfare postWelfare = new PostWelfare(
            new AsyCallBack<PostWelfare.Info>() {
                @Override
                public void onSuccess(String toast, int what, PostWelfare.Info info) throws Exception {

                    // The text is set only when the reply's telephone_show is non-empty. Each
                    // entry of tel gets two leading spaces, so ["a", "b"] becomes "  a  b".
                    if (info.telephone_show.size() != 0) {
                        String textshow = "";
                        for (int i = 0; i < tel.size(); i++) {
                            textshow += "  " + tel.get(i);
                        }
                        tv_tel.setText(textshow);
                    }
                    // Appends without clearing; clearing happens in the option callback that
                    // triggers this request.
                    tel_show.addAll(info.telephone);
                }
            });


    /**
     * Built in onCreate, registered in onStart and unregistered in onDestroy. onCreate always runs
     * before onStart, so register never sees a null field.
     */
    private WXShare wxShare;

    @Override
    protected void onStart() {
        super.onStart();
        wxShare.register();
    }

    @Override
    protected void onDestroy() {
        wxShare.unregister();
        super.onDestroy();
    }


    /**
     * Taken from the "gid" Intent extra; it is 0 when the extra is missing.
     */
    int gid;
    /**
     * Null until the goods reply arrives. onClick checks it before touching sizes or favorites.
     */
    GoodsInfoBean infoBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cake_detail);
        tv_tel = (TextView) findViewById(R.id.tv_tel);
        tv_tel.setOnClickListener(this);
        tv_tip = (TextView) findViewById(R.id.tv_tip);
        // Adjusts the content view only on devices that report a navigation bar.
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        // Must run before any bound field is used. initWeb and the listener setup below both
        // depend on it.
        ButterKnife.bind(this);
        setBack();
        setTitleName("蛋糕详情");
        initWeb();

        // Passes this activity as the listener, so a tap on the share image reaches onClick as
        // R.id.title_right_iv.
        setTitleRightImg(R.mipmap.detial_share, this);


        final RecyclerView rv = (RecyclerView) findViewById(R.id.size_rv);

        // Starts with the empty tag list; the goods reply fills it and notifies the adapter.
        tfl_evaluate.setAdapter(cakeTagAdapter = new CakeTagAdapter(this,list));
        // Returns false for every tag and does nothing else.
        tfl_evaluate.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return false;
            }
        });

        // The backdrop behind the size panel. Any touch on it hides the panel and is consumed, so
        // nothing underneath receives it.
        tv_bg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                cake_detail_choose_size_rl.setVisibility(View.GONE);
                return true;
            }
        });


        goodsdetail_buy_tv.setOnClickListener(this);
        go_to_car_iv.setOnClickListener(this);
        cake_detail_show_ll.setOnClickListener(this);
        cake_detail_choose_size_tv.setOnClickListener(this);
        goodsdetail_add_car_tv.setOnClickListener(this);
        goodsdetail_collect_tv.setOnClickListener(this);

        // Five columns with vertical scrolling off, so the size list lays out as a fixed grid
        // inside the page.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv.setLayoutManager(layoutManager);
        mAdapter = new SizeCakeAdapter(sizeBeans);
        rv.setAdapter(mAdapter);


        // Tapping a size refreshes every text that shows size, diners, tableware and price, in
        // both the page and the size panel.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // A sold-out size only shows a toast and leaves the previous selection in place.
                if (infoBean.sizeBeanList.get(position).soldout) {
                    Toast.makeText(CakeDetailActivity.this, "该尺寸已经售罄！", Toast.LENGTH_SHORT).show();
                } else {
                    // Stores the choice on the adapter so both the highlight and the cart and buy
                    // handlers use it.
                    mAdapter.selectPostion = position;
                    mAdapter.notifyDataSetChanged();
                    cake_image_size_tv.setText(sizeBeans.get(position).cmSizes + "cm");
                    cake_detail_size_tv.setText("直径" + sizeBeans.get(position).cmSizes + "cm");
                    people_count_tv.setText("适合" + sizeBeans.get(position).ren + "食用");
                    knife_tv.setText("含" + sizeBeans.get(position).can + "餐具");

                    cake_detail_choose_size_zhijing_tv.setText("直径" + sizeBeans.get(position).cmSizes + "cm");
                    cake_detail_choose_size_renshu_tv.setText("适合" + sizeBeans.get(position).ren + "食用");
                    cake_detail_choose_size_canju_tv.setText("含" + sizeBeans.get(position).can + "餐具");

                    // The int cast drops any fractional part of the price before it is shown.
                    goodsdetail_price_tv.setText("¥" + (int) sizeBeans.get(position).price);
                    goodsdetail_type_tv.setText("¥" + (int) sizeBeans.get(position).price);
                    cake_detail_choose_size_tv.setText(" 已选择：" + sizeBeans.get(position).title);
                    goods_name_en_tv.setText(TextUtils.isEmpty(infoBean.englishname) ? "" : infoBean.englishname);
                }

            }
        });


        // The detail request needs the goods id, the stored user name and the stored order shop
        // id, each read before execute.
        gid = getIntent().getIntExtra("gid", 0);
        goodsInfoGet.gid = gid;
        goodsInfoGet.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
        goodsInfoGet.shopid = ((String) DemoApplication.getInstance().SpGet("shop_id_order", ""));
        goodsInfoGet.execute(this);

        // The second argument to execute is false here; the reply only stores mShareEntity for the
        // share button.
        sharePost.gid = gid;
        sharePost.execute(this, false);


        postOptionNew.execute(this);

        // Built with the application object rather than this activity. The listener only logs the
        // outcome.
        wxShare = new WXShare(DemoApplication.getApplication());
        wxShare.setListener(new OnResponseListener() {
            @Override
            public void onSuccess() {
                Log.e("------", "成功");
            }

            @Override
            public void onCancel() {
                Log.e("------", "onCancel");
            }

            @Override
            public void onFail(String message) {
                Log.e("------", "onFail");
            }
        });

    }

    /**
     * Sets up the WebView that shows the cake's description page, which the goods reply loads by
     * goods id. It must run after ButterKnife.bind, because goods_detail_wv is a bound field.
     */
    public void initWeb() {
        WebSettings webSettings = goods_detail_wv.getSettings();
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);     //提高渲染的优先级
        webSettings.setUseWideViewPort(true);                               //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true);                          //自适应屏幕
        webSettings.setSupportZoom(true);                                   //设置是否支持缩放
        webSettings.setJavaScriptEnabled(true);                             //支持js
        webSettings.setLoadsImagesAutomatically(true);                      //支持自动加载图片
        goods_detail_wv.setWebChromeClient(new WebChromeClient());
        // With a WebViewClient set, links opened in the page load inside this view instead of
        // handing off to another app.
        goods_detail_wv.setWebViewClient(new WebViewClient());
        webSettings.setTextSize(WebSettings.TextSize.LARGEST);              //设置字体大小
    }

    /**
     * Replaces the default exit transition with the alpha-out animation. It must be called right
     * after super.finish.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.activity_alpha_out);
    }

    /**
     * Fills the whole page from the goods detail reply and keeps the reply as infoBean for later
     * handlers.
     */
    private GoodsInfoGet goodsInfoGet = new GoodsInfoGet(
            new AsyCallBack<GoodsInfoBean>() {
                @Override
                public void onSuccess(String toast, int what, final GoodsInfoBean infoBean) throws Exception {
                    CakeDetailActivity.this.infoBean = null;
                    CakeDetailActivity.this.infoBean = infoBean;
                    // Refilling in place keeps mAdapter bound to the same list object.
                    sizeBeans.clear();
                    sizeBeans.addAll(infoBean.sizeBeanList);
                    mAdapter.notifyDataSetChanged();

                    list.clear();
                    list.addAll(infoBean.list_tag);
                    // The tag row shows only when the reply has at least one tag; otherwise it is
                    // hidden.
                    if(list.size()!=0){
                        tfl_evaluate.setVisibility(View.VISIBLE);
                        cakeTagAdapter.notifyDataChanged();
                    }else{
                        tfl_evaluate.setVisibility(View.GONE);
                    }





                    // Banner pages come from picarr. It turns every 3000 ms and loops, with a
                    // centred two-state indicator.
                    cake_detail_banner.setPages(
                            new CBViewHolderCreator<LocalImageHolderView>() {
                                @Override
                                public LocalImageHolderView createHolder() {
                                    return new LocalImageHolderView();
                                }
                            }, infoBean.picarr)
                            //设置指示器样式
                            .setPageIndicator(new int[]{R.drawable.banner_no_sel_bg, R.drawable.banner_sel_bg})
                            .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                            //设置自动切换（同时设置了切换时间间隔）
                            .startTurning(3000)
                            //设置是否循环播放
                            .setCanLoop(true);

                    // Sets the star view from the reply's sweet value.
                    star_view.setSelect_def(infoBean.sweet);

                    goods_name_en_tv.setText(TextUtils.isEmpty(CakeDetailActivity.this.infoBean.englishname) ? "" : CakeDetailActivity.this.infoBean.englishname);

                    // Picks the size outline image from shape. Any shape other than the three
                    // listed uses the same image as "round".
                    switch (CakeDetailActivity.this.infoBean.shape ){
                        case "round":
                            cake_image_size_iv.setImageResource(R.mipmap.ccircle);
                            break;
                        case "square":
                            cake_image_size_iv.setImageResource(R.mipmap.round);
                            break;
                        case "heart":
                            cake_image_size_iv.setImageResource(R.mipmap.heart);
                            break;
                        default:
                            cake_image_size_iv.setImageResource(R.mipmap.ccircle);
                            break;
                    }

                    // The first display uses the reply's own sizeBean, not an entry picked from
                    // sizeBeanList.
                    cake_image_size_tv.setText(infoBean.sizeBean.cmSizes + "cm");
                    cake_detail_size_tv.setText("直径" + infoBean.sizeBean.cmSizes + "cm");
                    people_count_tv.setText("适合" + infoBean.sizeBean.ren + "食用");
                    knife_tv.setText("含" + infoBean.sizeBean.can + "餐具");

                    cake_detail_choose_size_zhijing_tv.setText("直径" + infoBean.sizeBean.cmSizes + "cm");
                    cake_detail_choose_size_renshu_tv.setText("适合" + infoBean.sizeBean.ren + "食用");
                    cake_detail_choose_size_canju_tv.setText("含" + infoBean.sizeBean.can + "餐具");

                    // The same post time goes into two texts: one on the page and one in the size
                    // panel.
                    cakedetail_posttime_tv.setText(CakeDetailActivity.this.infoBean.p_time);
                    cakedetail_posttime_2_tv.setText(CakeDetailActivity.this.infoBean.p_time);

                    cake_detail_baoxian_tv.setText("保鲜条件："+infoBean.baoxian);

                    goods_name_tv.setText(infoBean.title);
                    setTitleName(infoBean.title);

                    goodsdetail_price_tv.setText("¥" + (int) infoBean.sizeBean.price);
                    goodsdetail_type_tv.setText("¥" + (int) infoBean.sizeBean.price);

                    cake_detail_choose_size_tv.setText(" 已选择：" + infoBean.sizeBean.title);

                    // Loads the description page for this goods id into the WebView configured by
                    // initWeb.
                    goods_detail_wv.loadUrl("https://www.cakeshop.example/api/include/cakecontent.php?id=" + infoBean.id);

                    // The favorite label follows is_favorites, which the favorite callbacks later
                    // update.
                    goodsdetail_collect_tv.setText(infoBean.is_favorites ? "已收藏" : "加入收藏");

                    // The cart badge shows the stored count. It is hidden when the stored value is
                    // "0", and a missing value counts as "0".
                    car_count_red_tv.setText((String) DemoApplication.getInstance().SpGet("car_red_count", ""));
                    car_count_red_tv.setVisibility(DemoApplication.getInstance().SpGet("car_red_count", "0").equals("0") ? View.GONE : View.VISIBLE);


                }

                // Makes the add-to-cart text clickable again when the goods request ends.
                @Override
                public void onEnd(String toast, int what) throws Exception {
                    goodsdetail_add_car_tv.setClickable(true);
                }
            });


    /**
     * Shared by the add-to-cart and buy buttons, which tell themselves apart by the what value
     * passed to execute.
     */
    private AddcarGet addcarGet = new AddcarGet(
            new AsyCallBack<String>() {
                @Override
                public void onSuccess(String toast, int what, String s) throws Exception {
                    // Broadcasts an event on every successful add, whichever button sent the
                    // request.
                    EventBusUtil.sendEvent(new Event(EventbusCaseCode.EventCode.REFRESH_CAR));

                    Toast.makeText(CakeDetailActivity.this, "加入购物车成功", Toast.LENGTH_SHORT).show();

                    // what == 2: request came from the buy button
                    if (what == 2) {
                        // Closes this page first, then sends the same two events as the cart icon
                        // handler.
                        finish();
                        EventBusUtil.sendEvent(new Event(EventbusCaseCode.EventCode.GOTO_CAR));
                        EventBusUtil.sendEvent(new Event(EventbusCaseCode.EventCode.AGAIN_CAR, 2));
                    }
                }

                // A failed add shows nothing and changes no state.
                @Override
                public void onFail(String toast, int what) throws Exception {

                }
            });


    /**
     * Adds the cake to favorites. onClick disables the label until the request ends.
     */
    private FavoritesAddPost favoritesAddPost = new FavoritesAddPost(
            new AsyCallBack<String>() {
                @Override
                public void onSuccess(String toast, int what, String s) throws Exception {
                    goodsdetail_collect_tv.setText("已收藏");
                    // Keeps infoBean in step, so the next tap on the label sends no second
                    // request.
                    infoBean.is_favorites = true;
                    Toast.makeText(CakeDetailActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onEnd(String toast, int what) throws Exception {
                    // Re-enables the label whether the request succeeded or failed.
                    goodsdetail_collect_tv.setClickable(true);
                }


                // On failure, puts back the label text and the flag for a goods that is not yet a
                // favorite.
                @Override
                public void onFail(String toast, int what) throws Exception {
                    goodsdetail_collect_tv.setText("加入收藏");
                    infoBean.is_favorites = false;
                }


            });

    private SharePost sharePost = new SharePost(
            new AsyCallBack<ShareEntity>() {
                @Override
                public void onSuccess(String toast, int what, ShareEntity shareEntity) throws Exception {
                    mShareEntity = shareEntity;
                }
            });
    /**
     * Null until the share reply arrives; the share button passes it to wxShare.share as it
     * stands.
     */
    ShareEntity mShareEntity;

    @Override
    public void onClick(View v) {
        // Until the goods reply exists, every click resends the detail request instead of acting.
        // shopid keeps the value set in onCreate, since the same request object is reused.
        if (infoBean == null) {
            goodsInfoGet.gid = gid;
            goodsInfoGet.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
            goodsInfoGet.execute(this, true);
        } else {
            switch (v.getId()) {
                // This row is registered as clickable but takes no action.
                case R.id.cake_detail_show_ll:
                    break;
                case R.id.go_to_car_iv:
                    // Every action below except the size chooser and the phone text first checks
                    // for a stored user name and sends the user to LoginActivity when it is empty.
                    if (TextUtils.isEmpty((String) DemoApplication.getInstance().SpGet("user_name", ""))) {
                        startActivity(new Intent(CakeDetailActivity.this, LoginActivity.class));
                    } else {
                        // Sends the same two events as after a successful buy, then closes this
                        // page.
                        EventBusUtil.sendEvent(new Event(EventbusCaseCode.EventCode.GOTO_CAR));
                        EventBusUtil.sendEvent(new Event(EventbusCaseCode.EventCode.AGAIN_CAR, 2));
                        finish();
                    }
                    break;
                case R.id.cake_detail_choose_size_tv:
                    // Slides the size panel up from one full parent height below its place to its
                    // place, in 200 ms, speeding up as it goes.
                    TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f,
                            Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 1f,
                            Animation.RELATIVE_TO_PARENT, 0f);
                    animation.setInterpolator(new AccelerateInterpolator());
                    animation.setDuration(200);
                    // The panel is made visible before the animation starts, so the slide is seen.
                    cake_detail_choose_size_rl.setVisibility(View.VISIBLE);
                    cake_detail_choose_size_rl.startAnimation(animation);
                    break;
                case R.id.goodsdetail_add_car_tv:
                    if (TextUtils.isEmpty((String) DemoApplication.getInstance().SpGet("user_name", ""))) {
                        startActivity(new Intent(CakeDetailActivity.this, LoginActivity.class));
                    } else {
                        // Checks the adapter's current selection, so a sold-out size cannot be
                        // added even if it was selected before.
                        if (infoBean.sizeBeanList.get(mAdapter.selectPostion).soldout) {
                            Toast.makeText(CakeDetailActivity.this, "该尺寸已经售罄！", Toast.LENGTH_SHORT).show();
                        } else {

                            // Finds the selected title among the comma-separated sizestr entries
                            // to pick the size code. For example, with sizestr "a,b,c" and title
                            // "b", tem_pos is 1 and the size sent is "6".
                            int tem_pos = Arrays.asList(infoBean.sizestr.split(",")).indexOf(sizeBeans.get(mAdapter.selectPostion).title);
                            // Always adds one unit with an empty subgoods array. The price is the
                            // selected size's price as text.
                            addcarGet.type = 2;
                            addcarGet.goods = gid + "";
                            addcarGet.size = postSizes[tem_pos];
                            addcarGet.shopid= ((String) DemoApplication.getInstance().SpGet("shop_id_order", ""));
                            addcarGet.num = "1";
                            addcarGet.price =  sizeBeans.get(mAdapter.selectPostion).price+"";
                            addcarGet.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
                            addcarGet.subgoods = new JSONArray();
                            // Sent without a what value, so the success callback shows its toast
                            // but does not close the page.
                            addcarGet.execute(this);
                        }
                    }
                    break;
                case R.id.goodsdetail_buy_tv:
                    if (TextUtils.isEmpty((String) DemoApplication.getInstance().SpGet("user_name", ""))) {
                        startActivity(new Intent(CakeDetailActivity.this, LoginActivity.class));
                    } else {
                        if (infoBean.sizeBeanList.get(mAdapter.selectPostion).soldout) {
                            Toast.makeText(CakeDetailActivity.this, "该尺寸已经售罄！", Toast.LENGTH_SHORT).show();
                        } else {
                            int tem_pos = (Arrays.asList(infoBean.sizestr.split(","))).indexOf(sizeBeans.get(mAdapter.selectPostion).title);
                            addcarGet.type = 2;
                            addcarGet.goods = gid + "";
                            addcarGet.size = postSizes[tem_pos];
                            addcarGet.num = "1";
                            addcarGet.shopid=((String) DemoApplication.getInstance().SpGet("shop_id_order", ""));
                            addcarGet.price = sizeBeans.get(mAdapter.selectPostion).price + "";
                            // Only the buy path sets realprice, taking the shown price text with
                            // its "¥" sign. Because addcarGet is shared, the field stays set on
                            // the object after this request.
                            addcarGet.realprice = goodsdetail_price_tv.getText().toString();
                            addcarGet.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
                            addcarGet.subgoods = new JSONArray();
                            // what = 2 makes the success callback close this page and send the two
                            // events.
                            addcarGet.execute(this, 2);
                        }
                    }

                    break;
                case R.id.goodsdetail_collect_tv:
                    if (TextUtils.isEmpty((String) DemoApplication.getInstance().SpGet("user_name", ""))) {
                        startActivity(new Intent(CakeDetailActivity.this, LoginActivity.class));
                    } else {
                        // Only adds, never removes. Once is_favorites is true, a tap does nothing.
                        if (!infoBean.is_favorites) {
                            favoritesAddPost.goodsid = gid + "";
                            favoritesAddPost.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
                            favoritesAddPost.execute(this);
                            // Disabled until the favorite request's onEnd, so quick repeated taps
                            // send only one request.
                            goodsdetail_collect_tv.setClickable(false);
                        }

                    }

                    break;
                case R.id.title_right_iv:
                    if (TextUtils.isEmpty((String) DemoApplication.getInstance().SpGet("user_name", ""))) {
                        startActivity(new Intent(CakeDetailActivity.this, LoginActivity.class));
                    } else {
                        // Shares using whatever mShareEntity holds when the button is tapped.
                        wxShare.share(0, mShareEntity);
                    }
                    break;

                case R.id.tv_tel:
                    // The dialog lists tel_show, which is filled by the welfare reply and not by
                    // the option reply.
                    new ShowTelDialog(this, tel_show).show();
                    break;
            }
        }
    }
}
