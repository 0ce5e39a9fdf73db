/*
 * Shows a full-width, centered window for picking a cake size for the goods id passed in the
 * launching Intent, then adds the chosen size to the cart. onCreate binds the views, sets up a
 * three-column size grid and sends a goods-info request. That request's callback fills sizeBeans
 * and the labels with the bean's default size. Tapping a grid cell moves the adapter's
 * selectPostion and refreshes the labels, and the add button reads that same position to build the
 * cart request. Both click paths read infoBean, which is only assigned when the info request
 * succeeds.
 */
package com.weldazo.www.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldazo.www.DemoApplication;
import com.weldazo.www.R;
import com.weldazo.www.adapter.SizeCakeAdapter;
import com.weldazo.www.beans.GoodsInfoBean;
import com.weldazo.www.beans.SizeBean;
import com.weldazo.www.conn.AddcarGet;
import com.weldazo.www.conn.GoodsInfoGet;
import com.weldazo.www.event.Event;
import com.weldazo.www.event.EventbusCaseCode;
import com.weldazo.www.event.EventBusUtil;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

/**
 * 蛋糕尺寸选择弹窗
 */

public class LittleCakeActivity extends Activity {

    /**
     * Filled in by ButterKnife.bind in onCreate. LittleCakeActivity_ViewBinding assigns each of
     * these by id and throws if one is missing from the layout.
     */
    @BindView(R.id.popu_cake_price_tv)
    TextView popu_cake_price_tv;
    @BindView(R.id.popu_cake_close_iv)
    ImageView popu_cake_close_iv;
    @BindView(R.id.popu_cake_zhijing_tv)
    TextView popu_cake_zhijing_tv;
    @BindView(R.id.popu_cake_size_canju_tv)
    TextView popu_cake_size_canju_tv;
    @BindView(R.id.popu_cake_renshu_tv)
    TextView popu_cake_renshu_tv;
    @BindView(R.id.popu_cake_posttime_2_tv)
    TextView popu_cake_posttime_2_tv;
    @BindView(R.id.cake_image_size_iv)
    ImageView cake_image_size_iv;
    @BindView(R.id.cake_image_size_tv)
    TextView cake_image_size_tv;
    @BindView(R.id.size_rv)
    RecyclerView size_rv;
    @BindView(R.id.popu_cake_add_tv)
    TextView popu_cake_add_tv;


    //传递进来的商品id
    private int gid;
    /**
     * Last goods-info response, null until onSuccess. It supplies the sold-out flags, the
     * comma-separated size titles and the shape.
     */
    private GoodsInfoBean infoBean;
    private SizeCakeAdapter cakeAdapter;
    /**
     * This is the same list instance handed to SizeCakeAdapter, so clearing it, refilling it and
     * calling notifyDataSetChanged is how the grid updates. It is copied wholesale from
     * infoBean.sizeBeanList, so its positions match that list's.
     */
    private List<SizeBean> sizeBeans = new ArrayList<>();
    /**
     * Size codes sent to the cart, picked by the index of the selected title within
     * infoBean.sizestr. For example, with sizestr "a,b,c" and title "b", indexOf gives 1 and "6"
     * is sent, so this order must follow sizestr.
     */
    String[] postSizes = new String[]{"4", "6", "8", "10", "12"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pop_goods_detail_cake);

        //窗口宽度铺满、居中显示
        Window window = this.getWindow();
        // Clearing the decor padding and using MATCH_PARENT width lets the window span edge to
        // edge. The changes only take effect once passed back through setAttributes.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

        // Must follow setContentView, because the binding looks up the views in the window's decor
        // view.
        ButterKnife.bind(this);
        // A missing extra gives 0, which is still sent as the goods id.
        gid = getIntent().getIntExtra("gid", 0);

