/*
 * Models a corner-betting response. data holds points, a show_award flag, an Info block of option
 * labels, an enable list that groups matches by date with a total, and a flat disable list of
 * matches. Both lists use FootballCornerInfo, so one row type serves grouped and ungrouped
 * matches. Each Info field is a Status with an int id and a text, keyed height_m, low_m, s, xs, l
 * and xl; these are the same keys that FootballCornerInfo uses for its odds strings.
 */
package com.lorvotix.client.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FootballCornerEntity {
    @Expose
    @SerializedName("status")
    public int status;

    @Expose
    @SerializedName("data")
    public FootballCornerData data;

    public class FootballCornerData {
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
         * Grouped by date: each Enable entry bundles a date, a total and that date's matches,
         * while disable below holds rows directly.
         */
        @Expose
        @SerializedName("enable")
        public ArrayList<Enable> enable;

        @Expose
        @SerializedName("disable")
        public ArrayList<FootballCornerInfo> disable;

    }

    /**
     * Each row inside also carries its own date key, beside this group-level date.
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
        public ArrayList<FootballCornerInfo> items;
    }

    /**
     * Each field shares its JSON key with one odds field of FootballCornerInfo and gives an id and
     * a text under that key.
     */
    public class Info {
        @Expose
        @SerializedName("height_m")
        public Status heightM;

        @Expose
        @SerializedName("low_m")
        public Status lowM;

        @Expose
        @SerializedName("s")
        public Status sizeS;

        @Expose
        @SerializedName("xs")
        public Status sizeXs;

        @Expose
        @SerializedName("l")
        public Status sizeL;

        @Expose
        @SerializedName("xl")
        public Status sizeXl;
    }

    public class Status {
        @Expose
        @SerializedName("id")
        public int id;

        @Expose
        @SerializedName("text")
        public String text;
    }

    /**
     * One match row: schedule id, tournament, time and date strings, both teams' names, logos and
     * int scores, a bet status, and the odds strings.
     */
    public class FootballCornerInfo {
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
         * Scores are ints, so an absent score reads as 0, not as missing.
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
         * Handicaps and odds are all strings: there is one handicap_m for the height_m and low_m
         * pair, and one handicap key each for s, xs, l and xl, so the values pass through as sent.
         */
        @Expose
        @SerializedName("handicap_m")
        public String handicapM;

        @Expose
        @SerializedName("height_m")
        public String heightM;

        @Expose
        @SerializedName("low_m")
        public String lowM;

        @Expose
        @SerializedName("handicap_s")
        public String handicapS;

        @Expose
        @SerializedName("s")
        public String sOdds;

        @Expose
        @SerializedName("handicap_xs")
        public String handicapXs;

        @Expose
        @SerializedName("xs")
        public String xsOdds;

        @Expose
        @SerializedName("handicap_l")
        public String handicapL;

        @Expose
        @SerializedName("l")
        public String lOdds;

        @Expose
        @SerializedName("handicap_xl")
        public String handicapXl;

        @Expose
        @SerializedName("xl")
        public String xlOdds;
    }
}
