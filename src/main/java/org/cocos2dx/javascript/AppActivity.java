/*
 * Passes the activity to SdkCenter once the engine's own onCreate has run, and tells SdkCenter
 * when it is destroyed; the ad tests expect callbacks arriving after that to be dropped.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher activity. It hands itself to SdkCenter, which the game's JavaScript calls.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkCenter.init(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SdkCenter.onDestory();
    }
}
