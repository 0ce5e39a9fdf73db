/*
 * Shows the current user's avatar, name, sex icon and QR code image. The profile comes from a
 * serialized UserInfoBean extra, while the QR image is fetched by GetQRCodeGet using the stored
 * username, and the string it returns is loaded into miv_myqrcode_qr over a placeholder.
 */
package com.weldazo.www.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weldazo.www.BaseActivity;
import com.weldazo.www.DemoApplication;
import com.weldazo.www.R;
import com.weldazo.www.beans.UserInfoBean;
import com.weldazo.www.conn.GetQRCodeGet;
import com.weldazo.www.utils.AndroidWorkaround;
import com.weldazo.www.utils.GlideBindAdapter;
import com.weldazo.www.widget.MyImageView;
import com.weldazo.www.widget.RoundAngleImageView;
import com.zcx.helper.http.AsyCallBack;

public class MyQrCodeActivty extends BaseActivity {


    @BindView(R.id.raiv_myqrcode_avatar)
    RoundAngleImageView raiv_myqrcode_avatar;

    @BindView(R.id.tv_myqrcode_name)
    TextView tv_myqrcode_name;

    @BindView(R.id.iv_myqrcode_sex)
    ImageView iv_myqrcode_sex;

    @BindView(R.id.miv_myqrcode_qr)
    MyImageView miv_myqrcode_qr;

    private UserInfoBean userInfoBean;

    GetQRCodeGet getQRCodeGet = new GetQRCodeGet(new AsyCallBack<String>() {

        @Override
        public void onSuccess(String toast, int type, String info) throws Exception {
            super.onSuccess(toast, type, info);
            // The returned string is passed straight to the image loader, and holder_192 shows
            // until the image loads.
            GlideBindAdapter.loadRectResImage(miv_myqrcode_qr, R.mipmap.holder_192, info);
        }
    });


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myqrcode);
        // adjust layout for devices with a navigation bar
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this))
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        // Binding happens after setContentView and before any field is used, so the views exist
        // when they are looked up.
        ButterKnife.bind(this);
        setBack();
        setTitleName(R.string.my_qrcode_text);
        // The launching Intent must carry extras with a UserInfoBean under the "UserInfoBean" key.
        userInfoBean = (UserInfoBean) getIntent().getExtras().getSerializable("UserInfoBean");
        GlideBindAdapter.loadRectResImage(raiv_myqrcode_avatar, R.mipmap.holder_192, userInfoBean.headImgUrl);
        tv_myqrcode_name.setText(userInfoBean.cnname);
        // Only an exact match with the compared string shows the man icon, and any other value
        // shows the female icon.
        if (userInfoBean.sex.equals("男")) {
            iv_myqrcode_sex.setImageResource(R.mipmap.man);
        } else {
            iv_myqrcode_sex.setImageResource(R.mipmap.female);
        }
        // The username comes from app preferences, and the request result fills the QR view in the
        // callback above.
        getQRCodeGet.username = (String)DemoApplication.getInstance().SpGet("user_name","");
        getQRCodeGet.execute(this);

    }
}
