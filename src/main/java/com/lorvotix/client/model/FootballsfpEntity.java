/*
 * Same layout as the corner and big/small responses, for three outcomes keyed host, tie and
 * customer. data carries points, show_award, an Info of three Status labels, date-grouped enable
 * lists and a flat disable list. Both lists hold FootballspfInfo rows, whose host, tie and
 * customer strings share their keys with the Info labels.
 */
package com.lorvotix.client.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FootballsfpEntity {
    @Expose
    @SerializedName("status")
    public int status;

    @Expose
    @SerializedName("data")
    public FootballsfpData data;

    public class FootballsfpData {
        @Expose
        @SerializedName("points")
        public int points;

        @Expose
        @SerializedName("show_award")
        public int showAward;

        @Expose
        @SerializedName("info")
        public Info info;

        /**
         * enable groups rows under one Enable per date with a total, while disable lists its rows
         * directly.
         */
        @Expose
        @SerializedName("enable")
        public ArrayList<Enable> enable;

        @Expose
        @SerializedName("disable")
        public ArrayList<FootballspfInfo> disable;

    }

    public class Enable {
        @Expose
        @SerializedName("total")
        public int total;

        @Expose
        @SerializedName("date")
        public String date;

        @Expose
        @SerializedName("items")
        public ArrayList<FootballspfInfo> items;
    }

    /**
     * Each field is a Status with an int id and a display text for that outcome.
     */
    public class Info {
        @Expose
        @SerializedName("host")
        public Status hostStatus;

        @Expose
        @SerializedName("tie")
        public Status tieStatus;

        @Expose
        @SerializedName("customer")
        public Status customerStatus;
    }

    public class Status {
        @Expose
        @SerializedName("id")
        public int id;

        @Expose
        @SerializedName("text")
        public String text;
    }

    public class FootballspfInfo {
        @Expose
        @SerializedName("schedule_id")
        public int scheduleId;

        @Expose
        @SerializedName("tournament")
        public String tournament;

        @Expose
        @SerializedName("time")
        public String time;

        @Expose
        @SerializedName("date")
        public String date;

        @Expose
        @SerializedName("home_team")
        public String homeTeam;

        @Expose
        @SerializedName("home_logo")
        public String homeLogo;

        @Expose
        @SerializedName("home_score")
        public int homeScore;

        @Expose
        @SerializedName("visiting_name")
        public String visitingName;

        @Expose
        @SerializedName("visiting_logo")
        public String visitingLogo;

        @Expose
        @SerializedName("visiting_score")
        public int visitingScore;

        /**
         * bet_status is an int, so a missing key reads as 0.
         */
        @Expose
        @SerializedName("bet_status")
        public int betStatus;

        /**
         * The odds for the three outcomes stay strings, and these rows have no handicap key.
         */
        @Expose
        @SerializedName("host")
        public String host;

        @Expose
        @SerializedName("tie")
        public String tie;

        @Expose
        @SerializedName("customer")
        public String customer;
    }
}
