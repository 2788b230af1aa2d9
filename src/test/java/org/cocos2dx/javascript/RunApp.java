/*
 * Runs the real launch path under Robolectric and feeds it the ad keys named on the command line,
 * printing every log line and the last toast so that one flow can be watched by hand.
 */
package org.cocos2dx.javascript;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as Android would and plays the game's JavaScript: each key in the system property
 * "positions" (comma-separated) goes to SdkCenter.onAdPosition. Run it with
 * mvn -q test -Dtest=RunApp -Dpositions=free_gold_show,free_gold_click
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() {
        // Sends all log output, including events and scripts, to standard output.
        ShadowLog.stream = System.out;
        ActivityController<AppActivity> app = Robolectric.buildActivity(AppActivity.class).setup();
        // With no property set, split yields one empty key, and that empty key is passed on too.
        for (String position : System.getProperty("positions", "").split(",")) {
            SdkCenter.onAdPosition(position.trim());
            // Idling after each key lets its posted callbacks finish before the next key is sent.
            shadowOf(getMainLooper()).idle();
        }
        // Only the latest toast is kept, so earlier toasts are not printed.
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        app.destroy();
    }
}
