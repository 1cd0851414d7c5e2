/*
 * Flat row form of FootballbsEntity.FootballbsInfo with the same keys and types, plus id,
 * game_date and total; game_date and total correspond to the date and total that the entity keeps
 * on its Enable group.
 */
package com.lorvotix.client.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FootballbsModel {
    @Expose
    @SerializedName("id")
    public int id;

    @Expose
    @SerializedName("game_date")
    public String gameDate;

    @Expose
    @SerializedName("total")
    public int total;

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

    @Expose
    @SerializedName("bet_status")
    public int betStatus;

    /**
     * The handicap and the big and small odds remain strings, exactly as sent.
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
