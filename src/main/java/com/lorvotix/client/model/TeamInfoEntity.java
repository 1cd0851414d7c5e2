/*
 * Holds one team's details, parsed by Gson from JSON: the record, team and tournament ids, the
 * names, the logo URL, the introduction text and the is_follow value. Each @SerializedName maps a
 * snake_case key onto a public field.
 */
package com.lorvotix.client.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeamInfoEntity {
    @Expose
    @SerializedName("id")
    public int id;
    @Expose
    @SerializedName("team_id")
    public int teamId;
    @Expose
    @SerializedName("tournament_id")
    public int tournamentId;
    @Expose
    @SerializedName("tournament_name")
    public String tournamentName;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("logo_url")
    public String logoUrl;
    @Expose
    @SerializedName("introduction")
    public String introduction;
    @Expose
    @SerializedName("is_follow")
    public int isFollow;
    @Expose
    @SerializedName("full_name")
    public String fullName;
}
