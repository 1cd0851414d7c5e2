/*
 * Models a message-list response whose data is an array of day groups, each pairing a date string
 * with its messages.
 */
package com.lorvotix.client.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MessageEntity {

    @Expose
    @SerializedName("status")
    public int status;

    @Expose
    @SerializedName("data")
    public ArrayList<MessageData> data;

    public class MessageData {

        @Expose
        @SerializedName("date")
        public String date;

        /**
         * Null if a group has no items key.
         */
        @Expose
        @SerializedName("items")
        public ArrayList<Message> items;

    }

    /**
     * Message has no id or date of its own; the date comes from the enclosing MessageData group.
     */
    public class Message {

        @Expose
        @SerializedName("title")
        public String title;

        @Expose
        @SerializedName("type")
        public int type; // 消息类别，1=>'中奖',2=>'全部',3=>'领取红包'

        @Expose
        @SerializedName("obj_id")
        public int objId; // 红包编号或订单编号

        @Expose
        @SerializedName("msg")
        public String msg;
    }
}
