// Stand-in for vivo's ad SDK: the link back from an ad, which no stand-in follows.
package com.vivo.mobilead.model;

public class BackUrlInfo {
    public BackUrlInfo(String backUrl, String buttonName) {
    }
}
