package com.lorvotix.client.ui;

/**
 * 活动页 and web live streams: shows the page named by the extra key_url, as WebActivity does.
 */
public class SurprisedActivity extends WebActivity {
}
