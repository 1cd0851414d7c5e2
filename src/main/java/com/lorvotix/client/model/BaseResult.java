/*
 * Result holder without Gson annotations: an int code and a message, where the code alone decides
 * isSuccess (0) or isSpecialSuccess (100).
 */
package com.lorvotix.client.model;

import java.io.Serializable;

public class BaseResult implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private int code;
	/** 消息 */
	private String message;
	
	/**
	 * code starts at 0, so a result whose code was never set counts as a success.
	 */
	public boolean isSuccess() {
	    return this.code == 0;
	}
	
	public boolean isSpecialSuccess() {
	    return this.code == 100;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
