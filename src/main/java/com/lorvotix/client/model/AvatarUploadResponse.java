/*
 * Upload response pairing an int status with the data string, which is stored as avatarUrl.
 */
package com.lorvotix.client.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AvatarUploadResponse {
    @Expose
    @SerializedName("status")
    public int status;
    
    @Expose
    @SerializedName("data")
    public String avatarUrl;
}
