/*
 * Shows a permission hint on top of a transparent screen, worded for either the notice permission
 * or the self-start permission depending on a boolean intent extra. onCreate builds the text,
 * reports the two extra flags to GuideStateTracker.start, and wires the close button and touch
 * handling. The content's touch listener and the activity's onTouchEvent share touchPressed: a
 * touch that reaches the activity while the content is not pressed closes the screen. After
 * creation, a delayed task tries to move this activity's task to the front. onDestroy cancels that
 * task and calls GuideStateTracker.stop with the same flags.
 */
package com.st.permissionguide;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.st.permissionguide.utils.PreferenceHelper;
import com.st.permissionguide.utils.SpanUtils;
import com.st.permissionguide.view.GuidePermissionAnimView;

import unnamed.GuideStateTracker;

public class GuidePersmissionTransparentActivity extends Activity implements View.OnClickListener {

    /**
     * Both flags are read once in onCreate and kept, so that onDestroy reports the same pair to
     * GuideStateTracker.stop that start received.
     */
    private boolean notice, iconIn;
    // 1 while the guide content is pressed, 0 otherwise
    private int touchPressed;
    /**
     * Created with no looper argument, so it posts to the looper of the thread constructing the
     * activity; onDestroy clears its pending runnables.
     */
    private final Handler mHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accessibility_super_transparent_view);
        FrameLayout contentView = findViewById(R.id.content_view);
        // Inflated with a null parent, so the view has no layout parent until it is added to the
        // frame further down.
        View layout = LayoutInflater.from(this).inflate(R.layout.view_guide_per_parent, null);
        GuidePermissionAnimView layoutContent = layout.findViewById(R.id.layout_content);
        TextView tvHint = layout.findViewById(R.id.tv_hint);
        TextView tvMsg = layout.findViewById(R.id.tv_msg);
        ImageView ivClose = layout.findViewById(R.id.img_close);
        // Both extras default to false, so an intent without them gets the self-start wording.
        notice = getIntent().getBooleanExtra("is_notice", false);
        iconIn = getIntent().getBooleanExtra("is_icon_in", false);
        GuideStateTracker.start(notice, iconIn);
        // The two branches differ only in the string used for the title and for the bracketed,
        // green-coloured middle of the hint.
        if (notice) {
            tvMsg.setText(getResources().getString(R.string.permission_notice));
            tvHint.setText(new SpanUtils(this)
                    .append(getResources().getString(R.string.permission_text_star))
                    .append("【" + getResources().getString(R.string.permission_notice) + "】")
                    .appendColor(getResources().getColor(R.color.color_49C768))
                    .append(getResources().getString(R.string.permission_text_end)).create()
            );
        } else {
            tvMsg.setText(getResources().getString(R.string.permission_self_start));
            tvHint.setText(new SpanUtils(this)
                    .append(getResources().getString(R.string.permission_text_star))
                    .append("【" + getResources().getString(R.string.permission_self_start) + "】")
                    .appendColor(getResources().getColor(R.color.color_49C768))
                    .append(getResources().getString(R.string.permission_text_end)).create()
            );
        }
        // Returning false leaves the event to normal dispatch; the listener only records press
        // state for onTouchEvent.
        layoutContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchPressed = 1;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    touchPressed = 0;
                }
                return false;
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the self-start variant stores "self_down" as true in the
                // "permission_notice" preferences; commit writes it before the activity finishes.
                if (!notice) {
                    PreferenceHelper.getPreferences(GuidePersmissionTransparentActivity.this,
                            "permission_notice")
                            .edit()
                            .putBoolean("self_down", true)
                            .commit();
                }
                finish();
            }
        });
        contentView.addView(layout);
        // Scheduled last, after the hint is attached to the content frame.
        bringTaskToFront();
    }

    private void bringTaskToFront() {
        // Runs 900 ms after creation, unless the guide is destroyed first. Any exception from
        // moveTaskToFront is only logged, so the guide stays open either way.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    ActivityManager lActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                    // Flags 0 asks for a plain move with no extra options.
                    lActivityManager.moveTaskToFront(getTaskId(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 900);

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Receives only touches that no view in the window consumed; while touchPressed is 0 any
        // such event closes the screen and is reported handled.
        if (touchPressed == 0) {
            finish();
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every queued runnable, so the bring-to-front task cannot run after
        // destruction.
        mHandler.removeCallbacksAndMessages(null);
        GuideStateTracker.stop(notice, iconIn);
    }

    @Override
    public void finish() {
        super.finish();
        // Every close path, including the close button and the outside touch, goes through this
        // override, which suppresses the exit animation.
        overridePendingTransition(0, 0);
    }
}
