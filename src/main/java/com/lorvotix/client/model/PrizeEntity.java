/*
 * Describes one prize record: the shop item it refers to, an award id, exchange time, claim status
 * and quantity.
 */
package com.lorvotix.client.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrizeEntity {

    /**
     * Filled from the nested shop object and null if that key is absent.
     */
    @Expose
    @SerializedName("shop")
    public Shop shop;

    @Expose
    @SerializedName("aid")
    public int awardId;

    @Expose
    @SerializedName("created_time")
    public String createdTime; // 兑奖时间

    @Expose
    @SerializedName("status")
    public int status;// 领取状态

    @Expose
    @SerializedName("number")
    public int number;// 兑奖数量

    public class Shop {

        @Expose
        @SerializedName("id")
        public int shopId;

        @Expose
        @SerializedName("image")
        public String image;

        @Expose
        @SerializedName("name")
        public String name;

        /**
         * price is a string while points is an int, so the two can't be compared without parsing.
         */
        @Expose
        @SerializedName("price")
        public String price; // 商品价值

        @Expose
        @SerializedName("points")
        public int points;
    }
}
