/*
 * Holds the server address and the endpoint path constants that the request classes use in their
 * annotations. As interface fields they are implicitly public, static and final compile-time
 * constants, which is what allows them inside annotation values. SERVICE is the server named by
 * the base request classes, and each request class names one path through its endpoint annotation.
 */
package com.weldazo.www.conn;

public interface Conn {
    /**
     * SERVICE and BASE_URL hold the same address. The base request classes refer to SERVICE, so
     * changing only BASE_URL leaves them unaffected.
     */
    String SERVICE = "https://www.shop.example/";

    String BASE_URL = "https://www.shop.example/";
    /**
     * Paths are relative to the server address, and most start with api/ and no leading slash.
     */
    String SHARED = "api/shared.php";

    String INDEX = "api/index.php";
    String SHARE = "api/share.php";
    String BUY_AND_GIVE = "api/buyandgive.php";//赠送
    String BUY_COUPON_LIST = "api/buycouponlist.php";
    String COUPONGET = "api/couponget.php";//兑换优惠券b
    String COUPON_BUY = "api/couponbuy.php";//购买优惠券列表b
    String COUPONUSING = "api/couponusing.php";
    String COUPON_COUNT = "api/couponcount.php";//查询优惠券个数b
    String COUPON_SEND = "api/couponsend.php";//发放优惠券列表b
    String COUPON_CANCAL_SEND = "api/couponCancelSend.php";//撤销发放b
    String COUPON_SENT = "api/couponsent.php";//转赠列表
    String TOPUP = "api/topup.php";//充值余额
    String TOPUPLIST_NEW = "api/topuplist.php";//新充值列表
    String PAYMODE = "api/paymode.php";//支付方式
    String PAY = "api/pay.php";//支付
    String LOGIN = "api/login.php";
    String FEEDBACK = "api/feedback.php";//反馈
    String RED_PACKET_SENT = "api/redpacketSent.php";//红包转赠列表
    String REDPACKETSEND = "api/redpacketSend.php";//红包转赠

    // 首页接口
    String HOME_INFO = "api/home_info.php";//首页信息 *
    String HOME_USERINFO = "api/home_userinfo.php";//用户爱优购信息 *
    String HOME_WALLET = "api/home_wallet.php";//首页钱包信息 *
    String HOME_POINTCARDS = "api/home_pointcards.php";//积点卡列表详情
    String HOME_POINTCARDS_LIST = "api/home_pointcardslist.php";//积点卡我的列表详情
    String WELFARE = "api/welfare.php";//领取积点优惠劵
    String USER_RECORD = "api/user_record.php";//使用记录接口

    String STARTUPIMG = "api/startupimg.php";//启动页
    String CITYLIST = "api/cityList.php";//城市列表
    String STORELIST = "api/storelist.php";//门店列表
    /**
     * STORE_LIST and SHOPINFO begin with a slash while STORELIST and SHOP_INFO do not. Each pair
     * therefore holds different strings for the same script.
     */
    String STORE_LIST = "/api/storelist.php";//门店列表 新
    String SHOPINFO = "/api/shopinfo.php";//设置默认门店信息
    String SHOP_INFO = "api/shopinfo.php";//设置默认门店信息 新

