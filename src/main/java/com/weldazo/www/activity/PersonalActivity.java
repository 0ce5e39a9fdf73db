/*
 * Profile screen. It loads the signed-in user's profile with UserInfoGet and fills the avatar,
 * name, sex, birthday and birthday-type rows. Edits go back through UserInfoUpdate, UpdateHeadPost
 * or the UpdateInfoActivity screen, and every request uses the username read from the stored
 * "user_name" value. Each successful update, and each matching event, starts a fresh UserInfoGet,
 * and that success handler is the one place that redraws the rows and rebuilds bundle. The logout
 * row clears stored login state and returns to MainActivity.
 */
package com.weldazo.www.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weldazo.www.BasePictureActivity;
import com.weldazo.www.DemoApplication;
import com.weldazo.www.MainActivity;
import com.weldazo.www.R;
import com.weldazo.www.beans.UserInfoBean;
import com.weldazo.www.conn.UpdateHeadPost;
import com.weldazo.www.conn.UserInfoGet;
import com.weldazo.www.conn.UserInfoUpdate;
import com.weldazo.www.dialog.PictureDialog;
import com.weldazo.www.dialog.ShowBirthdayDialog;
import com.weldazo.www.dialog.TipDialog;
import com.weldazo.www.event.Event;
import com.weldazo.www.event.EventbusCaseCode;
import com.weldazo.www.event.EventBusUtil;
import com.weldazo.www.pickerview.TimePickerView;
import com.weldazo.www.utils.AndroidWorkaround;
import com.weldazo.www.utils.GlideBindAdapter;
import com.weldazo.www.utils.SPUtils;
import com.weldazo.www.utils.Utils;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.Http;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 个人资料页面
 */
public class PersonalActivity extends BasePictureActivity {

	/**
	 * Camera and storage permissions, requested from onCreate with request code 9527.
	 */
	String perms[] = { Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE };

	@BindView( R.id.personal_head_ll )
	LinearLayout personal_head_ll;
	@BindView( R.id.personal_head_iv )
	ImageView personal_head_iv;
	@BindView( R.id.personal_username_tv )
	TextView personal_username_tv;
	@BindView( R.id.personal_phone_tv )
	TextView personal_phone_tv;
	@BindView( R.id.personal_sex_tv )
	TextView personal_sex_tv;

	private TextView tv_personal_birthday;//生日
	private LinearLayout personal_birthday;//生日父布局
	private TextView tv_personal_birthday_type;//生日类型
	private LinearLayout personal_birthday_type;//生日类型父布局
	/**
	 * "yyyy-MM-dd" text of the current birthday. It starts empty, is reset by each profile load
	 * and each picker choice, and decides the picker's starting date.
	 */
	private String birthday_time="";

	/**
	 * Holds the last loaded UserInfoBean under the key "UserInfoBean". It stays null until the
	 * first profile load succeeds, so until then the username and sex rows do nothing.
	 */
	public Bundle bundle;

