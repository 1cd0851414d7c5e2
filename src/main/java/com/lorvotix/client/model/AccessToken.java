/*
 * Carries a token response parsed by Gson: two token strings, a lifetime count from expires_in,
 * and one string read from the key d.
 */
package com.lorvotix.client.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccessToken {
    @Expose
    @SerializedName("access_token")
    public String accessToken;
    
    /**
     * Being an int, expires_in stays 0 when the key is absent.
     */
    @Expose
    @SerializedName("expires_in")
    public int expiresIn;
    
    @Expose
    @SerializedName("refresh_token")
    public String refreshToken;
    
    @Expose
    @SerializedName("d")
    public String extraInfo;
}
