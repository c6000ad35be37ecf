// Stand-in for vivo's ad SDK: the reward video loads as its position id allows, then plays for 5 s and is closed. If the
// game goes to the background while it plays, the video pauses and is left there.
package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoRewardVideoAd {
    private final AdParams params;
    private final UnifiedVivoRewardVideoAdListener listener;
    private MediaListener mediaListener = null;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        params.load(listener);
    }

    public void showAd(final Activity activity) {
        final Handler handler = new Handler(Looper.getMainLooper());
        final Application.ActivityLifecycleCallbacks pauser = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPaused(Activity paused) {
                activity.unregisterActivityLifecycleCallbacks(this);
                handler.removeCallbacksAndMessages(null);
                mediaListener.onVideoPause();
            }

            @Override public void onActivityCreated(Activity a, Bundle state) {}
            @Override public void onActivityStarted(Activity a) {}
            @Override public void onActivityResumed(Activity a) {}
            @Override public void onActivityStopped(Activity a) {}
            @Override public void onActivitySaveInstanceState(Activity a, Bundle state) {}
            @Override public void onActivityDestroyed(Activity a) {}
        };
        activity.registerActivityLifecycleCallbacks(pauser);
        listener.onAdShow();
        mediaListener.onVideoStart();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.unregisterActivityLifecycleCallbacks(pauser);
                mediaListener.onVideoCompletion();
                listener.onAdClose();
            }
        }, 5000);
    }
}
