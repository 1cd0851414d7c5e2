/*
 * Response with an int status, and a data value that is read as one plain string.
 */
package com.lorvotix.client.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AgreementEntity {
	@Expose
	@SerializedName("status")
	public int status;
	
	@Expose
	@SerializedName("data")
	public String content;
}
