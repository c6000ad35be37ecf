// Stand-in for vivo's ad SDK: the float icon loads as its position id allows and reports that it shows.
package com.vivo.mobilead.unified.icon;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;

public class UnifiedVivoFloaticonAd {
    private final AdParams params;
    private UnifiedVivoFloaticonListener listener;

    public UnifiedVivoFloaticonAd(Activity activity, AdParams params, UnifiedVivoFloaticonListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        params.load(listener);
    }

    public void showAd(Activity activity, int x, int y) {
        listener.onAdShow();
    }

    public void destroy() {
        listener = null;
    }
}
