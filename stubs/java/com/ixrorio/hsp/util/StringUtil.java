// Stand-in for the HSP SDK (not the real library): URL strings.
package com.ixrorio.hsp.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class StringUtil {
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static String getUrlEncodedString(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** url plus the URL-encoded query of params; null when url is null. */
    public static String makeRequestURLString(String url, Map<String, String> params) {
        if (url == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(url);
        char separator = url.contains("?") ? '&' : '?';
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.append(separator).append(getUrlEncodedString(param.getKey())).append('=')
                    .append(getUrlEncodedString(param.getValue()));
            separator = '&';
        }
        return builder.toString();
    }
}
