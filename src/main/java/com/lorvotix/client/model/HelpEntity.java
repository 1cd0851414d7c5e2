/*
 * Carries a help response whose data key is a plain array of entries, each with id, title,
 * content, a sort value and a creation time.
 */
package com.lorvotix.client.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HelpEntity {

    @Expose
    @SerializedName("status")
    public int status;

    @Expose
    @SerializedName("data")
    public ArrayList<HelpInfo> items;

    public class HelpInfo {

        @Expose
        @SerializedName("hid")
        public int helpId;

        @Expose
        @SerializedName("title")
        public String title;

        @Expose
        @SerializedName("content")
        public String content;

        /**
         * Only stored; nothing here orders the list by it, so callers sort if they need to.
         */
        @Expose
        @SerializedName("sort")
        public int sortOrder;

        @Expose
        @SerializedName("created_at")
        public String createdAt;
    }
}
