/*
 * One carousel item as Gson reads it: image and link strings, an int type, several int flags and
 * ids, a sort value and a describe text.
 */
package com.lorvotix.client.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CarouselInfoEntity {
	@Expose
	@SerializedName("carousel_id")
	public int carouselId;
	
	@Expose
	@SerializedName("img")
	public String imageUrl;
	
	@Expose
	@SerializedName("type")
	public int type;
	
	@Expose
	@SerializedName("url")
	public String url;
	
	/**
	 * is_share, iphoto_num, user_login and skip_id are all ints, and each reads 0 when its key is
	 * absent.
	 */
	@Expose
	@SerializedName("is_share")
	public int isShare;
	
	@Expose
	@SerializedName("iphoto_num")
	public int iphotoNum;
	
	@Expose
	@SerializedName("user_login")
	public int userLogin;
	
	@Expose
	@SerializedName("skip_id")
	public int skipId;


    @Expose
    @SerializedName("sort")
    public int sort;//排序
    @Expose
    @SerializedName("describe")
    public String describe;


}
