/*
 * Models an odds response whose data is an array of rows, each giving first and current odds for
 * host, tie and customer plus a type label.
 */
package com.lorvotix.client.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OddsEntity {

    @Expose
    @SerializedName("status")
    public int status;

    @Expose
    @SerializedName("data")
    public ArrayList<OddsInfo> data;

    public class OddsInfo {

        /**
         * Odds are strings, so parse them before comparing; each first_ key pairs with the
         * unprefixed key of the same side.
         */
        @Expose
        @SerializedName("first_host")
        public String firstHost;

        @Expose
        @SerializedName("host")
        public String host;

        @Expose
        @SerializedName("first_tie")
        public String firstTie;

        @Expose
        @SerializedName("tie")
        public String tie;

        @Expose
        @SerializedName("first_customer")
        public String firstCustomer;

        @Expose
        @SerializedName("customer")
        public String customer;

        @Expose
        @SerializedName("type_text")
        public String typeText;

    }
}
