/*
 * Runs the phone-number login screen: the user asks for an SMS code, types it back, and the screen
 * logs in with the phone number, the device IP and, once a location fix arrives, city, province
 * and country. Every bound click lands in setClickView, which checks input and then fires either
 * loginGet or loginAfterPost. The reply to loginGet stores the expected code in mCode, and the
 * login click compares the typed code against it. A successful login sets the push alias, saves
 * the user name and opens MainActivity.
 */
package com.weldazo.www.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.weldazo.www.BaseActivity;
import com.weldazo.www.DemoApplication;
import com.weldazo.www.MainActivity;
import com.weldazo.www.R;
import com.weldazo.www.conn.LoginAfterPost;
import com.weldazo.www.conn.LoginGet;
import com.weldazo.www.utils.AndroidWorkaround;
import com.weldazo.www.utils.GDLocationUtil;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;

import pub.devrel.easypermissions.EasyPermissions;

public class LoginActivity extends BaseActivity {

	@BindView(R.id.login_phone_et)
	EditText login_phone_et;
	@BindView(R.id.login_code_et)
	EditText login_code_et;
	@BindView(R.id.login_code_tv)
	TextView login_code_tv;
	@BindView(R.id.login_tv)
	TextView login_tv;
	@BindView(R.id.iv_agree)
	ImageView iv_agree;
	@BindView(R.id.tv_xieyi)
	TextView tv_xieyi;
	@BindView(R.id.tv_yinsi)
	TextView tv_yinsi;
	/**
	 * Code returned by a successful code request; it stays null until then, so login is refused
	 * before any request has succeeded.
	 */
	private String mCode;
	/**
	 * Agreement state: "1" means accepted and "" means not accepted; it starts accepted, and login
	 * only proceeds while it is "1".
	 */
	private String isAgree = "1";
	/**
	 * Requested in onCreate under request code 9527; onCreate goes on to start location without
	 * waiting for the answer.
	 */
	private String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION,
			Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_PHONE_STATE
	};

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
			AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
		}

		ButterKnife.bind(this);
		setBack();
		setGoneLine();
		EasyPermissions.requestPermissions(this, "需要定位权限", 9527, perms);
		// The fix only fills location fields on loginAfterPost, so a login sent before the fix
		// arrives carries whatever those fields held at that moment.
		GDLocationUtil.getCurrentLocation(new GDLocationUtil.MyLocationListener() {
			@Override
			public void result(AMapLocation aMapLocation) {
				Log.e("--------",aMapLocation.getCity());
				loginAfterPost.city=aMapLocation.getCity();
				loginAfterPost.country=aMapLocation.getCountry();
				loginAfterPost.prov=aMapLocation.getProvince();
			}
		});
		// Static hook that other screens can call to finish this login screen; onDestroy clears
		// it.
		closeListener = new CloseListener() {
			@Override
			public void close() {
				finish();
			}
		};
	}

	@OnClick({R.id.login_code_tv, R.id.login_tv, R.id.wx_login_iv,R.id.iv_agree,R.id.tv_xieyi,R.id.tv_yinsi,})
	public void setClickView(View v) {
		switch (v.getId()) {
			case R.id.iv_agree://同意协议
				// Flips between the two states and swaps the icon to match.
				if(isAgree.equals("")){
					iv_agree.setImageResource(R.mipmap.xuanze);
					isAgree="1";
				}else if(isAgree.equals("1")){
					iv_agree.setImageResource(R.mipmap.buxuanze);
					isAgree="";
				}
				break;
			case R.id.tv_xieyi://注册协议
				startActivity(new Intent(LoginActivity.this, MyWebActivity.class)
						.putExtra("title", "注册协议")
						.putExtra("linkurl", "https://www.shop-service.example/api/RegAgreement.php")
				);
				break;
			case R.id.tv_yinsi://隐私政策
				startActivity(new Intent(LoginActivity.this, MyWebActivity.class)
						.putExtra("title", "隐私政策")
						.putExtra("linkurl", "https://www.shop-service.example/api/Privacypolicy.php")
				);
				break;

			case R.id.login_code_tv:
				String phone = login_phone_et.getText().toString();
				if (TextUtils.isEmpty(phone)) {
					Toast.makeText(getApplicationContext(), getString(R.string.tip_phone_text), Toast.LENGTH_SHORT).show();
					return;
				}
				// Accepts only 11 characters after trimming that start with 1: "12345678901"
				// passes, while "2345678901" fails on both counts.
				if (phone.trim().length() != 11 || !phone.trim().startsWith("1")) {
					Toast.makeText(getApplicationContext(), R.string.tip_phone_isbad_text, Toast.LENGTH_SHORT).show();
					return;
				}
				// The countdown starts and the button is disabled before the request goes out;
				// onFail undoes both.
				timer.start();
				login_code_tv.setEnabled(false);
				// The untrimmed text is kept as the number the code was sent to, and login later
				// requires the field to match it exactly.
				loginGet.telephone=phone;
				loginGet.execute(this);
				break;
			case R.id.login_tv:
				if (isAgree.equals("1")) {
					String phone1 = login_phone_et.getText().toString();
					String code = login_code_et.getText().toString();
					if (TextUtils.isEmpty(phone1)) {
						Toast.makeText(getApplicationContext(), getString(R.string.tip_phone_text), Toast.LENGTH_SHORT).show();
						return;
					}
					if (TextUtils.isEmpty(mCode)) {
						Toast.makeText(getApplicationContext(), "请获取验证码", Toast.LENGTH_SHORT).show();
						return;
					}
					if (TextUtils.isEmpty(code)) {
						Toast.makeText(getApplicationContext(), "请输入验证码", Toast.LENGTH_SHORT).show();
						return;
					}
					// The typed code must equal the one returned for the request, and the phone
					// field must be unchanged since then; editing the number after requesting
					// means a new code is needed.
					if (!code.equals(mCode) || !phone1.equals(loginGet.telephone)) {
						Toast.makeText(getApplicationContext(), "验证码不正确", Toast.LENGTH_SHORT).show();
						return;
					}
					// IP and user name are set just before sending; the city fields come from the
					// location callback.
					loginAfterPost.ip = getIP(this);
					loginAfterPost.username = phone1;
					loginAfterPost.execute(this);
				}else{
					UtilToast.show("请阅读并同意《注册协议》与《隐私政策》");
				}

				break;
		}
	}

	/**
	 * Counts 60 s in 1 s ticks. Integer division floors, so 59,400 ms left shows "59", and %02d
	 * pads 5 to "05".
	 */
	CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {

		@Override
		public void onTick(long millisUntilFinished) {
			login_code_tv.setText(String.format(Locale.getDefault(), "%02d s重新获取", millisUntilFinished / 1000));
		}

		@Override
		public void onFinish() {
			// After the full minute the button is enabled again for another request.
			login_code_tv.setText(R.string.code_again_text);
			login_code_tv.setEnabled(true);
		}
	};
	/**
	 * Field initializers run when the activity is constructed, before onCreate, so both request
	 * objects exist by the time the location callback or a click uses them.
	 */
	LoginGet loginGet =new LoginGet(new AsyCallBack<String>() {
		@Override
		public void onSuccess(String t, int m,  String s) throws Exception {
			Toast.makeText(LoginActivity.this,"发送成功",Toast.LENGTH_SHORT).show();
			// The third callback argument is kept as the expected code.
			mCode=s;
		}

		@Override
		public void onFail(String t, int errno) throws Exception {
			// Cancelling stops the timer before onFinish can run later, and the button is restored
			// at once.
			timer.cancel();
			login_code_tv.setText("获取验证码");
			login_code_tv.setEnabled(true);
		}
	});
	LoginAfterPost loginAfterPost=new LoginAfterPost(new AsyCallBack<String>() {
		@Override
		public void onSuccess(String t, int m, String s) throws Exception {
			// The push alias and the stored "user_name" both use the phone number that was sent as
			// username.
			MiPushClient.setAlias(LoginActivity.this, loginAfterPost.username, null);
			DemoApplication.getInstance().SpPut("user_name",loginAfterPost.username);
			// CLEAR_TOP removes any activities above an existing MainActivity in the task; finish
			// then removes this screen as well.
			startActivity(new Intent(LoginActivity.this, MainActivity.class)
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
			);
			finish();
		}
	});
	@Override
	protected void onDestroy() {
		// Cancelling stops the ticks from touching this screen's views. The static closeListener
		// is cleared because its anonymous instance calls finish() on this activity.
		timer.cancel();
		timer = null;
		closeListener = null;
		super.onDestroy();
	}
	public static CloseListener closeListener;

	public abstract class CloseListener {
		public abstract void close();
	}
	public static String getIP(Context context) {
		WifiManager wifiManager = (WifiManager) context.getSystemService(WIFI_SERVICE);
		if (!wifiManager.isWifiEnabled()) {
			try {
				for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
					NetworkInterface intf = en.nextElement();
					for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
						InetAddress inetAddress = enumIpAddr.nextElement();
						if (!inetAddress.isLoopbackAddress()) {
							String ipAddress = inetAddress.getHostAddress().toString();
							return ipAddress;
						}
					}
				}
			} catch (SocketException ex) {
				ex.printStackTrace();
			}
		} else {
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			int ipAddress = wifiInfo.getIpAddress();
			String ip = intToIp(ipAddress);
			return ip;
		}
		return null;
	}
	/**
	 * Reads the int lowest byte first: 0x0100A8C0 gives 192, 168, 0, 1, joined as 192.168.0.1.
	 */
	private static String intToIp(int i) {

		return (i & 0xFF) + "." +
				((i >> 8) & 0xFF) + "." +
				((i >> 16) & 0xFF) +
				"." + (i >> 24 & 0xFF);
	}
}
