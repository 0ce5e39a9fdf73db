/*
 * Shows a shop's goods menu as a banner above two linked lists: categories, and goods grouped
 * under sticky category headers. GoodsGet loads the menu for the shop id, user name and goods type
 * held in DemoApplication preferences. Its success handler refills the shared categoryList,
 * rebuilds the banner and restores the saved scroll place. Scrolling the goods list reselects the
 * matching category, and tapping a category scrolls the goods list to that category's first item.
 * Cart plus and minus taps call AddcarGet, CartnumGet or DeleteCarGet, and each of them reloads
 * the menu on success. Location and store choice go through AMap, StoreListGet and the static
 * setAddressListener, which is set only while this fragment's view exists.
 */
package com.weldazo.www.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.weldazo.www.BaseFragment;
import com.weldazo.www.DemoApplication;
import com.weldazo.www.R;
import com.weldazo.www.activity.AllStoreActivity;
import com.weldazo.www.activity.CakeDetailActivity;
import com.weldazo.www.activity.LittleTeaActivity;
import com.weldazo.www.activity.LoginActivity;
import com.weldazo.www.activity.MyWebActivity;
import com.weldazo.www.activity.ShopActivity;
import com.weldazo.www.adapter.CategoryAdapter;
import com.weldazo.www.adapter.TeamsAndHeaderAdapter;
import com.weldazo.www.beans.AddressBean;
import com.weldazo.www.beans.Category;
import com.weldazo.www.beans.GoodsBean;
import com.weldazo.www.beans.GoodsPicBean;
import com.weldazo.www.beans.LocalImageHolderView;
import com.weldazo.www.conn.AddcarGet;
import com.weldazo.www.conn.CartnumGet;
import com.weldazo.www.conn.DeleteCarGet;
import com.weldazo.www.conn.GoodsGet;
import com.weldazo.www.conn.PostOptionNew;
import com.weldazo.www.conn.StoreListGet;
import com.weldazo.www.dialog.CloseDialog;
import com.weldazo.www.dialog.GoodsPopWindow;
import com.weldazo.www.event.Event;
import com.weldazo.www.event.EventbusCaseCode;
import com.weldazo.www.event.EventBusUtil;
import com.weldazo.www.greendao.AddressBeanDao;
import com.weldazo.www.utils.GDLocationUtil;
import com.weldazo.www.utils.SwitchView;
import com.weldazo.www.utils.Utils;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.Http;
import com.zcx.helper.util.UtilToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Acts as the category list's click listener, so a tap on a category row reaches onItemClick(int)
 * below.
 */
public class TeaFragment extends BaseFragment implements CategoryAdapter.OnItemClickListener {

    @BindView(R.id.recyclerview_category)
    RecyclerView recyclerviewCategory;
    @BindView(R.id.recyclerview_teams)
    RecyclerView recyclerviewTeams;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    @BindView(R.id.tea_banner)
    ConvenientBanner tea_banner;
    @BindView(R.id.error_tea_ll)
    LinearLayout error_tea_ll;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    private LinearLayoutManager mTeamsLayoutManager;
    /**
     * One list instance is shared by both adapters and refilled in place on each reload, so
     * categoryAdapter only needs notifyDataSetChanged and never a new list.
     */
    private List<Category> categoryList = new ArrayList<>();
    private LinearLayoutManager mCategoryLayoutManager;
    private CategoryAdapter categoryAdapter;
    private TeamsAndHeaderAdapter teamsAndHeaderAdapter;
    /**
     * Index of the highlighted category. changeSelected clears this entry before marking the new
     * one, so it must always be a valid index into categoryList.
     */
    private int oldSelectedPosition = 0;
    /**
     * Server flag from PostOptionNew. It decides which branch the switch click takes and whether
     * the stored user_post_status may set the goods type.
     */
    private boolean allowpost = false;
    /**
     * goodstype is sent to GoodsGet and anniu_type is passed to AllStoreActivity as "type". They
     * move together: "2"/"0" when user_post_status is set and allowed, otherwise "1"/"1".
     */
    private String goodstype = "1";
    private String anniu_type = "1";
    private int index;
    TextView tv_location, tv_distance_km;

