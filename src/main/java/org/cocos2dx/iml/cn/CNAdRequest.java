/*
 * Takes the game's banner, full-screen and reward ad requests and passes them to the AdManager
 * singleton under fixed numeric ids, with one listener object per id. initAdListenter must run
 * first to build the five listeners around the game's callback. The load and show methods then
 * register those listeners with AdManager the first time each kind is used, guarded by the isAdd
 * flags. removeAdListenter cuts the listeners off from the game, unregisters them and clears the
 * fields and flags, so a later init and load register fresh ones. Failed full-screen and reward
 * shows fall back to a toast.
 */
package org.cocos2dx.iml.cn;

import android.app.Activity;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.idle.shoot.theballs.R;
import com.snail.utilsdk.AnalyticsLogger;

import org.cocos2dx.interf.IAdListerner;
import org.cocos2dx.interf.IAdRequestCallIml;

import unnamed.AdListener;
import unnamed.AdManager;

/**
 * Routes the game's ad calls to AdManager using fixed ids: two reward ids, two full-screen ids and
 * one banner id. Each id gets its own listener. Listeners are attached lazily, at most once per
 * kind, on the first load or show after initAdListenter.
 */
public class CNAdRequest implements IAdRequestCallIml {

    private static final String TAG = "OneRequest";
    /**
     * Each listener is paired with one id below, and removal passes the current field value, so
     * that value must be the instance that was added.
     */
    private CNRewardAdListener mCNRewardAdListener;
    private CNRewardAdListener mCNRewardAdListener2;
    private CNFullAdListener mCNFullAdListener;
    private CNFullAdListener mCNFullAdListener2;
    private CNBannerAdListener mCNBannerAdListener;

    /*
     * 奖励
     * 1201
     * 1202
     * */
    private int mRewardAdId = 1201;
    private int mRewardAdId2 = 1202;
    /*
     * 插屏
     * 1001
     * 1002
     * */
    private int mFullAdId = 1001;
    private int mFullAdId2 = 1002;
    /*
     * 横幅
     * 1101
     * */
    private int mBannerAdId = 1101;
    /**
     * These flags are set before the posted registration runs, so repeated calls cannot queue
     * duplicate adds. removeAdListenter clears them, so the next listeners are added again.
     */
    private boolean isAddReward;
    private boolean isAddFull;
    private boolean isAddBanner;

    /**
     * Builds new listeners but does not register them. Call removeAdListenter before calling this
     * again: the flags stay set, so the new instances would never be added.
     */
    @Override
    @MainThread
    public void initAdListenter(IAdListerner listerner) {
        mCNRewardAdListener = new CNRewardAdListener(listerner);
        mCNRewardAdListener2 = new CNRewardAdListener(listerner);
        mCNFullAdListener = new CNFullAdListener(listerner);
        mCNFullAdListener2 = new CNFullAdListener(listerner);
        mCNBannerAdListener = new CNBannerAdListener(listerner);
    }

