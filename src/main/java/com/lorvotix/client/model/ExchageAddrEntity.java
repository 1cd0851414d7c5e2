/*
 * Response holding an int status and a single address under data, which is read into the inner
 * AddrInfo. AddrInfo uses the same arid, realname, phone, particular and area keys as
 * AddressEntity, but it has no is_chiefly field and is not Serializable.
 */
package com.lorvotix.client.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExchageAddrEntity {
    @Expose
    @SerializedName("status")
    public int status;

    @Expose
    @SerializedName("data")
    public AddrInfo addrInfo;

    public class AddrInfo {
        @Expose
        @SerializedName("arid")
        public int addressId;

        @Expose
        @SerializedName("realname")
        public String realName;

        @Expose
        @SerializedName("phone")
        public String phone;

        @Expose
        @SerializedName("particular")
        public String particular;

        @Expose
        @SerializedName("area")
        public String area;
    }
}
