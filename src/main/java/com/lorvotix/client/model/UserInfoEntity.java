/*
 * A user's basic profile, bound by Gson: uid and mobile number as strings, nickname and avatar,
 * and sex as an int exactly as the JSON sends it.
 */
package com.lorvotix.client.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserInfoEntity {
    @Expose
    @SerializedName("uid")
    public String uid;
    @Expose
    @SerializedName("nickname")
    public String nickname;
    @Expose
    @SerializedName("sex")
    public int sex;
    @Expose
    @SerializedName("mobile_number")
    public String mobileNumber;
    @Expose
    @SerializedName("avatar")
    public String avatar;
}
