/*
 * Carries a failed server reply's code, message and result to onBtwError handlers.
 */
package com.lorvotix.client.common.exvolley.btw;

public class BtwRespError<T> {
	public T result;
	public int errorCode;
    public String errorMessage;
    public Boolean isNetworlError;
}
