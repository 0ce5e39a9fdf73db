/*
 * Generic form-post base for requests on the Conn.SERVICE server. The constructor only hands the
 * callback to the library class.
 */
package com.weldazo.www.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.AsyPostForm;
import com.zcx.helper.http.note.HttpServer;

@HttpServer(Conn.SERVICE)
public class BaseAsyPostForm<T> extends AsyPostForm<T> {
	public BaseAsyPostForm(AsyCallBack<T> callBack) {
		super(callBack);
	}
}
