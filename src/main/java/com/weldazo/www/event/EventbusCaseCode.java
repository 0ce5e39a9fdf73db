/*
 * Integer codes that identify event-bus messages. A receiver reads an Event's code and switches on
 * these constants; for example, BirthFragment reloads its page when it gets REFRESH_BRITH. Each
 * receiver picks its handler by value alone, so two constants that share a value would run each
 * other's handlers. Keep every value distinct when adding a code.
 */
package com.weldazo.www.event;

public class EventbusCaseCode {

    /**
     * A static final holder class that only groups the codes, so callers write
     * EventbusCaseCode.EventCode.NAME.
     */
    public static final class EventCode {

        public static final int B = 2236962;

        /**
         * The values look arbitrary, so compare them only with these constants. Never store or
         * rely on the raw numbers elsewhere.
         */
        public final static int PUSH_RED_BAG = 1591415; // 领取红包
        public final static int CHOOSE_COUPON = 1591396; // 选择优惠券
        /**
         * Its comment matches CHOOSE_COUPON's, but the value differs by one, so listeners for one
         * never fire for the other.
         */
        public final static int CHOOSE_COUPON_lIST = 1591397; // 选择优惠券
        public final static int CHOOSE_ADDRESS_DONE = 1123137; // 设置地址

        public final static int ADDRESSREFRESH = 1401953; //刷新收货地址列表
        public final static int NO_CHOOSE_ADDRESS = 4727192; // 点击后没有选择收货地址
        public final static int GET_ADDRESS = 1591400; // 设置地址
        public final static int GET_SEARCH_ADDRESS = 1591401; // 搜索获取地址

        public final static int REFRESH_POCKET = 1591425; // 刷新钱袋子

        public static final int REFRESH_ORDER_LIST = 1591412; // 刷新订单列表

        public static final int REFRESH_ORDER_DETAIL = 1591414; // 刷新订单详情

        public static final int REFRESH_ORDER = 4278664;

        public static final int REFRESH_MINE = 1591416; // 我的刷新

        public static final int REFRESH_CAR = 1262951;

        public final static int REFRESH_CAR_HEAD_RED = 1343793; // 更新购物车头部小红点

        public final static int REFRESH_CAR_NOTICE = 1343794; // 刷购物车小红点

        /**
         * Its comment matches MI_PUSH_REFRESH_NOTICE's, but the values differ, so they are
         * separate events.
         */
        public final static int MI_PUSH_REFRESH = 9770580; // 通知推送刷新头部小红点推送

        public final static int MI_PUSH_REFRESH_NOTICE = 1401940; // 通知推送刷新头部小红点推送

        public final static int MI_PUSH_REFRESH_SYSTEM_NOTICE = 4606017; // 刷新系统通知

        public final static int ORDER_MARK = 1414281; // 订单刷新

        public final static int GOTO_CAR = 4593304; // 跳转到购物车页面

        public final static int UPDATE_SEX = 1598481; // 更新信息

        public final static int UPDATE_HEAD = 1402001; // 更新头像

        public final static int UPDATE_USERNAME = 1458707; //  更新用户名

        public final static int REFRESH_CAR_SHOW = 1591426; // 刷新购物车页面

        public final static int GOTO_SHOP = 4606354;
        public final static int GOTO_CAKE = 4606355;

        public final static int REFRESH_TEA = 1403025;

        /**
         * BirthFragment handles this code by reloading its banner and goods. Keep the spelling as
         * it is, because that switch refers to it by this name.
         */
        public final static int REFRESH_BRITH = 1403026;

        public final static int REFRESH_CAR_RED = 9844617;

        public final static int REFRESH_TITLE = 1591417;

        public final static int PAY_SUCCESS = 4338019; // 支付成功

        public final static int PAY_FAILD = 4756553; // 支付失败

        public final static  int CHOOSE_ADDRESS_DONE_CAKE = 1591411; // 选择收货地址

        public final static  int AGAIN_CAR = 1591410;

        public final static  int CHOOSE_ADDRESS_DONE_CAKE_POST = 1591424;

        public final static  int ORDER_RED_COUNT = 3761300;

        public final static int GET_CITY = 1591408;//地区选择

        public final static int COUPON_REFRESH =1591399;//刷新不可用优惠券列表

        public final static int REFRESH_COUPON =1591409;

        public final static int REFRESH_MESSAGE_LIST =1591413;//刷新消息列表
        public final static int BIRTH_CARD =6687049;//跳到线下卡券列表
    }

}
