package com.umeng.socialize.sso;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.renn.rennsdk.AccessToken;
import com.renn.rennsdk.RennClient;
import com.umeng.socialize.bean.CustomPlatform;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.utils.DeviceConfig;
import com.umeng.socialize.utils.Log;

/**
 * 类名称：RenrenSsoHandler <br>
 * 类描述：人人网SSO授权 <br>
 */
public class RenrenSsoHandler extends UMSsoHandler {

	private static final String LOG_TAG = RenrenSsoHandler.class.getName();

	/** The client. */
	protected RennClient client = null;

	/** The app id. */
	private String appId;

	/** The app key. */
	private String appKey;

	/** The secret. */
	private String secret;

	/**
	 * 构造方法
	 *
	 * @param context
	 *            the context
	 * @param nRRappId
	 *            the app id
	 * @param apiKey
	 *            the app key
	 * @param secretKey
	 *            the secret
	 */
	public RenrenSsoHandler(Context context, String nRRappId, String apiKey,
			String secretKey) {
		// Keeping the application context avoids holding a reference to the caller's context.
		mContext = context.getApplicationContext();
		appId = nRRappId;
		appKey = apiKey;
		secret = secretKey;
		client = RennClient.a(mContext);
		// A missing value is only logged here. authorize reports it to the listener later.
		if (!isConfigValid()) {
			Log.e(LOG_TAG, "请设置人人SSO授权时必须的APP ID，APP Key，Secret.否则将不能SSO授权.");
		}
	}

	/**
	 * 此方法不用做任何处理
	 *
	 * @return null
	 */
	@Override
	protected CustomPlatform getCustomPlatform() {
		return null;
	}

	/**
	 * 此方法不用做任何处理
	 *
	 * @param requestCode
	 *            the request code
	 * @param resultCode
	 *            the result code
	 * @param data
	 *            the data
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results are not handled here; this call does nothing.
		return;
	}

	/**
	 * renren SSO授权 代码必须放在主线程运行.
	 *
	 * @param activity
	 *            the activity
	 * @param listener
	 *            the auth listener
	 */
	@Override
	public void authorize(final Activity activity,
			final SocializeListeners.UMAuthListener listener) {

		if (activity != null) {
			// A null activity keeps the context set in the constructor.
			this.mContext = activity.getApplicationContext();
		}

		// Configuration is checked before the client is touched. On failure the listener gets only
		// onError, never onStart.
		if (!isConfigValid()) {
			listener.onError(new SocializeException("人人SSO时APP ID、APP Key、Secret为空"),
					SHARE_MEDIA.RENREN);

			return;
		}
		// With a null client, authorize returns without calling any listener method.
		if (client != null) {
			client.a(appId, appKey, secret);
			client.a(
					"publish_feed " + "status_update " + "photo_upload "
							+ "publish_share");
			listener.onStart(SHARE_MEDIA.RENREN);
			client.a(new RennClient.LoginListener() {
				@Override
				public void b() {
					listener.onCancel(SHARE_MEDIA.RENREN);
				}

				// 登录成功，将token信息回传给listener
				@Override
				public void a() {
					AccessToken token = client.a();
					Bundle bundle = new Bundle();
					// All four values are stored as strings; uid and expires_in go through
					// String.valueOf.
					bundle.putString("access_token", token.b);
					bundle.putString("uid", String.valueOf(client.c()));
					bundle.putString("expires_in", String.valueOf(token.g));
					bundle.putString("refresh_token", token.c);
					listener.onComplete(bundle, SHARE_MEDIA.RENREN);
				}
			});
			client.a(activity);
		}
	}

	/**
	 * Checks if is config valid.
	 */
	private boolean isConfigValid() {
		// Valid only when all three values are non-null and non-empty.
		return !(TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey) || TextUtils
				.isEmpty(secret));
	}

	/**
	 * 是否已经安装了人人
	 *
	 * @return boolean
	 */
	@Override
	public boolean isInstalled() {
		String mark = "com.renren.mobile.android";
		String ver = "5.9.3";
		String versionName = DeviceConfig.getAppVersion(mark, mContext);
		if (DeviceConfig.isAppInstalled(mark, mContext)) {
			// Installed but with no readable version name counts as not installed.
			if (versionName != null) {
				// 安装了客户端
				if (compareVersion(versionName, ver) > 0) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Compares dotted versions part by part as numbers (a part's leading digits, 0 if none or
	 * missing), so 10.0 is above 5.9.3.
	 */
	private static int compareVersion(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			long d = versionPart(x, i) - versionPart(y, i);
			if (d != 0) {
				return d > 0 ? 1 : -1;
			}
		}
		return 0;
	}

	private static long versionPart(String[] parts, int i) {
		String digits = i < parts.length ? parts[i].replaceAll("^(\\d{0,18}).*$", "$1") : "";
		return digits.isEmpty() ? 0 : Long.parseLong(digits);
	}

	/**
	 * 不支持自定义分享
	 *
	 * @return boolean
	 */
	@Override
	public boolean supportsCustomShare() {
		return false;
	}

	@Override
	public int getPlatformCode() {
		return SHARE_MEDIA.RENREN.getReqCode();
	}

	/**
	 * 代码逻辑无需实现
	 *
	 * @param platform
	 * @param shareContent
	 * @param socializeListener
	 */
	@Override
	protected void post(CustomPlatform platform, SocializeEntity shareContent,
			SocializeListeners.SnsPostListener socializeListener) {

	}

	@Override
	protected void setSupportSso(boolean supportSso) {
	}

}
