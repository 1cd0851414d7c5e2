/*
 * Holds one message as a flat row: id, title, type, related object id, date and text. Unlike
 * MessageEntity.Message, it carries its own id and date.
 */
package com.lorvotix.client.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessageModel {

    @Expose
    @SerializedName("id")
    public int messageId;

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
    @SerializedName("date")
    public String date;

    @Expose
    @SerializedName("msg")
    public String msg;
}