    String MESSAGE = "api/message.php";//消息列表
    String REGAGREEMENT = "api/RegAgreement.php";//注册协议
    String GOODS = "api/goods.php";//商品列表（老）
    String CAKE_GOODS = "api/cake_goods.php";//蛋糕专门列表（新）
    String GOODSINFO = "api/goodsinfo.php";//商品详情
    String OPTIONS = "api/options.php";//商品的说明
    /**
     * OPTIONS and OPTION_NEW hold the same path. So do several other old/new pairs, such as ORDER
     * and ORDER_NEW, ORDERINFO and ORDER_INFO_NEW, COMMENT_ADD and COMMENT_ADD_NEW, and
     * COUPONUSING and COUPON_USING. Editing one constant of a pair leaves the other unchanged.
     */
    String OPTION_NEW = "api/options.php";//商品的说明
    String GRILLED_ADDORDER = "api/grilled_addorder.php";//烤肉生成订单
    String GRILLED_ORDER_BEFORE_NEW = "api/grilled_orderbefore.php";//烤肉订单确认
    String ADDCART = "api/addcart.php";//加入购物车
    String ADDRESSADD = "api/addressadd.php";//添加地址
    String ADDRESSDEL = "api/addressdel.php";//删除地址
    String ADDRESSEDIT = "api/addressedit.php";//编辑地址
    String ADDITIONCART = "api/additionCart.php";//加减购物车商品老
    String POINTCARDS_INFO = "api/pointcards_info.php";//线下积分卡卡号(购买时)
    String ADDRESSLIST = "api/addresslist.php";//地址列表
    String BALANCE = "api/balance.php";//账号的部分属性
    String USERINFO = "api/userinfo.php";
    String USERINFO_TOU = "api/userinfo_tou.php";
    String USERINFO_UPDATE = "api/userinfo_update.php";
    String COUPON_GET_INSIDE_NEW = "api/couponget_inside.php";//生日卡兑换优惠券
    String COUPON_GET_OUTSIDE_NEW = "api/couponget_outside.php";//生日卡转赠友人
    String AFTER_LOGIN = "api/afterlogin.php";
    String NEWUSERPACKList = "api/NewuserPacklist.php";//当前客户端是否有大礼包
    /**
     * GETQRCODE and MESSAGEREAD contain two slashes after api, unlike the other paths.
     */
    String GETQRCODE = "api//getQRCode.php";//扫码订单码
    String MESSAGEREAD = "api//messageread.php";//消息阅读
    String CARTNUM = "api/cartnum.php";//修改购物车的数量（新）
    String ONEMORE = "api/onemore.php";//再来一单
    String FAVORITES_ADD = "api/favoritesAdd.php";//添加收藏列表
    String FAVORITES_LIST = "api/favoritesList.php";//收藏列表
    String FAVORITES_DEL = "api/favoritesDel.php";//取消收藏列表
    String ADDORDER = "api/addorder.php";//下单（老）
    String ORDER = "api/order.php";//订单查询
    String ORDERINFO = "api/orderinfo.php";//支付酷得订单查询
    String ORDERCANCEL = "api/ordercancel.php";//取消订单
    String DELCART = "api/delcart.php";//删除购物车
    /**
     * CarListGet uses GETCART. The other cart requests use ADDCART, CARTNUM, ADDITIONCART and
     * CLEARCART.
     */
    String GETCART = "api/getcart.php";//获取购物车列表
    String OVERTIME = "api/overtime.php";//判断订单是否过期
    String ORDERGETCOUP = "api/ordergetcoup.php";//支付完成兑换赠送的优惠券
    String NOPAYMENT = "api/nopayment.php";//询问是不是有未付款的订单
    String CLEARCART = "api/clearcart.php";//清空购物车
    String ADDORDER_PAY_NEW="api/addorderpay.php";//订单支付生成
    String ORDER_CONFIRM="api/orderbefore.php";//订单确认
    String ORDER_NEW="api/order.php";//获取订单列表
    String ORDER_INFO_NEW="api/orderinfo.php";//获取订单详情
    String REFRESH_COUPON_NEW="api/refreshCoupon.php";//刷新优惠券列表
    String DATE_CHANGE="api/datechange.php";//生日转换
    String TIMELINE_NEW="api/timeline.php";

    String ED_SERVICE="api/Edition.php";
    /**
     * ORDER_COUPONGET points to the same script as COUPONGET.
     */
    String ORDER_COUPONGET="api/couponget.php";//服务端请求兑换优惠券
    String COMMENT_ADD="api/commentadd.php";//添加评价
    /**
     * The review request class is bound to COMMENT_ADD_NEW.
     */
    String COMMENT_ADD_NEW="api/commentadd.php";//添加评价
    String MESSAGEINFO="api/messageinfo.php";//消息详情
    String COUPON_USING="api/couponusing.php";//订单利用优惠券接口
    String BIRTHDAYCARDS="api/birthdaycardslist.php";//生日卡列表
    String PRIVACYPOLICY="api/Privacypolicy.php";//隐私政策

}
