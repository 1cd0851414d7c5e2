/*
 * A Volley StringRequest that carries the parameters, headers, raw body and content type handed
 * over by ExRequestBuilder. Replies are decoded with the charset named in the response headers,
 * defaulting to UTF-8. A raw body, when set, is sent instead of the form-encoded parameters.
 */
package com.lorvotix.client.common.exvolley.ex;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * One queued request: its form parameters, headers and body, and a reply read as UTF-8 unless the
 * server names another charset.
 */
public class ExRequest extends StringRequest {

    private final Map<String, String> params;
    private final Map<String, String> headers;
    private final String body;
    private final String contentType;

    /**
     * Package-private, so only the builder in this package creates these.
     */
    ExRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener,
              Map<String, String> params, Map<String, String> headers, String body, String contentType) {
        super(method, url, listener, errorListener);
        this.params = params;
        this.headers = headers;
        this.body = body;
        this.contentType = contentType;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public String getBodyContentType() {
        // With no content type set, StringRequest's form content type is used.
        return contentType != null ? contentType : super.getBodyContentType();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        if (body == null) {
            // With no raw body, Volley form-encodes getParams. An empty map, which the builder
            // passes for GET and DELETE, gives no body.
            return super.getBody();
        }
        try {
            // The body is always encoded as UTF-8, whatever charset the content type names.
            return body.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new AuthFailureError(e.getMessage());
        }
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // parseCharset takes the charset from Content-Type, or UTF-8 when none is named. The
            // reply's cache headers go with the result.
            String text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name falls back to StringRequest's own decoding instead of
            // failing the request.
            return super.parseNetworkResponse(response);
        }
    }
}
