/*
 * Describes one league fixture row: ids, follow flag, both teams' names, logos and scores, round,
 * start date and time, status, tournament type, group and video type. It implements Serializable,
 * so a whole row can go through Java serialization.
 */
package com.lorvotix.client.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LeagueGameEntity implements Serializable {

    @Expose
    @SerializedName("football_id")
    public int footballId;

    @Expose
    @SerializedName("tournament_id")
    public int tournamentId;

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

    /**
     * score1 and score2 pair with team1 and team2 by number; no field says which team is home or
     * away.
     */
    @Expose
    @SerializedName("score1")
    public int score1;

    @Expose
    @SerializedName("score2")
    public int score2;

    /**
     * round is a String here but an int in ScheduleInfoEntity, which reads the same key. A
     * non-numeric round parses here but makes Gson throw there.
     */
    @Expose
    @SerializedName("round")
    public String round;// 轮次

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
    public int status;// 1 比赛中

    @Expose
    @SerializedName("team1_name")
    public String team1Name;

    @Expose
    @SerializedName("team2_name")
    public String team2Name;

    @Expose
    @SerializedName("tournament_type")
    public int tournamentType;// 赛事类型

    @Expose
    @SerializedName("group")
    public String group;

    @Expose
    @SerializedName("video_type")
    public int videoType;
}
