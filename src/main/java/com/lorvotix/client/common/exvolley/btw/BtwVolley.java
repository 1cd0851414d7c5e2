/*
 * Wraps an ExRequestBuilder in a fluent builder for backend calls. Most setters pass straight
 * through to it, while excute adds the appid and secret headers and a fixed timeout, then installs
 * Volley listeners before sending. Replies arrive as strings and are parsed by Gson into
 * BtwRespModel, using the type argument captured by the ResponseHandler subclass. The status code
 * then picks onResponse, login or onBtwError, and transport or parse failures go to
 * onNetworkError. Callbacks are dropped once isUIComponentAlive reports that the registered
 * Activity or Fragment is gone, and a handler must be set before excute.
 */
package com.lorvotix.client.common.exvolley.btw;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.google.gson.Gson;
import com.lorvotix.client.common.exvolley.ex.ExRequest;
import com.lorvotix.client.common.exvolley.ex.ExRequestBuilder;
import com.lorvotix.client.common.exvolley.ex.ExVolley;
import com.lorvotix.client.common.exvolley.utils.VolleyUtils;
import com.lorvotix.client.common.utils.DLog;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONObject;

/**
 * 封装后端维护的网络请求
 */
public class BtwVolley {
    /**
     * Read only by the not-logged-in log line; the builder keeps its own copy from load().
     */
    private String mUrl;
    /**
     * Receives every callback, and its type field supplies T for both Gson parses, so it must be
     * set before excute.
     */
    ResponseHandler mResponseHandler;

    private Gson mGson;
    private Context mContext;
    private ExRequestBuilder mExRequestBuilder;

    private Activity mActivity;//当前所在的activity，可能为空。
    private Fragment mFragment;//当前所在的fragment，可能为空。

    /**
     * With these flags, isUIComponentAlive checks a component only if one was registered. Never
     * calling setUIComponent counts as alive, while registering a null Activity counts as dead.
     */
    private Boolean mIsSetFragment = false;//是否设置当前所在fragment
    private Boolean mIsSetAcivity = false;//是否设置当前所在activity

    private int mVersion = 10;
    /**
     * Sent as the appid and secret headers on every excute call.
     */
    private String mAppid="YOUR_APP_ID";
    private String mSecret="YOUR_APP_SECRET";

    /**
     * Uses ExVolley.with(context) as the underlying builder; the two-argument form lets a caller
     * supply one already set up.
     */
    private BtwVolley(Context context) {
        this(context, ExVolley.with(context));
    }

    private BtwVolley(Context context, ExRequestBuilder exRequestBuilder) {
        mContext = context;
        mGson = new Gson();
        mExRequestBuilder = exRequestBuilder;
    }

    /**
     * Each call makes a fresh instance, because it holds per-request state such as the URL,
     * handler and UI component.
     */
    public static BtwVolley with(Context context) {
        return new BtwVolley(context);
    }

    public static BtwVolley with(Context context, ExRequestBuilder builder) {
        return new BtwVolley(context, builder);
    }

    public BtwVolley load(String url) {
        mUrl = url;
        mExRequestBuilder.load(url);
        return this;
    }

    /**
     * 设置请求的方式，如GET、POST、DELETE、PUT等。
     *
     * @param method mothod
     * @return 当前请求的建造者
     */
    public BtwVolley method(int method) {

        mExRequestBuilder.method(method);
        return this;
    }

    /**
     * 设置请求的参数
     *
     * @param name       name
     * @param value      value
     * @return 当前建造者
     */
    public BtwVolley setParam(String name, Object value) {
        mExRequestBuilder.setParam(name, value);
        return this;
    }

    /**
     * 设置请求的参数
     *
     * @param params 参数值
     * @return 当前建造者
     */
    public BtwVolley setParams(Map<String, String> params) {
        mExRequestBuilder.setParams(params);
        return this;
    }

    /**
     * 设置请求的JsonObject参数
     *
     * @param body 参数值
     * @return 当前建造者
     */
    public BtwVolley setJsonBody(JSONObject body) {
        mExRequestBuilder.setJsonBody(body);
        return this;
    }

