/*
 * Flat row form of FootballerBestEntity.FootballerBestInfo with matching keys, plus id, game_date
 * and total taken onto each row.
 */
package com.lorvotix.client.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FootballerBestModel {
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

    @Expose
    @SerializedName("bet_points")
    public int betPoints;

    /**
     * bonus stays a string as in the entity, while bet_points and the scores are ints that read 0
     * when absent.
     */
    @Expose
    @SerializedName("bonus")
    public String bonus;
}
