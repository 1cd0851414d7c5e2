/*
 * Models a match statistics response: data holds per-team stat rows and a video entry, and a
 * second stat list can sit at the top level beside data. Each StokeInfo row holds one team's
 * counts, such as possession, shots, corners, fouls and cards.
 */
package com.lorvotix.client.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StokeEntity {
    @Expose
    @SerializedName("status")
    public int status;

    @Expose
    @SerializedName("data")
    public Stoke data;

    /**
     * The key stoke is read at two depths, here and inside data; each list is null unless the JSON
     * has it at that level.
     */
    @Expose
    @SerializedName("stoke")
    public ArrayList<StokeInfo> strokeList;

    public class Stoke {

        @Expose
        @SerializedName("stoke")
        public ArrayList<StokeInfo> strokeInfos;

        @Expose
        @SerializedName("video")
        public Video video;
    }

    public class Video {

        @Expose
        @SerializedName("url")
        public String url;

        @Expose
        @SerializedName("video_type")
        public int videoType;

        @Expose
        @SerializedName("video_img")
        public String videoImg;

        @Expose
        @SerializedName("digest")
        public String digest;
    }

    public class StokeInfo {

        /**
         * teamId ties a row to its team; the rows keep whatever order the JSON gives them.
         */
        @Expose
        @SerializedName("team_id")
        public int teamId;

        /**
         * Every count is an int, so a missing stat reads as 0.
         */
        @Expose
        @SerializedName("possession")
        public int possession;

        @Expose
        @SerializedName("shoot")
        public int shoot;

        @Expose
        @SerializedName("hit")
        public int hit;

        @Expose
        @SerializedName("block")
        public int block;

        @Expose
        @SerializedName("free_kick")
        public int freeKick;

        @Expose
        @SerializedName("corner")
        public int corner;

        @Expose
        @SerializedName("offside")
        public int offside;

        @Expose
        @SerializedName("substitution")
        public int substitution;

        @Expose
        @SerializedName("foul")
        public int foul;

        @Expose
        @SerializedName("yellow_card")
        public int yellowCard;

        @Expose
        @SerializedName("red_card")
        public int redCard;
    }
}
