/*
 * Builds the account screen: onCreateView inflates the layout, binds the views, fills a fixed
 * four-row menu and starts the share-option request unconditionally. When a user name is stored in
 * preferences, it also starts a contact-number request and a profile request. Each request object
 * is a field whose callback writes results into the views and into shared fields (postertopurl,
 * tel, user), which the click handlers later read. The profile request runs again on
 * pull-to-refresh, on onResume while the fragment is visible, and on two event-bus codes, and its
 * onEnd re-enables the refresh gesture.
 */
package com.weldazo.www.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldazo.www.BaseFragment;
import com.weldazo.www.DemoApplication;
import com.weldazo.www.R;
import com.weldazo.www.activity.AddressActivity;
import com.weldazo.www.activity.CollectActivity;
import com.weldazo.www.activity.MessageActivity;
import com.weldazo.www.activity.MyOrderActivity;
import com.weldazo.www.activity.MyQrCodeActivty;
import com.weldazo.www.activity.MyWebActivity;
import com.weldazo.www.activity.PersonalActivity;
import com.weldazo.www.activity.ShareActivity;
import com.weldazo.www.adapter.MineAdapter;
import com.weldazo.www.beans.UserInfoBean;
import com.weldazo.www.conn.PostOptionNew;
import com.weldazo.www.conn.PostWelfare;
import com.weldazo.www.conn.UserInfoGet;
import com.weldazo.www.dialog.ShowTelDialog;
import com.weldazo.www.event.Event;
import com.weldazo.www.event.EventbusCaseCode;
import com.weldazo.www.event.EventBusUtil;
import com.weldazo.www.utils.GlideBindAdapter;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * desc ：我的界面
 */