	/**
	 * Path of the last picked photo, read by updateHeadPost's success handler to redraw the
	 * avatar.
	 */
	private String picPath;
	@BindView(R.id.ll_yinsi)
	LinearLayout ll_yinsi;//隐私政策
	@BindView(R.id.ll_xieyi)
	LinearLayout ll_xieyi;//注册协议
	@Override
	protected boolean isRegisterEventBus() {
		return true;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal);
		// These four views are looked up by hand, not with @BindView, so they exist before
		// ButterKnife.bind runs below.
		tv_personal_birthday_type = (TextView) findViewById(R.id.tv_personal_birthday_type);
		tv_personal_birthday = (TextView) findViewById(R.id.tv_personal_birthday);
		personal_birthday = (LinearLayout) findViewById(R.id.personal_birthday);
		personal_birthday.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TimePickerView pickerView = new TimePickerView(PersonalActivity.this, TimePickerView.Type.YEAR_MONTH_DAY);
				// Selectable years are limited to 1970 through 2050.
				pickerView.setRange(1970, 2050);
				// With no birthday loaded the picker opens on today. Otherwise it opens on the
				// stored date, and a parse failure only logs, so the picker keeps its own default.
				if(TextUtils.isEmpty(birthday_time)) {
					pickerView.setTime(new Date());
				}else{
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					Date date2 = null;
					try {
						date2 = sdf.parse(birthday_time);
						pickerView.setTime(date2);
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
				pickerView.setCyclic(false);
				pickerView.setCancelable(true);
				pickerView.setTextSize(20);
				pickerView.show();
				pickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
					@Override
					public void onTimeSelect(Date date) {
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
						birthday_time=sdf.format(date);
						tv_personal_birthday.setText(birthday_time);
						try {
							// Date.getTime is in milliseconds and the birthday is sent as whole
							// seconds. For example, 1000000000000 ms becomes "1000000000", and
							// integer division drops any remainder.
							long millisecond=date.getTime();
							long timestamp=millisecond/1000;
							userInfoUpdate.birthday = String.valueOf(timestamp);
							userInfoUpdate.username = (String) DemoApplication.getInstance().SpGet("user_name","");
							userInfoUpdate.execute(PersonalActivity.this);//上传到服务器
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}
		});
		personal_birthday_type = (LinearLayout) findViewById(R.id.personal_birthday_type);
		personal_birthday_type.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new ShowBirthdayDialog(PersonalActivity.this){

					@Override
					protected void onChoose(String item) {
						tv_personal_birthday_type.setText(item);
						// "公历" maps to birthtype "1" and any other choice to "2", matching the
						// codes that userInfoGet reads back.
						if(item.equals("公历")){
							userInfoUpdate.birthtype = "1";
						}else {
							userInfoUpdate.birthtype = "2";
						}
						userInfoUpdate.username = (String) DemoApplication.getInstance().SpGet("user_name","");
						userInfoUpdate.execute(PersonalActivity.this);
					}
				}.show();
			}
		});

		// The content view is adjusted only on devices that report a navigation bar.
		if(AndroidWorkaround.checkDeviceHasNavigationBar(this)){
			AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
		}
		ButterKnife.bind(this);

		setBack();
		setTitleName( R.string.personal_text );
		//        数据初始化
		EasyPermissions.requestPermissions(this, "拍照需要摄像头权限", 9527, perms);
		// Starts the first profile load. The phone row is filled from the stored username at once,
		// not from the response.
		userInfoGet.username = (String) DemoApplication.getInstance().SpGet("user_name","");
		userInfoGet.execute(PersonalActivity.this);
		String data = userInfoGet.username;
		personal_phone_tv.setText( userInfoGet.username );

	}


	/**
	 * 初始化点击事件
	 */
	@OnClick( { R.id.personal_head_ll, R.id.ll_xieyi, R.id.ll_yinsi, R.id.personal_username_ll, R.id.personal_sex_ll, R.id.personal_logout_tv } )
	public void setOnClick( View v ) {
		switch ( v.getId() ) {
			case R.id.ll_yinsi://隐私政策
				PersonalActivity.this.startActivity(new Intent(PersonalActivity.this, MyWebActivity.class)
						.putExtra("title","隐私政策")
						.putExtra("linkurl","https://www.app-host.example/api/Privacypolicy.php" ));
				break;
			case R.id.ll_xieyi://注册协议
				PersonalActivity.this.startActivity(new Intent(PersonalActivity.this, MyWebActivity.class)
						.putExtra("title","注册协议" )
						.putExtra("linkurl","https://www.app-host.example/api/RegAgreement.php" )
				);
				break;
			case R.id.personal_head_ll:
				// A toast refuses the avatar change when FeedbackActivity.isHasPermission() is
				// false. Otherwise setCrop() runs before the picture source is chosen, and both
				// the camera and album choices lead to photoResult.
				if(!FeedbackActivity.isHasPermission()){
					Toast.makeText(PersonalActivity.this,"需要读取内存权限，请到手机设置开启", Toast.LENGTH_SHORT).show();
					return;
				}
				setCrop();
				new PictureDialog(this){

					@Override
					protected void onCamera() {
						PersonalActivity.this.showCamera();
					}

					@Override
					protected void onAlbum() {
						PersonalActivity.this.showAlbum();
					}
				}.show();
				break;
			case R.id.personal_username_ll:
				// Both edit rows pass the loaded profile bundle plus a title that tells
				// UpdateInfoActivity which field to edit.
				if ( bundle != null )
					startActivity( new Intent( this, UpdateInfoActivity.class ).putExtra( "title", "用户名" ).putExtras( bundle ) );
				break;
			case R.id.personal_sex_ll:
				if ( bundle != null )
					startActivity( new Intent( this, UpdateInfoActivity.class ).putExtra( "title", "性别" ).putExtras( bundle ) );
				break;
			case R.id.personal_logout_tv:
//				弹出是否退出提示框
				new TipDialog( this, "是否退出？" ) {

					@Override
					protected void onConfirm() {
						// Logout runs in this order: clear stored keys and preferences, drop the
						// push alias, finish this screen, close MainActivity.refreshListener if it
						// is set, then bring MainActivity to the top with CLEAR_TOP.
						DemoApplication.getInstance().SpPut("shop_id_order","");
						DemoApplication.getInstance().SpPut("user_name","");
						SPUtils.clear(PersonalActivity.this);
						MiPushClient.setAlias(PersonalActivity.this, null, null);
						PersonalActivity.this.finish();
						if(MainActivity.refreshListener != null){
							MainActivity.refreshListener.close();
						}
						PersonalActivity.this.startActivity( new Intent( PersonalActivity.this, MainActivity.class ).addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP ) );
					}
				}.show();
				break;
		}
	}

	@Override
	protected void receiveEvent(Event event) {
		switch(event.getCode()) {
			// Either event code reloads the profile, passing false as the second argument to
			// execute.
			case EventbusCaseCode.EventCode.UPDATE_USERNAME:
			case EventbusCaseCode.EventCode.UPDATE_SEX:
				userInfoGet.username = (String) DemoApplication.getInstance().SpGet("user_name","");
				userInfoGet.execute(PersonalActivity.this,false);
				break;
		}
	}



	@Override
	public void photoResult(String picPath) {
		// Sets the shared Http write timeout to 10 before the image file is uploaded.
		Http.getInstance().writeTimeout(10);
		updateHeadPost.username = (String) DemoApplication.getInstance().SpGet("user_name","");
		updateHeadPost.headImgUrl = new File(picPath);
		updateHeadPost.execute(this);
		// Stored on the activity because the upload's success handler reads this field, not the
		// parameter.
		this.picPath  = picPath;
	}

	/**
	 * Shared by the birthday and birthday-type rows, each setting only its own field. A value set
	 * earlier therefore stays on the object and is sent again with later updates. Success reloads
	 * the profile; failure is ignored.
	 */
	UserInfoUpdate userInfoUpdate = new UserInfoUpdate( new AsyCallBack<String>() {

		@Override
		public void onSuccess( String toast , int type , String t ) throws Exception {
			userInfoGet.username = (String) DemoApplication.getInstance().SpGet("user_name","");
			userInfoGet.execute(this);
		}

		@Override
		public void onFail( String toast , int type ) throws Exception {
		}
	} );

	/**
	 * Resets birthday_time from the loaded value. Maps birthtype "1" to 公历, "2" to 农历 and anything
	 * else to 未设定.
	 */
	UserInfoGet userInfoGet = new UserInfoGet( new AsyCallBack<UserInfoBean>() {
		@Override public void onSuccess(String toast, int type, UserInfoBean bean) throws Exception {
			bundle = new Bundle();
			bundle.putSerializable("UserInfoBean",bean);
			GlideBindAdapter.loadCircleImage(personal_head_iv,R.mipmap.holder_round,bean.headImgUrl);
			personal_username_tv.setText(bean.cnname);
			personal_sex_tv.setText(bean.sex);
			tv_personal_birthday.setText(birthday_time=Utils.getStrTime(bean.birthday));
			if(bean.birthtype.equals("1")){
				tv_personal_birthday_type.setText("公历");
			}else if(bean.birthtype.equals("2")){
				tv_personal_birthday_type.setText("农历");
			}else {
				tv_personal_birthday_type.setText("未设定");
			}
		}

		@Override
		public void onFail( String toast , int type ) throws Exception {
		}
	} );


	UpdateHeadPost updateHeadPost = new UpdateHeadPost( new AsyCallBack<String>() {

		@Override
		public void onSuccess( String toast , int type , String t ) throws Exception {
			// After the upload succeeds, the avatar is drawn from the local file and event 1402001
			// carries the path to other listeners.
			GlideBindAdapter.loadCircleImage(personal_head_iv,R.mipmap.holder_round,picPath);
			EventBusUtil.sendEvent(new Event<>(EventbusCaseCode.EventCode.UPDATE_HEAD,picPath));
		}

		@Override
		public void onFail( String toast , int type ) throws Exception {
		}
	} );
}
