/*
 * Gson binds the JSON keys "1" to "4" to four String fields, because numeric keys cannot be used
 * as Java field names.
 */
package com.lorvotix.client.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeamStatusEntity {
    @Expose
    @SerializedName("1")
    public String status1;
    @Expose
    @SerializedName("2")
    public String status2;
    @Expose
    @SerializedName("3")
    public String status3;
    @Expose
    @SerializedName("4")
    public String status4;

}
