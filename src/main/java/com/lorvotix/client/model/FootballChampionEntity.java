/*
 * Three-level response for champion picks: data carries points, an info string and a list of
 * groups, and each group has a name and a list of FootballTeam entries. A team holds a country id,
 * a name, an icon, odds kept as a string, and an int enable.
 */
package com.lorvotix.client.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FootballChampionEntity {
    @Expose
    @SerializedName("status")
    public int status;

    @Expose
    @SerializedName("data")
    public FootballChampionData data;

    public class FootballChampionData {
        @Expose
        @SerializedName("points")
        public int points;

        @Expose
        @SerializedName("info")
        public String info;

        @Expose
        @SerializedName("list")
        public ArrayList<FootballChampionInfo> list;

    }

    public class FootballChampionInfo {
        @Expose
        @SerializedName("group_name")
        public String groupName;

        @Expose
        @SerializedName("items")
        public ArrayList<FootballTeam> items;
    }

    public class FootballTeam {
        @Expose
        @SerializedName("country_id")
        public int countryId;

        @Expose
        @SerializedName("name")
        public String name;

        /**
         * The odds stay a string, so a caller must parse them before doing any arithmetic.
         */
        @Expose
        @SerializedName("odds")
        public String odds;

        @Expose
        @SerializedName("icon")
        public String icon;

        /**
         * enable is an int from the JSON and is 0 when the key is missing.
         */
        @Expose
        @SerializedName("enable")
        public int enable;
    }
}
