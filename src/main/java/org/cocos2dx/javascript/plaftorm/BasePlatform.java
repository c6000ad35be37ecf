package org.cocos2dx.javascript.plaftorm;

import android.app.Application;
import android.content.Context;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Default platform: every hook except callGame does nothing, so a subclass overrides only what its
 * platform supports.
 */
public class BasePlatform {

    /**
     * Null until registerPlatformInfo runs, so subclasses must not use it before then.
     */
    protected Context context = null;

    public void registerPlatformInfo(Application app) {
        // Keeps the application context rather than an Activity, so holding it does not keep an
        // Activity alive.
        context = app.getApplicationContext();
    }

    /**
     * 调用Cocos2dx
     * @param data 要执行的JS代码
     */
    public void callGame(String data) {
        // The string is evaluated as JavaScript source, so it must be a complete statement.
        Cocos2dxJavascriptJavaBridge.evalString(data);
    }

    /**
     * 显示插屏广告
     */
    public void showInterstitiaAd() {}

    /**
     * 显示视频广告
     * @param adId
     */
    public void showAwardVideo(String adId) {}

    /**
     * 显示横幅广告
     * @param adId
     */
    public void showBanner(String adId) {}

    /**
     * 隐藏横幅广告
     */
    public void hideBanner() {}

    /**
     * 游戏统计
     * @param key
     * @param data
     */
    public void analytics(String key, String data) {}


    /**
     * 游戏回调
     * @param callback
     */
    public void callFromGame(String callback) {}

    /**
     * 快速登录
     */
    public void login() {}

    /**
     * 退出游戏
     */
    public void exitGame() {}

    /**
     * 支付订单
     */
    public void payfor(String order_id) {}

    /**
     * 震动
     */
    public void vibrate() {}

    /**
     * Activity onResume
     */
    public void onResume() {}

    /**
     * Activity onPause
     */
    public void onPause() {}

    /**
     * Activity onDestroy
     */
    public void onDestroy() {}

}
