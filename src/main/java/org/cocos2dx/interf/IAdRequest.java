/*
 * Ad operations offered to the game side: setup and teardown, a banner shown in or hidden from a
 * container, and full-screen and reward ads loaded on an Activity and later shown for an
 * AdPosition.
 */
package org.cocos2dx.interf;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import org.cocos2dx.javascript.service.AdPosition;

public interface IAdRequest {
    void init(Context context);

    void onDestroy();

    void showBanner(AdPosition position, ViewGroup adContainerLayout);

    void hideBanner(ViewGroup adContainerLayout);

    void loadFullAd(Activity activity);

    void showFullAd(AdPosition position, Activity activity);

    void loadRewardAd(Activity activity);

    void showRewardAd(AdPosition position, Activity activity);
}