        size_rv.setLayoutManager(new GridLayoutManager(this, 3));
        cakeAdapter = new SizeCakeAdapter(sizeBeans);
        size_rv.setAdapter(cakeAdapter);
        cakeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int selectPostion) {
                // A sold-out cell is refused before the selection changes, so selectPostion keeps
                // the last sellable size.
                if (infoBean.sizeBeanList.get(selectPostion).soldout) {
                    Toast.makeText(LittleCakeActivity.this, "该尺寸已经售罄！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A full refresh repaints both the old and the new selected cell.
                cakeAdapter.selectPostion = selectPostion;
                cakeAdapter.notifyDataSetChanged();
                cake_image_size_tv.setText(sizeBeans.get(selectPostion).cmSizes + "cm");//图标
                popu_cake_zhijing_tv.setText("直径" + sizeBeans.get(selectPostion).cmSizes + "cm");//直径
                popu_cake_renshu_tv.setText("适合" + sizeBeans.get(selectPostion).ren + "食用");//人数
                popu_cake_size_canju_tv.setText("含" + sizeBeans.get(selectPostion).can + "餐具");//餐具
                // The cast drops the fraction, so a price of 198.9 shows as ¥198.
                popu_cake_price_tv.setText("¥" + (int) sizeBeans.get(selectPostion).price);//价格
            }
        });

        // goodsInfoGet is a field initializer, so it already exists here even though it is
        // declared below. User name and shop id come from app-stored settings.
        goodsInfoGet.gid = gid;
        goodsInfoGet.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
        goodsInfoGet.shopid = (String) DemoApplication.getInstance().SpGet("shop_id_order", "");
        goodsInfoGet.execute(this);
    }

    private GoodsInfoGet goodsInfoGet = new GoodsInfoGet(new AsyCallBack<GoodsInfoBean>() {
        @Override
        public void onEnd(String toast, int type) throws Exception {
        }

        @Override
        public void onSuccess(String toast, int type, GoodsInfoBean bean) throws Exception {
            infoBean = null;
            infoBean = bean;
            sizeBeans.clear();
            sizeBeans.addAll(bean.sizeBeanList);
            cakeAdapter.notifyDataSetChanged();
            //直径图片
            switch (infoBean.shape) {
                case "round":
                    cake_image_size_iv.setImageResource(R.mipmap.ccircle);//图标
                    break;
                case "square":
                    cake_image_size_iv.setImageResource(R.mipmap.round);//图标
                    break;
                case "heart":
                    cake_image_size_iv.setImageResource(R.mipmap.heart);//图标
                    break;
                default:
                    cake_image_size_iv.setImageResource(R.mipmap.ccircle);//图标
            }
            // The labels start from bean.sizeBean, not from a list entry, and the grid's selection
            // is not moved here.
            cake_image_size_tv.setText(bean.sizeBean.cmSizes + "cm");//图标
            popu_cake_zhijing_tv.setText("直径" + bean.sizeBean.cmSizes + "cm");//直径
            popu_cake_renshu_tv.setText("适合" + bean.sizeBean.ren + "食用");//人数
            popu_cake_size_canju_tv.setText("含" + bean.sizeBean.can + "餐具");//餐具
            popu_cake_posttime_2_tv.setText(infoBean.p_time);//配送时间
            popu_cake_price_tv.setText("¥" + (int) bean.sizeBean.price);//价格
        }
    });

    @OnClick({R.id.popu_cake_add_tv, R.id.popu_cake_close_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.popu_cake_add_tv:
                // Uses the same selectPostion that a grid click sets, so the add button sends
                // whatever cell is highlighted.
                if (infoBean == null) {
                    return;
                }
                if (infoBean.sizeBeanList.get(cakeAdapter.selectPostion).soldout) {
                    Toast.makeText(LittleCakeActivity.this, "该尺寸已经售罄！", Toast.LENGTH_SHORT).show();
                    return;
                }
                List<String> sizesList = Arrays.asList(infoBean.sizestr.split(","));
                // Looks up the position of the selected title in the comma-split sizestr; that
                // position then indexes postSizes.
                int startSpeed = sizesList.indexOf(sizeBeans.get(cakeAdapter.selectPostion).title);

                addcarGet.type = 2;
                addcarGet.goods = gid + "";
                addcarGet.size = postSizes[startSpeed];
                addcarGet.num = "1";
                addcarGet.price = sizeBeans.get(cakeAdapter.selectPostion).price + "";
                // realprice is the price label's text, so it carries the ¥ sign and the truncated
                // integer, e.g. "¥198". price carries the raw double, e.g. "198.9".
                addcarGet.realprice = popu_cake_price_tv.getText().toString();
                addcarGet.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
                addcarGet.shopid = (String) DemoApplication.getInstance().SpGet("shop_id_order", "");
                // An empty array: a cake goes into the cart with no sub-goods.
                addcarGet.subgoods = new JSONArray();
                addcarGet.execute(this);
                break;
            case R.id.popu_cake_close_iv:
                // Closing sends no request.
                finish();

                break;
        }
    }

    /**
     * onFail leaves the window open and shows nothing.
     */
    private AddcarGet addcarGet = new AddcarGet(new AsyCallBack<String>() {
        @Override
        public void onFail(String toast, int type) throws Exception {
        }

        @Override
        public void onSuccess(String toast, int type, String obj) throws Exception {
            // finish() only schedules the close, so the toast and events below still run. One
            // event code always goes out over EventBusUtil, and two more are sent only when the
            // callback's type is 2.
            finish();
            EventBusUtil.sendEvent(new Event<Object>(EventbusCaseCode.EventCode.REFRESH_CAR));
            Toast.makeText(LittleCakeActivity.this, "加入购物车成功", Toast.LENGTH_SHORT).show();
            if (type == 2) {
                EventBusUtil.sendEvent(new Event<Object>(EventbusCaseCode.EventCode.GOTO_CAR));
                EventBusUtil.sendEvent(new Event<Object>(EventbusCaseCode.EventCode.AGAIN_CAR, 2));
            }
        }
    });


}
