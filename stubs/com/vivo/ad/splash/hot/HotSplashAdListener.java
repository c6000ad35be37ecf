// Stand-in for vivo's ad SDK: what the hot splash answers.
package com.vivo.ad.splash.hot;

import android.view.View;

import com.vivo.ad.model.AdError;

public interface HotSplashAdListener {
    void onHotSplashSuccess(View view);

    void onADDismissed();

    void onNoAD(AdError adError);

    void onADPresent();

    void onADClicked();
}
