/*
 * Models an exchange listing: a status plus data with a total, the current points and a list of
 * items. Each ExchageInfo gives a shop id, an image, a name, a price held as a string, and int
 * points and number.
 */
package com.lorvotix.client.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ExchageEntity {
	@Expose
	@SerializedName("status")
	public int status;

	@Expose
	@SerializedName("data")
	public ExchageData exchangeData;
	
	/**
	 * Only this item class is Serializable; the outer class and ExchageData are not.
	 */
	public class ExchageInfo implements Serializable{
		@Expose
		@SerializedName("shop_id")
		public int shopId;
		
		@Expose
		@SerializedName("image")
		public String image;

		@Expose
		@SerializedName("name")
		public String name;
		
		/**
		 * The price stays a string, so any arithmetic needs it parsed first.
		 */
		@Expose
		@SerializedName("price")
		public String price;
		
		@Expose
		@SerializedName("points")
		public int points;

		@Expose
		@SerializedName("number")
		public int number;
	}
	
	public class ExchageData {
		@Expose
		@SerializedName("total")
		public int total;
		
		@Expose
		@SerializedName("current_points")
		public int currentPoints;
		
		@Expose
		@SerializedName("items")
		public ArrayList<ExchageInfo> items;
	}
}
