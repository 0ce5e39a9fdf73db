/*
 * Generic base for the JSON-parsed POST requests here. It carries the Conn.SERVICE server
 * annotation and passes the callback straight up.
 */
package com.weldazo.www.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.AsyPost;
import com.zcx.helper.http.note.HttpServer;

@HttpServer(Conn.SERVICE)
public class BaseAsyPost<T> extends AsyPost<T> {

    public BaseAsyPost(AsyCallBack<T> callBack) {
        super(callBack);
    }
}
