/*
 * A smaller team record that Gson fills from JSON: id, team id, team and tournament names, a team
 * logo, a tournament logo, and is_follow kept as an int exactly as the JSON sends it.
 */
package com.lorvotix.client.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeamModel {

    @Expose
    @SerializedName("id")
    public int id;
    @Expose
    @SerializedName("tournament_name")
    public String tournamentName;
    @Expose
    @SerializedName("tournament_logo")
    public String tournamentLogo;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("team_id")
    public int teamId;
    @Expose
    @SerializedName("logo")
    public String logo;
    @Expose
    @SerializedName("is_follow")
    public int isFollow;
}
