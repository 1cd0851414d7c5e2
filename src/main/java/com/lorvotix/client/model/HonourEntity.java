/*
 * Models a ranking response: data holds two time strings, a list of user entries with points and
 * reward, and a notice text.
 */
package com.lorvotix.client.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HonourEntity {
    @Expose
    @SerializedName("status")
    public int status;

    @Expose
    @SerializedName("data")
    public HonourData data;

    public class HonourData {
        @Expose
        @SerializedName("time")
        public Time time;

        /**
         * Read from the JSON key list and null when that key is absent, so check before looping.
         */
        @Expose
        @SerializedName("list")
        public ArrayList<HonourInfo> entries;

        @Expose
        @SerializedName("notice")
        public String notice;
    }

    public class Time {
        @Expose
        @SerializedName("lottery_time")
        public String lotteryTime;

        @Expose
        @SerializedName("updated_time")
        public String updatedTime;
    }

    public class HonourInfo {
        @Expose
        @SerializedName("username")
        public String username;

        /**
         * points and reward are ints, so a missing or null value arrives as 0 and looks the same
         * as a real zero.
         */
        @Expose
        @SerializedName("points")
        public int points;

        @Expose
        @SerializedName("reward")
        public int reward;
    }
}
