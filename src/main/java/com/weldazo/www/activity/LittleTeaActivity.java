/*
 * Shows one drink's detail panel, where the user picks a size and optional temperature, sugar and
 * milk, then adds it to the cart, buys it now or toggles it as a favorite. onCreate sets up the
 * window, binds four three-column grids to lists owned by the Activity, reads gid and flag from
 * the Intent and starts goodsInfoGet. The goodsInfoGet success callback refills those lists in
 * place, fills the banner, fan and HTML sections, then calls reckonPrice to total the selected
 * entries. onClick relies on infoBean being loaded: until then every click only re-requests the
 * goods info. The favorite and cart requests report back through their own callbacks, which update
 * the collect button, infoBean.is_favorites or close the screen.
 */
package com.weldazo.www.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldazo.www.DemoApplication;
import com.weldazo.www.R;
import com.weldazo.www.adapter.ChooseAdapter;
import com.weldazo.www.adapter.SizeAdapter;
import com.weldazo.www.beans.BannerEntity;
import com.weldazo.www.beans.GoodsInfoBean;
import com.weldazo.www.beans.LocalImageHolderView;
import com.weldazo.www.beans.SizeBean;
import com.weldazo.www.beans.SubGoodBean;
import com.weldazo.www.conn.AddcarGet;
import com.weldazo.www.conn.FavoritesAddPost;
import com.weldazo.www.conn.FavoritesDelPost;
import com.weldazo.www.conn.GoodsInfoGet;
import com.weldazo.www.event.Event;
import com.weldazo.www.event.EventbusCaseCode;
import com.weldazo.www.event.EventBusUtil;
import com.weldazo.www.utils.GlideBindAdapter;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles every clickable view through one onClick, which dispatches on the view id.
 */
public class LittleTeaActivity extends Activity implements View.OnClickListener {
    /**
     * Goods id read from the "gid" extra, defaulting to 0. It is sent with the info, cart and
     * favorite requests and passed on to the buy-now screen.
     */
    int gid;
    /**
     * Read from the "flag" extra. It decides whether the main button works in buy-now or cart
     * mode, and whether the cut button shows.
     */
    private String flag = "";
    /**
     * Holder for the collect button's left icon. The favorite callbacks reassign it on every
     * change.
     */
    private Drawable drawableLeft = null;
    /**
     * Size codes sent to the cart, indexed by the selected size title's position in
     * infoBean.sizestr split on commas. For example, with sizestr "a,b,c" and "b" selected, the
     * index is 1 and "6" is sent.
     */
    String[] postSizes = {"4", "6", "8", "10", "12"};
    /**
     * Stays null until the first successful goodsInfoGet. onClick uses this null check to decide
     * whether to re-fetch instead of acting.
     */
    GoodsInfoBean infoBean;
    /**
     * Banner pages. Each success appends o.picarr to this list without clearing it first.
     */
    List<BannerEntity> picarrList = new ArrayList<>();
    /**
     * Backing lists shared with their adapters. onSuccess clears and refills them in place, so the
     * adapters keep pointing at the same instances.
     */
    List<SizeBean> sizeBeans = new ArrayList<>();
    List<SubGoodBean> tempList = new ArrayList<>();
    List<SubGoodBean> sugarList = new ArrayList<>();
    List<SubGoodBean> milkList = new ArrayList<>();
    @BindView(R.id.goods_detail_banner)
    ConvenientBanner goods_detail_banner;
    @BindView(R.id.goods_name_tv)
    TextView goods_name_tv;
    @BindView(R.id.goods_detail_wv)
    WebView goods_detail_wv;
    @BindView(R.id.textview_number)
    TextView textview_number;
    @BindView(R.id.goodsdetail_price_tv)
    TextView goodsdetail_price_tv;
    @BindView(R.id.goodsdetail_type_tv)
    TextView goodsdetail_type_tv;
    @BindView(R.id.goodsdetail_collect_tv)
    TextView goodsdetail_collect_tv;
    @BindView(R.id.imageview_add_goods)
    ImageView imageview_add_goods;
    @BindView(R.id.imageview_sub)
    ImageView imageview_sub;
    @BindView(R.id.goodsdetail_add_car_tv)
    TextView goodsdetail_add_car_tv;
    @BindView(R.id.goodsdetail_cut_tv)
    TextView goodsdetail_cut_tv;
    @BindView(R.id.tea_ll_person)
    LinearLayout tea_ll_person;
    @BindView(R.id.tea_ll_content)
    LinearLayout tea_ll_content;
    @BindView(R.id.iv_tea_person)
    ImageView iv_tea_person;
    @BindView(R.id.tv_tea_person_name)
    TextView tv_tea_person_name;
    @BindView(R.id.tv_tea_person_tag)
    TextView tv_tea_person_tag;
    @BindView(R.id.tv_tea_person_content)
    TextView tv_tea_person_content;
    @BindView(R.id.tv_tea_person_time)
    TextView tv_tea_person_time;
    @BindView(R.id.little_tea_temp_ll)
    LinearLayout little_tea_temp_ll;
    @BindView(R.id.little_tea_sugar_ll)
    LinearLayout little_tea_sugar_ll;
    @BindView(R.id.little_tea_milk_ll)
    LinearLayout little_tea_milk_ll;
    @BindView(R.id.iv_banner)
    ImageView iv_banner;
    /**
     * Its selectPostion is the selected size index, read by reckonPrice and when building the cart
     * request.
     */
    private SizeAdapter mAdapter;
    @BindView(R.id.temp_rv)
    RecyclerView temp_rv;
    private ChooseAdapter tempAdapter;
    @BindView(R.id.sugar_rv)
    RecyclerView sugar_rv;
    private ChooseAdapter sugarAdapter;
    @BindView(R.id.milk_rv)
    RecyclerView milk_rv;
    private ChooseAdapter milkAdapter;

