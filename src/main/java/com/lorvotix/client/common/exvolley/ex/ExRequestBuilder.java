/*
 * Builds one ExRequest through chained setters and queues it with excute. excute puts the
 * parameters in the URL for GET and DELETE, or hands them over as the form body for other methods.
 * It also applies the timeout, retry count, backoff, caching flag and tag. All builders share one
 * static Volley queue created from the application context.
 */
package com.lorvotix.client.common.exvolley.ex;

import android.content.Context;
import android.net.Uri;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects one request and queues it on Volley. Parameters travel in the query string of GET and
 * DELETE requests and as a form body otherwise.
 */
public class ExRequestBuilder {

    /**
     * One queue for the process; it is replaced only when a different context object arrives.
     */
    private static RequestQueue queue;
    private static Context queueContext;

    private final Context context;
    private String url;
    private int method = Request.Method.GET;
    /**
     * LinkedHashMap keeps parameters in the order they were set, so query strings list them that
     * way. Setting a name again replaces its value.
     */
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private String body;
    private String contentType;
    private boolean shouldCache;
    private int timeout = DefaultRetryPolicy.DEFAULT_TIMEOUT_MS;
    /**
     * Retries default to 0, so a request that times out fails on its first attempt unless
     * setRetrys is called.
     */
    private int retries;
    private float backoffMultiplier = DefaultRetryPolicy.DEFAULT_BACKOFF_MULT;
    private Object tag;
    private Response.Listener<String> listener;
    private Response.ErrorListener errorListener;

    ExRequestBuilder(Context context) {
        // Using the application context means every builder passes the same object to
        // requestQueue, which keeps the queue from being recreated.
        this.context = context.getApplicationContext();
    }

    public ExRequestBuilder load(String url) {
        this.url = url;
        return this;
    }

    public ExRequestBuilder method(int method) {
        this.method = method;
        return this;
    }

    public ExRequestBuilder setParam(String name, Object value) {
        // String.valueOf turns a number into its text and null into "null"; for example,
        // setParam("page", 2) sends "2".
        params.put(name, String.valueOf(value));
        return this;
    }

    public ExRequestBuilder setParams(Map<String, String> values) {
        params.putAll(values);
        return this;
    }

    public ExRequestBuilder setJsonBody(JSONObject json) {
        // This also sets the JSON content type. For methods with a body, the JSON then replaces
        // any form parameters.
        asJsonRequest();
        return setRequestBody(json.toString());
    }

    public ExRequestBuilder setRequestBody(String body) {
        this.body = body;
        return this;
    }

    public ExRequestBuilder setHeader(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public ExRequestBuilder setContentType(String type) {
        contentType = type;
        return this;
    }

    public ExRequestBuilder asJsonRequest() {
        return setContentType("application/json; charset=utf-8");
    }

    public ExRequestBuilder shouldCache(Boolean should) {
        shouldCache = should;
        return this;
    }

    public ExRequestBuilder setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public ExRequestBuilder setRetrys(int count) {
        retries = count;
        return this;
    }

    public ExRequestBuilder setBackoffMultiplier(float backoff) {
        backoffMultiplier = backoff;
        return this;
    }

    public ExRequestBuilder setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    /** Only String replies are delivered. */
    @SuppressWarnings("unchecked")
    public <T> ExRequestBuilder response(Response.Listener<T> listener, Class<T> type) {
        // type is not read. The listener is stored as a String listener and is handed the reply
        // text.
        this.listener = (Response.Listener<String>) listener;
        return this;
    }

    public ExRequestBuilder error(Response.ErrorListener errorListener) {
        this.errorListener = errorListener;
        return this;
    }

    public ExRequest excute() {
        String target = url;
        // Example: a GET with setParam("id", 3) and setParam("p", 1) queues the URL with
        // "?id=3&p=1" appended, and the request itself carries no parameters. A POST keeps the URL
        // unchanged and sends id=3&p=1 as its body.
        boolean inQuery = method == Request.Method.GET || method == Request.Method.DELETE;
        if (inQuery && !params.isEmpty()) {
            Uri.Builder uri = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> param : params.entrySet()) {
                uri.appendQueryParameter(param.getKey(), param.getValue());
            }
            target = uri.build().toString();
        }
        ExRequest request = new ExRequest(method, target, listener, errorListener,
                inQuery ? new LinkedHashMap<String, String>() : params, headers, body, contentType);
        // The timeout applies to the first attempt in milliseconds; each retry lengthens it by the
        // backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(timeout, retries, backoffMultiplier));
        request.setShouldCache(shouldCache);
        request.setTag(tag);
        requestQueue(context).add(request);
        return request;
    }

    private static synchronized RequestQueue requestQueue(Context context) {
        // The contexts are compared by reference. The method is synchronized, so two threads
        // cannot both create a queue.
        if (queue == null || queueContext != context) {
            queue = Volley.newRequestQueue(context);
            queueContext = context;
        }
        return queue;
    }
}
