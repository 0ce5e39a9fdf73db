/*
 * Stand-in for com.zcx.helper.http.AsyGet of the in-house helper framework: a GET request whose
 * public fields go out as query parameters (see AsyRequest).
 */
package com.zcx.helper.http;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.List;

public class AsyGet<T> extends AsyRequest<T> {

    public AsyGet(AsyCallBack<T> callBack) {
        super(callBack);
    }

    @Override
    HttpURLConnection send(String url, List<Param> params, int connectMillis, int readMillis)
            throws IOException {
        StringBuilder query = new StringBuilder(url);
        char separator = url.indexOf('?') < 0 ? '?' : '&';
        for (Param param : params) {
            query.append(separator).append(URLEncoder.encode(param.name, "UTF-8"))
                    .append('=').append(URLEncoder.encode(String.valueOf(param.value), "UTF-8"));
            separator = '&';
        }
        HttpURLConnection connection = open(query.toString(), "GET", connectMillis, readMillis);
        connection.connect();
        return connection;
    }
}
