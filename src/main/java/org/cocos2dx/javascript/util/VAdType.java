/*
 * Ad type codes kept as interface constants, which are implicitly public static final.
 */
package org.cocos2dx.javascript.util;

/**
 * AdType
 */
public interface VAdType {
    int AD_WEBSITE = 1;
    int AD_APP_DOWNLOADER = 2;
    int AD_RPK = 8;
}
