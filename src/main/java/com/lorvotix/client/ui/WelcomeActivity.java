/*
 * Decides, on the launch screen, how to reach MainActivity: it reads saved OAuth token data from
 * MyConfig, fetches a new token on first launch or refreshes it once expired, then loads the app
 * configuration and opens MainActivity. The requests chain through callbacks: requestAccessToken
 * and refreshAccessToken each store the token response and call loadAppConfig, and a successful
 * config response stores its values and calls openActivity. With no network, each branch skips the
 * requests and opens MainActivity at once. The stored access token is shared state: loadAppConfig
 * reads it when called, so it must run after a token has been saved.
 */
package com.lorvotix.client.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.volley.Request;
import com.lorvotix.client.R;
import com.lorvotix.client.base.Constants;
import com.lorvotix.client.base.MyBaseActivity;
import com.lorvotix.client.base.YDApplication;
import com.lorvotix.client.common.exvolley.btw.BtwRespError;
import com.lorvotix.client.common.exvolley.btw.BtwVolley;
import com.lorvotix.client.common.exvolley.utils.VolleyUtils;
import com.lorvotix.client.model.AccessToken;
import com.lorvotix.client.model.ConfigInfoEntity;
import com.lorvotix.client.utils.MyConfig;

public class WelcomeActivity extends MyBaseActivity {

