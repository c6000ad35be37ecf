// Stand-in for vivo's ad SDK: a loaded banner is an image of a solid bar, 56 dp high.
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.widget.ImageView;

import com.vivo.mobilead.R;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoBannerAd {
    private final Activity activity;
    private final AdParams params;
    private UnifiedVivoBannerAdListener listener;

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        VivoAdError error = params.loadError();
        if (error != null) {
            listener.onAdFailed(error);
        } else {
            ImageView view = new ImageView(activity);
            view.setImageResource(R.drawable.vivo_banner_ad);
            listener.onAdReady(view);
        }
    }

    public void destroy() {
        listener = null;
    }
}
