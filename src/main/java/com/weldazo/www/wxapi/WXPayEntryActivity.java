/*
 * Where WeChat returns after a payment started by WXPayUtils (WeChat opens
 * <package>.wxapi.WXPayEntryActivity by name; it must be in the manifest, exported). It takes
 * WeChat's intent like WXEntryActivity; a pay response with errCode 0 becomes EventbusCaseCode
 * PAY_SUCCESS (4338019), any other errCode, cancel included, PAY_FAILD (4756553); the order screens
 * act on these. The activity has no screen of its own and finishes at once.
 */
package com.weldazo.www.wxapi;

import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.weldazo.www.event.Event;
import com.weldazo.www.event.EventbusCaseCode;
import com.weldazo.www.event.EventBusUtil;

public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        Log.e("WXPayEntryActivity", "type " + resp.getType() + " errCode " + resp.errCode);
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBusUtil.sendEvent(new Event<>(resp.errCode == BaseResp.ErrCode.ERR_OK ? EventbusCaseCode.EventCode.PAY_SUCCESS : EventbusCaseCode.EventCode.PAY_FAILD));
        }
        finish();
    }
}
