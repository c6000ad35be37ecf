// Stand-in for vivo's ad SDK: the interstitial loads as its position id allows; a loaded one shows and is closed.
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;

public class UnifiedVivoInterstitialAd {
    private final AdParams params;
    private final UnifiedVivoInterstitialAdListener listener;

    public UnifiedVivoInterstitialAd(Activity activity, UnifiedVivoInterstitialAdListener listener, AdParams params) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        params.load(listener);
    }

    public void showAd() {
        if (params.loadError() == null) {
            listener.onAdShow();
            listener.onAdClose();
        }
    }
}