    /**
     * 设置请求的Json String
     */
    public BtwVolley setRequestBody(String jsonString) {
        mExRequestBuilder.setRequestBody(jsonString);
        return this;
    }

    public BtwVolley setHeader(String key, String value) {
        mExRequestBuilder.setHeader(key, value);
        return this;
    }

    public BtwVolley setContentType(String type) {
        mExRequestBuilder.setContentType(type);
        return this;
    }

    /**
     * 设置该请求为Json请求
     *
     * @return 当前建造者
     */
    public BtwVolley asJsonRequest() {

        mExRequestBuilder.asJsonRequest();
        return this;
    }

    /**
     * 设置请求是否能缓存
     *
     * @return 当前建造者
     */
    public BtwVolley shouldCache(Boolean should) {
        mExRequestBuilder.shouldCache(should);
        return this;
    }

    /*
     * 设置接口版本号
     * @param version
     * @return
     */
    public BtwVolley setVersion(int version) {
        mVersion = version;
        return this;
    }


    /**
     * 设置超时时长。
     *
     * @param timeout timeout
     * @return 当前建造者
     */
    public BtwVolley setTimeout(int timeout) {
        mExRequestBuilder.setTimeout(timeout);
        return this;
    }


    /**
     * 设置在请求超时情况下的重新尝试次数.
     *
     * @param count count
     * @return 当前建造者
     */
    public BtwVolley setRetrys(int count) {
        mExRequestBuilder.setRetrys(count);
        return this;
    }

    /**
     * 设置每次重试的超时倍数时长
     *
     * @param backoff backoff
     * @return 当前建造者
     */
    public BtwVolley setBackoffMultiplier(float backoff) {

        mExRequestBuilder.setBackoffMultiplier(backoff);
        return this;
    }

    /**
     * 设置请求的标签
     *
     * @param tag tag
     * @return 当前请求的建造者
     */
    public BtwVolley setTag(Object tag) {
        mExRequestBuilder.setTag(tag);
        return this;
    }

    /*
     * 设置UI组件，如果设置，则会在响应的时候判断UI组件是否存活，从而决定是否向上传递
     * @param the ui component
     */
    public BtwVolley setUIComponent(Activity activity) {
        // Once registered, a finishing Activity makes later responses, errors and onFinish be
        // dropped.
        mIsSetAcivity = true;
        mActivity = activity;
        return this;
    }

    public BtwVolley setUIComponent(Fragment fragment) {
        // A fragment counts as alive only while isAdded(). If an activity and a fragment are both
        // registered, both must be alive.
        mIsSetFragment = true;
        mFragment = fragment;
        return this;
    }

    /**
     * 为请求设置文本响应监听，当请求返回的时候调用。
     *
     * @param responseListener responseListener
     * @return 当前建造者
     */
    public BtwVolley setResponseHandler(ResponseHandler<?> responseListener) {
        // The handler's generic argument, captured when it was constructed, decides how result is
        // parsed.
        mResponseHandler = responseListener;
        return this;
    }

    /**
     * 不做任何设置。
     *
     * @return 当前建造者
     */
    public BtwVolley setResponseHandler() {
        // Leaves any earlier handler in place; excute still throws if none was ever set.
        return this;
    }

