/*
 * Same layout as the corner response, but with two options. data carries points, show_award, an
 * Info with big and small Status labels, date-grouped enable lists and a flat disable list, and
 * both lists hold FootballbsInfo rows. Each row has one handicap string and big and small odds
 * strings.
 */
package com.lorvotix.client.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FootballbsEntity {
    @Expose
    @SerializedName("status")
    public int status;

    @Expose
    @SerializedName("data")
    public FootballbsData data;

    public class FootballbsData {
        @Expose
        @SerializedName("points")
        public int points;

        @Expose
        @SerializedName("show_award")
        public int showAward;

        @Expose
        @SerializedName("info")
        public Info info;

        @Expose
        @SerializedName("enable")
        public ArrayList<Enable> enable;

        @Expose
        @SerializedName("disable")
        public ArrayList<FootballbsInfo> disable;

    }

    /**
     * Enable wraps a date and a total around that date's rows, while disable rows stand alone with
     * only their own date field.
     */
    public class Enable {
        @Expose
        @SerializedName("total")
        public int total;

        @Expose
        @SerializedName("date")
        public String date;

        @Expose
        @SerializedName("items")
        public ArrayList<FootballbsInfo> items;
    }

    /**
     * The keys big and small match the odds keys in FootballbsInfo; each Status gives an int id
     * and a text.
     */
    public class Info {
        @Expose
        @SerializedName("big")
        public Status bigStatus;

        @Expose
        @SerializedName("small")
        public Status smallStatus;
    }

    public class Status {
        @Expose
        @SerializedName("id")
        public int id;

        @Expose
        @SerializedName("text")
        public String text;
    }

    public class FootballbsInfo {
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

        /**
         * Scores and bet_status are ints and read 0 when their keys are absent.
         */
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

        @Expose
        @SerializedName("bet_status")
        public int betStatus;

        /**
         * Only one handicap key appears here, where the corner rows have one per option.
         */
        @Expose
        @SerializedName("handicap")
        public String handicap;

        @Expose
        @SerializedName("big")
        public String big;

        @Expose
        @SerializedName("small")
        public String small;
    }

}
