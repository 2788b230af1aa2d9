/*
 * Reports reward ad events to the game's IAdListerner as type REWARD, using the ad id from the
 * request builder. Shows, auto-shows and clicks are forwarded as in the other listeners. It also
 * implements RewardLifecycleListener, and that interface's two-argument onRewarded is the only
 * path that tells the game whether to grant the reward. The one-argument onRewarded and all other
 * events are only logged in debug builds. After onCnDestory clears the game callback, every
 * forwarded event is dropped.
 */
package org.cocos2dx.iml.cn;

import android.support.annotation.NonNull;

import com.snail.utilsdk.AnalyticsLogger;
import com.st.ad.adSdk.viewLifecycle.RewardLifecycleListener;

import org.cocos2dx.interf.IAdListerner;

import unnamed.AdInstance;
import unnamed.AdListener;
import unnamed.AdReward;
import unnamed.AdRequestBuilder;

/**
 * Forwards show, click and reward results as ad type REWARD. The reward reaches the game only
 * through the two-argument onRewarded.
 */
public class CNRewardAdListener extends CnBaseListenter<IAdListerner> implements AdListener, RewardLifecycleListener {
    private static final String TAG = "CNRewardAdListener";

    public CNRewardAdListener(IAdListerner listerner) {
        super(listerner);
    }

    /**
     * A new info object per event, typed REWARD, with the id of the requesting ad.
     */
    private IAdListerner.ModuleAdInfo refreshInfo(@NonNull int adId) {
        return new IAdListerner.ModuleAdInfo(IAdListerner.ModuleAdInfo.Type.REWARD, adId);
    }

    @Override
    public void onAdRequest(int adId, String adSdkName, AdRequestBuilder requestBuilder) {
        if (AnalyticsLogger.isDebug()) AnalyticsLogger.log(TAG, "onAdRequest");
    }

    @Override
    public void onAdFinish(int adId, AdInstance adInstance, boolean fromCache, AdRequestBuilder requestBuilder) {
        if (AnalyticsLogger.isDebug()) AnalyticsLogger.log(TAG, "onAdFinish");

    }

    @Override
    public void onAdFail(int adId, String reason, AdRequestBuilder requestBuilder) {
        if (AnalyticsLogger.isDebug()) AnalyticsLogger.log(TAG, "onAdFail");
    }

    @Override
    public void onAdShow(AdRequestBuilder requestBuilder, AdInstance adInstance) {
        if (AnalyticsLogger.isDebug()) AnalyticsLogger.log(TAG, "onAdShow");
        // Skipped once the game callback is cleared; game exceptions are caught and printed.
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

    /**
     * Only logs; this overload never grants a reward.
     */
    @Override
    public void onRewarded(AdReward adReward) {
        if (AnalyticsLogger.isDebug()) AnalyticsLogger.log(TAG, "onRewarded");
    }

    /**
     * Grants only a reward that is both marked rewarded and not from cache. isRewarded true with
     * fromCache false sends true; isRewarded true with fromCache true sends false, as does any
     * isRewarded false.
     */
    @Override
    public void onRewarded(AdReward adReward, boolean fromCache) {
        if (AnalyticsLogger.isDebug())
            AnalyticsLogger.log(TAG, "mReward is rewarded :" + !fromCache);
        if (mIAdListerner != null) {
            try {
                mIAdListerner.onAdRewarded(adReward.isRewarded() && !fromCache);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Empty; cleanup is handled by onCnDestory, called from CNAdRequest.removeAdListenter.
     */
    @Override
    public void onAdDestroy() {
    }
}
