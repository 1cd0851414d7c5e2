/*
 * Carries one bet's detail response: data holds bet time and stake, draw time, order number, odds,
 * points won, status, game, draw and bet results, and schedule text.
 */
package com.lorvotix.client.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LotteryDetailEntity {

    @Expose
    @SerializedName("status")
    public int status;

    @Expose
    @SerializedName("data")
    public LotteryDetail data;

    public class LotteryDetail {

        @Expose
        @SerializedName("bet_time")
        public String betTime;

        @Expose
        @SerializedName("bet_points")
        public int betPoints;

        @Expose
        @SerializedName("lottery_time")
        public String lotteryTime;

        @Expose
        @SerializedName("order_num")
        public String orderNum;

        @Expose
        @SerializedName("bet_odds")
        public String betOdds;

        /**
         * getPoints is a field, not a getter, and it holds text, unlike the int betPoints.
         */
        @Expose
        @SerializedName("get_points")
        public String getPoints;

        /**
         * This status is a String while the outer status is an int; both read the key status, but
         * at different depths of the JSON.
         */
        @Expose
        @SerializedName("status")
        public String status;

        @Expose
        @SerializedName("game")
        public String game;

        @Expose
        @SerializedName("lottery_result")
        public String lotteryResult;

        @Expose
        @SerializedName("bet_result")
        public String betResult;

        @Expose
        @SerializedName("schedule_info")
        public String scheduleInfo;

    }
}
