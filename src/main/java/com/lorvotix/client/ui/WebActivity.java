/*
 * Activity whose screen is one WebView; onCreate inflates the layout and loads the URL passed in
 * the key_url extra.
 */
package com.lorvotix.client.ui;

import android.os.Bundle;
import android.webkit.WebView;

import com.lorvotix.client.R;
import com.lorvotix.client.base.MyBaseActivity;

/**
 * 网页：shows the page named by the extra key_url.
 */
public class WebActivity extends MyBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, which looks the WebView up inside it.
        setContentView(R.layout.match_activity_web);
        WebView webView = (WebView) findViewById(R.id.match_web);
        webView.loadUrl(getIntent().getStringExtra("key_url"));
    }
}
