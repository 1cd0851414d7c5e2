/*
 * Holds one league's details read from JSON: its own id, a tournament id, a numeric type, full and
 * short names, a logo link and an introduction.
 */
package com.lorvotix.client.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LeagueEntity {
    /**
     * The key id maps to leagueId, which is kept apart from tournamentId below.
     */
    @Expose
    @SerializedName("id")
    public int leagueId;

    @Expose
    @SerializedName("tournament_id")
    public int tournamentId;

    @Expose
    @SerializedName("type")
    public int type;

    @Expose
    @SerializedName("full_name")
    public String fullName;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("logo_url")
    public String logoUrl;

    @Expose
    @SerializedName("introduction")
    public String introduction;
}
