/*
 * Carries one exchange order's details: recipient name, phone and address, item name, points,
 * order time, order number and three ep fields.
 */
package com.lorvotix.client.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderEntity {

    @Expose
    @SerializedName("status")
    public int status;

    @Expose
    @SerializedName("data")
    public OrderDetail data;

    public class OrderDetail {

        @Expose
        @SerializedName("received_name")
        public String receivedName; // 收件人

        @Expose
        @SerializedName("received_phone")
        public String receivedPhone;

        @Expose
        @SerializedName("received_address")
        public String receivedAddress; // 收件地址

        @Expose
        @SerializedName("shop_name")
        public String shopName; // 物品名称

        /**
         * points is a string here, while other models such as PrizeEntity.Shop hold points as an
         * int.
         */
        @Expose
        @SerializedName("points")
        public String points;

        @Expose
        @SerializedName("exchange_time")
        public String exchangeTime; // 下单时间

        @Expose
        @SerializedName("order_num")
        public String orderNum; // 订单号

        /**
         * The ep fields are plain strings that are not parsed or checked here; each is null when
         * its key is missing.
         */
        @Expose
        @SerializedName("ep_num")
        public String epNum;

        @Expose
        @SerializedName("ep_company")
        public String epCompany;

        @Expose
        @SerializedName("ep_status")
        public String epStatus;

    }
}
