package com.weldazo.www;

import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the shop server in tests: MockWebServer answers each API path with the JSON a test gives
 * (404 for any other path), and the app is pointed at it through the system property shop.server.
 * settle() waits until the app's requests have been answered and their callbacks have run on the
 * main looper.
 */
public class ShopServer extends ExternalResource {
    public final MockWebServer server = new MockWebServer();
    private final Map<String, String> answers = new HashMap<>();
    private final List<RecordedRequest> requests = new ArrayList<>();

    @Override
    protected void before() throws Throwable {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath().replaceFirst("^/+", "");
                synchronized (requests) {
                    requests.add(request);
                }
                String body;
                synchronized (answers) {
                    body = answers.get(path);
                }
                return body == null ? new MockResponse().setResponseCode(404).setBody("{\"code\":404,\"message\":\"not found\"}")
                        : new MockResponse().setBody(body);
            }
        });
        server.start();
        System.setProperty("shop.server", server.url("/").toString());
    }

    @Override
    protected void after() {
        // A request still running would otherwise answer into the next test.
        settle();
        System.clearProperty("shop.server");
        // ButterKnife blocks clicks until the main looper runs after one; run it so the next test's
        // clicks count.
        shadowOf(Looper.getMainLooper()).idle();
        // The screens of a finished test stay subscribed to the app's EventBus; drop them so the
        // next test's events reach only its own screens.
        EventBus bus = EventBus.getDefault();
        try {
            Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
            subscribers.setAccessible(true);
            for (Object subscriber : new ArrayList<>(((Map<?, ?>) subscribers.get(bus)).keySet())) {
                bus.unregister(subscriber);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        bus.removeAllStickyEvents();
        try {
            // So too their local broadcast receivers (WeChat's share answers).
            Field local = LocalBroadcastManager.class.getDeclaredField("mInstance");
            local.setAccessible(true);
            local.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        try {
            server.shutdown();
        } catch (Exception ignored) {
        }
    }

    /** Answers path (e.g. "api/login.php") with {"code":200, "message":"ok", "data": data}. */
    public ShopServer ok(String path, String data) {
        return answer(path, "{\"code\":200,\"message\":\"ok\",\"data\":" + data + "}");
    }

    /** Answers path with the given body as it is. */
    public ShopServer answer(String path, String body) {
        synchronized (answers) {
            answers.put(path, body);
        }
        return this;
    }

    /** The requests made to path so far, oldest first. */
    public List<RecordedRequest> requests(String path) {
        List<RecordedRequest> found = new ArrayList<>();
        synchronized (requests) {
            for (RecordedRequest r : requests) {
                if (r.getRequestUrl().encodedPath().replaceFirst("^/+", "").equals(path)) {
                    found.add(r);
                }
            }
        }
        return found;
    }

    /** The last request made to path, failing when there was none. */
    public RecordedRequest last(String path) {
        settle();
        List<RecordedRequest> found = requests(path);
        if (found.isEmpty()) {
            throw new AssertionError("no request to " + path);
        }
        return found.get(found.size() - 1);
    }

    /** The form fields (or query parameters) of a request, decoded. */
    public static Map<String, String> fields(RecordedRequest request) {
        Map<String, String> out = new HashMap<>();
        String query = request.getRequestUrl().encodedQuery();
        String body = request.getBody().clone().readUtf8();
        for (String part : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                try {
                    out.put(java.net.URLDecoder.decode(part.substring(0, eq), "UTF-8"),
                            java.net.URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
                } catch (Exception ignored) {
                }
            }
        }
        return out;
    }

    /**
     * Runs the main looper until no request is outstanding: each answered request's callback has
     * been posted to the main thread and run, and nothing new was asked for a short while.
     */
    public void settle() {
        long quietSince = System.currentTimeMillis();
        int seen = server.getRequestCount();
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            int now = server.getRequestCount();
            if (now != seen) {
                seen = now;
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 300) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
