/*
 * Maps a Volley error to a status code and a display message. A server reply takes precedence,
 * then the error type decides: timeout, no connection, or anything else.
 */
package com.lorvotix.client.common.exvolley.utils;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * Turns a Volley failure into what the screens show.
 */
public class VolleyUtils {

    public static class NetworkError {
        public int code;
        public String message;
    }

    /** Accepts a bare VolleyError too: a reply that could not be read. */
    public static NetworkError parseError(VolleyError error) {
        NetworkError networkError = new NetworkError();
        // Example: a 500 reply gives code 500 and a message ending in "(500)". In every other
        // branch the code stays 0.
        if (error.networkResponse != null) {
            networkError.code = error.networkResponse.statusCode;
            networkError.message = "服务器错误(" + networkError.code + ")";
        } else if (error instanceof TimeoutError) {
            networkError.message = "网络超时，请稍后重试";
        } else if (error instanceof NoConnectionError) {
            networkError.message = "网络连接失败，请检查网络";
        } else {
            networkError.message = "数据错误，请稍后重试";
        }
        return networkError;
    }
}
