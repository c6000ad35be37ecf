// Stand-in for vivo's ad SDK: an ad request's parameters; a request with no position id fails to load.
package com.vivo.mobilead.unified.base;

import com.vivo.mobilead.model.BackUrlInfo;

public class AdParams {
    private final String positionId;

    private AdParams(String positionId) {
        this.positionId = positionId;
    }

    /** what a load of this ad fails with, or null when it loads */
    public VivoAdError loadError() {
        return positionId == null || positionId.isEmpty() ? new VivoAdError(402, "广告位ID为空") : null;
    }

    public void load(UnifiedAdListener listener) {
        VivoAdError error = loadError();
        if (error != null) {
            listener.onAdFailed(error);
        } else {
            listener.onAdReady();
        }
    }

    public static class Builder {
        private final String positionId;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public Builder setRefreshIntervalSeconds(int seconds) {
            return this;
        }

        public Builder setBackUrlInfo(BackUrlInfo info) {
            return this;
        }

        public AdParams build() {
            return new AdParams(positionId);
        }
    }
}
