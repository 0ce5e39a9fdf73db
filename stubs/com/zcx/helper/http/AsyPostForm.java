/*
 * Stand-in for com.zcx.helper.http.AsyPostForm of the in-house helper framework: a POST request
 * whose public fields go out as multipart/form-data, File fields as file parts (see AsyRequest).
 */
package com.zcx.helper.http;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.List;
import java.util.UUID;

public class AsyPostForm<T> extends AsyRequest<T> {

    public AsyPostForm(AsyCallBack<T> callBack) {
        super(callBack);
    }

    @Override
    HttpURLConnection send(String url, List<Param> params, int connectMillis, int readMillis)
            throws IOException {
        String boundary = "----zcx" + UUID.randomUUID().toString().replace("-", "");
        HttpURLConnection connection = open(url, "POST", connectMillis, readMillis);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        connection.setChunkedStreamingMode(0);
        OutputStream out = new BufferedOutputStream(connection.getOutputStream());
        try {
            for (Param param : params) {
                write(out, "--" + boundary + "\r\n");
                if (param.value instanceof File) {
                    File file = (File) param.value;
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    write(out, "Content-Disposition: form-data; name=\"" + param.name
                            + "\"; filename=\"" + file.getName() + "\"\r\n");
                    write(out, "Content-Type: "
                            + (type != null ? type : "application/octet-stream") + "\r\n\r\n");
                    InputStream in = new FileInputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        in.close();
                    }
                } else {
                    write(out, "Content-Disposition: form-data; name=\"" + param.name
                            + "\"\r\n\r\n");
                    write(out, (String) param.value);
                }
                write(out, "\r\n");
            }
            write(out, "--" + boundary + "--\r\n");
        } finally {
            out.close();
        }
        return connection;
    }

    private static void write(OutputStream out, String text) throws IOException {
        out.write(text.getBytes("UTF-8"));
    }
}
