// Stand-in for vivo's ad SDK: the hot splash hands over a view filled with a solid colour as its creative, presents it and is dismissed after 3 s.
package com.vivo.mobilead.splash.hot;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.vivo.mobilead.R;
import com.vivo.ad.splash.hot.HotSplashAdListener;

public class VivoHotSplashAd {
    private final Activity activity;
    private final HotSplashAdListener listener;

    public VivoHotSplashAd(Activity activity, HotSplashAdParams params, HotSplashAdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAd() {
        View view = new View(activity);
        view.setBackgroundResource(R.drawable.vivo_hot_splash_ad);
        listener.onHotSplashSuccess(view);
        listener.onADPresent();
        new Handler(Looper.getMainLooper()).postDelayed(listener::onADDismissed, 3000);
    }
}
