/*
 * Mirrors a paged game-list response: a status code, then data with a total count and an item
 * list, each item giving id, name, description, image, link and a number.
 */
package com.lorvotix.client.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GameEntity {

    @Expose
    @SerializedName("status")
    public int status;

    @Expose
    @SerializedName("data")
    public DataInfo data;

    public class DataInfo {
        @Expose
        @SerializedName("total")
        public int total;

        /**
         * Stays null rather than empty when the response has no items key, so check for null
         * before iterating.
         */
        @Expose
        @SerializedName("items")
        public ArrayList<GameInfo> items;
    }

    public class GameInfo {

        @Expose
        @SerializedName("game_id")
        public int gameId;

        @Expose
        @SerializedName("name")
        public String name;

        @Expose
        @SerializedName("desc")
        public String description;

        @Expose
        @SerializedName("img")
        public String image;

        @Expose
        @SerializedName("url")
        public String url;

        @Expose
        @SerializedName("number")
        public int number;

    }
}
