/*
 * Groups configuration read from one JSON object: payment and team-status sections, release info,
 * and several strings, including image and mobile URLs and two watermark values. The nested
 * NewRelease stores the latest, lowest and api versions as ints, beside a download URL and a
 * change text.
 */
package com.lorvotix.client.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConfigInfoEntity {
	@Expose
	@SerializedName("payment")
	public PaymentEntity payment;

	@Expose
	@SerializedName("teamStatus")
	public TeamStatusEntity teamStatus;

	@Expose
	@SerializedName("new_release")
	public NewRelease newRelease;

    @Expose
    @SerializedName("qiniu_img_url")
    public String qiniuImgUrl;

    @Expose
    @SerializedName("mobile_url")
    public String mobileUrl;

    @Expose
    @SerializedName("watermark")
    public String watermark;

    /**
     * The key watermark2 lands in watermarkAlt, so the field name does not match its JSON key.
     */
    @Expose
    @SerializedName("watermark2")
    public String watermarkAlt;

	public class NewRelease {
		/**  the latest version code */
		@Expose
		@SerializedName("latest_version")
		public int latestVersion;

		/** the lowest version */
		@Expose
		@SerializedName("lowest_version")
		public int lowestVersion;

		/** api version */
		@Expose
		@SerializedName("api_version")
		public int apiVersion;

		/** download url */
		@Expose
		@SerializedName("download_url")
		public String downloadUrl;

		/** the modifies for new release */
		@Expose
		@SerializedName("changes")
		public String changes;

        /**
         * api_gateway is read as an int like the version fields, and an absent key leaves it at 0.
         */
        @Expose
        @SerializedName("api_gateway")
        public int apiGateway;
	}
}
