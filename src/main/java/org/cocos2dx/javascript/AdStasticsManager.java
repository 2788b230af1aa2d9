/*
 * Sends one analytics event per ad step through SnailStaticsAPI, each also logged at debug level.
 * SdkCenter sends s_ad when a reward ad is loaded and c_ad_button when one is shown; c_ad_show,
 * c_ad_jump and c_ad_reward mark display, click-through and reward. Every event carries the
 * position's getEventEbkey1 value under the eb_key1 parameter.
 */
package org.cocos2dx.javascript;

import com.snail.statics.SnailStaticsAPI;
import com.snail.utilsdk.AnalyticsLogger;

import org.cocos2dx.javascript.service.AdPosition;

/**
 * 广告相关统计
 */
public class AdStasticsManager {
    private static String TAG = "AdStasticsManager";
    private static final String EB_KEY1 = "eb_key1";

    public static String s_ad = "s_ad";
    public static String c_ad_button = "c_ad_button";
    public static String c_ad_show = "c_ad_show";
    public static String c_ad_jump = "c_ad_jump";
    public static String c_ad_reward = "c_ad_reward";

    /**
     * adPosition must be non-null here and in the sibling methods, since its key is read for both
     * the log line and the event.
     */
    public static void ad(AdPosition adPosition) {
        AnalyticsLogger.debug(TAG, "Stastics:" + s_ad + "  " + adPosition.getEventEbkey1());
        SnailStaticsAPI.sharedInstance().trackEvent512(s_ad).put(EB_KEY1, adPosition.getEventEbkey1()).send();
    }

    public static void adButton(AdPosition adPosition) {
        AnalyticsLogger.debug(TAG, "Stastics:" + c_ad_button + "  " + adPosition.getEventEbkey1());
        SnailStaticsAPI.sharedInstance().trackEvent512(c_ad_button).put(EB_KEY1, adPosition.getEventEbkey1()).send();
    }

    public static void adShow(AdPosition adPosition) {
        AnalyticsLogger.debug(TAG, "Stastics:" + c_ad_show + "  " + adPosition.getEventEbkey1());
        SnailStaticsAPI.sharedInstance().trackEvent512(c_ad_show).put(EB_KEY1, adPosition.getEventEbkey1()).send();
    }

    public static void adJump(AdPosition adPosition) {
        AnalyticsLogger.debug(TAG, "Stastics:" + c_ad_jump + "  " + adPosition.getEventEbkey1());
        SnailStaticsAPI.sharedInstance().trackEvent512(c_ad_jump).put(EB_KEY1, adPosition.getEventEbkey1()).send();
    }

    public static void adReward(AdPosition adPosition) {
        AnalyticsLogger.debug(TAG, "Stastics:" + c_ad_reward + "  " + adPosition.getEventEbkey1());
        SnailStaticsAPI.sharedInstance().trackEvent512(c_ad_reward).put(EB_KEY1, adPosition.getEventEbkey1()).send();
    }
}
