/*
 * Models the user profile response: data holds nickname, avatar link, total points and rank.
 */
package com.lorvotix.client.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PersonalInfoEntity {

    @Expose
    @SerializedName("status")
    public int status;

    /**
     * Null when the response has no data key, so read status and check data before reaching nested
     * fields.
     */
    @Expose
    @SerializedName("data")
    public PersonalInfo data;

    public class PersonalInfo {

        @Expose
        @SerializedName("nickname")
        public String nickname;

        @Expose
        @SerializedName("avatar")
        public String avatar;

        // 个人积分
        @Expose
        @SerializedName("total_points")
        public int totalPoints;

        // 积分排名
        @Expose
        @SerializedName("ranking")
        public int ranking;
    }
}
