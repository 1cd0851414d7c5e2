/*
 * Holds the payload of a pushed message: jump flags and targets, several object ids, share and
 * login flags, and a link, image and text for display. It has no status wrapper.
 */
package com.lorvotix.client.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JPMessageEntity {

    @Expose
    @SerializedName("type")
    public int type; // 不跳转的消息类型，1有其他跳转，0没有跳转

    @Expose
    @SerializedName("thirdurl")
    public String thirdUrl; // 跳转page页

    /**
     * Absent ids stay 0, so a 0 here means either that no id was sent or that the id is zero.
     */
    @Expose
    @SerializedName("bet_id")
    public int betId;

    @Expose
    @SerializedName("news_id")
    public int newsId;

    @Expose
    @SerializedName("shop_id")
    public int shopId;

    @Expose
    @SerializedName("iphoto_num")
    public int iphotoNum;

    @Expose
    @SerializedName("is_share")
    public int isShare;

    @Expose
    @SerializedName("isother")
    public int isOther;// page否跳转第三方应用，0否 1是

    @Expose
    @SerializedName("user_login")
    public int userLogin;

    @Expose
    @SerializedName("skip_id")
    public int skipId;

    @Expose
    @SerializedName("push_type")
    public int pushType; // 推送类型的id

    @Expose
    @SerializedName("url")
    public String url; // 推送分享链接

    @Expose
    @SerializedName("img")
    public String img; // 推送的图片
    /**
     * Read from the key describe, and null when the push carries no such text.
     */
    @Expose
    @SerializedName("describe")
    public String describe;
}
