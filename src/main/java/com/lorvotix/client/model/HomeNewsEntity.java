/*
 * Holds one news item read straight from JSON, with no status wrapper: id, title, display image,
 * description, external link, content, creation time, author and a count.
 */
package com.lorvotix.client.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeNewsEntity {

    @Expose
    @SerializedName("id")
    public int newsId;

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("show_img")
    public String showImg;

    @Expose
    @SerializedName("describe")
    public String description;

    /**
     * The key thirdurl has no underscore, unlike the other multi-word keys here.
     */
    @Expose
    @SerializedName("thirdurl")
    public String thirdUrl;

    @Expose
    @SerializedName("content")
    public String content;

    @Expose
    @SerializedName("created_at")
    public String createdAt;

    @Expose
    @SerializedName("author")
    public String author;

    @Expose
    @SerializedName("count")
    public int count;
}
