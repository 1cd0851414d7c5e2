package com.lorvotix.client.base;

import android.app.Activity;

/**
 * The plain base of screens that make no requests.
 */
public class MyBasicActivity extends Activity {
}
