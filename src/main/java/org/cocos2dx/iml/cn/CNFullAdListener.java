/*
 * Reports full-screen ad events to the game's IAdListerner as type FULL, with the ad id from the
 * request builder. Shows, auto-shows and clicks are forwarded; every other callback only writes a
 * debug log. CNAdRequest registers two instances, one per full-screen id, and both wrap the same
 * game callback, so the id in the info object is what separates them.
 */
package org.cocos2dx.iml.cn;

import android.support.annotation.NonNull;

import com.snail.utilsdk.AnalyticsLogger;

import org.cocos2dx.interf.IAdListerner;

import unnamed.AdInstance;
import unnamed.AdListener;
import unnamed.AdReward;
import unnamed.AdRequestBuilder;

/**
 * Forwards show, auto-show and click to the game as ad type FULL. Two instances exist, one per
 * full-screen id, and the id in ModuleAdInfo separates them.
 */
public class CNFullAdListener extends CnBaseListenter<IAdListerner> implements AdListener {
    private static final String TAG = "CNFullAdListener";

    public CNFullAdListener(IAdListerner listerner) {
        super(listerner);
    }

    /**
     * Creates a new info object per event, typed FULL and carrying the id of the request that
     * raised it.
     */
    private IAdListerner.ModuleAdInfo refreshInfo(@NonNull int adId) {
        return new IAdListerner.ModuleAdInfo(IAdListerner.ModuleAdInfo.Type.FULL, adId);
    }

    @Override
    public void onAdRequest(int adId, String adSdkName, AdRequestBuilder requestBuilder) {
        if (AnalyticsLogger.isDebug()) AnalyticsLogger.log(TAG, "onAdRequest");

    }

    @Override
    public void onAdFinish(int adId, AdInstance adInstance, boolean fromCache, AdRequestBuilder requestBuilder) {
        if (AnalyticsLogger.isDebug()) AnalyticsLogger.log(TAG, "onAdFinish");

    }

    /**
     * Load failures stay here too; the only fallback the game gets is the toast CNAdRequest shows
     * when showFull returns false.
     */
    @Override
    public void onAdFail(int adId, String reason, AdRequestBuilder requestBuilder) {
        if (AnalyticsLogger.isDebug()) AnalyticsLogger.log(TAG, "onAdFail");

    }

    @Override
    public void onAdShow(AdRequestBuilder requestBuilder, AdInstance adInstance) {
        if (AnalyticsLogger.isDebug()) AnalyticsLogger.log(TAG, "onAdShow");
        // The game callback is cleared by onCnDestory during removeAdListenter, and after that the
        // event is ignored. Exceptions from the game are printed and swallowed.
        if (mIAdListerner != null) {
            try {
                mIAdListerner.onAdShowed(refreshInfo(requestBuilder.getAdId()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAdAutoShow(AdRequestBuilder requestBuilder, AdInstance adInstance) {
        if (AnalyticsLogger.isDebug()) AnalyticsLogger.log(TAG, "onAdAutoShow");
        // Reported as a normal show, so the game sees no difference between onAdShow and
        // onAdAutoShow.
        if (mIAdListerner != null) {
            try {
                mIAdListerner.onAdShowed(refreshInfo(requestBuilder.getAdId()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAdClick(AdRequestBuilder requestBuilder, AdInstance adInstance) {
        if (AnalyticsLogger.isDebug()) AnalyticsLogger.log(TAG, "onAdClick");
        if (mIAdListerner != null) {
            try {
                mIAdListerner.onAdClicked(refreshInfo(requestBuilder.getAdId()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Closing is not forwarded, so the game learns nothing when the ad is dismissed.
     */
    @Override
    public void onAdClose(AdRequestBuilder requestBuilder, AdInstance adInstance) {
        if (AnalyticsLogger.isDebug()) AnalyticsLogger.log(TAG, "onAdClose");

    }

    @Override
    public void onAdAutoClose(AdRequestBuilder requestBuilder, AdInstance adInstance) {
        if (AnalyticsLogger.isDebug()) AnalyticsLogger.log(TAG, "onAdAutoClose");

    }

    @Override
    public void onAdDestroy(AdInstance adInstance) {
        if (AnalyticsLogger.isDebug()) AnalyticsLogger.log(TAG, "onAdDestroy");

    }

    @Override
    public void onRewarded(AdReward adReward) {
        if (AnalyticsLogger.isDebug()) AnalyticsLogger.log(TAG, "onRewarded");
    }


}
