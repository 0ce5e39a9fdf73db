/*
 * Handles push SDK callbacks by turning them into EventBus events and navigation. An arriving
 * notification always posts event 1591416, then posts further codes depending on the type and
 * sec_prop fields of its JSON content. A clicked notification opens MainActivity with those fields
 * as extras and reports its message id through MessageReadPost, whose success posts 1591416 again.
 * The remaining callbacks only print to standard output.
 */
package com.weldazo.www;

import android.content.Context;
import android.content.Intent;

import com.weldazo.www.conn.MessageReadPost;
import com.weldazo.www.event.Event;
import com.weldazo.www.event.EventbusCaseCode;
import com.weldazo.www.event.EventBusUtil;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.zcx.helper.http.AsyCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class Mipush_Broadcast extends PushMessageReceiver {

	private String mRegId;
	private String mAlias;
	private String mAccount;
	private String mStartTime;
	private String mEndTime;
	private String mTopic;

	/**
	 * One post object serves all clicks; msgid is overwritten before each execute.
	 */
	private MessageReadPost messageReadPost=new MessageReadPost(new AsyCallBack<String>() {
		@Override
		public void onSuccess(String toast, int type, String requestData) throws Exception {
			EventBusUtil.sendEvent(new Event<>(EventbusCaseCode.EventCode.REFRESH_MINE));
		}
	});

	@Override
	public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
		System.out.println("透传消息到达了");
		System.out.println("透传消息是" + message.toString());
	}

	@Override
	public void onNotificationMessageClicked(Context context, MiPushMessage message) {
		System.out.println("用户点击了通知消息");
		System.out.println("通知消息是" + message.toString());
		System.out.println("点击后,会进入应用");
		try {
			JSONObject jsonObject = new JSONObject(message.getContent());
			// FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an activity.
			// optInt gives 0 and optString gives an empty string for a missing field, so
			// MainActivity always receives all three extras.
			context.startActivity(new Intent(context, MainActivity.class).putExtra("type",jsonObject.optInt("type")).putExtra("sec_prop",jsonObject.optString("sec_prop")).putExtra("title",jsonObject.optString("title")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

			messageReadPost.msgid=jsonObject.optString("msgid");
			messageReadPost.execute(context,false);
		} catch (JSONException e) {
			e.printStackTrace();
		}


	}

	@Override
	public void onNotificationMessageArrived(Context context, MiPushMessage message) {
		System.out.println("通知消息到达了");
		System.out.println("通知消息是" + message.toString());

		// Posted before parsing, so it goes out even when the content is not valid JSON.
		EventBusUtil.sendEvent(new Event<>(EventbusCaseCode.EventCode.REFRESH_MINE));
		try {
			JSONObject jsonObject = new JSONObject(message.getContent());
			// A missing type reads as 0, and like any other unknown type it matches no case and
			// sends nothing more.
			switch (jsonObject.optInt("type")){
				case 1:
					EventBusUtil.sendEvent(new Event<>(EventbusCaseCode.EventCode.REFRESH_ORDER_LIST));
					EventBusUtil.sendEvent(new Event<>(EventbusCaseCode.EventCode.REFRESH_ORDER_DETAIL));
					break;
				case 2:
					// Only the exact string "1" selects 1403025. Anything else, including a
					// missing field, selects 1403026.
					if (jsonObject.optString("sec_prop").equals("1")){
						EventBusUtil.sendEvent(new Event<>(EventbusCaseCode.EventCode.REFRESH_TEA));
					}else {
						EventBusUtil.sendEvent(new Event<>(EventbusCaseCode.EventCode.REFRESH_BRITH));
					}
					break;
				case 3:
					EventBusUtil.sendEvent(new Event<>(EventbusCaseCode.EventCode.REFRESH_MESSAGE_LIST));
					break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onCommandResult(Context context, MiPushCommandMessage message) {
		String command = message.getCommand();
		System.out.println(command);

		if ("register".equals(command)) {
			// A result code of 0 means the command succeeded.
			if (message.getResultCode() == 0L) {
				System.out.println("注册成功");
			} else {
				System.out.println("注册失败");
			}

		}
	}

	@Override
	public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
		String command = message.getCommand();
		System.out.println(command);
		if ("register".equals(command)) {
			if (message.getResultCode() == 0L) {
				System.out.println("注册成功");
			} else {
				System.out.println("注册失败");
			}
		} else {
			System.out.println("其他情况" + message.getReason());

		}
	}
}