    /**
     * Lays out the panel and wires every list and listener before the info request is sent. The
     * request is sent last, so its callback always finds the adapters created.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_goods_detail_tea);
        // Removes decor padding, then sizes the window to full width and content height, centered,
        // so the Activity shows as a centered panel.
        Window window = this.getWindow();
        //去掉Activity上下的空白
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
        // Must run after setContentView and before any @BindView field is used, such as
        // goods_detail_wv just below.
        ButterKnife.bind(this);

        // JavaScript and overview mode apply to the HTML content that onSuccess loads later.
        WebSettings webSettings = goods_detail_wv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        goods_detail_wv.setWebViewClient(new WebViewClient());


        // These two views are looked up directly rather than bound as fields; size_rv is only
        // needed inside this method.
        ImageView goods_close_iv = (ImageView) findViewById(R.id.goods_close_iv);

        RecyclerView size_rv = (RecyclerView) findViewById(R.id.size_rv);
        goods_close_iv.setOnClickListener(this);
        imageview_add_goods.setOnClickListener(this);
        imageview_sub.setOnClickListener(this);
        goodsdetail_add_car_tv.setOnClickListener(this);
        goodsdetail_collect_tv.setOnClickListener(this);
        goodsdetail_cut_tv.setOnClickListener(this);

        // Three columns with vertical scrolling turned off, so the grid lays out all its items
        // inside the outer layout. The three option grids below use the same setup.
        size_rv.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mAdapter = new SizeAdapter(sizeBeans);
        size_rv.setAdapter(mAdapter);
        // A sold-out size only shows a toast and keeps the earlier selection. Any other tap moves
        // the highlight and recalculates the total.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (sizeBeans.get(position).soldout) {
                    Toast.makeText(LittleTeaActivity.this, "卖光了", Toast.LENGTH_SHORT).show();
                } else {
                    mAdapter.selectPostion = position;
                    mAdapter.notifyDataSetChanged();
                    reckonPrice();
                }
            }
        });

        temp_rv.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        tempAdapter = new ChooseAdapter(tempList);
        temp_rv.setAdapter(tempAdapter);
        // Temperature, sugar and milk have no sold-out check, so any tapped entry becomes the
        // selection.
        tempAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                tempAdapter.selectPostion = position;
                tempAdapter.notifyDataSetChanged();
                reckonPrice();
            }
        });
        sugar_rv.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        sugarAdapter = new ChooseAdapter(sugarList);
        sugar_rv.setAdapter(sugarAdapter);
        sugarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                sugarAdapter.selectPostion = position;
                sugarAdapter.notifyDataSetChanged();
                reckonPrice();
            }
        });
        milk_rv.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        milkAdapter = new ChooseAdapter(milkList);
        milk_rv.setAdapter(milkAdapter);
        milkAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                milkAdapter.selectPostion = position;
                milkAdapter.notifyDataSetChanged();
                reckonPrice();
            }
        });

        // With no "flag" extra, flag becomes null.
        gid = getIntent().getIntExtra("gid", 0);
        flag = getIntent().getStringExtra("flag");
        // "首页现烤" puts the button in buy-now mode, which onClick matches by its text, and hides the
        // cut button. An empty flag selects cart mode. Any other value leaves the button as the
        // layout defines it.
        if ("首页现烤".equals(flag)) {
            goodsdetail_add_car_tv.setText("立即购买");
            goodsdetail_cut_tv.setVisibility(View.INVISIBLE);
        } else if ("".equals(flag)) {
            goodsdetail_add_car_tv.setText("加入购物车");
            goodsdetail_cut_tv.setVisibility(View.VISIBLE);
        }
        // Parameters are set on the shared request object before execute. onClick later reuses the
        // same object but changes only gid and username.
        goodsInfoGet.gid = gid;
        goodsInfoGet.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
        goodsInfoGet.shopid = (String) DemoApplication.getInstance().SpGet("shop_id_order", "");
        goodsInfoGet.execute(this, true);

    }


    /**
     * Totals the selected size price plus the selected temperature, sugar and milk prices,
     * skipping empty groups. It also builds a label of the parts. It needs infoBean set and
     * sizeBeans non-empty, because it reads the selected entries directly. Example: a size at 28.0
     * plus sugar at 2.0 gives "¥30.0" and a label like "Name¥28+sugar¥2".
     */
    private void reckonPrice() {
        // Any change of option resets the quantity to 1.
        textview_number.setText("1");
        double price = sizeBeans.get(mAdapter.selectPostion).price;
        // print_title is used when it is non-empty; otherwise title.
        String name = TextUtils.isEmpty(infoBean.print_title) ? infoBean.title : infoBean.print_title;
        // Prices in the label are truncated to int, while the running total keeps the full double.
        String type = name + "¥" + ((int) sizeBeans.get(mAdapter.selectPostion).price);
        if (tempList.size() > 0) {
            price += tempList.get(tempAdapter.selectPostion).price;
            type += "+" + tempList.get(tempAdapter.selectPostion).title + "¥" + ((int) tempList.get(tempAdapter.selectPostion).price);
        }
        if (sugarList.size() > 0) {
            price += sugarList.get(sugarAdapter.selectPostion).price;
            // Sugar titles containing "榛子" or "香草" are shortened to that word; any other title is
            // shown in full.
            String sug = sugarList.get(sugarAdapter.selectPostion).title.contains("榛子") ? "榛子" : (sugarList.get(sugarAdapter.selectPostion).title.contains("香草") ? "香草" : sugarList.get(sugarAdapter.selectPostion).title);
            type += "+" + sug + "¥" + ((int) sugarList.get(sugarAdapter.selectPostion).price);
        }
        if (milkList.size() > 0) {
            price += milkList.get(milkAdapter.selectPostion).price;
            type += "+" + milkList.get(milkAdapter.selectPostion).title + "¥" + ((int) milkList.get(milkAdapter.selectPostion).price);
        }

        goodsdetail_price_tv.setText("¥" + price);
        // The numeric total is also kept as the view's tag, stored as a boxed Double.
        goodsdetail_price_tv.setTag(price);
        goodsdetail_type_tv.setText(type);
    }