public class MineFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.mine_rv)
    RecyclerView mine_rv;
    @BindView(R.id.mine_share_iv)
    ImageView mine_share_iv;
    @BindView(R.id.mine_username_tv)
    TextView mine_username_tv;
    @BindView(R.id.mine_id_tv)
    TextView mine_id_tv;
    @BindView(R.id.mine_head_iv)
    ImageView mine_head_iv;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    @BindView(R.id.tv_xieyi)
    TextView tv_xieyi;
    @BindView(R.id.tv_yinsi)
    TextView tv_yinsi;
    @BindView(R.id.mine_message_tv)
    TextView mine_message_tv;

    /**
     * Found by hand rather than bound; clicks on it reach onClick through the View.OnClickListener
     * this fragment implements.
     */
    TextView item_count_tv;

    private MineAdapter mineAdapter;
    /**
     * Set by the profile callback; until that succeeds it is null, and the QR-code row then passes
     * null as its extra.
     */
    private UserInfoBean user;

    /**
     * Numbers shown in the contact dialog; refilled by the contact-number callback and read by
     * onClick.
     */
    private List<String> tel = new ArrayList<>();
    /**
     * Order matters: onItemClick maps position 0 to MyOrderActivity, 1 to CollectActivity, 2 to
     * AddressActivity and 3 to MyQrCodeActivty.
     */
    String[] title = {"订单", "收藏", "我的收货地址", "我的二维码"};
    /**
     * Starts empty, so the share screen receives an empty string if the option request has not
     * returned yet.
     */
    private String postertopurl="";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the container's layout parameters are not applied to the
        // root view.
        View view = inflater.inflate(R.layout.fragment_mine, null);
        item_count_tv = view.findViewById(R.id.item_count_tv);
        item_count_tv.setOnClickListener(this);
        // Fills the @BindView fields, which the rest of this method uses; it has to follow
        // inflation.
        ButterKnife.bind(this, view);
        // Vertical scrolling is switched off for this list's layout manager, so the menu list
        // itself never scrolls.
        mine_rv.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The request fields are set by instance initializers, which run at construction, so they
        // already exist here even though they are declared further down.
        postOptionNew.execute(getContext());

        // Contact numbers are fetched only when a non-empty user_name is stored; the shop id comes
        // from preferences and falls back to an empty string.
        if (!TextUtils.isEmpty((CharSequence) DemoApplication.getInstance().SpGet("user_name", ""))) {
        postWelfare.shopid=(String) DemoApplication.getInstance().SpGet("shop_id_order","");
        postWelfare.requestversion="3.0.1";
            postWelfare.execute(getContext(), false);
        }

        mineAdapter = new MineAdapter(Arrays.asList(title));
        mine_rv.setAdapter(mineAdapter);
        mineAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (position) {
                    case 0:
                        startActivity(new Intent(getActivity(), MyOrderActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(getActivity(), CollectActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(getActivity(), AddressActivity.class));
                        break;
                    case 3:
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("UserInfoBean", user);
                        startActivity(new Intent(getActivity(), MyQrCodeActivty.class).putExtras(bundle));
                        break;
                }
            }
        });
        // The same login check as above, written with equals; the profile request needs the stored
        // name as its username.
        if (!((String) DemoApplication.getInstance().SpGet("user_name", "")).equals("")) {
            userInfoGet.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
            userInfoGet.execute(getActivity(), false);
        }
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Disabling the layout blocks a second pull while the request runs; onEnd turns it
                // back on.
                refresh_layout.setEnabled(false);
                userInfoGet.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
                userInfoGet.execute(getActivity(), false);
            }
        });
        return view;
    }

    private PostOptionNew postOptionNew = new PostOptionNew(new AsyCallBack<PostOptionNew.Info>() {

        @Override
        public void onSuccess(String toast, int type, PostOptionNew.Info info) throws Exception {
            // Saved for the share button, which passes it to ShareActivity.
            postertopurl=info.postertopurl;
            GlideLoader.getInstance().get(info.imgurl,mine_share_iv);
        }
    });

    private PostWelfare postWelfare = new PostWelfare(new AsyCallBack<PostWelfare.Info>() {

        @Override
        public void onSuccess(String toast, int type, PostWelfare.Info info) throws Exception {
            // Clearing first keeps repeated responses from piling numbers into the list.
            tel.clear();
            tel.addAll(info.telephone);
            if (info.telephone.size() == 0) {
            } else {
                String telstrring = "";
                // Each number gets two leading spaces, so the numbers A and B produce the text "
                // A  B".
                for (int j = 0; j < tel.size(); j++) {
                    telstrring = telstrring + "  " + tel.get(j);
                }
                item_count_tv.setText(telstrring);
            }
            // The display-only numbers are appended after the label is set, so the dialog list
            // holds both groups while the label shows only telephone.
            tel.addAll(info.telephone_show);
        }
    });

    UserInfoGet userInfoGet = new UserInfoGet(new AsyCallBack<UserInfoBean>() {

        @Override
        public void onSuccess(String toast, int type, UserInfoBean userInfoBean) throws Exception {
            // Kept for the QR-code row, which hands it to MyQrCodeActivty.
            user = userInfoBean;
            GlideBindAdapter.loadCircleImage(mine_head_iv, R.mipmap.holder_round, userInfoBean.headImgUrl);
            mine_username_tv.setText(userInfoBean.cnname);
            String phone = (String) DemoApplication.getInstance().SpGet("user_name", "");
            // show the phone number with its middle digits masked
            mine_id_tv.setText(phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4, phone.length()));
            // The unread-message badge is visible only while message_num is non-zero.
            if (userInfoBean.message_num == 0) {
              mine_message_tv.setVisibility(View.GONE);
            } else {
              mine_message_tv.setVisibility(View.VISIBLE);
            }
            // The counts are handed to the adapter, and notifyDataSetChanged then rebinds every
            // row.
            mineAdapter.count = userInfoBean.coupon_num;
            mineAdapter.orderCount = userInfoBean.nopay_num;
            mineAdapter.notifyDataSetChanged();
            // Publishes the unpaid-order count on the event bus for other subscribers.
            EventBusUtil.sendEvent(new Event(EventbusCaseCode.EventCode.ORDER_RED_COUNT, userInfoBean.nopay_num));
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Undoes onRefresh: the spinner stops and the pull gesture is enabled again.
            refresh_layout.setRefreshing(false);
            refresh_layout.setEnabled(true);
        }
    });

    @OnClick({R.id.goto_personal_tv, R.id.mine_share_iv, R.id.tv_xieyi, R.id.tv_yinsi,R.id.mine_message_rl})
    public void setClickView(View v) {
        switch (v.getId()) {
            case R.id.mine_share_iv:
                startActivity(new Intent(getActivity(), ShareActivity.class).putExtra("postertopurl",postertopurl));
                break;
            case R.id.goto_personal_tv:
                startActivity(new Intent(getActivity(), PersonalActivity.class));
                break;
            case R.id.tv_xieyi:
                startActivity(new Intent(getActivity(), MyWebActivity.class)
                        .putExtra("title", "注册协议")
                        .putExtra("linkurl", "https://www.app.example/api/RegAgreement.php"));
                break;
            case R.id.tv_yinsi:
                startActivity(new Intent(getActivity(), MyWebActivity.class)
                        .putExtra("title", "隐私政策")
                        .putExtra("linkurl", "https://www.app.example/api/Privacypolicy.php"));
                break;
            case R.id.mine_message_rl:
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment hidden with hide() still gets onResume, so the check skips the refresh in
        // that case.
        if (isHidden()) {
            return;
        }
        String key = (String) DemoApplication.getInstance().SpGet("user_name", "");
        // With no stored user name there is no profile to fetch.
        if (TextUtils.isEmpty(key)) return;
        userInfoGet.username = key;
        userInfoGet.execute(getActivity(), false);
    }

  @Override
  protected boolean isRegisterEventBus() {
    return true;
  }

  @Override
    protected void receiveEvent(Event event) {
        // UPDATE_USERNAME and REFRESH_MINE both refetch the profile with the stored name;
        // UPDATE_HEAD only reloads the avatar from the URL carried as event data, without a
        // request.
        if (event.getCode() == EventbusCaseCode.EventCode.UPDATE_USERNAME) {
            userInfoGet.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
            userInfoGet.execute(getActivity(), false);
        } else if (event.getCode() == EventbusCaseCode.EventCode.UPDATE_HEAD) {
            GlideBindAdapter.loadCircleImage(mine_head_iv, R.mipmap.holder_round, event.getData().toString());
        }else if(event.getCode()==EventbusCaseCode.EventCode.REFRESH_MINE){
            userInfoGet.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
            userInfoGet.execute(getActivity(), false);
        }

    }

    @Override
    public void onClick(View view) {
        // Only item_count_tv uses this listener; an empty tel list shows a toast instead of the
        // dialog.
        if (view.getId() == R.id.item_count_tv) {
            if (tel.size() == 0) {
                UtilToast.show("暂无联系方式");
            } else {
                new ShowTelDialog(getContext(), tel).show();
            }
        }
    }
}
