/*
 * Gson reads each reply into this: status becomes errorCode, msg becomes errorMessage, and result
 * is typed by the handler's T.
 */
package com.lorvotix.client.common.exvolley.btw;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 请求返回数据model
 */
public class BtwRespModel<T> {
	@Expose
	@SerializedName("status")
	public int errorCode;
	@Expose
    @SerializedName("msg")
    public String errorMessage="";
    @Expose
    public T result;
}
