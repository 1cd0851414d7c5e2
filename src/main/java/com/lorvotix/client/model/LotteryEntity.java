/*
 * Models a paged bet-history response: data gives a total and the list of bets, each with id, date
 * and time, team names, game name, stake, status fields and champion fields.
 */
package com.lorvotix.client.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LotteryEntity {

    @Expose
    @SerializedName("status")
    public int status;

    @Expose
    @SerializedName("data")
    public LotteryInfo data;

    public class LotteryInfo {

        @Expose
        @SerializedName("total")
        public int total;

        @Expose
        @SerializedName("items")
        public ArrayList<Lottery> items;
    }

    public class Lottery {

        @Expose
        @SerializedName("bet_id")
        public int betId;

        /**
         * The bet's date and time arrive as two separate strings; join them yourself if you need
         * one timestamp.
         */
        @Expose
        @SerializedName("created_date")
        public String createdDate;// 投注日期

        @Expose
        @SerializedName("created_time")
        public String createdTime;// 投注时间

        @Expose
        @SerializedName("host_name")
        public String hostName; // 主队名称

        @Expose
        @SerializedName("customer_name")
        public String customerName; // 客队名称

        @Expose
        @SerializedName("game")
        public String game; // 比赛名称

        @Expose
        @SerializedName("points")
        public int points; // 投注积分

        @Expose
        @SerializedName("status_text")
        public String statusText;// 竞彩结果

        /**
         * The int status and statusText come from separate keys, so neither is derived from the
         * other here.
         */
        @Expose
        @SerializedName("status")
        public int status; //  竞彩状态

        // 奖杯赛竞猜
        @Expose
        @SerializedName("is_champion")
        public int isChampion; // 0,非奖杯赛，1，奖杯赛

        /**
         * Read independently of isChampion; nothing here ties the two together, so check both
         * before use.
         */
        @Expose
        @SerializedName("champion_name")
        public String championName; // 赛事名称

    }
}
