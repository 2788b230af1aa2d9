/*
 * Singleton bridge between the game-side ad calls and the backend from AdRequestFactory. Each show
 * call records its AdPosition for that ad kind before forwarding, and the backend's callbacks,
 * received here as IAdListerner, are tagged with those stored positions and passed on to
 * SdkCenter. Listener registration and removal are posted to the UI thread of the activity kept
 * from the first getInstance call. Each backend call is wrapped so that an exception is only
 * printed. onDestroy clears the singleton, so the next getInstance builds a new manager.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import org.cocos2dx.interf.IAdListerner;
import org.cocos2dx.interf.IAdRequest;
import org.cocos2dx.interf.IAdRequestCallIml;
import org.cocos2dx.javascript.service.AdPosition;

public class AdRequestManager implements IAdListerner, IAdRequest {
    /**
     * volatile lets the double-checked creation in getInstance hand a fully built instance to
     * other threads.
     */
    private static volatile AdRequestManager sInstance;
    private IAdRequestCallIml mCnAdrequest;
    /**
     * Used only for runOnUiThread when attaching and removing the listener; load and show calls
     * use the activity passed to each method.
     */
    private Activity mActivity;
    /**
     * Last position passed to showBanner; banner show and click events report this value, which
     * stays null until a banner is shown.
     */
    private AdPosition mPositionBanner;
    private AdPosition mPositionFull;
    private AdPosition mPositionReward;

    /**
     * Only the activity from the first call is kept until onDestroy. Later arguments are ignored.
     */
    public static AdRequestManager getInstance(Activity activity) {
        if (sInstance == null) {
            synchronized (AdRequestManager.class) {
                if (sInstance == null) {
                    sInstance = new AdRequestManager(activity);
                }
            }
        }
        return sInstance;
    }

    private AdRequestManager(Activity activity) {
        this.mActivity = activity;
        // The listener is attached only when the UI thread runs the posted task, not before the
        // constructor returns.
        init(mActivity);
    }

    @Override
    public void init(Context context) {
        // The factory hands back the same backend object across managers, so a manager rebuilt
        // after onDestroy registers itself on that object again.
        mCnAdrequest = AdRequestFactory.getCNAdrequest();
        try {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mCnAdrequest.initAdListenter(AdRequestManager.this);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Cleared before teardown, so a later getInstance creates a new manager even while this
        // one's removal task is still pending on the UI thread.
        sInstance = null;
        if (mCnAdrequest != null) {
            try {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mCnAdrequest.removeAdListenter();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Runs at once on the calling thread, so it can run before the posted
                // removeAdListenter task does.
                mCnAdrequest.onDestroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showBanner(AdPosition position, ViewGroup adContainerLayout) {
        // Recorded before the null check, so the position is kept even when no backend exists.
        mPositionBanner = position;
        if (mCnAdrequest != null) {
            try {
                mCnAdrequest.showBanner(adContainerLayout);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void hideBanner(ViewGroup adContainerLayout) {
        if (mCnAdrequest != null) {
            try {
                mCnAdrequest.hideBanner(adContainerLayout);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void loadFullAd(Activity activity) {
        if (mCnAdrequest != null) {
            try {
                mCnAdrequest.loadFullAd(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showFullAd(AdPosition position, Activity activity) {
        mPositionFull = position;
        if (mCnAdrequest != null) {
            try {
                mCnAdrequest.showFullAd(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void loadRewardAd(Activity activity) {
        if (mCnAdrequest != null) {
            try {
                mCnAdrequest.loadRewardAd(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showRewardAd(AdPosition position, Activity activity) {
        mPositionReward = position;
        if (mCnAdrequest != null) {
            try {
                mCnAdrequest.showRewardAd(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAdRewarded(boolean success) {
        // Uses the position from the most recent showRewardAd; before any reward show it is null.
        SdkCenter.onAdReward(mPositionReward, success);
    }

    @Override
    public void onAdShowed(ModuleAdInfo info) {
        // The event is tagged with the position of the last show of the ad's kind.
        SdkCenter.onAdShowed(positionOf(info));
    }

    @Override
    public void onAdClicked(ModuleAdInfo info) {
        SdkCenter.onAdClicked(positionOf(info));
    }

    /**
     * Example: a ModuleAdInfo of type FULL (2) returns mPositionFull; any type that is neither
     * BANNER nor FULL, including an unknown value, falls through to mPositionReward.
     */
    private AdPosition positionOf(ModuleAdInfo info) {
        if (info.isBanner()) {
            return mPositionBanner;
        }
        return info.isFull() ? mPositionFull : mPositionReward;
    }

    public static void jump2Gp(Context context) {
    }

    public static void jump2Email(Context context) {
    }

    public static void jump2PrivacyCenter(Context context) {
    }
}
