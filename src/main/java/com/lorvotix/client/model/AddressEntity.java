/*
 * Describes one saved address that Gson maps from keys such as arid, realname and particular. It
 * implements Serializable, so instances can go through Java serialization.
 */
package com.lorvotix.client.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddressEntity implements Serializable {
    @Expose
    @SerializedName("arid")
    public int addressId;
    
    @Expose
    @SerializedName("realname")
    public String realName;
    
    @Expose
    @SerializedName("phone")
    public String phone;
    
    @Expose
    @SerializedName("particular")
    public String detailAddress;
    
    @Expose
    @SerializedName("area")
    public String area;
    
    /**
     * is_chiefly is kept as the int the JSON sends, not as a boolean, so callers compare it to a
     * number.
     */
    @Expose
    @SerializedName("is_chiefly")
    public int isChiefly;
}
