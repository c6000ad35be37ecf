// Stand-in for the Cocos2d-x engine's activity: the game's view is a plain FrameLayout, and the GL thread is the caller's.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {
    protected FrameLayout mFrameLayout = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFrameLayout = new FrameLayout(this);
        setContentView(mFrameLayout);
    }

    public void runOnGLThread(Runnable task) {
        // Runs before returning; Cocos2d-x queues it instead.
        task.run();
    }
}
