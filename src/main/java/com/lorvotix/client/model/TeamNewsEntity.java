/*
 * One news item about a team, bound by Gson from keys such as aid, show_img and thirdurl into
 * public fields. created_at stays a String, so any date parsing or formatting is left to the code
 * that shows it.
 */
package com.lorvotix.client.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeamNewsEntity {
    @Expose
    @SerializedName("aid")
    public int aid;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("show_img")
    public String showImg;
    @Expose
    @SerializedName("thirdurl")
    public String thirdUrl;
    @Expose
    @SerializedName("created_at")
    public String createdAt;
    @Expose
    @SerializedName("author")
    public String author;
    @Expose
    @SerializedName("count")
    public int count;
    @Expose
    @SerializedName("url")
    public String url;
    @Expose
    @SerializedName("describe")
    public String describe;
}
