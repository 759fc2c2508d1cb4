/*
 * Builds each call's URL from the base URL, path and query, and wraps one blocking
 * HttpURLConnection exchange in an Observable that runs on subscribe. The body of any status is
 * read and parsed into a ResponseBean with the TypeRef's type, so a failed answer surfaces as
 * ResponseBean's exception through onError. No scheduler is set here, so the exchange runs on
 * whichever thread subscribes unless the caller adds one.
 */
package com.tds.common.net;

import com.tds.common.net.json.TypeRef;
import com.tds.common.net.util.HttpUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONObject;

import rx.Observable;

/**
 * HTTP client of one server: each call answers a ResponseBean, read from the server's JSON answer
 * when the Observable is subscribed to.
 */
public class TdsApiClient {
    private final String baseUrl;

    public TdsApiClient(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public <T> Observable<T> getAsync(TypeRef<T> typeRef, String path) {
        return getAsync(typeRef, path, Collections.<String, String>emptyMap());
    }

    public <T> Observable<T> getAsync(TypeRef<T> typeRef, String path, Map<String, String> query) {
        // GET carries the query in the URL and sends no body.
        return request(typeRef, "GET", HttpUtil.buildUrl(baseUrl + path, query), null);
    }

    public <T> Observable<T> postAsync(TypeRef<T> typeRef, String path, JSONObject body) {
        // POST builds no query, so the path must already carry any query, as sendTrackEvent builds
        // it with HttpUtil.buildUrl.
        return request(typeRef, "POST", baseUrl + path, body.toString());
    }

    private <T> Observable<T> request(final TypeRef<T> typeRef, final String method, final String url,
                                      final String body) {
        return Observable.fromCallable(new Callable<T>() {
            @SuppressWarnings("unchecked")
            @Override
            public T call() throws Exception {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try {
                    connection.setRequestMethod(method);
                    // Only POST has a body. It is written as UTF-8 JSON before the status is read,
                    // since HttpURLConnection takes no output after getResponseCode.
                    if (body != null) {
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                        try (OutputStream out = connection.getOutputStream()) {
                            out.write(body.getBytes(StandardCharsets.UTF_8));
                        }
                    }
                    // Statuses of 400 and up are read from the error stream, so the server's JSON
                    // error is still parsed. getErrorStream may be null, which the loop reads as
                    // an empty answer.
                    InputStream in = connection.getResponseCode() < 400
                            ? connection.getInputStream() : connection.getErrorStream();
                    ByteArrayOutputStream answer = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; in != null && (n = in.read(buffer)) != -1; ) {
                        answer.write(buffer, 0, n);
                    }
                    String text = answer.toString("UTF-8");
                    // An empty answer becomes {}, so ResponseBean sees success as false and throws
                    // "request failed", while non-JSON text makes JSONObject throw. Either
                    // exception reaches the subscriber's onError.
                    return (T) new ResponseBean<>(new JSONObject(text.isEmpty() ? "{}" : text), typeRef.getType());
                } finally {
                    // This runs on success and on failure alike.
                    connection.disconnect();
                }
            }
        });
    }
}
