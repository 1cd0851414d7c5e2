/*
 * Holds one match row read from JSON through @SerializedName keys: ids, tournament, time strings,
 * both teams with logos and scores, a betting state, three odds values and a total.
 */
package com.lorvotix.client.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FootballspfModel {

    /**
     * Ids, scores, betting state and total are ints, so a missing or null JSON value leaves them
     * at 0.
     */
    @Expose
    @SerializedName("id")
    public int matchId;// 比赛ID

    @Expose
    @SerializedName("schedule_id")
    public int scheduleId;// 赛程ID

    @Expose
    @SerializedName("tournament")
    public String tournament;// 赛事

    @Expose
    @SerializedName("time")
    public String time;// 比赛时间

    @Expose
    @SerializedName("date")
    public String date;// 比赛时间

    @Expose
    @SerializedName("game_date")
    public String gameDate; // 竞猜界面单个比赛时间

    @Expose
    @SerializedName("home_team")
    public String homeTeam;// 主队

    @Expose
    @SerializedName("home_logo")
    public String homeLogo;// 主队

    @Expose
    @SerializedName("home_score")
    public int homeScore; // 主队比分

    @Expose
    @SerializedName("visiting_name")
    public String visitingName;// 客队

    @Expose
    @SerializedName("visiting_logo")
    public String visitingLogo;// 客队

    @Expose
    @SerializedName("visiting_score")
    public int visitingScore; // 客队比分

    @Expose
    @SerializedName("bet_status")
    public int betStatus; // 竞彩状态

    /**
     * The three odds fields are strings, so any arithmetic needs parsing first; Gson also accepts
     * a JSON number here and stores its text.
     */
    @Expose
    @SerializedName("host")
    public String host; // 主队投注截止赔率

    @Expose
    @SerializedName("tie")
    public String tie; // 平局投注截止赔率

    @Expose
    @SerializedName("customer")
    public String customer; // 客队投注截止赔率

    @Expose
    @SerializedName("total")
    public int total; // 总得数量
}
