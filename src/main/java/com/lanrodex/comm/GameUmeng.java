/*
 * Wraps the analytics agents behind static calls that share one stored context. setContext must
 * run first. It stores the context, starts analytics with the channel from
 * GameActivity.getUmengChannel, and sends a one-time first-launch event guarded by a
 * shared-preference flag. The other methods forward lifecycle calls and custom events using that
 * stored context.
 */
package com.lanrodex.comm;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.util.HashMap;
import java.util.Map;

public class GameUmeng {

    private static Activity me;
    public static Context context;

    public static void setContext(Context ct) {

        Log.e("GameUmeng", "setContext");
        context = ct;
        // The cast needs an Activity; any other Context throws ClassCastException.
        me = (Activity) context;
        OnlineConfigAgent.getInstance().updateOnlineConfig(context);
        MobclickAgent.startWithConfigure(
                new MobclickAgent.UMAnalyticsConfig(context, "YOUR_UMENG_APPKEY", GameActivity.getUmengChannel()));
        MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_GAME);
        UMGameAgent.setDebugMode(true);
        UMGameAgent.init(context);

        // 首次启动时上报一次
        Log.d("====ffff", "登陆-点击ICON");
        SharedPreferences sharedPreferences = context.getSharedPreferences("share", Context.MODE_PRIVATE);
        // The flag defaults to true when unset, so the event fires on the first launch with fresh
        // app data. commit then stores false.
        boolean isFirstRun = sharedPreferences.getBoolean("isFirstRun", true);
        if (isFirstRun) {
            //调用友盟统计次数
            GameUmeng.sendMassageTimes("L_liucun_1_cion", "type", "登陆-点击ICON");
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("isFirstRun", false);
            editor.commit();
        }
    }

    public static void onResume() {
        UMGameAgent.onResume(context);
    }

    public static void onPause() {
        UMGameAgent.onPause(context);
    }

    public static void sendMassageTimes(String event_id, String key, String param) {
        Log.d("sendMassageTimes", "=======");
        Map<String, String> map_value = new HashMap<String, String>();
        // Appending an empty string turns a null key or param into the text null.
        map_value.put(key + "", param + "");
        MobclickAgent.onEvent(context, event_id, map_value);
    }

    public static void sendMassageNums(String event_id, String type, int num) {
        Log.d("sendMassageNums", "=======");
        Map<String, String> map_value = new HashMap<String, String>();
        map_value.put("type", type + "");
        // num is sent as the event's numeric value, with type as its only attribute.
        MobclickAgent.onEventValue(context, event_id, map_value, num);
    }

    public static void sendUserInfo(String newData) {
    }

}
