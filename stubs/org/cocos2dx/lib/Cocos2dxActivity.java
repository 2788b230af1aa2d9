// Stand-in for the Cocos engine's activity: no renderer runs here, so a GL-thread task runs on the UI thread.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

    public void runOnGLThread(Runnable runnable) {
        // Called on the main thread, runOnUiThread runs the task before returning, while the
        // engine's method queues it for its GL thread.
        runOnUiThread(runnable);
    }
}
