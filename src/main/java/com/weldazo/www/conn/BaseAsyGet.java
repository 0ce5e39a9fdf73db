/*
 * Generic base for the GET requests here. It carries the Conn.SERVICE server annotation and passes
 * the callback up unchanged.
 */
package com.weldazo.www.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.AsyGet;
import com.zcx.helper.http.note.HttpServer;

@HttpServer(Conn.SERVICE)
public class BaseAsyGet<T> extends AsyGet<T> {


    public BaseAsyGet(AsyCallBack<T> callBack) {
        super(callBack);
    }
}
