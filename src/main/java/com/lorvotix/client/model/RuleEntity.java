/*
 * Models a rules response in which data wraps an info array of title and content pairs.
 */
package com.lorvotix.client.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RuleEntity {

    @Expose
    @SerializedName("status")
    public int status;

    @Expose
    @SerializedName("data")
    public RuleData data;

    public class RuleData {

        /**
         * Two levels can be null, data and then info, so check both before iterating.
         */
        @Expose
        @SerializedName("info")
        public ArrayList<RuleInfo> info;
    }

    public class RuleInfo {

        @Expose
        @SerializedName("title")
        public String title;

        @Expose
        @SerializedName("content")
        public String content;
    }
}
