/*
 * Edits an existing delivery address or creates a new one. onCreate reads an optional AddressBean
 * from the intent. When it is present, initEditView fills the form and a delete icon is added to
 * the title. The tag checkboxes, the default switch and the map result event keep flag, moren, pos
 * and cityCode current. save checks the text fields, then sends everything through AddressEditGet
 * or AddressAddGet. Each request's success sends event 1401953 (0 after add or edit, 1 after
 * delete) so the list screen reloads, then closes this screen.
 */
package com.weldazo.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weldazo.www.BaseActivity;
import com.weldazo.www.DemoApplication;
import com.weldazo.www.R;
import com.weldazo.www.beans.AddressBean;
import com.weldazo.www.beans.MapEntity;
import com.weldazo.www.conn.AddressAddGet;
import com.weldazo.www.conn.AddressDelGet;
import com.weldazo.www.conn.AddressEditGet;
import com.weldazo.www.dialog.TipDialog;
import com.weldazo.www.event.Event;
import com.weldazo.www.event.EventbusCaseCode;
import com.weldazo.www.event.EventBusUtil;
import com.weldazo.www.utils.AndroidWorkaround;
import com.weldazo.www.utils.Validator;
import com.weldazo.www.widget.IsMoRenView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.view.AppCheck;

/**
 * 新增或编辑地址
 */
