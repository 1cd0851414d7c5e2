/*
 * Describes one match's betting response: data carries the schedule, support figures for host, tie
 * and customer, and member lists for both sides. The nested classes only hold values. Gson fills
 * them by following the JSON keys down from data, so any level is null when its key is missing.
 */
package com.lorvotix.client.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GameMatchEntity {

    @Expose
    @SerializedName("status")
    public int status;

    @Expose
    @SerializedName("data")
    public GameMatchInfo data;

    public class GameMatchInfo {

        @Expose
        @SerializedName("schedule")
        public Schedule schedule;

        @Expose
        @SerializedName("support")
        public SupporeStatus support;

        @Expose
        @SerializedName("members")
        public Members members;
    }

    public class Members {

        /**
         * The JSON keys host and customer land in hosts and customers, and both lists use the same
         * Person type.
         */
        @Expose
        @SerializedName("host")
        public ArrayList<Person> hosts;

        @Expose
        @SerializedName("customer")
        public ArrayList<Person> customers;
    }

    public class Person {

        @Expose
        @SerializedName("member_id")
        public int memberId;

        @Expose
        @SerializedName("name")
        public String name;

        /**
         * Kept as a string, unlike number in Support, which is an int.
         */
        @Expose
        @SerializedName("number")
        public String number;
    }

    public class Support {

        @Expose
        @SerializedName("text")
        public String text;

        @Expose
        @SerializedName("number")
        public int number;

        @Expose
        @SerializedName("pct")
        public int pct;
    }

    public class SupporeStatus {

        /**
         * All three slots share the Support type and are read from the keys host, tie and
         * customer.
         */
        @Expose
        @SerializedName("host")
        public Support hostSupport;

        @Expose
        @SerializedName("tie")
        public Support tieSupport;

        @Expose
        @SerializedName("customer")
        public Support customerSupport;
    }

    public class Schedule {

        @Expose
        @SerializedName("time")
        public String time;

        @Expose
        @SerializedName("address")
        public String address;

        @Expose
        @SerializedName("end_time")
        public String endTime;

        @Expose
        @SerializedName("enable")
        public int enable;
    }
}
