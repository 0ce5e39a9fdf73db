/*
 * Form-post base whose @HttpServer annotation gives subclasses such as EdServicePost the update
 * server address.
 */
package com.weldazo.www.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.AsyPostForm;
import com.zcx.helper.http.note.HttpServer;

/**
 * 版本更新服务器地址
 */
@HttpServer("https://www.app-server.example/")
public class EditionAsyPost extends AsyPostForm {
    public EditionAsyPost(AsyCallBack back) {
        super(back);
    }
}
