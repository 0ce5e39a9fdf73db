/*
 * Part of the stand-in for the in-house helper framework's http package (com.zcx.helper.http):
 * what AsyGet, AsyPost and AsyPostForm share. A request sends its own public fields to
 * @HttpServer + @HttpInlet (the system property shop.server, when set, replaces the @HttpServer
 * base) over HttpURLConnection on a background thread, then, on the main thread, hands the JSON
 * answer to parser and tells its AsyCallBack the outcome.
 */
package com.zcx.helper.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zcx.helper.http.note.HttpInlet;
import com.zcx.helper.http.note.HttpServer;
import com.zcx.helper.http.note.HttpTimeout;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

abstract class AsyRequest<T> {

    /** The message of the answer; parser may set it. It reaches the callback as its toast. */
    protected String TOAST;

    private final AsyCallBack<T> callBack;

    AsyRequest(AsyCallBack<T> callBack) {
        this.callBack = callBack;
    }

    /**
     * Turns the JSON answer into the result; null means failure. Not abstract: the app's base
     * request classes (BaseAsyGet and the others) are concrete and leave it to their subclasses.
     */
    protected T parser(JSONObject json) throws Exception {
        return null;
    }

    /**
     * Opens a connection to url and sends the parameters in this kind's form. A parameter value is
     * a String, or a File for AsyPostForm.
     */
    abstract HttpURLConnection send(String url, List<Param> params, int connectMillis,
                                    int readMillis) throws IOException;

    /*
     * The first argument is the screen the request belongs to: with an Activity the progress
     * dialog shows there (when asked for); anything else runs without it. It is an Object, not a
     * Context: PersonalActivity passes the AsyCallBack it is written in (execute(this)).
     * type comes back unchanged in the callbacks.
     */

    public void execute(Object context) {
        execute(context, true, 0);
    }

    public void execute(Object context, boolean showDialog) {
        execute(context, showDialog, 0);
    }

    public void execute(Object context, int type) {
        execute(context, true, type);
    }

    public void execute(Object context, final boolean showDialog, final int type) {
        final Http http = Http.getInstance();
        // Read now: the app reuses request objects and changes their fields between calls.
        final String url = url();
        final List<Param> params = params();
        HttpTimeout timeout = find(getClass(), HttpTimeout.class);
        final int connect = (timeout != null ? timeout.connect() : http.connectTimeout) * 1000;
        // HttpURLConnection has no write timeout; the longer of read and write bounds the waits.
        final int read = Math.max(timeout != null ? timeout.read() : http.readTimeout,
                timeout != null ? timeout.write() : http.writeTimeout) * 1000;
        final Handler main = new Handler(Looper.getMainLooper());

        http.requestStarted(context, showDialog);
        if (http.isLog()) {
            Log.d(Http.TAG, getClass().getSimpleName() + " " + url + " " + params);
        }
        Http.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Answer answer = new Answer();
                HttpURLConnection connection = null;
                try {
                    connection = send(url, params, connect, read);
                    answer.code = connection.getResponseCode();
                    answer.status = connection.getHeaderField(0);
                    if (answer.status == null) {
                        answer.status = answer.code + " " + connection.getResponseMessage();
                    }
                    InputStream in = answer.code < 400 ? connection.getInputStream()
                            : connection.getErrorStream();
                    answer.body = in == null ? "" : readAll(in);
                } catch (Exception e) {
                    answer.error = e;
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        answer(answer, showDialog, type);
                    }
                });
            }
        });
    }

    private void answer(Answer answer, boolean showDialog, int type) {
        Http http = Http.getInstance();
        if (http.isLog()) {
            Log.d(Http.TAG, getClass().getSimpleName() + " " + (answer.error != null
                    ? answer.error.toString() : answer.status + " " + answer.body));
        }
        T result = null;
        String toast;
        if (answer.error != null) {
            toast = messageOf(answer.error);
        } else if (answer.code < 200 || answer.code >= 300) {
            toast = bodyMessage(answer.body);
            if (toast.isEmpty()) {
                toast = answer.status;
            }
        } else {
            try {
                result = parser(new JSONObject(answer.body));
                // On a null result too the toast is TOAST as parser left it (the parsers rely on
                // this: some set it before their code check, some clear it, some never set it).
                toast = TOAST;
            } catch (Exception e) {
                Log.w(Http.TAG, getClass().getSimpleName() + ": answer not parsed", e);
                result = null;
                toast = isEmpty(TOAST) ? messageOf(e) : TOAST;
            }
        }
        try {
            if (result != null) {
                callBack.onSuccess(toast, type, result);
            } else {
                callBack.onFail(toast, type);
            }
        } catch (Exception e) {
            Log.e(Http.TAG, getClass().getSimpleName() + ": callback failed", e);
        }
        http.requestEnded(showDialog);
        try {
            callBack.onEnd(toast, type);
        } catch (Exception e) {
            Log.e(Http.TAG, getClass().getSimpleName() + ": onEnd failed", e);
        }
    }

    private String url() {
        HttpInlet inlet = find(getClass(), HttpInlet.class);
        String path = inlet == null ? "" : inlet.value();
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        String base = System.getProperty("shop.server");
        if (base == null || base.isEmpty()) {
            HttpServer server = find(getClass(), HttpServer.class);
            base = server == null ? "" : server.value();
        }
        // One slash between base and path.
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        if (!base.isEmpty() && !base.endsWith("/") && !path.isEmpty() && !path.startsWith("/")) {
            return base + "/" + path;
        }
        return base + path;
    }

    /** The public instance fields of the concrete class chain, base class first; nulls left out. */
    private List<Param> params() {
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> c = getClass(); c != AsyRequest.class; c = c.getSuperclass()) {
            chain.add(0, c);
        }
        List<Param> params = new ArrayList<>();
        for (Class<?> c : chain) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isPublic(modifiers) || Modifier.isStatic(modifiers)
                        || field.getName().equals("TOAST")) {
                    continue;
                }
                Object value;
                try {
                    field.setAccessible(true);
                    value = field.get(this);
                } catch (IllegalAccessException e) {
                    continue;
                }
                if (value != null) {
                    params.add(new Param(field.getName(),
                            value instanceof File ? value : String.valueOf(value)));
                }
            }
        }
        return params;
    }

    private static <A extends java.lang.annotation.Annotation> A find(Class<?> type, Class<A> annotation) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            A found = c.getAnnotation(annotation);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static HttpURLConnection open(String url, String method, int connectMillis, int readMillis)
            throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        connection.setConnectTimeout(connectMillis);
        connection.setReadTimeout(readMillis);
        connection.setUseCaches(false);
        return connection;
    }

    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    private static String bodyMessage(String body) {
        try {
            return new JSONObject(body).optString("message");
        } catch (Exception e) {
            return "";
        }
    }

    private static String messageOf(Exception e) {
        return e.getMessage() != null ? e.getMessage() : e.toString();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    static final class Param {
        final String name;
        /** A String, or a File. */
        final Object value;

        Param(String name, Object value) {
            this.name = name;
            this.value = value;
        }

        @Override
        public String toString() {
            return name + "=" + value;
        }
    }

    private static final class Answer {
        int code;
        String status;
        String body;
        Exception error;
    }
}
