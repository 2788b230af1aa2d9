/*
 * Static hub linking the game's JavaScript side with the ad manager and analytics. init stores the
 * activity, and onAdPosition matches a position string against AdPosition values and, on the UI
 * thread, loads or shows a reward ad. The manager's callbacks return through onAdShowed,
 * onAdClicked and onAdReward. A successful reward is sent to script on the GL thread by evaluating
 * NativeJSMgr.onPositionAdReward with a JSON object holding the position's click string. onDestory
 * tears the manager down and drops the reference.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.text.TextUtils;

import com.snail.utilsdk.AnalyticsLogger;

import java.util.HashMap;
import java.util.Set;

import org.cocos2dx.javascript.service.AdPosition;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class SdkCenter {
    private static final String TAG = "SdkCenter";
    private static AppActivity appActivity;
    /**
     * Created lazily by onAdPosition and cleared by onDestory, so the first position call after
     * teardown builds a new manager.
     */
    private static AdRequestManager adRequest;

    public static void init(AppActivity activity) {
        appActivity = activity;
    }

    public static void onDestory() {
        if (adRequest != null) {
            adRequest.onDestroy();
            adRequest = null;
        }
    }

    public static void onAdPosition(String position) {
        AnalyticsLogger.info(TAG, "onAdPosition position:" + position);
        if (checkActivityNull(appActivity)) {
            return;
        }
        if (adRequest == null) {
            adRequest = AdRequestManager.getInstance(appActivity);
        }
        appActivity.runOnUiThread(() -> {
            // Checked again inside the task because the activity can finish between posting and
            // running.
            if (checkActivityNull(appActivity)) {
                return;
            }
            // Every enum value is tested, so a string matching several values triggers an action
            // for each match; a value whose show and click strings both match only loads, since
            // the show test comes first.
            for (AdPosition p : AdPosition.values()) {
                if (p.equalsShow(position)) {
                    AnalyticsLogger.debug(TAG, "loadRewardAd:" + position);
                    adRequest.loadRewardAd(appActivity);
                    AdStasticsManager.ad(p);
                } else if (p.equalsClick(position)) {
                    AnalyticsLogger.debug(TAG, "showRewardAd:" + position);
                    adRequest.showRewardAd(p, appActivity);
                    AdStasticsManager.adButton(p);
                }
            }
        });
    }

    private static boolean checkActivityNull(Activity appActivity) {
        boolean isFinish = false;
        if (appActivity == null || appActivity.isFinishing()) {
            isFinish = true;
        }

        if (isFinish) {
            AnalyticsLogger.info(TAG, "activity Finish!!!!");
        }

        return isFinish;
    }

    private static void onPositionAdReward(String position) {
        AnalyticsLogger.info(TAG, "onPositionAdReward:" + position);
        if (checkActivityNull(appActivity)) {
            return;
        }
        appActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if (checkActivityNull(appActivity)) {
                    return;
                }
                AnalyticsLogger.info(TAG, "run: posotion:" + position);
                String jsonString = null;
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("position", position);
                try {
                    jsonString = hashMapToJson(hashMap);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (!TextUtils.isEmpty(jsonString)) {
                    // Example: a position of "p1" evaluates
                    // NativeJSMgr.onPositionAdReward({"position":"p1"});.
                    String callJs = "NativeJSMgr.onPositionAdReward(" + jsonString + ");";
                    Cocos2dxJavascriptJavaBridge.evalString(callJs);
                }
            }
        });
    }

    //将HashMap数据转为json字符串
    public static String hashMapToJson(HashMap<String, Object> hashMap) {
        // Every value is written as a quoted string, so {a=1} becomes {"a":"1"}. An empty map
        // leaves no comma, so lastIndexOf returns -1 and substring throws; onPositionAdReward
        // catches that and sends nothing.
        StringBuilder jsonStr = new StringBuilder("{");
        Set<String> keys = hashMap.keySet();
        for (String key : keys) {
            jsonStr.append("\"").append(key).append("\"").append(":");
            Object value = hashMap.get(key);
            jsonStr.append("\"").append(value == null ? "" : value.toString()).append("\"").append(",");
        }
        String repJosnStr = jsonStr.toString();
        repJosnStr = repJosnStr.substring(0, repJosnStr.lastIndexOf(","));
        return repJosnStr + "}";
    }

    /**
     * 广告展示
     */
    public static void onAdShowed(AdPosition adPosition) {
        AdStasticsManager.adShow(adPosition);
    }

    /**
     * 广告点击跳转
     */
    public static void onAdClicked(AdPosition adPosition) {
        AdStasticsManager.adJump(adPosition);
    }

    /**
     * 广告达到奖励条件
     */
    public static void onAdReward(AdPosition adPosition, boolean success) {
        // The reward event is sent whether or not success is true; only a success reaches script,
        // through the position's click string.
        AdStasticsManager.adReward(adPosition);
        if (success) {
            //回调广告获取奖励
            onPositionAdReward(adPosition.getClick());
        }
    }
}
