/*
 * Drives two request classes against the local test server inside a Robolectric activity, writing
 * each callback into `calls` as a string so that the order and arguments of the callbacks can be
 * checked in one comparison. Each test queues an answer for an api path, executes the request, and
 * calls settle before it reads the recorded request or `calls`, so the asynchronous work is
 * finished before anything is asserted.
 */
package com.weldazo.www.conn;

import android.os.Looper;

import com.weldazo.www.ShopServer;
import com.zcx.helper.http.AsyCallBack;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The request layer as the app calls it: fields out, parser in, callbacks on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class RequestTest {
    @Rule
    public ShopServer shop = new ShopServer();

    /**
     * JUnit makes a new test instance for each test method, so this list starts empty in every
     * test; the callback fills it and the assertions read it.
     */
    private final List<String> calls = new ArrayList<>();

    private final AsyCallBack<String> callBack = new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, String s) {
            // The main= flag records whether onSuccess ran on the main looper; the tests expect
            // true.
            calls.add("success " + toast + " " + type + " " + s + " main=" + (Looper.myLooper() == Looper.getMainLooper()));
        }

        @Override
        public void onFail(String toast, int type) {
            calls.add("fail " + toast + " " + type);
        }

        @Override
        public void onEnd(String toast, int type) {
            calls.add("end " + type);
        }
    };

    @Test
    public void postSendsItsFieldsAndHandsTheParsedAnswerToTheMainThread() {
        shop.answer("api/ordercancel.php", "{\"code\":200,\"message\":\"取消成功\"}");
        OrderCancelPost post = new OrderCancelPost(callBack);
        post.oid = "A1001";
        // The last argument, 3, comes back as the type in both onSuccess and onEnd, as the
        // expected "success … 3" and "end 3" show.
        post.execute(Robolectric.setupActivity(android.app.Activity.class), false, 3);
        shop.settle();

        RecordedRequest request = shop.last("api/ordercancel.php");
        assertEquals("POST", request.getMethod());
        assertEquals("A1001", ShopServer.fields(request).get("oid"));
        assertEquals("[success 取消成功 3 取消成功 main=true, end 3]", calls.toString());
    }

    @Test
    public void getSendsQueryAndRefusalsReachOnFailWithTheServersMessage() {
        shop.answer("api/login.php", "{\"code\":400,\"message\":\"手机号有误\"}");
        LoginGet get = new LoginGet(callBack);
        get.telephone = "13800000000";
        get.execute(Robolectric.setupActivity(android.app.Activity.class), false);
        shop.settle();
        RecordedRequest request = shop.last("api/login.php");
        assertEquals("GET", request.getMethod());
        assertEquals("13800000000", request.getRequestUrl().queryParameter("telephone"));
        // When execute gets no type argument, the callbacks receive type 0; a code of 400 ends in
        // onFail, followed by onEnd.
        assertEquals("end 0", calls.get(calls.size() - 1));
        assertTrue(calls.toString(), calls.get(0).startsWith("fail"));

        calls.clear();
        shop.answer("api/ordercancel.php", "{\"code\":500,\"message\":\"订单已发货\"}");
        new OrderCancelPost(callBack).execute(Robolectric.setupActivity(android.app.Activity.class), false, 1);
        shop.settle();
        assertEquals("[fail 订单已发货 1, end 1]", calls.toString());

        calls.clear();
        shop.answer("api/ordercancel.php", null);
        new OrderCancelPost(callBack).execute(Robolectric.setupActivity(android.app.Activity.class), false, 2);
        shop.settle();
        // A null answer for the path is expected to reach onFail with "not found" as its toast,
        // still followed by onEnd.
        assertEquals("[fail not found 2, end 2]", calls.toString());
    }
}
