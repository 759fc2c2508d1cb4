/*
 * Builds request URLs by appending a parameter map to a base URL, with each key and value
 * URL-encoded as UTF-8.
 */
package com.tds.common.net.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class HttpUtil {

    /**
     * Appends the map to url as a URL-encoded query string; a null value is sent as "".
     */
    public static String buildUrl(String url, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        // A URL that already has a query keeps it: "a?x=1" with {k=v} gives "a?x=1&k=v", while "a"
        // gives "a?k=v"; after the first pair the separator is always '&'.
        char separator = url.contains("?") ? '&' : '?';
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                sb.append(separator);
                separator = '&';
                String value = entry.getValue() == null ? "" : entry.getValue();
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(value, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
