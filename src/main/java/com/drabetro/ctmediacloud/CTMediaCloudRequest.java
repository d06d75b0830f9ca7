/*
 * Builds each request from a path and name/value pairs, runs it on a background thread, and parses
 * the answer's JSON envelope. Every method of the public request API passes through send, which
 * encodes the parameters and picks where they go, and then fetch, which does the HTTP exchange and
 * checks the state flag. Any error from network, status, parsing or a false state reaches the
 * subscriber as onFailure, and a mapped data object as onSuccess. Both callbacks are posted to the
 * main looper.
 */
package com.drabetro.ctmediacloud;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.drabetro.ctmediacloud.base.CmsBackgroundSubscriber;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wondertek.cj_yun.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends the app's requests to the CMS server at {@link AppConfig#serverUrl}. Every answer is
 * {"state": true|false, "message": "...", "data": {...}}; the data is mapped to the class the
 * caller passes and handed to the subscriber on the main thread.
 */
public class CTMediaCloudRequest {
    /**
     * Created lazily by getInstance and then shared by all callers.
     */
    private static CTMediaCloudRequest instance;

    /**
     * A cached pool starts threads as requests need them; daemon threads do not keep the JVM alive
     * on their own.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "cms-request");
        thread.setDaemon(true);
        return thread;
    });
    private final Gson gson = new Gson();

    /**
     * Synchronized so that two threads calling at once cannot create two instances.
     */
    public static synchronized CTMediaCloudRequest getInstance() {
        if (instance == null) {
            instance = new CTMediaCloudRequest();
        }
        return instance;
    }

    /**
     * The background subscriber goes through the same send as the others, so its callbacks are
     * also posted to the main thread.
     */
    public <T> void requestImportNewsUpdateCount(long startDate, Class<T> clazz, CmsBackgroundSubscriber<T> subscriber) {
        send("GET", "/importantnews/count", clazz, subscriber, "startdate", String.valueOf(startDate));
    }

    public <T> void requestImportNewsList(Class<T> clazz, CmsSubscriber<T> subscriber) {
        send("GET", "/importantnews/list", clazz, subscriber);
    }

    public <T> void getCancelNotice(Class<T> clazz, CmsSubscriber<T> subscriber) {
        send("GET", "/destroynotice", clazz, subscriber);
    }

    public <T> void requestNewsList(int menuId, Class<T> clazz, CmsSubscriber<T> subscriber) {
        send("GET", "/menu/news", clazz, subscriber, "menuid", String.valueOf(menuId));
    }

    public <T> void subscribeOA(String memberId, String accountId, Class<T> clazz, CmsSubscriber<T> subscriber) {
        send("POST", "/oa/subscribe", clazz, subscriber, "memberid", memberId, "accountid", accountId);
    }

    public <T> void unsubscribeOA(String memberId, String accountId, Class<T> clazz, CmsSubscriber<T> subscriber) {
        send("POST", "/oa/unsubscribe", clazz, subscriber, "memberid", memberId, "accountid", accountId);
    }

    public <T> void requestMySubscriptions(String memberId, Class<T> clazz, CmsSubscriber<T> subscriber) {
        send("GET", "/oa/mine", clazz, subscriber, "memberid", memberId);
    }

    public <T> void requestAccountDetail(String accountId, Class<T> clazz, CmsSubscriber<T> subscriber) {
        send("GET", "/oa/detail", clazz, subscriber, "accountid", accountId);
    }

    public <T> void login(String name, Class<T> clazz, CmsSubscriber<T> subscriber) {
        send("POST", "/login", clazz, subscriber, "name", name);
    }

    public <T> void requestPayCode(String memberId, Class<T> clazz, CmsSubscriber<T> subscriber) {
        send("GET", "/paycode", clazz, subscriber, "memberid", memberId);
    }

    // params are name, value, name, value, ...; a GET sends them in the query, a POST as a form.
    private <T> void send(String method, String path, Class<T> clazz, CmsSubscriber<T> subscriber, String... params) {
        StringBuilder form = new StringBuilder();
        // Reads pairs; the i + 1 bound drops a trailing name that has no value. Names are added as
        // given, while values are encoded and a null value is sent as empty, e.g. ("memberid",
        // null, "accountid", "a b") gives "memberid=&accountid=a%20b".
        for (int i = 0; i + 1 < params.length; i += 2) {
            form.append(form.length() == 0 ? "" : "&").append(params[i]).append('=')
                    .append(Uri.encode(params[i + 1] == null ? "" : params[i + 1]));
        }
        // Only a GET with parameters gets "?" and the form; a POST keeps a bare URL and sends the
        // form as its body.
        String url = AppConfig.serverUrl + path + (method.equals("GET") && form.length() > 0 ? "?" + form : "");
        executor.execute(() -> {
            Handler main = new Handler(Looper.getMainLooper());
            T data;
            try {
                data = fetch(method, url, method.equals("POST") ? form.toString() : null, clazz);
            } catch (Exception e) {
                // Some exceptions have no message, so the exception's toString is used instead.
                String msg = e.getMessage() != null ? e.getMessage() : e.toString();
                main.post(() -> subscriber.onFailure(msg));
                return;
            }
            // Reached only when fetch returned, so a failed request never also calls onSuccess.
            main.post(() -> subscriber.onSuccess(data));
        });
    }

    private <T> T fetch(String method, String url, String form, Class<T> clazz) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            // Connecting and reading each fail after 10 seconds, and the failure reaches the
            // subscriber through send's catch.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (form != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            // Any status other than 200, including other 2xx codes, counts as a failure.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            JsonObject answer;
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // read returns -1 at the end of the stream, which ends the loop.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                // A body that is not a JSON object throws here, and send's catch turns that into
                // onFailure.
                answer = JsonParser.parseString(body.toString("UTF-8")).getAsJsonObject();
            }
            // A missing "state" field counts as failure just like false; the server's message is
            // used when one is present.
            if (!answer.has("state") || !answer.get("state").getAsBoolean()) {
                throw new IOException(answer.has("message") ? answer.get("message").getAsString() : "request failed");
            }
            return gson.fromJson(answer.get("data"), clazz);
        } finally {
            // Runs on every path, success or thrown, so each connection is released.
            connection.disconnect();
        }
    }
}