    /**
     * Requires initAdListenter to have run, since every listener field is dereferenced without a
     * null check.
     */
    @MainThread
    @Override
    public void removeAdListenter() {
        // Detaching the game callback first means any event that still reaches these objects is
        // dropped by their null checks.
        mCNRewardAdListener.onCnDestory();
        mCNRewardAdListener2.onCnDestory();
        mCNFullAdListener.onCnDestory();
        mCNFullAdListener2.onCnDestory();
        mCNBannerAdListener.onCnDestory();
        // An exception in one removal skips the rest, but the fields and flags below are still
        // cleared.
        try {
            removeADListenter(mRewardAdId, mCNRewardAdListener);
            removeADListenter(mRewardAdId2, mCNRewardAdListener2);
            removeADListenter(mFullAdId, mCNFullAdListener);
            removeADListenter(mFullAdId2, mCNFullAdListener2);
            removeADListenter(mBannerAdId, mCNBannerAdListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared only after removal, which needs the same instances that were added.
        mCNRewardAdListener = null;
        mCNRewardAdListener2 = null;
        mCNFullAdListener = null;
        mCNFullAdListener2 = null;
        mCNBannerAdListener = null;
        // Resetting the flags lets the next load or show register the listeners from a later
        // initAdListenter.
        isAddReward = false;
        isAddFull = false;
        isAddBanner = false;
    }

    /**
     * Does nothing; listener cleanup lives in removeAdListenter.
     */
    @Override
    public void onDestroy() {

    }

    @Override
    public void showBanner(final ViewGroup adViewGroup) {
        if (AnalyticsLogger.isDebug())
            AnalyticsLogger.log(TAG, "showBanner");
        if (adViewGroup == null) {
            AnalyticsLogger.log(TAG, "ViewGroup is null");
            return;
        }
        try {
            // Clears any earlier banner view and undoes the GONE set by hideBanner before a new
            // banner goes in.
            adViewGroup.removeAllViews();
            adViewGroup.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Preloads on every call, while the listener is registered only on the first call after a
        // reset. post queues the registration for the view's UI thread, so it runs later, not
        // inline.
        AdManager.getInstance().preload(mBannerAdId);
        if (!isAddBanner) {
            isAddBanner = true;
            try {
                adViewGroup.post(new Runnable() {
                    @Override
                    public void run() {
                        addADListenter(mBannerAdId, mCNBannerAdListener);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Only logged: unlike the other show paths, a failed banner show gives no toast.
        boolean showSuccess = AdManager.getInstance().showBanner(mBannerAdId, adViewGroup);
        AnalyticsLogger.log(TAG, "showSuccess:" + showSuccess);
    }

    @Override
    public void hideBanner(ViewGroup adViewGroup) {
        if (AnalyticsLogger.isDebug())
            AnalyticsLogger.log(TAG, "hideBanner");
        if (adViewGroup == null) {
            AnalyticsLogger.log(TAG, "ViewGroup is null");
            return;
        }
        try {
            adViewGroup.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadFullAd(final Activity activity) {
        if (AnalyticsLogger.isDebug())
            AnalyticsLogger.log(TAG, "loadFullAd");
        if (checkActivityNull(activity)) {
            return;
        }
        // Both full-screen ids are preloaded and listened to, though showFullAd shows only
        // mFullAdId.
        AdManager.getInstance().preload(mFullAdId);
        AdManager.getInstance().preload(mFullAdId2);
        if (!isAddFull) {
            isAddFull = true;
            try {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        addADListenter(mFullAdId, mCNFullAdListener);
                        addADListenter(mFullAdId2, mCNFullAdListener2);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void showFullAd(Activity activity) {
        if (AnalyticsLogger.isDebug())
            AnalyticsLogger.log(TAG, "showFullAd");
        if (checkActivityNull(activity)) {
            return;
        }
        // A false isSuitToLoad ends the call with a log line and no toast; only a failed showFull
        // triggers showNoAD.
        if (AdManager.getInstance().isSuitToLoad(mFullAdId)) {
            boolean showSuccess = AdManager.getInstance().showFull(mFullAdId, activity);
            AnalyticsLogger.log(TAG, "showSuccess:" + showSuccess);
            if (!showSuccess) showNoAD(activity);
        } else {
            AnalyticsLogger.log(TAG, "showFullAd: isSuit2Load = false");
        }
    }

    @Override
    public void loadRewardAd(final Activity activity) {
        if (AnalyticsLogger.isDebug())
            AnalyticsLogger.log(TAG, "loadRewardAd");
        if (checkActivityNull(activity)) {
            return;
        }
        // Reward ids are requested with load and the activity, not with preload as for the other
        // kinds.
        AdManager.getInstance().load(mRewardAdId, activity);
        AdManager.getInstance().load(mRewardAdId2, activity);
        if (!isAddReward) {
            isAddReward = true;
            try {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        addADListenter(mRewardAdId, mCNRewardAdListener);
                        addADListenter(mRewardAdId2, mCNRewardAdListener2);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showRewardAd(Activity activity) {
        if (AnalyticsLogger.isDebug())
            AnalyticsLogger.log(TAG, "showReward: " + mRewardAdId);
        if (checkActivityNull(activity)) {
            return;
        }
        // Only the first reward id is shown, with its listener handed straight to showReward.
        // There is no isSuitToLoad check, so any failure ends in the toast.
        boolean showSuccess = AdManager.getInstance().showReward(mRewardAdId, activity, mCNRewardAdListener);
        AnalyticsLogger.log(TAG, "showSuccess:" + showSuccess);
        if (!showSuccess) {
            showNoAD(activity);
        }
    }

    /**
     * True means stop: for a null or finishing activity, callers return before any AdManager call
     * or flag change.
     */
    private boolean checkActivityNull(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            AnalyticsLogger.log(TAG, "activity Finish!!!!");
            return true;
        } else return false;
    }

    private void showNoAD(Activity activity) {
        try {
            Toast.makeText(activity, R.string.show_no_ad, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addADListenter(int adId, @NonNull AdListener listener) {
        if (listener == null) {
            AnalyticsLogger.log(TAG, "addADListenter listenter is null,adID = " + adId);
        }
        AdManager.getInstance().addListener(adId, listener);
    }

    private void removeADListenter(int adId, @NonNull AdListener listener) {
        if (listener == null) {
            AnalyticsLogger.log(TAG, "removeADListenter listenter is null,adID = " + adId);
        }
        AdManager.getInstance().removeListener(adId, listener);
    }

}
