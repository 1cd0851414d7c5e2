/*
 * Holds three string settings that Gson reads from the JSON keys partner, seller_email and
 * notify_url into public fields.
 */
package com.lorvotix.client.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ALiPayEntity {
    @Expose
    @SerializedName("partner")
    public String partner;

    @Expose
    @SerializedName("seller_email")
    public String sellerEmail;

    @Expose
    @SerializedName("notify_url")
    public String notifyUrl;
}
