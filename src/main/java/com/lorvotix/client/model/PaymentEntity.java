/*
 * Groups two payment configurations read from JSON; either one is null when its key is absent.
 */
package com.lorvotix.client.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentEntity {

    @Expose
    @SerializedName("tenpay")
    public TenPayEntity tenPay;

    @Expose
    @SerializedName("alipay")
    public ALiPayEntity aliPay;

}