	/**
	 * Bearer header built from the stored access token each time loadAppConfig runs; nothing else
	 * reads it.
	 */
	private String authHeader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); // 通知栏透明

		// The is_frist flag becomes false only after a token or refresh response succeeds, so a
		// launch that failed or had no network takes this branch again next time.
		if (MyConfig.getBoolean(this, "accresstoken", "is_frist"))// 判断是否是第一次启动
		{
			if (isNetworkAvailable())// 判断网络是否存在
			{
				requestAccessToken(); // 给服务器发送请求
			}
			else
			{
				openActivity(MainActivity.class);

			}

		}
		else
		{
			// The expiry check below compares whole seconds: with obtain_time 5,000,000 ms (5000
			// s), a current time of 12,300 s and expires_in 7200, the elapsed time is 7300 > 7200,
			// so the token is refreshed; at exactly 7200 the stored token is still used and only
			// the config is loaded.
			long time = MyConfig.getLong(YDApplication.getInstance(), "accresstoken", "obtain_time"); // access token 开始的时间
			int expires_in = MyConfig.getInt(YDApplication.getInstance(), "accresstoken", "expires_in");
			String freshtoken = MyConfig.getString(YDApplication.getInstance(), "accresstoken", "refresh_token");

			Log.d("handle", "GCCCCCCCC" + time / 100 + "????" + expires_in + "????"
					+ (System.currentTimeMillis() / 1000 - time / 1000));

			// obtain_time is stored in milliseconds, expires_in in seconds
			if (System.currentTimeMillis() / 1000 - time / 1000 > expires_in) {
				if (isNetworkAvailable()) {
					refreshAccessToken(freshtoken);
				} else {
					openActivity(MainActivity.class);
				}

			} else {
				if (isNetworkAvailable()) {
					loadAppConfig();
				} else {
					openActivity(MainActivity.class);
				}

			}

		}

	}

	/**
	 * Starts the given activity and finishes this one, so Back from the next screen does not
	 * return to the welcome screen.
	 */
	public void openActivity(Class<?> pClass) {
		Log.d("GCCCCCC", "jinlailema");
		startActivity(new Intent(this, pClass));
		finish();
	}

	/**
	 * Fetches a token with the client_credentials grant as a GET, with a 10 s timeout and no
	 * retries. On success it writes the access token, refresh token, expires_in and the current
	 * time in milliseconds (which onCreate later uses for the expiry check), clears the
	 * first-launch flag and goes on to loadAppConfig.
	 */
	public void requestAccessToken() {
		createBtwVolley()//
				.load("https://api.app.example/v1/oauth2/access-token")//
				.setParam("grant_type", "client_credentials")//
				.method(Request.Method.GET)//
				.setTimeout(10000).setRetrys(0)//
				.setUIComponent(this)//
				.setResponseHandler(new BtwVolley.ResponseHandler<AccessToken>() {
					@Override
					public void onStart() {

					}

					@Override
					public void onFinish() {

					}

					@Override
					public void onResponse(AccessToken pBtwCallbackEntity) {
						Log.d("GCCCCCCCCCCC", "bbbbbb");
						MyConfig.put(WelcomeActivity.this, "accresstoken", "access_token",
								pBtwCallbackEntity.accessToken);
						MyConfig.put(WelcomeActivity.this, "accresstoken", "refresh_token",
								pBtwCallbackEntity.refreshToken);
						MyConfig.put(WelcomeActivity.this, "accresstoken", "expires_in",
								pBtwCallbackEntity.expiresIn);
						MyConfig.put(WelcomeActivity.this, "accresstoken", "obtain_time",
								System.currentTimeMillis());
						MyConfig.put(YDApplication.getInstance(), "accresstoken", "is_frist", false);
						loadAppConfig();
					}

					// On either error only a toast is shown; no activity is opened from these
					// callbacks.
					@Override
					public void onBtwError(BtwRespError pBtwError) {
						Toast.makeText(WelcomeActivity.this, pBtwError.errorMessage, Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onNetworkError(VolleyUtils.NetworkError pNetworkError) {
						Toast.makeText(WelcomeActivity.this, R.string.network_error, Toast.LENGTH_SHORT)
								.show();
					}

				}).excute(AccessToken.class);
	}

	/**
	 * Same flow as requestAccessToken, but it POSTs the stored refresh token with the
	 * refresh_token grant; the response overwrites all four token values, so the expiry clock
	 * restarts from now.
	 */
	public void refreshAccessToken(String refresh_token) {
		createBtwVolley()// 创建BtwVolley对象
				.load("https://api.app.example/v1/oauth2/refresh-token")// 设置服务器地址
				.setParam("grant_type", "refresh_token").setParam("refresh_token", refresh_token) // 设置参数
				.method(Request.Method.POST) // 指定当前请求的请求方式
				.setTimeout(10000) // 设置超时时间
				.setRetrys(0) // 设置请求几次
				.setUIComponent(this)
				.setResponseHandler(new BtwVolley.ResponseHandler<AccessToken>() {

					@Override
					public void onStart() {

					}

					@Override
					public void onFinish() {

					}

					@Override
					public void onResponse(AccessToken pBtwCallbackEntity) {
						MyConfig.put(WelcomeActivity.this, "accresstoken", "access_token",
								pBtwCallbackEntity.accessToken);
						MyConfig.put(WelcomeActivity.this, "accresstoken", "refresh_token",
								pBtwCallbackEntity.refreshToken);
						MyConfig.put(WelcomeActivity.this, "accresstoken", "expires_in",
								pBtwCallbackEntity.expiresIn);
						MyConfig.put(WelcomeActivity.this, "accresstoken", "obtain_time",
								System.currentTimeMillis());
						MyConfig.put(YDApplication.getInstance(), "accresstoken", "is_frist", false);
						loadAppConfig();
					}

					@Override
					public void onBtwError(BtwRespError pBtwError) {
						Toast.makeText(WelcomeActivity.this, pBtwError.errorMessage, Toast.LENGTH_SHORT).show();

					}

					@Override
					public void onNetworkError(VolleyUtils.NetworkError pNetworkError) {
						Toast.makeText(WelcomeActivity.this, R.string.network_error, Toast.LENGTH_SHORT)
								.show();

					}

				}).excute(AccessToken.class);
	}

	/**
	 * Reads access_token at call time to build the Bearer header, and sends the client type and
	 * this build's version code. On success it copies the image URL and news URL into the userinfo
	 * store and the release fields into updateinfo, then opens MainActivity; this is the only
	 * server response in this class that leads to MainActivity.
	 */
	void loadAppConfig() {
		authHeader = "Bearer " + MyConfig.getString(this, "accresstoken", "access_token");
		createBtwVolley()//
				.load("https://api.app.example/applications/config")//
				.method(Request.Method.GET)//
				.setHeader("Authorization", authHeader)//
				.setParam("client_type", Constants.CLIENT_TYPE)//
				.setParam("client_version", getVersionCode(this))//
				.setTimeout(10000)//
				.setRetrys(0)//
				.setUIComponent(this)//
				.setResponseHandler(new BtwVolley.ResponseHandler<ConfigInfoEntity>() {

					@Override
					public void onStart() {

					}

					@Override
					public void onFinish() {

					}

					@Override
					public void onResponse(ConfigInfoEntity pBtwCallbackEntity) {
						Log.d("GCCCCCCCC", "welcome" + pBtwCallbackEntity.qiniuImgUrl);
						MyConfig.put(WelcomeActivity.this, "userinfo", "qiniuurl",
								pBtwCallbackEntity.qiniuImgUrl);
						MyConfig.put(WelcomeActivity.this, "userinfo", "newsurl",
								pBtwCallbackEntity.mobileUrl);
						MyConfig.put(WelcomeActivity.this, "updateinfo", "latestversion",
								pBtwCallbackEntity.newRelease.latestVersion);
						MyConfig.put(WelcomeActivity.this, "updateinfo", "lowestversion",
								pBtwCallbackEntity.newRelease.lowestVersion);
						MyConfig.put(WelcomeActivity.this, "updateinfo", "downloadurl",
								pBtwCallbackEntity.newRelease.downloadUrl);
						MyConfig.put(WelcomeActivity.this, "updateinfo", "changes",
								pBtwCallbackEntity.newRelease.changes);
						openActivity(MainActivity.class);

					}

					@Override
					public void onBtwError(BtwRespError<ConfigInfoEntity> pBtwError) {
						Toast.makeText(WelcomeActivity.this, pBtwError.errorMessage, Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onNetworkError(VolleyUtils.NetworkError pNetworkError) {
						Toast.makeText(WelcomeActivity.this, R.string.network_error, Toast.LENGTH_SHORT)
								.show();
					}
				}).excute(ConfigInfoEntity.class);
	}

	/**
	 * Returns the versionCode of this app's own package, read through getPackageInfo.
	 */
	public static int getVersionCode(Context context)// 获取版本号(内部识别号)
	{
		return getPackageInfo(context).versionCode;
	}

	/**
	 * Looks up the package by the context's own package name; any exception is printed and null is
	 * returned instead.
	 */
	private static PackageInfo getPackageInfo(Context context) {
		PackageInfo pi = null;

		try {
			PackageManager pm = context.getPackageManager();
			pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);

			return pi;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return pi;
	}

	/**
	 * Counts a network as available when an active one exists and is connected or still
	 * connecting; a null active network means none.
	 */
	public boolean isNetworkAvailable() {
		// 判断网络是否存在
		ConnectivityManager manager = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
		return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
	}
}
