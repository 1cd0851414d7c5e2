/*
 * Models a sign-in response: data holds an enable flag, points gained, consecutive days, a sign
 * count string and the list of signed days.
 */
package com.lorvotix.client.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SignEntity {

    @Expose
    @SerializedName("status")
    public int status;

    @Expose
    @SerializedName("data")
    public SignInfo data;

    public class SignInfo {

        @Expose
        @SerializedName("enable")
        public int enable;

        @Expose
        @SerializedName("getPoint")
        public int getPoint;

        @Expose
        @SerializedName("continueSignDay")
        public int continueSignDay;

        /**
         * signNumbers is a string, not an int, and signDays holds its dates as raw strings.
         */
        @Expose
        @SerializedName("signNumbers")
        public String signNumbers;

        @Expose
        @SerializedName("signDays")
        public ArrayList<String> signDays;

    }
}
