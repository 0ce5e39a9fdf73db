/*
 * Edits one user profile field, chosen by the "title" extra. When that extra equals "用户名" the
 * screen edits the display name, and otherwise it edits sex. onCreate fills the chosen panel from
 * the UserInfoBean extra, the sex rows toggle the type field, and the complete button validates
 * the input and sends a UserInfoUpdate. On success the new value is broadcast with a mode-specific
 * event code and the screen closes. A failure shows its message and the screen stays open.
 */
package com.weldazo.www.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weldazo.www.BaseActivity;
import com.weldazo.www.DemoApplication;
import com.weldazo.www.R;
import com.weldazo.www.beans.UserInfoBean;
import com.weldazo.www.conn.UserInfoUpdate;
import com.weldazo.www.event.Event;
import com.weldazo.www.event.EventbusCaseCode;
import com.weldazo.www.event.EventBusUtil;
import com.weldazo.www.utils.AndroidWorkaround;
import com.zcx.helper.http.AsyCallBack;

public class UpdateInfoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.update_username_et)
    EditText update_username_et;
    @BindView(R.id.update_username_ll)
    LinearLayout update_username_ll;

    @BindView(R.id.tv_update_sex_mail)
    TextView tv_update_sex_mail;
    @BindView(R.id.iv_update_sex_mail)
    ImageView iv_update_sex_mail;
    @BindView(R.id.ll_update_sex_mail)
    LinearLayout ll_update_sex_mail;
    //女
    @BindView(R.id.tv_update_sex_femail)
    TextView tv_update_sex_femail;
    @BindView(R.id.iv_update_sex_femail)
    ImageView iv_update_sex_femail;
    @BindView(R.id.ll_update_sex_femail)
    LinearLayout ll_update_sex_femail;
    @BindView(R.id.ll_update_sex_info)
    LinearLayout ll_update_sex_info;
    /**
     * Selected sex is 0 for the "男" row and 1 for the other, and it is sent as the string "0" or
     * "1".
     */
    private int type;
    UserInfoUpdate userInfoUpdate = new UserInfoUpdate(new AsyCallBack<String>() {
        @Override
        public void onSuccess(String s, int i, String s2) throws Exception {
            // This check repeats the mode test from onCreate, so the event matches the edited
            // field and carries the value just sent.
            if (getIntent().getStringExtra("title").equals("用户名")) {
                EventBusUtil.sendEvent(new Event<String>(EventbusCaseCode.EventCode.UPDATE_USERNAME, userInfoUpdate.cnname));
            } else {
                EventBusUtil.sendEvent(new Event<String>(EventbusCaseCode.EventCode.UPDATE_SEX, userInfoUpdate.sex));
            }
            Toast.makeText(UpdateInfoActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
            finish();
        }

        @Override
        public void onFail(String s, int i) throws Exception {
            Toast.makeText(UpdateInfoActivity.this, s, Toast.LENGTH_SHORT).show();
        }
    });

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_info);
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this))
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        ButterKnife.bind(this);
        setBack();

        // The "UserInfoBean" and "title" extras are both required, since each is dereferenced
        // without a null check.
        UserInfoBean userInfoBean = (UserInfoBean) getIntent().getExtras().getSerializable("UserInfoBean");
        if (getIntent().getStringExtra("title").equals("用户名")) {
            setTitleName(R.string.username_text);
            update_username_ll.setVisibility(View.VISIBLE);
            ll_update_sex_info.setVisibility(View.GONE);
            update_username_et.setText(userInfoBean.cnname);
        } else {
            setTitleName(R.string.sex_text);
            update_username_ll.setVisibility(View.GONE);
            ll_update_sex_info.setVisibility(View.VISIBLE);
            // Any sex value other than "男" preselects the second row, so an empty string gives
            // type 1.
            if (userInfoBean.sex.equals("男")) {
                type = 0;
                tv_update_sex_mail.setSelected(true);
                iv_update_sex_mail.setVisibility(View.VISIBLE);
            } else {
                type = 1;
                tv_update_sex_femail.setSelected(true);
                iv_update_sex_femail.setVisibility(View.VISIBLE);
            }
        }
        // Shows the complete button in the title bar, with this activity as its click handler.
        setTitleRightName(R.string.complete_text, this);
    }

    @Override
    @OnClick({R.id.title_right_tv, R.id.ll_update_sex_mail, R.id.ll_update_sex_femail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_right_tv://完成
                if (getIntent().getStringExtra("title").equals("用户名")) {
                    String username = update_username_et.getText().toString();
                    // Only a completely empty name is rejected, and whitespace-only input is sent
                    // as it is.
                    if (TextUtils.isEmpty(username)) {
                        Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The account name comes from stored preferences and defaults to an empty
                    // string when none is saved.
                    userInfoUpdate.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
                    userInfoUpdate.cnname = username;
                    userInfoUpdate.execute(this);

                } else {
                    userInfoUpdate.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
                    userInfoUpdate.sex = type == 0 ? "0" : "1";
                    userInfoUpdate.execute(this);
                }
                break;
            case R.id.ll_update_sex_mail://男
                // Tapping the row that is already selected returns early, so nothing is redrawn.
                if (type == 0) return;
                type = 0;
                // Selecting one row always clears the other, which keeps exactly one sex marked.
                tv_update_sex_mail.setSelected(true);
                iv_update_sex_mail.setVisibility(View.VISIBLE);
                tv_update_sex_femail.setSelected(false);
                iv_update_sex_femail.setVisibility(View.INVISIBLE);
                break;
            case R.id.ll_update_sex_femail:
                // This is the same toggle for the second row, and INVISIBLE rather than GONE keeps
                // the row layout from shifting.
                if (type == 1) return;
                type = 1;
                tv_update_sex_mail.setSelected(false);
                iv_update_sex_mail.setVisibility(View.INVISIBLE);
                tv_update_sex_femail.setSelected(true);
                iv_update_sex_femail.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Clears the name field so the user can retype it, and an empty field is then rejected by the
     * complete button.
     */
    @OnClick(R.id.username_clear)
    public void delete() {
        update_username_et.setText("");
    }
}
