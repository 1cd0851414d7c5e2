/*
 * Handles push broadcasts from the JPush SDK by logging each one; only a tapped notification leads
 * to a screen being opened. onReceive first builds a log string with printBundle, which also
 * parses the JSON in the EXTRA_EXTRA entry into the messageEntity field. The notification-opened
 * branch then reads that field to pick a screen. Type 1 can pass its skipId to
 * openFootballActivity, which uses the context field saved at the start of onReceive.
 */
package com.lorvotix.client.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.lorvotix.client.R;
import com.lorvotix.client.base.YDApplication;
import com.lorvotix.client.model.JPMessageEntity;
import com.lorvotix.client.utils.GsonUtil;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";
    /**
     * Saved on each onReceive call so that openFootballActivity, which takes only a play type, can
     * build and start intents.
     */
    private Context context;
    /**
     * Written only by printBundle when the extras hold a non-empty JSON string that parses.
     * Otherwise it keeps its earlier value, which is null unless an earlier call on this instance
     * set it.
     */
    private JPMessageEntity messageEntity;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;

        Bundle bundle = intent.getExtras();
        // printBundle must run here, before the action checks, because it is what fills
        // messageEntity. Removing or moving this log call would leave the notification-opened
        // branch with no entity.
        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            // Bundle.getInt returns 0 when the key is absent, so a missing id logs as 0.
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");

            // the notification carried no usable extra data
            if (messageEntity == null) {
                return;
            }

            // A type outside 1 to 5 matches no case and nothing is started. Each intent below sets
            // FLAG_ACTIVITY_NEW_TASK because the receiver's context is not an activity. Each also
            // sets CLEAR_TOP, so if the target screen is already running in the task, the screens
            // above it are closed.
            switch (messageEntity.type) {
                case 1:
                    if (messageEntity.pushType == 1) {//跳转赛事详情
                        Intent i1 = new Intent(context, GameInfoActivity.class);
                        i1.putExtra("key_football_id", messageEntity.skipId);
                        i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(i1);

                    } else if (messageEntity.pushType == 2) {

                        Intent i2 = new Intent(context, SurprisedActivity.class);
                        i2.putExtra("key_url", messageEntity.url);//url
                        // The image URI is the image base URL, then img, then a fixed thumbnail
                        // query. With img "a.jpg" it ends in
                        // "a.jpg?imageMogr2/thumbnail/!100x100r". The news branch builds it the
                        // same way.
                        i2.putExtra("key_image_uri", YDApplication.getInstance().getImageBaseUrl() + messageEntity.img + "?imageMogr2/thumbnail/!100x100r");
                        i2.putExtra("key_is_share", messageEntity.isShare);//是否分享
                        i2.putExtra("key_is_login", messageEntity.userLogin); //是否登录
                        i2.putExtra("key_is_phone", messageEntity.iphotoNum); //是否验证电话
                        i2.putExtra("key_new_id", messageEntity.skipId);
                        i2.putExtra("describe", messageEntity.describe);//分享描述
                        i2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(i2);
                    } else {
                        // Any pushType other than 1 or 2 treats skipId as a play type for the
                        // football screens.
                        openFootballActivity(messageEntity.skipId);
                    }

                    break;
                case 2://推送新闻
                    Intent i2 = new Intent(context, WebActivity.class);

                    // When isOther is 1, thirdUrl is passed unchanged. Any other value fills the
                    // news_url format with the web host and newsId, and adds key_rul_type 1.
                    if (messageEntity.isOther == 1) {//传入外链
                        i2.putExtra("key_url", messageEntity.thirdUrl);
                    } else {//链接显示
                        i2.putExtra("key_url", String.format(context.getString(R.string.news_url), YDApplication.getInstance().getWebHost(), messageEntity.newsId));
                        i2.putExtra("key_rul_type", 1);
                    }
                    i2.putExtra("describe", messageEntity.describe);
                    i2.putExtra("key_image_uri", YDApplication.getInstance().getImageBaseUrl() + messageEntity.img + "?imageMogr2/thumbnail/!100x100r");
                    i2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    context.startActivity(i2);
                    break;
                case 3:
                    Intent i3 = new Intent(context, LotteryDetailActivity.class);
                    // This key is spelled with a hyphen, unlike the underscore keys elsewhere, so
                    // the receiving screen must read exactly "key-betid".
                    i3.putExtra("key-betid", messageEntity.betId);
                    i3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(i3);
                    break;
                case 4:
                    Intent i4 = new Intent(context, GameInfoActivity.class);
                    i4.putExtra("key_football_id", messageEntity.skipId);
                    i4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(i4);
                    break;
                case 5:
                    //积分兑换推送通知
                    Intent i5 = new Intent(context, OrderDetailActivity.class);
                    // shopId travels as key_award_id, which OrderDetailActivity reads, defaulting
                    // to 0, as the award id for its detail request.
                    i5.putExtra("key_award_id",messageEntity.shopId);
                    i5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(i5);
                    break;
            }

        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * Produces one "\nkey:..., value:..." line per entry. It reads the notification id as an int,
     * the connection flag as a boolean and every other key as a string. It also fills
     * messageEntity from EXTRA_EXTRA.
     */
    private String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {

                // An empty extra string is logged and skipped, leaving messageEntity untouched.
                if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // The JSONObject is built first, so malformed JSON throws here and reaches the
                    // catch before messageEntity is assigned. Valid JSON is parsed a second time
                    // by Gson into the entity.
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Log.d("hand", bundle.getString(JPushInterface.EXTRA_EXTRA));
                    messageEntity = GsonUtil.fromJson(bundle.getString(JPushInterface.EXTRA_EXTRA), JPMessageEntity.class);
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        // Each JSON field gets its own line under the EXTRA_EXTRA key. For
                        // example, {"type":2,"newsId":7} adds two lines, ending "[type - 2]" and
                        // "[newsId - 7]".
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }

                } catch (JSONException e) {
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    //1 竞彩足球
    //2 北单
    //3 角球
    //4 冠军
    void openFootballActivity(int playType) {
        // Values 1 to 5 each start a different football screen, passing the same value back as
        // key_gameid; any other value starts nothing. The method depends on the context field, so
        // it is only usable after onReceive has run.
        switch (playType) {
            case 1:
                Intent intent1 = new Intent(context, FootballSPFActivity.class);
                intent1.putExtra("key_gameid", playType);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent1);
                break;

            case 2:
                Intent i2 = new Intent(context, FootballBSActivity.class);
                i2.putExtra("key_gameid", playType);
                i2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                context.startActivity(i2);
                break;

            case 3:
                Intent i3 = new Intent(context, FootballCornerActivity.class);
                i3.putExtra("key_gameid", playType);
                i3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                context.startActivity(i3);
                break;
            case 4:
                Intent i4 = new Intent(context, FootballChampionActivity.class);
                i4.putExtra("key_gameid", playType);
                i4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i4);
                break;
            case 5:
                Intent i5 = new Intent(context, FootballerBestActivity.class);
                i5.putExtra("key_gameid", playType);
                i5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i5);
                break;
        }

    }
}
