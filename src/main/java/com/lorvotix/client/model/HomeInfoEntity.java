/*
 * Models the home-screen response: two counters plus carousel, schedule and team lists, with
 * schedule entries typed as ScheduleInfoEntity.
 */
package com.lorvotix.client.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HomeInfoEntity {

    @Expose
    @SerializedName("status")
    public int status;

    @Expose
    @SerializedName("data")
    public DataEntity data;

    public class DataEntity {

        /**
         * These keys are camelCase, unlike the snake_case keys of most other models, so each
         * annotation string matches its field name exactly.
         */
        @Expose
        @SerializedName("proceedScheduleCount")
        public int proceedScheduleCount;

        @Expose
        @SerializedName("gameCount")
        public int gameCount;

        @Expose
        @SerializedName("carouselInfo")
        public ArrayList<CarouselInfoEntity> carouselInfo;

        @Expose
        @SerializedName("scheduleInfo")
        public ArrayList<ScheduleInfoEntity> scheduleInfo;

        @Expose
        @SerializedName("teamInfo")
        public ArrayList<TeamInfoEntity> teamInfo;
    }
}
