/*
 * Application that keeps itself as a static instance and counts started activities, so it can tell
 * a return from the background apart from the first start. onActivityStarted and onActivityStopped
 * keep mStartedCount, and isProgressSwitch reports the value set by the latest start.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {

    private static MyApplication instance = null;
    private int mStartedCount = 0;
    private boolean everStarted = false;
    private boolean progressSwitch = false;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(this);
    }

    /**
     * 最近一次启动是否从后台切回前台
     */
    public boolean isProgressSwitch() {
        return progressSwitch;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // On first launch everStarted is still false, so this gives false; once every activity has
        // stopped the count is 0, so the next start gives true.
        progressSwitch = mStartedCount == 0 && everStarted;
        everStarted = true;
        ++mStartedCount;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        --mStartedCount;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}
}
