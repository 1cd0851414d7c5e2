/*
 * Holds one entry of HomeInfoEntity's schedule list: ids, follow flag, both teams' names, logos
 * and scores, round, start date and time, and status.
 */
package com.lorvotix.client.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScheduleInfoEntity {

    @Expose
    @SerializedName("football_id")
    public int footballId;

    @Expose
    @SerializedName("tournament_id")
    public int tournamentId;

    /**
     * An int flag that is 0 when absent or null.
     */
    @Expose
    @SerializedName("is_follow")
    public int isFollow;

    @Expose
    @SerializedName("tournament_name")
    public String tournamentName;

    @Expose
    @SerializedName("logo1")
    public String logo1;

    @Expose
    @SerializedName("logo2")
    public String logo2;

    @Expose
    @SerializedName("score1")
    public int score1;

    @Expose
    @SerializedName("score2")
    public int score2;

    /**
     * round is an int here, so a non-numeric value for this key makes Gson throw, while
     * LeagueGameEntity reads the same key as a string.
     */
    @Expose
    @SerializedName("round")
    public int round;

    @Expose
    @SerializedName("team1_id")
    public int team1Id;

    @Expose
    @SerializedName("team2_id")
    public int team2Id;

    @Expose
    @SerializedName("start_date")
    public String startDate;

    @Expose
    @SerializedName("start_time")
    public String startTime;

    @Expose
    @SerializedName("status")
    public int status;

    @Expose
    @SerializedName("team1_name")
    public String team1Name;

    @Expose
    @SerializedName("team2_name")
    public String team2Name;
}
