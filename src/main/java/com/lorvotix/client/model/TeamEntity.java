/*
 * Models a team list grouped by tournament: data is an array of groups, each with a tournament
 * logo, a name and its teams, and each team has an id, logo, name and follow flag.
 */
package com.lorvotix.client.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TeamEntity {

    @Expose
    @SerializedName("status")
    public int status;

    @Expose
    @SerializedName("data")
    public ArrayList<TeamData> data;//集合

    public class TeamData {

        @Expose
        @SerializedName("tournament_logo")
        public String tournamentLogo;

        @Expose
        @SerializedName("tournament_name")
        public String tournamentName;

        /**
         * Null if a group has no items key.
         */
        @Expose
        @SerializedName("items")
        public ArrayList<Team> items;
    }

    public class Team {

        @Expose
        @SerializedName("team_id")
        public int teamId;

        @Expose
        @SerializedName("logo")
        public String logo;

        @Expose
        @SerializedName("name")
        public String name;

        /**
         * A per-team follow flag that is 0 when absent or null.
         */
        @Expose
        @SerializedName("is_follow")
        public int isFollow;
    }
}
