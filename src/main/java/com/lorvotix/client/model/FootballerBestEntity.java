/*
 * Response for player-best bets, with no points or Info block: data has a date-grouped enable list
 * and a flat disable list, both of FootballerBestInfo rows. Rows use the keys tournament_name,
 * start_date, start_time, home and visitor, not the tournament, date, time, home_team and
 * visiting_name keys of the other football rows, though the away score key is still
 * visiting_score.
 */
package com.lorvotix.client.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FootballerBestEntity {
    @Expose
    @SerializedName("status")
    public int status;

    @Expose
    @SerializedName("data")
    public FootballerBestData data;

    public class FootballerBestData {
        @Expose
        @SerializedName("enable")
        public ArrayList<Enable> enable;

        @Expose
        @SerializedName("disable")
        public ArrayList<FootballerBestInfo> disable;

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
        public ArrayList<FootballerBestInfo> items;
    }

    public class FootballerBestInfo {
        @Expose
        @SerializedName("schedule_id")
        public int scheduleId;

        @Expose
        @SerializedName("tournament_name")
        public String tournamentName;

        @Expose
        @SerializedName("start_date")
        public String startDate;

        @Expose
        @SerializedName("start_time")
        public String startTime;

        @Expose
        @SerializedName("home")
        public String home;

        @Expose
        @SerializedName("visitor")
        public String visitor;

        @Expose
        @SerializedName("home_score")
        public int homeScore;

        @Expose
        @SerializedName("visiting_score")
        public int visitingScore;

        /**
         * bet_points is an int while bonus is a string, so the two are read differently.
         */
        @Expose
        @SerializedName("bet_points")
        public int betPoints;

        @Expose
        @SerializedName("bonus")
        public String bonus;
    }
}