    /**
     * 执行该建造者，返回相应的请求控制器。
     *
     * @return 相应的请求控制器
     */
    public ExRequest excute() {
        // Checked first, so no header or listener is installed on the builder when the handler is
        // missing.
        if (mResponseHandler == null) {
            throw new NullPointerException("need btw listener");
        }
        // Added on each excute call, after the caller's own setters have run.
        mExRequestBuilder.setHeader("appid", mAppid);
        mExRequestBuilder.setHeader("secret", mSecret);
        // Always overrides any earlier setTimeout() value with TIMEOUT_MS (20000).
        mExRequestBuilder.setTimeout(TIMEOUT_MS);
        // Volley delivers the raw body as a String; parsing waits until handleResponse so the
        // handler's T can be applied.
        mExRequestBuilder.response(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A finished Activity or detached Fragment drops the reply here, so neither
                // onResponse nor onFinish runs.
                if (isUIComponentAlive()) {
                    handleResponse(response);
                }
            }
        }, String.class);
        mExRequestBuilder.error(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a transport failure the handler sees onNetworkError and then onFinish, with
                // no onResponse.
                if (isUIComponentAlive()) {
                    deliverNetworkError(error);
                    mResponseHandler.onFinish();
                }
            }
        });
        // onStart runs here, before the builder sends the request, and is skipped if the component
        // is already gone.
        if (isUIComponentAlive()) {
            mResponseHandler.onStart();
        }
        return mExRequestBuilder.excute();
    }

    /**
     * 执行该建造者，返回相应的请求控制器。
     *
     * @return 相应的请求控制器
     */
    public ExRequest excute(final Class modelClass) {


        // Same setup as excute(); only the response listener differs, routing to handleResponse
        // with modelClass so that success replies are read again into that class.
        if (mResponseHandler == null) {
            throw new NullPointerException("need btw listener");
        }
        mExRequestBuilder.setHeader("appid",mAppid);
        mExRequestBuilder.setHeader("secret", mSecret);
        mExRequestBuilder.setTimeout(TIMEOUT_MS);
        mExRequestBuilder.response(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (isUIComponentAlive()) {
                    handleResponse(response, modelClass);
                }
            }
        }, String.class);
        mExRequestBuilder.error(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (isUIComponentAlive()) {
                    deliverNetworkError(error);
                    mResponseHandler.onFinish();
                }
            }
        });
        if (isUIComponentAlive()) {
            mResponseHandler.onStart();
        }
        return mExRequestBuilder.excute();
    }

    /**
     * 20000 ms, that is 20 seconds, applied by both excute methods.
     */
    private static final int TIMEOUT_MS = 20000;//超时设置

    /**
     * A parse exception is reported as a network error, then onFinish. On status 200,
     * onResponse receives the unparsed body string, not the parsed model.
     */
    final void handleResponse(String response) {
        DLog.d("handle response:" + response);
        BtwRespModel result = null;
        try {
            // Gson reads the body as BtwRespModel<T>. A body that is not JSON, or whose result
            // does not match T, throws here.
            result = parseResponse(response);
        } catch (Exception e) {
            DLog.d(Log.getStackTraceString(e));
            VolleyLog.e(e.toString());
            deliverNetworkError(new VolleyError());
            mResponseHandler.onFinish();
            return;
        }
        // Gson returns null for an empty body. That case becomes a network error with code 0 and
        // the message "error response".
        if (result == null) {
            deliverNetworkError(null);
            mResponseHandler.onFinish();
        } else {
            // Example: status 200 goes to onResponse, 199 to login, and 500 to onBtwError carrying
            // the msg text.
            switch (result.errorCode) {
                case 200:
                    deliverResult(response);
                    break;
                case 199://未登录
                    DLog.d("unlogin" + mUrl + "bbbbbb" + result.errorCode);
                    mResponseHandler.login();
                    break;
                default:
                    deliverBtwError(result);
                    break;
            }
            // onFinish follows each status outcome here, login included, but only while the
            // component is alive.
            if (isUIComponentAlive()) {
                mResponseHandler.onFinish();
            }
        }
    }

    /**
     * Unlike the one-argument form, statuses 0 and 200 both count as success here, and 99 means
     * not logged in.
     */
    final void handleResponse(String response, Class modelClass) {
        DLog.d("handle response2:" + response);
        BtwRespModel result = null;
        try {
            result = parseResponse(response);
        } catch (Exception e) {
            DLog.d(Log.getStackTraceString(e));
            VolleyLog.e(e.toString());
            deliverNetworkError(new VolleyError());
            mResponseHandler.onFinish();
            return;
        }
        if (result == null) {
            deliverNetworkError(null);
            mResponseHandler.onFinish();
        } else {
            // Example: with modelClass Foo and a ResponseHandler<Bar>, a status 0 or 200 reply is
            // read as Foo<Bar> and passed to onResponse.
            switch (result.errorCode) {
                case 0:
                    // The body is parsed a second time, now as modelClass<T> rather than BtwRespModel<T>.
                    Object model = mGson.fromJson(response, type(modelClass, mResponseHandler.type));
                    deliverResult(model);
                    break;
                case 200:
                    // model is still in scope from the case 0 declaration, because all cases share
                    // one block; it is assigned afresh here.
                    model = mGson.fromJson(response, type(modelClass, mResponseHandler.type));
                    deliverResult(model);
                    break;
                case 99://未登录
                    DLog.d("unlogin" + mUrl + "bbbbbb" + result.errorCode);
                    mResponseHandler.login();
                    break;
                default:
                    deliverBtwError(result);
                    break;
            }
            if (isUIComponentAlive()) {
                mResponseHandler.onFinish();
            }
        }
    }

    /**
     * Returns true when nothing was registered. It returns false when a registered Activity is
     * null or finishing, or a registered Fragment is null or not added.
     */
    final Boolean isUIComponentAlive() {
        //先给判断一下是否有有效的activity，在判断是否有fragment
        if (mIsSetAcivity && (mActivity == null || mActivity.isFinishing())) return false;
        if (mIsSetFragment && (mFragment == null || !mFragment.isAdded())) return false;
        return true;
    }


    private BtwRespModel parseResponse(String response) {

        // Uses the T captured by the handler's constructor, so both handleResponse variants parse
        // result the same way.
        ParameterizedType type = type(BtwRespModel.class, mResponseHandler.type);
        return mGson.fromJson(response, type);
    }

    //范型 start
    private static ParameterizedType type(final Class raw, final Type... args) {
        // Builds a minimal ParameterizedType so Gson can deserialize raw<args> from a runtime
        // Type; the owner type is reported as null.
        return new ParameterizedType() {
            public Type getRawType() {
                return raw;
            }

            public Type[] getActualTypeArguments() {
                return args;
            }

            public Type getOwnerType() {
                return null;
            }
        };
    }

    //范型 end

    public static abstract class ResponseHandler<T> {
        public Type type;

        public ResponseHandler() {
            // Reads T from the direct superclass, e.g. User for new ResponseHandler<User>(){}. A
            // subclass that extends ResponseHandler raw throws ClassCastException here, and one
            // passing a type variable yields that variable instead of a concrete type.
            this.type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        }

        public abstract void onStart();

        public abstract void onResponse(T response);

        public abstract void onBtwError(BtwRespError<T> respError);

        public abstract void onNetworkError(VolleyUtils.NetworkError error);

        /**
         * Called for the not-logged-in status. By default it does nothing, and onFinish still
         * follows.
         */
        public void login() {
        }

        public abstract void onFinish();
    }


    /**
     * Through the raw handler the value reaches onResponse unchecked. The one-argument path passes
     * the body String, and the modelClass path passes the parsed model.
     */
    private void deliverResult(Object respResult) {
        mResponseHandler.onResponse(respResult);
    }

    /**
     * Example: {"status":500,"msg":"x"} yields errorCode 500, errorMessage "x" and a null result.
     */
    private void deliverBtwError(BtwRespModel errorResp) {
        BtwRespError respError = new BtwRespError();
        respError.errorCode = errorResp.errorCode;
        respError.errorMessage = errorResp.errorMessage;
        respError.result = errorResp.result;
        respError.isNetworlError = false;
        mResponseHandler.onBtwError(respError);
    }

    /**
     * A null error, passed only on the empty-body path, becomes code 0 with "error response". Any
     * other error, including the blank VolleyError from a parse failure, is translated by
     * VolleyUtils.parseError.
     */
    final void deliverNetworkError(VolleyError error) {
        BtwRespError respError = new BtwRespError();
        respError.isNetworlError = true;
        VolleyUtils.NetworkError networkError = null;
        if (error == null) {
            networkError = new VolleyUtils.NetworkError();
            networkError.code = 0;
            networkError.message = "error response";
        } else {
            networkError = VolleyUtils.parseError(error);
        }
        mResponseHandler.onNetworkError(networkError);
    }


}
