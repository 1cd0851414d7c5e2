/*
 * Wraps an address-list response: an int status beside a data array that Gson turns into
 * AddressEntity objects.
 */
package com.lorvotix.client.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AddressModel {
	@Expose
	@SerializedName("status")
	public int status;

	@Expose
	@SerializedName("data")
	public ArrayList<AddressEntity> addresses;
}
