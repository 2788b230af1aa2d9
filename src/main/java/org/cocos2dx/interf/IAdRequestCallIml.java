/*
 * Backend-side ad operations without AdPosition arguments; a listener is attached and removed on
 * the main thread, as the annotations mark, and receives the IAdListerner callbacks.
 */
package org.cocos2dx.interf;

import android.app.Activity;
import android.support.annotation.MainThread;
import android.view.ViewGroup;

public interface IAdRequestCallIml {
    //初始化广告监听
    @MainThread
    void initAdListenter(IAdListerner listerner);

    //清除广告监听
    @MainThread
    void removeAdListenter();

    void onDestroy();

    void showBanner(ViewGroup adContainerLayout);

    void hideBanner(ViewGroup adContainerLayout);

    void loadFullAd(Activity activity);

    void showFullAd(Activity activity);

    void loadRewardAd(Activity activity);

    void showRewardAd(Activity activity);
}
