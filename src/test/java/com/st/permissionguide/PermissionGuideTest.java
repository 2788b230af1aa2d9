/*
 * Robolectric tests of the permission guide screen: the texts and coloured hint picked by the
 * is_notice extra, closing by button or by a tap outside the content, the self_down preference
 * written on close, the delayed move of the task to the front, and the item view's button
 * listener.
 */
package com.st.permissionguide;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The Config line installs TaskShadow, so every ActivityManager.moveTaskToFront call made during
 * these tests lands in the shadow instead of the framework.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PermissionGuideTest.TaskShadow.class)
public class PermissionGuideTest {

    /** Records the task that the guide brings to the front. */
    @Implements(ActivityManager.class)
    public static class TaskShadow extends ShadowActivityManager {
        /**
         * Static so the test can read it after the fact; the timing test sets it to null first, so
         * a value left by an earlier test cannot pass the check.
         */
        static Integer movedTask;

        /**
         * Replaces the framework method: nothing is moved, and only the task id is kept.
         */
        @Implementation
        protected void moveTaskToFront(int taskId, int flags) {
            movedTask = taskId;
        }
    }

    /**
     * setup drives the activity through create, start, resume and visible, so its views are
     * attached and laid out before a test measures or clicks them.
     */
    private static GuidePersmissionTransparentActivity open(boolean notice) {
        Intent intent = new Intent().putExtra("is_notice", notice);
        return Robolectric.buildActivity(GuidePersmissionTransparentActivity.class, intent).setup().get();
    }

    /**
     * Reads the same file and key the guide is expected to write; it gives false when nothing was
     * ever stored.
     */
    private static boolean selfDown(Context context) {
        return context.getSharedPreferences("permission_notice", Context.MODE_PRIVATE)
                .getBoolean("self_down", false);
    }

    /**
     * DOWN and UP at the same point and time make one tap; sending them through the activity's
     * dispatchTouchEvent lets any touch handling there see them, with x and y in window
     * coordinates.
     */
    private static void tap(GuidePersmissionTransparentActivity guide, float x, float y) {
        long now = SystemClock.uptimeMillis();
        guide.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        guide.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void noticeGuideShowsItsTextsAndClosesWithoutRecording() {
        GuidePersmissionTransparentActivity guide = open(true);
        assertEquals("通知权限", ((TextView) guide.findViewById(R.id.tv_msg)).getText().toString());
        CharSequence hint = ((TextView) guide.findViewById(R.id.tv_hint)).getText();
        assertEquals("请在设置中找到【通知权限】并开启", hint.toString());
        Spanned spanned = (Spanned) hint;
        ForegroundColorSpan[] spans = spanned.getSpans(0, hint.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        // The colour must equal this exact ARGB value, alpha included.
        assertEquals(0xFF49C768, spans[0].getForegroundColor());
        // The span has to cover only the bracketed permission name, not the words around it.
        assertEquals("【通知权限】", hint.subSequence(spanned.getSpanStart(spans[0]), spanned.getSpanEnd(spans[0])).toString());

        guide.findViewById(R.id.img_close).performClick();
        assertTrue(guide.isFinishing());
        // Closing the notice guide must not record self_down.
        assertFalse(selfDown(guide));
    }

    @Test
    public void selfStartGuideRecordsSelfDownWhenClosed() {
        GuidePersmissionTransparentActivity guide = open(false);
        assertEquals("自启动权限", ((TextView) guide.findViewById(R.id.tv_msg)).getText().toString());

        guide.findViewById(R.id.img_close).performClick();
        assertTrue(guide.isFinishing());
        // Closing the self-start guide stores self_down as true.
        assertTrue(selfDown(guide));
    }

    @Test
    public void tapOutsideTheContentClosesTheGuide() {
        GuidePersmissionTransparentActivity guide = open(true);
        View content = guide.findViewById(R.id.layout_content);
        int[] at = new int[2];
        content.getLocationInWindow(at);
        // The centre of the content in window coordinates is its top-left from getLocationInWindow
        // plus half its width and height; a tap there must not finish the guide.
        tap(guide, at[0] + content.getWidth() / 2f, at[1] + content.getHeight() / 2f);
        assertFalse(guide.isFinishing());

        // A point one pixel from the window's corner, taken to lie outside the content.
        tap(guide, 1, 1);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void taskComesToTheFrontAfter900ms() {
        TaskShadow.movedTask = null;
        // Built with create only and no extras, so the timer is the only thing under test.
        GuidePersmissionTransparentActivity guide =
                Robolectric.buildActivity(GuidePersmissionTransparentActivity.class).create().get();
        // Advances the paused main looper's clock, so a task posted 900 ms ahead has not run yet.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(899));
        assertNull(TaskShadow.movedTask);

        // One more millisecond reaches 900, and the task of this activity must be the one moved.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(Integer.valueOf(guide.getTaskId()), TaskShadow.movedTask);
    }

    @Test
    public void permissionItemButtonClickReachesTheListener() {
        // Created from the application context, outside any activity.
        PermissionItemView item = new PermissionItemView(RuntimeEnvironment.getApplication());
        List<View> clicked = new ArrayList<>();
        item.setListener(clicked::add);
        View button = item.findViewById(R.id.btn_state);
        button.performClick();
        // The listener must receive the button view itself, exactly once.
        assertEquals(asList(button), clicked);
    }
}
