package com.weldazo.www.wxapi;

/**
 * 常量
 */
public class Constants {

    //微信APPid
    public static String APP_ID = "YOUR_WECHAT_APP_ID";

    //阿里支付宝ID
    public static final String ALI_APPID = "YOUR_ALIPAY_APP_ID";

    //加密方式和秘钥
    public static final String RSA2_PRIVATE = "YOUR_RSA2_PRIVATE_KEY";
}
