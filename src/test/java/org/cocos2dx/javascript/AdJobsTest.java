/*
 * Drives the ad flow through SdkCenter.onAdPosition and AdRequestManager, then checks the
 * statistics events and JavaScript calls read back from their log tags, in order, along with any
 * toast; callbacks are posted to the main looper, so each test idles it before checking.
 */
package org.cocos2dx.javascript;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.FrameLayout;

import com.idle.shoot.theballs.R;

import org.cocos2dx.iml.cn.CNRewardAdListener;
import org.cocos2dx.javascript.service.AdPosition;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AdManager;
import unnamed.AdReward;

/**
 * The ad jobs, from the launcher activity and the calls the game's JavaScript makes. Statistics
 * events and scripts for the JavaScript are read from the log that the stand-ins write.
 */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {
    private ActivityController<AppActivity> app;
    private AppActivity activity;

    @Before
    public void setUp() {
        // The singletons live across the tests of one sandbox.
        ReflectionHelpers.setStaticField(AdRequestManager.class, "sInstance", null);
        // SdkCenter and AdRequestFactory keep their own cached request objects, so these are
        // cleared too, or a new test would reuse the listeners of the previous one.
        ReflectionHelpers.setStaticField(SdkCenter.class, "adRequest", null);
        ReflectionHelpers.setStaticField(AdManager.class, "sInstance", null);
        AdRequestFactory.mCNAdrequest = null;
        // setup runs AppActivity.onCreate, which hands the new activity to SdkCenter.
        app = Robolectric.buildActivity(AppActivity.class).setup();
        activity = app.get();
    }

    /**
     * Messages of one log tag, in the order they were written.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Each entry is the event name and its value map, for example "s_ad {eb_key1=free_gold}".
     */
    private static List<String> events() {
        return logs("SnailStaticsAPI");
    }

    private static List<String> scripts() {
        return logs("Cocos2dxJavascriptJavaBridge");
    }

    @Test
    public void rewardAdLoadsShowsAndRewardsTheGame() {
        // The show key loads the ad and logs s_ad; the click key logs c_ad_button and shows the
        // ad, whose show and reward callbacks only run when the looper is idled.
        SdkCenter.onAdPosition("free_gold_show");
        SdkCenter.onAdPosition("free_gold_click");
        shadowOf(getMainLooper()).idle();

        assertEquals(asList("s_ad {eb_key1=free_gold}", "c_ad_button {eb_key1=free_gold}",
                "c_ad_show {eb_key1=free_gold}", "c_ad_reward {eb_key1=free_gold}"), events());
        // The reward reaches the game as a script that carries the click key.
        assertEquals(asList("NativeJSMgr.onPositionAdReward({\"position\":\"free_gold_click\"});"), scripts());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void clickWithNoAdToastsAndUnknownKeyDoesNothing() {
        // A key that matches no AdPosition must log nothing.
        SdkCenter.onAdPosition("no_such_position");
        shadowOf(getMainLooper()).idle();
        assertTrue(events().isEmpty());

        // A click with no earlier load still logs c_ad_button, but then finds no ad ready, shows
        // the show_no_ad toast and sends no script.
        SdkCenter.onAdPosition("offline_double_click");
        shadowOf(getMainLooper()).idle();
        assertEquals(asList("c_ad_button {eb_key1=offline_double}"), events());
        assertEquals(activity.getString(R.string.show_no_ad), ShadowToast.getTextOfLatestToast());
        assertTrue(scripts().isEmpty());
    }

    @Test
    public void rewardFromCacheIsTrackedButNotGranted() {
        SdkCenter.onAdPosition("free_gold_click");
        // A reward that came from the cache is sent straight to the listener: it still logs
        // c_ad_reward, but no reward script may follow.
        new CNRewardAdListener(AdRequestManager.getInstance(activity)).onRewarded(new AdReward(true), true);
        shadowOf(getMainLooper()).idle();

        assertEquals(asList("c_ad_button {eb_key1=free_gold}", "c_ad_reward {eb_key1=free_gold}"), events());
        assertTrue(scripts().isEmpty());
    }

    @Test
    public void callbacksAfterTheActivityIsDestroyedAreDropped() {
        SdkCenter.onAdPosition("free_gold_show");
        SdkCenter.onAdPosition("free_gold_click");
        // The activity is destroyed before the looper runs, so the show callbacks posted by the
        // click arrive after SdkCenter.onDestory and must leave no event and no script.
        app.pause().stop().destroy();
        shadowOf(getMainLooper()).idle();

        assertEquals(asList("s_ad {eb_key1=free_gold}", "c_ad_button {eb_key1=free_gold}"), events());
        assertTrue(scripts().isEmpty());
    }

    @Test
    public void rewardAdWorksAgainOnceTheActivityIsRecreated() {
        SdkCenter.onAdPosition("free_gold_show");
        app.pause().stop().destroy();
        // A new AppActivity hands itself to SdkCenter again; the free_gold load from before is
        // never shown, and only the offline_double events follow it.
        Robolectric.buildActivity(AppActivity.class).setup();
        SdkCenter.onAdPosition("offline_double_show");
        SdkCenter.onAdPosition("offline_double_click");
        shadowOf(getMainLooper()).idle();

        assertEquals(asList("s_ad {eb_key1=free_gold}", "s_ad {eb_key1=offline_double}",
                "c_ad_button {eb_key1=offline_double}", "c_ad_show {eb_key1=offline_double}",
                "c_ad_reward {eb_key1=offline_double}"), events());
        assertEquals(asList("NativeJSMgr.onPositionAdReward({\"position\":\"offline_double_click\"});"), scripts());
    }

    @Test
    public void bannerShowsIsClickedAndHides() {
        // The container starts hidden and holds an old child, to check that showBanner removes
        // that child and makes the container visible.
        FrameLayout container = new FrameLayout(activity);
        View old = new View(activity);
        container.addView(old);
        container.setVisibility(View.GONE);
        activity.setContentView(container);
        AdRequestManager ads = AdRequestManager.getInstance(activity);
        ads.showBanner(AdPosition.FREE_GOLD, container);
        shadowOf(getMainLooper()).idle();

        assertNull(old.getParent());
        assertEquals(View.VISIBLE, container.getVisibility());
        // The banner is the container's only child now; clicking it must log c_ad_jump after
        // c_ad_show.
        container.getChildAt(0).performClick();
        assertEquals(asList("c_ad_show {eb_key1=free_gold}", "c_ad_jump {eb_key1=free_gold}"), events());

        ads.hideBanner(container);
        assertEquals(View.GONE, container.getVisibility());
        // A null container is logged as "ViewGroup is null" under OneRequest by both showBanner
        // and hideBanner, hence the count of 2.
        ads.showBanner(AdPosition.FREE_GOLD, null);
        ads.hideBanner(null);
        assertEquals(2, Collections.frequency(logs("OneRequest"), "ViewGroup is null"));
    }

    @Test
    public void fullScreenAdShowsOnlyOnceLoaded() {
        AdRequestManager ads = AdRequestManager.getInstance(activity);
        // Before loadFullAd nothing is ready, so this show logs nothing and shows no toast.
        ads.showFullAd(AdPosition.FREE_GOLD, activity);
        shadowOf(getMainLooper()).idle();
        assertTrue(events().isEmpty());

        ads.loadFullAd(activity);
        // The load takes no position, so the event carries the position passed to the show call,
        // offline_double.
        ads.showFullAd(AdPosition.OFFLINE_DOUBLE, activity);
        shadowOf(getMainLooper()).idle();
        assertEquals(asList("c_ad_show {eb_key1=offline_double}"), events());
        assertNull(ShadowToast.getLatestToast());
    }
}
