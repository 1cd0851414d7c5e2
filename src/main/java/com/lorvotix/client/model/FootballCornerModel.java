/*
 * Flat single-row form of a corner match. It has the fields of
 * FootballCornerEntity.FootballCornerInfo, with the same keys and types, plus id, game_date and
 * total, which the entity keeps on the Enable group instead. Because the shared keys match, the
 * same JSON row maps onto either class.
 */
package com.lorvotix.client.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FootballCornerModel {
    /**
     * id has no counterpart in FootballCornerInfo.
     */
    @Expose
    @SerializedName("id")
    public int id;

    @Expose
    @SerializedName("game_date")
    public String gameDate;

    /**
     * total and game_date share their meaning of key names with the Enable group's total and date,
     * but here they sit on each row.
     */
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
     * Handicap and odds values stay strings, as they are in the entity.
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
