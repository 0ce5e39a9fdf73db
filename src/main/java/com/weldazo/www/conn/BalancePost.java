/*
 * Requests the balance and coupon count for username. parser copies both values from the data
 * object of a code-200 reply into a BalanceEntity, and returns null for other codes.
 */
package com.weldazo.www.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(Conn.BALANCE)
public class BalancePost extends BaseAsyPost<BalancePost.BalanceEntity> {
    public String username;
    //1：获取账号余额以及优惠券数量


    public BalancePost(AsyCallBack<BalanceEntity> callBack) {
        super(callBack);
    }

    @Override
    protected BalanceEntity parser(JSONObject o) throws Exception {

        if (o.optInt("code") == 200) {
            JSONObject data = o.optJSONObject("data");
            BalanceEntity balanceEntity = new BalanceEntity();
            balanceEntity.balance = data.optString("balance");
            balanceEntity.coupons = data.optString("coupons");
            return balanceEntity;
        }

        return null;
    }

    /**
     * Both values stay strings exactly as optString returns them, so a missing key gives an empty
     * string rather than zero.
     */
    public static class BalanceEntity {
        public String balance;
        public String coupons;
    }
}