public class AddressAddActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Together with rb_home and rb_school, acts as a single-choice tag through the listeners set
     * in onCreate; none checked is also allowed.
     */
    @BindView(R.id.rb_company)
    CheckBox rb_company;
    @BindView(R.id.rb_home)
    CheckBox rb_home;
    @BindView(R.id.rb_school)
    CheckBox rb_school;
    @BindView(R.id.rb_man)
    RadioButton rb_man;
    @BindView(R.id.rb_women)
    RadioButton rb_women;

    /**
     * Set from def_addr in edit mode, but save sends moren rather than reading this box.
     */
    @BindView(R.id.address_cb)
    CheckBox address_cb;
    @BindView(R.id.address_name_et)
    EditText address_name_et;
    @BindView(R.id.address_phone_et)
    EditText address_phone_et;
    @BindView(R.id.address_tv)
    TextView address_tv;
    @BindView(R.id.address_brand_et)
    EditText address_brand_et;
    private IsMoRenView isMoRen;

    /**
     * Text of the chosen tag, or empty when none is chosen; sent as the address flag.
     */
    public String flag = "";
    /**
     * "longitude,latitude" from the map result or the bean's streetpos; stays empty in add mode
     * until a map place is picked.
     */
    public String pos = "";
    /**
     * Filled from the map result's cityCode or the bean's shopid and sent as the city field.
     */
    public String cityCode = "";
    /**
     * "1" or "0" for the default-address switch; a string because both requests send it as
     * def_addr.
     */
    private String moren = "0";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_add);
        isMoRen = findViewById(R.id.isMoRen);
        //适配带底部虚拟导航栏的设备
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this))
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        ButterKnife.bind(this);

        setBack();
        setTitleName(R.string.address_add_text);
        // getExtras() is null when the screen is opened from the add button, and toString() fails
        // when no bean was passed; the catch absorbs both, leaving addressBean null and the screen
        // in add mode.
        try {
            addressBean = getIntent().getExtras().getParcelable("AddressBean");
            String address = getIntent().getStringExtra("address");
            address_brand_et.setText(address);
            Log.e("-----", addressBean.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A non-null bean means edit mode: prefilled fields, edit title and a delete icon wired to
        // onClick.
        if (addressBean != null) {
            initEditView();
            setTitleName(R.string.address_edit_text);
            setTitleRightImg(R.mipmap.delete, this);
        }

        // 标签互斥：选中时清除其它标签，取消时仅清除自身的标签值
        rb_school.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking school clears the other two; their listeners then see an uncheck but
                // leave flag alone, because it no longer equals their own text.
                if (isChecked) {
                    flag = "学校";
                    rb_company.setChecked(false);
                    rb_home.setChecked(false);
                } else if ("学校".equals(flag)) {
                    flag = "";
                }
            }
        });
        // Same rule for home: e.g. with company checked, checking home sets flag to "家" and
        // unchecks company without clearing flag.
        rb_home.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    flag = "家";
                    rb_company.setChecked(false);
                    rb_school.setChecked(false);
                } else if ("家".equals(flag)) {
                    flag = "";
                }
            }
        });
        rb_company.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    flag = "公司";
                    rb_school.setChecked(false);
                    rb_home.setChecked(false);
                } else if ("公司".equals(flag)) {
                    flag = "";
                }
            }
        });

        // The switch only updates moren; the value is read when save builds the request.
        isMoRen.setOnCheckChangeListener(new AppCheck.OnCheckChangeListener() {
            @Override
            public void onCheckChange(View view, boolean isChecked) {
                if (isChecked) {
                    moren = "1";
                } else {
                    moren = "0";
                }
            }
        });

    }

    /**
     * Null in add mode; set once in onCreate and read by initEditView, save and the delete
     * confirmation.
     */
    private AddressBean addressBean;

    /**
     * 编辑地址
     */
    private void initEditView() {
        address_cb.setChecked(addressBean.def_addr == 1 ? true : false);
        // initEditView runs before the checkbox listeners are attached, so flag is copied directly
        // instead of being set by the setChecked calls below.
        flag = addressBean.flag;
        // A flag other than the three tag texts checks no box, yet flag keeps that value and is
        // sent back unchanged on save.
        switch (addressBean.flag) {
            case "公司":
                rb_company.setChecked(true);
                break;
            case "家":
                rb_home.setChecked(true);
                break;
            case "学校":
                rb_school.setChecked(true);
                break;
        }
        // sex 0 selects the man button and any other value selects women, matching the "0"/"1"
        // mapping in save.
        if (addressBean.sex == 0) {
            rb_man.setChecked(true);
        } else {
            rb_women.setChecked(true);
        }
        // Copying the stored location lets save resend it when the user does not pick a new map
        // place.
        cityCode = addressBean.shopid;
        pos = addressBean.streetpos;
        address_name_et.setText(addressBean.receipt_name);
        address_phone_et.setText(addressBean.phone);
        address_tv.setText(addressBean.streetstr);
        address_brand_et.setText(addressBean.address);
        // moren is set alongside the view because the isMoRen listener is attached only later in
        // onCreate.
        if (addressBean.def_addr == 1) {
            isMoRen.setCheck(true);
            moren = "1";
        } else {
            isMoRen.setCheck(false);
            moren = "0";
        }
    }

    @OnClick({R.id.address_tv})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.title_right_iv://删除
                new TipDialog(AddressAddActivity.this, "是否删除？") {

                    @Override
                    protected void onConfirm() {
                        // Runs only after confirmation and only in edit mode, since the icon
                        // exists only when addressBean is set; type is sent as the string "2"
                        // here.
                        addressDelGet.aid = addressBean.aid;
                        addressDelGet.type = "2";
                        addressDelGet.username = (String) DemoApplication.getInstance().SpGet("user_name", "");

                        addressDelGet.execute(AddressAddActivity.this);
                    }
                }.show();
                break;
            case R.id.address_tv:
                // The chosen place comes back as event 1591400, handled in receiveEvent.
                startActivity(new Intent(AddressAddActivity.this, MapActivity.class));
                break;
        }
    }

    //保存
    @OnClick(R.id.save_address_tv)
    public void save() {
        String name = address_name_et.getText().toString().trim();
        String phone = address_phone_et.getText().toString().trim();
        // address is the map place shown in address_tv and is required; brand is free text from
        // address_brand_et and may be empty.
        String address = address_tv.getText().toString().trim();
        String brand = address_brand_et.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            Toast.makeText(getApplicationContext(), "请输入您的称呼", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(getApplicationContext(), getString(R.string.tip_phone_text), Toast.LENGTH_SHORT).show();
            return;
        }
        // Checks run in order and stop at the first failure, showing a toast; e.g. a filled name
        // with an empty phone shows only the phone prompt.
        if (!Validator.isMobile(phone)) {
            Toast.makeText(getApplicationContext(), R.string.tip_phone_isbad_text, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(address)) {
            Toast.makeText(getApplicationContext(), "地址不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // Edit and add fill the same fields; only the edit request also carries the bean's aid.
        if (addressBean != null) {

            addressEditGet.aid = addressBean.aid;
            addressEditGet.type = 2;
            addressEditGet.username = (String) DemoApplication.getInstance().SpGet("user_name", "");

            addressEditGet.receipt_name = name;
            addressEditGet.phone = phone;
            // No second phone is collected, so an empty string is always sent.
            addressEditGet.otherphone = "";
            addressEditGet.address = brand;
            addressEditGet.streetstr = address;
            addressEditGet.streetpos = pos;
            addressEditGet.def_addr = moren;
            addressEditGet.flag = flag;
            // Sex is "0" when the man button is checked and "1" otherwise, the mapping
            // initEditView reads back.
            addressEditGet.sex = rb_man.isChecked() ? "0" : "1";
            addressEditGet.city = cityCode;

            addressEditGet.execute(AddressAddActivity.this);

        } else {
            addressAddGet.type = 2;
            addressAddGet.username = (String) DemoApplication.getInstance().SpGet("user_name", "");

            addressAddGet.receipt_name = name;
            addressAddGet.phone = phone;
            addressAddGet.otherphone = "";
            addressAddGet.address = brand;
            addressAddGet.streetstr = address;
            addressAddGet.streetpos = pos;
            addressAddGet.def_addr = moren;
            addressAddGet.flag = flag;
            addressAddGet.sex = rb_man.isChecked() ? "0" : "1";
            addressAddGet.city = cityCode;

            addressAddGet.execute(AddressAddActivity.this);

        }
    }

    AddressAddGet addressAddGet = new AddressAddGet(new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, String bean) throws Exception {
            Toast.makeText(getApplicationContext(), "添加成功", Toast.LENGTH_SHORT).show();
            // Value 0 tells AddressActivity to reload without starting the location-based store
            // lookup.
            EventBusUtil.sendEvent(new Event<>(EventbusCaseCode.EventCode.ADDRESSREFRESH, 0));
            finish();

        }

        // A failed request leaves the screen open with the form unchanged.
        @Override
        public void onFail(String toast, int code) throws Exception {

        }
    });

    AddressEditGet addressEditGet = new AddressEditGet(new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, String bean) throws Exception {
            Toast.makeText(getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
            EventBusUtil.sendEvent(new Event<>(EventbusCaseCode.EventCode.ADDRESSREFRESH, 0));
            finish();

        }

        @Override
        public void onFail(String toast, int code) throws Exception {

        }
    });

    AddressDelGet addressDelGet = new AddressDelGet(new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, String bean) throws Exception {
            Toast.makeText(getApplicationContext(), "删除成功", Toast.LENGTH_SHORT).show();
            // Value 1 makes AddressActivity's reload also run the location-based store lookup.
            EventBusUtil.sendEvent(new Event<>(EventbusCaseCode.EventCode.ADDRESSREFRESH, 1));
            finish();
        }

        @Override
        public void onFail(String toast, int code) throws Exception {

        }
    });

    @Override
    protected void receiveEvent(Event event) {
        switch (event.getCode()) {
            case EventbusCaseCode.EventCode.GET_ADDRESS:

                // The payload is a MapEntity: its name fills address_tv, its coordinates form pos
                // as "longitude,latitude" and its cityCode replaces cityCode, so a later save
                // sends the new place.
                MapEntity mapEntity = (MapEntity) event.getData();
                address_tv.setText(mapEntity.name);
                pos = mapEntity.longitude + "," + mapEntity.latitude;
                cityCode = mapEntity.cityCode;

                break;
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true makes the base class deliver events, which receiveEvent needs to get map
        // results.
        return true;
    }

}