    /**
     * Fetched in onCreateView and again on each pull-to-refresh. It syncs allowpost, the two type
     * strings and the switch state with the server answer.
     */
    private PostOptionNew postOptionNew = new PostOptionNew(new AsyCallBack<PostOptionNew.Info>() {
        @Override
        public void onSuccess(String toast, int type, PostOptionNew.Info info) throws Exception {
            allowpost = info.allowpost;
            if (info.allowpost) {
                // With the option allowed, the stored user_post_status picks the mode. For
                // example, true gives goodstype "2" and anniu_type "0", and the switch shows
                // checked.
                if ((Boolean) DemoApplication.getInstance().SpGet("user_post_status", false)) {
                    goodstype = "2";
                    anniu_type = "0";
                    isGoStoreView.setCheckedNoCallback((Boolean) DemoApplication.getInstance().SpGet("user_post_status", false));
                } else {
                    goodstype = "1";
                    anniu_type = "1";
                    isGoStoreView.setCheckedNoCallback((Boolean) DemoApplication.getInstance().SpGet("user_post_status", false));
                }
            } else {
                // When the server does not allow it, the mode is forced to "1"/"1" and the switch
                // is shown unchecked, whatever the stored status is.
                goodstype = "1";
                anniu_type = "1";
                if ((Boolean) DemoApplication.getInstance().SpGet("user_post_status", false)) {
                    isGoStoreView.setCheckedNoCallback(false);
                } else {
                    isGoStoreView.setCheckedNoCallback(false);
                }
            }
        }
    });
    private SwitchView isGoStoreView;
    private LinearLayout ll_select_address;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tea, null);
        // Looked up by hand before ButterKnife.bind because it is a plain field without @BindView.
        // The postOptionNew callback needs it once the response arrives.
        isGoStoreView = (SwitchView) rootView.findViewById(R.id.isGoStoreView);
        ButterKnife.bind(this, rootView);
        TextView title_tv = (TextView) rootView.findViewById(R.id.title_tv);
        title_tv.setText("Go eat");
        tv_distance_km = (TextView) rootView.findViewById(R.id.tv_distance_km);
        ll_select_address = (LinearLayout) rootView.findViewById(R.id.ll_select_address);
        ll_select_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the store list, tagged with "tea" and the current anniu_type so that
                // screen knows which mode the menu is in.
                startActivity(new Intent(getContext(), AllStoreActivity.class).putExtra("flag", "tea").putExtra("type", anniu_type));

            }
        });
        tv_location = (TextView) rootView.findViewById(R.id.tv_location);
        // The request runs asynchronously, so the switch and type strings keep their defaults
        // ("1", unchecked) until it answers.
        postOptionNew.execute(getContext());

        initViews();

        isGoStoreView.setOnClickCheckedListener(new SwitchView.onClickCheckedListener() {
            @Override
            public void onClick(boolean isCheck) {
                // The tap does not change the switch itself: it is reset at once to the stored
                // status, and any real change of mode is left to the screen opened below.
                isGoStoreView.setCheckedNoCallback((Boolean) DemoApplication.getInstance().SpGet("user_post_status", false));
                // The cases run as follows. With the option not allowed, checking only shows a
                // toast. Every other case first requires a stored user name (else it opens login)
                // and then opens ShopActivity for choosing. isPost is true only when the option is
                // allowed and the switch was checked.
                if (!allowpost) {
                    if (isCheck) {
                        UtilToast.show("目前仅支持生日蛋糕配送");
                    } else {
                        if (TextUtils.isEmpty((CharSequence) DemoApplication.getInstance().SpGet("user_name", ""))) {
                            startActivity(new Intent(getContext(), LoginActivity.class));
                        } else {
                            startActivity(new Intent(getContext(), ShopActivity.class).putExtra("isPost", false).putExtra("ischoose", true).putExtra("cartType", 1));
                        }
                    }
                } else {
                    if (isCheck) {
                        if (TextUtils.isEmpty((CharSequence) DemoApplication.getInstance().SpGet("user_name", ""))) {
                            startActivity(new Intent(getContext(), LoginActivity.class));
                        } else {
                            startActivity(new Intent(getContext(), ShopActivity.class).putExtra("isPost", true).putExtra("ischoose", true).putExtra("cartType", 1));
                        }
                    } else {
                        if (TextUtils.isEmpty((CharSequence) DemoApplication.getInstance().SpGet("user_name", ""))) {
                            startActivity(new Intent(getContext(), LoginActivity.class));
                        } else {
                            startActivity(new Intent(getContext(), ShopActivity.class).putExtra("isPost", false).putExtra("ischoose", true).putExtra("cartType", 1));
                        }
                    }
                }
            }
        });

        // Records the top item and its pixel offset whenever the scroll state changes, so a later
        // reload can put the list back where the user left it.
        recyclerviewTeams.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (recyclerView.getLayoutManager() != null) {
                    getPositionAndOffset();
                }
            }
        });
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads the option as well as the menu. Refresh is disabled until GoodsGet's
                // onEnd so a second pull cannot start an overlapping request.
                postOptionNew.execute(getContext(), false);
                refresh_layout.setEnabled(false);
                goodsGet.type = 1;
                goodsGet.goodstype = goodstype;
                goodsGet.shopid = "" + DemoApplication.getInstance().SpGet("shop_id_order", "");
                goodsGet.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
                goodsGet.execute(getActivity(), false);
            }
        });

        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 only when the app bar is fully expanded and negative while
                // it collapses. Pull-to-refresh is allowed only at 0, so a pull inside the
                // scrolled list does not trigger a reload.
                appBarExpanded = verticalOffset >= 0;
                if (verticalOffset >= 0) {
                    refresh_layout.setEnabled(true);
                } else {
                    refresh_layout.setEnabled(false);
                }
            }
        });

        // Static hook that other code can call to push a chosen address, ask for a refresh or ask
        // for a location. onDestroyView clears it so it never outlives this view.
        setAddressListener = new SetAddressListener() {
            @Override
            public void setAddress(String address, String shopid, String juli) {
                // Stores the chosen shop under "shop_id", while the menu request below uses the
                // shopid argument directly and not "shop_id_order".
                DemoApplication.getInstance().SpPut("shop_id", shopid);
                if ((Boolean) DemoApplication.getInstance().SpGet("user_post_status", false)) {
                    goodstype = "2";
                    anniu_type = "0";
                } else {
                    goodstype = "1";
                    anniu_type = "1";
                }

                isGoStoreView.setCheckedNoCallback((Boolean) DemoApplication.getInstance().SpGet("user_post_status", false));
                tv_location.setText(address);
                // Both strings are expected in "longitude,latitude" form, the same form
                // startLocation stores. So index 1 is latitude and index 0 is longitude for both
                // the user and the shop.
                String jingweidu = (String) DemoApplication.getInstance().SpGet("jingweidu", "");
                Double startX = Double.parseDouble(jingweidu.split(",")[1]);
                Double startY = Double.parseDouble(jingweidu.split(",")[0]);
                Double endX = Double.parseDouble("" + (Double.parseDouble(juli.split(",")[1])));
                Double endY = Double.parseDouble("" + (Double.parseDouble(juli.split(",")[0])));
                Double result = Utils.gps2m(startX, startY, endX, endY);
                // gps2m returns metres. For example, 2500 becomes 2.5 shown in kilometres, while
                // 800 stays 800 shown in metres.
                if (result > 1000) {
                    tv_distance_km.setText("距离您" + (result / 1000) + "千米");
                } else {
                    tv_distance_km.setText("距离您" + (result) + "米");
                }

                goodsGet.type = 1;
                goodsGet.goodstype = goodstype;
                goodsGet.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
                goodsGet.shopid = "" + shopid;
                goodsGet.execute(getActivity(), false);
            }

            @Override
            public void refresh() {
                // Starts a location lookup and, in the same call, reloads the menu for the stored
                // shop. The goods type comes straight from user_post_status and not from the
                // goodstype field.
                startLocation();
                if ((Boolean) DemoApplication.getInstance().SpGet("user_post_status", false)) {
                    goodsGet.type = 1;
                    goodsGet.goodstype = "2";
                    goodsGet.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
                    goodsGet.shopid = (String) DemoApplication.getInstance().SpGet("shop_id_order", "");
                    goodsGet.execute(getActivity(), false);
                } else {
                    goodsGet.type = 1;
                    goodsGet.goodstype = "1";
                    goodsGet.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
                    goodsGet.shopid = (String) DemoApplication.getInstance().SpGet("shop_id_order", "");
                    goodsGet.execute(getActivity(), false);
                }
            }

            @Override
            public void location() {
                startLocation();
            }
        };

        return rootView;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {

        // Runs each time the fragment is shown again. isShow lets the next successful menu load
        // show the store-closed dialog once; it is not shown again on later silent reloads.
        if (!hidden) {
            isShow = true;
            goodsGet.shopid = "" + DemoApplication.getInstance().SpGet("shop_id_order", "");
            goodsGet.type = 1;
            goodsGet.goodstype = goodstype;
            goodsGet.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
            // Uses the single-argument execute, unlike the silent reloads elsewhere that pass
            // false, so this and the error-view retry below go through the library's default
            // request handling.
            goodsGet.execute(getActivity());
        }

    }

    @OnClick(R.id.error_tea_ll)
    public void clickView() {
        goodsGet.shopid = "" + DemoApplication.getInstance().SpGet("shop_id_order", "");
        goodsGet.type = 1;
        goodsGet.goodstype = goodstype;
        goodsGet.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
        goodsGet.execute(getActivity());
    }

    /**
     * Looks up stores for the located city and position. The first entry of a non-empty answer
     * becomes the current shop, and its id, distance, name and coordinates go into preferences.
     */
    StoreListGet storeListGet = new StoreListGet(new AsyCallBack<List<AddressBean>>(){
        @Override
        public void onSuccess(String toast, int type, List<AddressBean> s) throws Exception {
            if (s.size()!=0){
                addressBean=s.get(0);
                DemoApplication.getInstance().SpPut("shop_id_order",addressBean.getShopid());
                DemoApplication.getInstance().SpPut("distance",addressBean.distance);
                DemoApplication.getInstance().SpPut("shopname",addressBean.shopname);
                DemoApplication.getInstance().SpPut("shopname_last",addressBean.shopname);
                DemoApplication.getInstance().SpPut("jingweidu_last",addressBean.location);
                tv_location.setText(addressBean.shopname);
                // distance arrives as a string in metres and is parsed here. A value such as
                // "1500" shows 1.5 kilometres, while "900" is shown as the raw string in metres.
                if (Double.parseDouble(addressBean.distance)>1000){
                    tv_distance_km.setText("距离您"+(Double.parseDouble(addressBean.distance)/1000)+"千米");
                }else {
                    tv_distance_km.setText("距离您"+addressBean.distance+"米");
                }
            }
            // An empty answer keeps whatever addressBean a previous call set. With no earlier
            // store, nothing is saved.
            if (addressBean == null) {
                return;
            }
            // The store is saved in greenDAO under a fixed key, 0 or 1, chosen by
            // user_post_status. insertOrReplace therefore keeps at most one row per mode and
            // overwrites the previous store of that mode.
            if ((Boolean) DemoApplication.getInstance().SpGet("user_post_status", false)){
                AddressBeanDao addressBeanDao=DemoApplication.getInstance().getDaoSession().getAddressBeanDao();
                addressBean.id=0l;
                addressBeanDao.insertOrReplace(addressBean);
            }else {
                AddressBeanDao addressBeanDao=DemoApplication.getInstance().getDaoSession().getAddressBeanDao();
                addressBean.id=1l;
                addressBeanDao.insertOrReplace(addressBean);
            }

        }

        @Override
        public void onFail(String toast, int type) throws Exception {

        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Stops the refresh spinner whether the store lookup succeeded or failed.
            refresh_layout.setRefreshing(false);
        }
    });
    private AddressBean addressBean;

    /**
     * Wires both lists to the shared categoryList, installs the sticky header decoration and the
     * scroll sync, and sets the goods list's tap handlers. It needs the ButterKnife-bound views,
     * so it runs after bind.
     */
    private void initViews() {
        mTeamsLayoutManager = new LinearLayoutManager(getActivity());
        mCategoryLayoutManager = new LinearLayoutManager(getActivity());
        recyclerviewCategory.setLayoutManager(mCategoryLayoutManager);
        recyclerviewTeams.setLayoutManager(mTeamsLayoutManager);
        categoryAdapter = new CategoryAdapter(getActivity(), categoryList);
        categoryAdapter.setOnItemClickListener(TeaFragment.this);
        recyclerviewCategory.setAdapter(categoryAdapter);
        teamsAndHeaderAdapter = new TeamsAndHeaderAdapter(getActivity(), categoryList);
        recyclerviewTeams.setAdapter(teamsAndHeaderAdapter);
        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(teamsAndHeaderAdapter);
        recyclerviewTeams.addItemDecoration(headersDecor);
        // View.setOnScrollChangeListener exists only from API 23. Older devices get the same logic
        // through RecyclerView's scroll listener.
        if (Build.VERSION.SDK_INT >= 23) {
            recyclerviewTeams.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                    // Second step of moveToPosition's far-jump case. Once scrollToPosition has
                    // brought the target into view, the target is lifted to the top, leaving 28dp
                    // for the sticky header.
                    if (needMove) {
                        needMove = false;
                        int n = movePosition - mTeamsLayoutManager.findFirstVisibleItemPosition();
                        if (0 <= n && n < recyclerviewTeams.getChildCount()) {
                            int top = recyclerviewTeams.getChildAt(n).getTop() - dip2px(getActivity(), 28);
                            recyclerviewTeams.scrollBy(0, top);
                        }
                    }
                    // Syncs the category list to the goods list: the first fully visible item's
                    // sort index becomes the selected category. One callback after a category tap
                    // is skipped so the programmatic scroll does not override the tapped choice.
                    if (!isChangeByCategoryClick) {
                        int position = mTeamsLayoutManager.findFirstCompletelyVisibleItemPosition();
                        int sort = teamsAndHeaderAdapter.getSortType(position);
                        changeSelected(sort);
                    } else {
                        isChangeByCategoryClick = false;
                    }
                    if (recyclerviewTeams.getLayoutManager() != null) {
                        getPositionAndOffset();
                    }
                }
            });
        } else {
            recyclerviewTeams.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (needMove) {
                        needMove = false;
                        int n = movePosition - mTeamsLayoutManager.findFirstVisibleItemPosition();
                        if (0 <= n && n < recyclerviewTeams.getChildCount()) {
                            int top = recyclerviewTeams.getChildAt(n).getTop() - dip2px(getActivity(), 28);
                            recyclerviewTeams.scrollBy(0, top);
                        }
                    }
                    if (!isChangeByCategoryClick) {
                        int position = mTeamsLayoutManager.findFirstCompletelyVisibleItemPosition();
                        int sort = teamsAndHeaderAdapter.getSortType(position);
                        changeSelected(sort);
                    } else {
                        isChangeByCategoryClick = false;
                    }
                    if (recyclerviewTeams.getLayoutManager() != null) {
                        getPositionAndOffset();
                    }
                }
            });
        }
        GoodsPopWindow goodsPopWindow = new GoodsPopWindow(getActivity(), 0) {
            @Override
            public void backMessag(int type, String str) {

            }
        };
        teamsAndHeaderAdapter.setOnItemClickListener(new TeamsAndHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(GoodsBean goodsBean) {
                // Goods taps require a stored user name. Otherwise both branches open the goods
                // detail screen with the goods id.
                if (TextUtils.isEmpty((CharSequence) DemoApplication.getInstance().SpGet("user_name", ""))) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    if (goodsBean.getSoldout().equals("allprice")) {
                        startActivity(new Intent(getActivity(), LittleTeaActivity.class).putExtra("gid", goodsBean.getId()).putExtra("flag", ""));
                    } else {
                        startActivity(new Intent(getActivity(), LittleTeaActivity.class).putExtra("gid", goodsBean.getId()).putExtra("flag", ""));
                    }
                }

            }

            @Override
            public void onSubClick(GoodsBean goodsBean, int index) {
                TeaFragment.this.index = index;
                // Minus tap, worked by cart count: 0 does nothing, 1 deletes the cart row by cart
                // id, and 3 sends a new count of 2 with the goods price and the stored shop.
                if (goodsBean.cartnum == 0) {
                    return;
                } else if (goodsBean.cartnum == 1) {
                    deleteCarGet.index = goodsBean.getCartid();
                    deleteCarGet.execute(getActivity());
                } else {
                    cartnumGet.cid = goodsBean.getCartid();
                    cartnumGet.num = goodsBean.cartnum - 1;
                    cartnumGet.realprice = goodsBean.getMforprice();
                    cartnumGet.shopid = (String) DemoApplication.getInstance().SpGet("shop_id_order", "");
                    cartnumGet.execute(getActivity());
                }
            }

            /**
             * 中点item加一
             * @param goodsBean
             */
            @Override
            public void onAddClick(GoodsBean goodsBean, int index) {
                TeaFragment.this.index = index;
                // Goods with sub-options open the detail screen for a choice instead of being
                // added straight to the cart.
                if (goodsBean.hassub) {//选规格
                    startActivity(new Intent(getActivity(), LittleTeaActivity.class).putExtra("gid", goodsBean.getId()).putExtra("flag", ""));
                } else {
                    // Only in the mode marked by user_post_status, goods that cannot be delivered
                    // or whose soldout field is "true" are refused with a toast before any request
                    // is made.
                    if ((Boolean) DemoApplication.getInstance().SpGet("user_post_status", false)) {
                        if (!goodsBean.isCandelivery() || goodsBean.getSoldout().equals("true")) {//不提供外送
                            Toast.makeText(getActivity(), "该商品不支持外送或已售罄", Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                    // Adds exactly one unit with an empty sub-goods array, priced at the goods'
                    // getMforprice, to the stored shop's cart.
                    addcarGet.type = 1;
                    addcarGet.goods = "" + goodsBean.getId();
                    addcarGet.size = "4";
                    addcarGet.num = "" + 1;
                    addcarGet.price = goodsBean.getMforprice();
                    addcarGet.realprice = "" + goodsBean.getMforprice();
                    addcarGet.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
                    addcarGet.subgoods = new JSONArray();
                    addcarGet.shopid = (String) DemoApplication.getInstance().SpGet("shop_id_order", "");
                    addcarGet.execute(getActivity());
                }
            }
        });
    }

    /**
     * Adapter position of the target goods item. It is kept between calls because a far jump
     * finishes in the next scroll callback.
     */
    private int movePosition;

    /**
     * Scrolls the goods list so item n sits at the top. If n is at or above the first visible
     * item, scrollToPosition already puts it at the top. If it is visible, the list scrolls by the
     * child's top minus 28dp; with first visible 4 and n 7, child 3 is used. Below the last
     * visible item, scrollToPosition only brings it into view, so needMove finishes the move
     * later.
     */
    private void moveToPosition(int n) {
        int firstItem = mTeamsLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mTeamsLayoutManager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            recyclerviewTeams.scrollToPosition(n);
        } else if (n <= lastItem) {
            int top = recyclerviewTeams.getChildAt(n - firstItem).getTop();
            recyclerviewTeams.scrollBy(0, top - dip2px(getActivity(), 28));
        } else {
            recyclerviewTeams.scrollToPosition(n);
            movePosition = n;
            needMove = true;
        }
    }

    @Override
    public void onItemClick(int position) {
        changeSelected(position);//更新选中的分类
        moveToThisSortFirstItem(position);//将点击的sort的第一个item置顶
        // The flag is set after the move is requested, so the next scroll callback skips its
        // reselect step and the tapped category stays selected.
        isChangeByCategoryClick = true;
    }

    /**
     * needMove marks an unfinished far jump for the scroll callback. isChangeByCategoryClick
     * suppresses one scroll-driven reselect after a category tap.
     */
    private boolean needMove = false;
    private boolean isChangeByCategoryClick = false;

    /**
     * Headers are drawn by the sticky decoration and are not adapter items, so a category's first
     * position is the sum of the goods counts before it. With counts 3, 5 and 2, position 2 gives
     * 3 + 5 = 8.
     */
    private void moveToThisSortFirstItem(int position) {
        movePosition = 0;
        for (int i = 0; i < position; i++) {
            movePosition += teamsAndHeaderAdapter.getCategoryList().get(i).getGoodsBeanList().size();
        }
        moveToPosition(movePosition);
    }

    /**
     * Moves the highlight from oldSelectedPosition to position and scrolls the category list so
     * the new row is visible. Both indexes must lie inside categoryList.
     */
    private void changeSelected(int position) {
        categoryList.get(oldSelectedPosition).setSeleted(false);
        categoryList.get(position).setSeleted(true);
        recyclerviewCategory.scrollToPosition(position);
        oldSelectedPosition = position;
        categoryAdapter.notifyDataSetChanged();
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Opts this fragment into the event bus so that receiveEvent gets REFRESH_TEA.
        return true;
    }

    /**
     * Converts dp to pixels, rounded to the nearest pixel. At density 2.0, 28dp gives 28 * 2 + 0.5
     * = 56.5, which truncates to 56.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private boolean isShow;

    @Override
    protected void receiveEvent(Event event) {
        // A silent menu reload for the stored shop. It then closes the shared Http progress dialog
        // in case one is still open.
        if (event.getCode() == EventbusCaseCode.EventCode.REFRESH_TEA) {
            goodsGet.shopid = "" + DemoApplication.getInstance().SpGet("shop_id_order", "");
            goodsGet.type = 1;
            goodsGet.goodstype = goodstype;
            goodsGet.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
            goodsGet.execute(getActivity(), false);
            Http.getInstance().dismiss();
        }
    }

    DeleteCarGet deleteCarGet = new DeleteCarGet(new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, String s) throws Exception {
            // Every successful cart change (delete, count change, add) sends the same two events
            // so that listeners elsewhere refresh, and reloads the menu so its counts follow.
            EventBusUtil.sendEvent(new Event(EventbusCaseCode.EventCode.REFRESH_CAR));
            EventBusUtil.sendEvent(new Event(EventbusCaseCode.EventCode.REFRESH_CAR_RED));
            getGoodsGet();
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
        }
    });

    CartnumGet cartnumGet = new CartnumGet(new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, String s) throws Exception {
            EventBusUtil.sendEvent(new Event(EventbusCaseCode.EventCode.REFRESH_CAR));
            EventBusUtil.sendEvent(new Event(EventbusCaseCode.EventCode.REFRESH_CAR_RED));
            getGoodsGet();
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
        }
    });

    private AddcarGet addcarGet = new AddcarGet(new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, String s) throws Exception {
            EventBusUtil.sendEvent(new Event(EventbusCaseCode.EventCode.REFRESH_CAR));
            EventBusUtil.sendEvent(new Event(EventbusCaseCode.EventCode.REFRESH_CAR_RED));
            getGoodsGet();
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
        }
    });

    /**
     * Central menu load. On success it rebuilds the banner, replaces the categories, reapplies the
     * selection, hides the error view, may show the closed dialog once, and finally restores the
     * saved scroll place.
     */
    GoodsGet goodsGet = new GoodsGet(new AsyCallBack<GoodsPicBean>() {
        @Override
        public void onSuccess(String toast, int type, GoodsPicBean categories) throws Exception {
            // The banner auto-turns every 3000 ms and loops. The two drawables are its unselected
            // and selected page dots.
            tea_banner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
                @Override
                public LocalImageHolderView createHolder() {
                    return new LocalImageHolderView();
                }
            }, categories.bannerList)
                    .setPageIndicator(new int[]{R.drawable.banner_no_sel_bg, R.drawable.banner_sel_bg})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .startTurning(3000)
                    .setCanLoop(true);
            tea_banner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Banner links: linktype 1 opens a web page with the user name and from=app
                    // appended as a query string. linktype 2 opens a goods screen chosen by gtype,
                    // 1 or 2. Any other value does nothing.
                    if (categories.bannerList.get(position).linktype == 1) {
                        startActivity(new Intent(getActivity(), MyWebActivity.class).putExtra("title", categories.bannerList.get(position).title).putExtra("linkurl", categories.bannerList.get(position).linkurl + "?username=" + (String) DemoApplication.getInstance().SpGet("user_name", "") + "&from=app"));
                    } else if (categories.bannerList.get(position).linktype == 2) {
                        if (categories.bannerList.get(position).gtype == 1) {
                            startActivity(new Intent(getActivity(), LittleTeaActivity.class).putExtra("gid", categories.bannerList.get(position).gid).putExtra("flag", ""));
                        } else if (categories.bannerList.get(position).gtype == 2) {
                            startActivity(new Intent(getActivity(), CakeDetailActivity.class).putExtra("gid", categories.bannerList.get(position).gid));
                        }
                    }
                }
            });
            // Refilled in place because categoryAdapter holds this same list instance.
            categoryList.clear();
            categoryList.addAll(categories.categoryList);
            // After a reload, the previous selection is reapplied so the highlighted category
            // survives a refresh. At index 0 the flags from the server data are kept as they are.
            // If oldSelectedPosition is past the end of the new list, it falls back to 0.
            if (oldSelectedPosition >= categoryList.size()) {
                oldSelectedPosition = 0;
            }
            if (oldSelectedPosition != 0) {
                for (Category category : categories.categoryList) {
                    category.setSeleted(false);
                }
                categoryList.get(oldSelectedPosition).setSeleted(true);
            }
            categoryAdapter.notifyDataSetChanged();
            // The goods adapter gets the list through its setter and is not notified here.
            teamsAndHeaderAdapter.setCategoryList(categoryList);
            error_tea_ll.setVisibility(View.GONE);
            // The closed-store dialog appears only on the first successful load after the fragment
            // is shown again, and only when the server reports the store as closed.
            if (isShow) {
                if (categories.storeclose) {
                    new CloseDialog(getContext(), categories.tiptext) {
                        @Override
                        protected void onConfirm() {

                        }
                    }.show();
                }
                isShow = false;
            }
            // Runs last, after the adapters have the new data, so the saved position refers to the
            // reloaded list.
            scrollToPosition();
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            // Shows the error view, whose tap handler clickView retries the load.
            error_tea_ll.setVisibility(View.VISIBLE);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            refresh_layout.setRefreshing(false);
            // Re-enables pull-to-refresh, which onRefresh disabled to block a second request while
            // this one runs, but only while the app bar is fully expanded.
            refresh_layout.setEnabled(appBarExpanded);

        }
    });
    /**
     * Tracks whether the app bar is fully expanded, written by the offset listener. It starts
     * true, matching an expanded bar.
     */
    private boolean appBarExpanded = true;
    /**
     * Saved scroll place of the goods list: the adapter position of its first child and that
     * child's top in pixels. Both start at 0, so the first load scrolls to the top.
     */
    private int lastOffset;
    private int lastPosition;

    /**
     * Reads the first attached child, which may sit partly above the top edge. Its negative top is
     * kept so the restore reproduces the exact pixel place. With no children, the old values stay.
     */
    private void getPositionAndOffset() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerviewTeams.getLayoutManager();
        View topView = layoutManager.getChildAt(0);
        if (topView != null) {
            lastOffset = topView.getTop();
            lastPosition = layoutManager.getPosition(topView);
        }
    }

    private void scrollToPosition() {
        // scrollToPositionWithOffset puts lastPosition at lastOffset pixels from the top, undoing
        // the jump caused by replacing the list data.
        if (recyclerviewTeams.getLayoutManager() != null && lastPosition >= 0) {
            ((LinearLayoutManager) recyclerviewTeams.getLayoutManager()).scrollToPositionWithOffset(lastPosition, lastOffset);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener belongs to this view's widgets, so it is cleared when the view goes.
        // Callers must handle it being null afterwards.
        setAddressListener = null;
    }

    /**
     * Static, so code outside this fragment can reach the current view's handler without holding a
     * reference to the fragment.
     */
    public static SetAddressListener setAddressListener;

    /**
     * 定位成功后，调用接口
     */
    private void startLocation() {
        // With no stored order shop, the app locates the user through AMap, saves city code, city
        // and "longitude,latitude", and asks StoreListGet for stores there. With a stored shop, it
        // only refreshes the shown shop name and distance.
        if (DemoApplication.getInstance().SpGet("shop_id_order", "").equals("")) {
            GDLocationUtil.init(getContext());
            GDLocationUtil.getCurrentLocation(new GDLocationUtil.MyLocationListener() {
                @Override
                public void result(AMapLocation location) {
                    DemoApplication.getInstance().SpPut("city_code", location.getCityCode());
                    DemoApplication.getInstance().SpPut("city", location.getCity());
                    DemoApplication.getInstance().SpPut("jingweidu", location.getLongitude() + "," + location.getLatitude());
                    storeListGet.city = location.getCityCode();
                    storeListGet.userlocation = location.getLongitude() + "," + location.getLatitude();
                    storeListGet.execute(getContext(), false);
                }
            });
        } else {
            if ((Boolean) DemoApplication.getInstance().SpGet("user_post_status", false)) {
                getWaiSongDis();
            } else {
                getWaiSongDis();
            }
        }
    }

    /**
     * Shows the last shop name, then either computes the distance from both stored coordinate
     * strings or, if either string is empty, falls back to the same locate-and-lookup path as
     * startLocation.
     */
    private void getWaiSongDis() {
        tv_location.setText((CharSequence) DemoApplication.getInstance().SpGet("shopname_last", ""));
        String jingweidu = (String) DemoApplication.getInstance().SpGet("jingweidu", "");
        String jingweidu_last = (String) DemoApplication.getInstance().SpGet("jingweidu_last", "");

        if (jingweidu.equals("") || jingweidu_last.equals("")) {
            GDLocationUtil.init(getContext());
            GDLocationUtil.getCurrentLocation(new GDLocationUtil.MyLocationListener() {
                @Override
                public void result(AMapLocation location) {
                    DemoApplication.getInstance().SpPut("city_code", location.getCityCode());
                    DemoApplication.getInstance().SpPut("city", location.getCity());
                    DemoApplication.getInstance().SpPut("jingweidu", location.getLongitude() + "," + location.getLatitude());
                    storeListGet.city = location.getCityCode();
                    storeListGet.userlocation = location.getLongitude() + "," + location.getLatitude();
                    storeListGet.execute(getContext(), false);
                }
            });
        } else {
            // Same "longitude,latitude" parsing as setAddress. gps2m's result in metres switches
            // to kilometres above 1000.
            Double startX = Double.parseDouble(jingweidu.split(",")[1]);
            Double startY = Double.parseDouble(jingweidu.split(",")[0]);
            Double endX = Double.parseDouble("" + (Double.parseDouble(jingweidu_last.split(",")[1])));
            Double endY = Double.parseDouble("" + (Double.parseDouble(jingweidu_last.split(",")[0])));
            Double result = Utils.gps2m(startX, startY, endX, endY);
            if (result > 1000) {
                tv_distance_km.setText("距离您" + (result / 1000) + "千米");
            } else {
                tv_distance_km.setText("距离您" + (result) + "米");
            }
        }

    }


    /**
     * Callbacks on this fragment's view: setAddress takes an address text, a shop id and the
     * shop's "longitude,latitude" string; refresh relocates and reloads; location only relocates.
     */
    public abstract class SetAddressListener {
        public abstract void setAddress(String address, String shopid, String juli);

        public abstract void refresh();

        public abstract void location();

    }

    /**
     * Reload used after every cart change. The goods type comes straight from user_post_status and
     * not from the goodstype field, so it can differ from the mode PostOptionNew last forced.
     */
    private void getGoodsGet() {
        goodsGet.shopid = "" + DemoApplication.getInstance().SpGet("shop_id_order", "");
        goodsGet.type = 1;
        if ((Boolean) DemoApplication.getInstance().SpGet("user_post_status", false)) {
            goodsGet.goodstype = "2";
        } else {
            goodsGet.goodstype = "1";
        }
        goodsGet.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
        goodsGet.execute(getActivity(), false);
    }

}