    /**
     * Every finish, including after a cart add or a buy-now, fades out with activity_alpha_out and
     * uses no enter animation.
     */
    @Override
    public void finish() {
        super.finish();
        this.overridePendingTransition(0, R.anim.activity_alpha_out);
    }

    @Override
    public void onClick(View view) {
        // Until the details arrive, any click re-issues the info request and does nothing else.
        // shopid keeps whatever value onCreate set.
        if (infoBean == null) {
            goodsInfoGet.gid = gid;
            goodsInfoGet.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
            goodsInfoGet.execute(this, true);
            return;
        }
        switch (view.getId()) {
            case R.id.goods_close_iv:
                finish();
                break;
            case R.id.goodsdetail_add_car_tv:
                // The mode comes from the button text set in onCreate and onSuccess. With the
                // sold-out text, neither branch runs.
                if (goodsdetail_add_car_tv.getText().equals("加入购物车")) {
                    // Size titles in sizestr order. Their positions map onto postSizes.
                    List<String> sizes = Arrays.asList(infoBean.sizestr.split(","));
                    //尺寸在sizestr中的位置对应postSizes中要提交的规格
                    int postPostion = sizes.indexOf(sizeBeans.get(mAdapter.selectPostion).title);
                    // The add is blocked only when the stored user_post_status is true and the
                    // goods either cannot be delivered or the chosen size is sold out.
                    if ((boolean) DemoApplication.getInstance().SpGet("user_post_status", false) && (!infoBean.candelivery || sizeBeans.get(mAdapter.selectPostion).soldout)) {
                        Toast.makeText(LittleTeaActivity.this, "该商品不支持外送或已售罄", Toast.LENGTH_LONG).show();
                    } else {
                        // price and realprice carry only the size price; option prices travel
                        // separately in subgoods.
                        addcarGet.type = 1;
                        addcarGet.goods = gid + "";
                        addcarGet.size = postSizes[postPostion];
                        addcarGet.num = textview_number.getText().toString();
                        addcarGet.price = sizeBeans.get(mAdapter.selectPostion).price + "";
                        addcarGet.realprice = sizeBeans.get(mAdapter.selectPostion).price + "";
                        addcarGet.username = (String) DemoApplication.getInstance().SpGet("user_name", "");

                        // One object per non-empty option group, in temperature, sugar, milk
                        // order. Each holds goods and the price truncated to an integer string, so
                        // 2.5 is sent as "2".
                        JSONArray subArray = new JSONArray();
                        try {
                            if (tempList.size() > 0) {
                                JSONObject object = new JSONObject();
                                object.put("goods", tempList.get(tempAdapter.selectPostion).goods);
                                object.put("price", (int) tempList.get(tempAdapter.selectPostion).price + "");
                                subArray.put(object);
                            }
                            if (sugarList.size() > 0) {
                                JSONObject object = new JSONObject();
                                object.put("goods", sugarList.get(sugarAdapter.selectPostion).goods);
                                object.put("price", (int) sugarList.get(sugarAdapter.selectPostion).price + "");
                                subArray.put(object);
                            }
                            if (milkList.size() > 0) {
                                JSONObject object = new JSONObject();
                                object.put("goods", milkList.get(milkAdapter.selectPostion).goods);
                                object.put("price", (int) milkList.get(milkAdapter.selectPostion).price + "");
                                subArray.put(object);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        addcarGet.subgoods = subArray;
                        addcarGet.shopid = (String) DemoApplication.getInstance().SpGet("shop_id_order", "");
                        // On success, the addcarGet callback closes this screen and posts events.
                        addcarGet.execute(this);
                    }
                } else if (goodsdetail_add_car_tv.getText().equals("立即购买")) {
                    // Only gid and the parsed quantity are passed to the order screen, and this
                    // panel then closes.
                    String nu = textview_number.getText().toString();
                    startActivity(new Intent(this, SubmitOrderXianKaoActivity.class)
                            .putExtra("gid", gid)
                            .putExtra("num", Integer.parseInt(nu)));
                    finish();
                }
                break;
            case R.id.imageview_sub:
                try {
                    int nu = Integer.parseInt(textview_number.getText().toString());
                    // Quantity never goes below 1. A press at 1 shows a toast instead.
                    if (nu == 1) {
                        Toast.makeText(this, "再减就没了", Toast.LENGTH_SHORT).show();
                    } else {
                        nu--;
                        textview_number.setText(nu + "");
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                break;
            case R.id.imageview_add_goods:
                try {
                    // No upper limit is applied. Text that fails to parse is left unchanged.
                    int nu = Integer.parseInt(textview_number.getText().toString()) + 1;
                    textview_number.setText(nu + "");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                break;
            case R.id.goodsdetail_collect_tv:
//                收藏
                if (!infoBean.is_favorites) {
                    favoritesAddPost.goodsid = gid + "";
                    favoritesAddPost.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
                    favoritesAddPost.execute(this);
                } else {
                    favoritesDelPost.goodsids = gid + "";
                    favoritesDelPost.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
                    favoritesDelPost.execute(this);
                }
                // Disabled until the pending request's onEnd re-enables it, so a second toggle
                // cannot start while one is in flight.
                goodsdetail_collect_tv.setClickable(false);
                break;
            case R.id.goodsdetail_cut_tv:

                // Opens the coupon screen without passing any extras.
                startActivity(new Intent(this, CouponBuyActivity.class));
                break;
        }
    }

    /**
     * Applies fetched goods details to every section, then recalculates the price.
     */
    private GoodsInfoGet goodsInfoGet = new GoodsInfoGet(new AsyCallBack<GoodsInfoBean>() {
        @Override
        public void onSuccess(String toa, int count, GoodsInfoBean o) throws Exception {
            // Once infoBean is set, onClick stops re-fetching and acts on clicks.
            infoBean = null;
            infoBean = o;
            // Each list is refilled and its adapter notified before reckonPrice reads the selected
            // entries.
            sizeBeans.clear();
            sizeBeans.addAll(o.sizeBeanList);
            mAdapter.notifyDataSetChanged();
            tempList.clear();
            tempList.addAll(o.temperature);
            tempAdapter.notifyDataSetChanged();
            sugarList.clear();
            sugarList.addAll(o.sugar);
            sugarAdapter.notifyDataSetChanged();
            milkList.clear();
            milkList.addAll(o.milk);
            milkAdapter.notifyDataSetChanged();

            picarrList.addAll(o.picarr);
            //    图片轮播
            iv_banner.setVisibility(picarrList.size() > 0 ? View.GONE : View.VISIBLE);
            goods_detail_banner.setVisibility(picarrList.size() > 0 ? View.VISIBLE : View.GONE);
            goods_detail_banner.setPages(
                    new CBViewHolderCreator<LocalImageHolderView>() {
                        @Override
                        public LocalImageHolderView createHolder() {
                            return new LocalImageHolderView();
                        }
                    }, picarrList)
                    .setPageIndicator(new int[]{R.drawable.banner_no_sel_bg, R.drawable.banner_sel_bg})
                    //设置指示器的方向
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .startTurning(3000)
                    .setCanLoop(true);
            goods_detail_banner.notifyDataSetChanged();

            goods_name_tv.setText(o.title);
//            口味粉丝
            if (TextUtils.isEmpty(o.fans_name)) {
                tea_ll_person.setVisibility(View.GONE);
            } else {
                tea_ll_person.setVisibility(View.VISIBLE);
                GlideBindAdapter.loadCircleImage(iv_tea_person, R.mipmap.holder_round, o.fans_head);
                tv_tea_person_name.setText(o.fans_name);
                tv_tea_person_tag.setText(o.fans_title);
                tv_tea_person_content.setText(o.fans_comment);
                tv_tea_person_time.setText(o.fans_time);
            }
//            详细内容
            if (TextUtils.isEmpty(o.content)) {
                tea_ll_content.setVisibility(View.GONE);
            } else {
                tea_ll_content.setVisibility(View.VISIBLE);
                goods_detail_wv.loadDataWithBaseURL(null, o.content, "text/html", "utf-8", null);
                goods_detail_wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            }

            // The label and left icon follow is_favorites as returned by the server.
            goodsdetail_collect_tv.setText(o.is_favorites ? "已收藏" : "收藏口味");
            if (o.is_favorites) {
                drawableLeft =
                        getResources().getDrawable(R.mipmap.goods_collect_peculiar);
            } else {
                drawableLeft =
                        getResources().getDrawable(R.mipmap.goods_collect);
            }
            goodsdetail_collect_tv.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);  //画在左边
            // soldout equal to "allprice" turns the main button into an unclickable sold-out
            // notice. Any other value restores it and makes it clickable.
            if (infoBean.soldout.equals("allprice")) {
                goodsdetail_add_car_tv.setBackgroundResource(R.drawable.btn_rect_theme_fill_2);
                goodsdetail_add_car_tv.setText("今日已售罄");
                goodsdetail_add_car_tv.setClickable(false);
            } else {
                goodsdetail_add_car_tv.setBackgroundResource(R.drawable.btn_rect_theme_fill);
                goodsdetail_add_car_tv.setClickable(true);
            }
            // The cut button first follows whether showcheap is empty. flag then overrides it:
            // "首页现烤" hides it, while "下午茶" shows it even when showcheap is empty.
            goodsdetail_cut_tv.setVisibility(TextUtils.isEmpty(infoBean.showcheap) ? View.INVISIBLE : View.VISIBLE);
            if (!TextUtils.isEmpty(infoBean.showcheap)) {
                goodsdetail_cut_tv.setText(infoBean.showcheap);
            }
            if ("首页现烤".equals(flag)) {
                goodsdetail_cut_tv.setVisibility(View.INVISIBLE);
            } else if ("下午茶".equals(flag)) {
                goodsdetail_cut_tv.setVisibility(View.VISIBLE);
            }
            // Runs last, because it reads the lists and adapters refreshed above.
            reckonPrice();
        }

        // Hides each option section whose list is empty, so groups the goods does not offer
        // disappear.
        @Override
        public void onEnd(String toa, int count) throws Exception {
            if (tempList.size() == 0) {
                little_tea_temp_ll.setVisibility(View.GONE);
            }
            if (sugarList.size() == 0) {
                little_tea_sugar_ll.setVisibility(View.GONE);
            }
            if (milkList.size() == 0) {
                little_tea_milk_ll.setVisibility(View.GONE);
            }
        }
    });
    /**
     * On success, closes the panel, posts two events with fixed codes and shows a toast. Failure
     * does nothing, so the panel stays open.
     */
    private AddcarGet addcarGet = new AddcarGet(new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toa, int count, String o) throws Exception {
            finish();

            EventBusUtil.sendEvent(new Event<>(EventbusCaseCode.EventCode.REFRESH_TEA));

            EventBusUtil.sendEvent(new Event<>(EventbusCaseCode.EventCode.REFRESH_CAR));
            Toast.makeText(LittleTeaActivity.this, "加入购物车成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFail(String toa, int count) throws Exception {
        }
    });
    /**
     * On success, marks the goods as a favorite in both the button and infoBean. On failure, only
     * the text and flag revert and the icon is left as it was. onEnd re-enables the button in both
     * cases.
     */
    private FavoritesAddPost favoritesAddPost = new FavoritesAddPost(new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toa, int count, String o) throws Exception {
            goodsdetail_collect_tv.setText("已收藏");
            drawableLeft = getResources().getDrawable(R.mipmap.goods_collect_peculiar);
            goodsdetail_collect_tv.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);  //画在左边
            infoBean.is_favorites = true;
            Toast.makeText(LittleTeaActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFail(String toa, int count) throws Exception {
            goodsdetail_collect_tv.setText("收藏口味");
            infoBean.is_favorites = false;
        }

        @Override
        public void onEnd(String toa, int count) throws Exception {
            goodsdetail_collect_tv.setClickable(true);
        }
    });
    /**
     * On success, reverts the button to the not-favorited look and clears the flag. If
     * CollectActivity has registered a refresh listener, it is told to refresh. Failure changes
     * nothing, and onEnd re-enables the button.
     */
    private FavoritesDelPost favoritesDelPost = new FavoritesDelPost(new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toa, int count, String o) throws Exception {
            goodsdetail_collect_tv.setText("收藏口味");
            drawableLeft = getResources().getDrawable(R.mipmap.goods_collect);
            goodsdetail_collect_tv.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);  //画在左边
            infoBean.is_favorites = false;//已收藏  改为收藏口味
            if (CollectActivity.refreshListener != null) {
                CollectActivity.refreshListener.refresh();
            }
        }

        @Override
        public void onFail(String toa, int count) throws Exception {

        }

        @Override
        public void onEnd(String toa, int count) throws Exception {
            goodsdetail_collect_tv.setClickable(true);
        }
    });
}
