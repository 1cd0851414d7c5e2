/*
 * Payment settings that Gson reads from JSON into six String fields: app id, partner, partner key,
 * app secret, app key and notify URL. Each value stays a raw string, and nothing here checks or
 * formats it.
 */
package com.lorvotix.client.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TenPayEntity {
    @Expose
    @SerializedName("appid")
    public String appId;
    @Expose
    @SerializedName("partner")
    public String partner;
    @Expose
    @SerializedName("partner_key")
    public String partnerKey;
    @Expose
    @SerializedName("app_secret")
    public String appSecret;
    @Expose
    @SerializedName("app_key")
    public String appKey;
    @Expose
    @SerializedName("notify_url")
    public String notifyUrl;
}
