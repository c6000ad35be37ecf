// Stand-in for vivo's ad SDK: the hot splash's parameters, which its stand-in does not need.
package com.vivo.mobilead.splash.hot;

import com.vivo.mobilead.model.BackUrlInfo;

public class HotSplashAdParams {
    public static class Builder {
        public Builder setAppTitle(String title) {
            return this;
        }

        public Builder setAppDesc(String desc) {
            return this;
        }

        public Builder setBackUrlInfo(BackUrlInfo info) {
            return this;
        }

        public HotSplashAdParams build() {
            return new HotSplashAdParams();
        }
    }
}
