/*
 * Static methods that the game's scripts call through the JavaScript bridge. Apart from callGame,
 * getVersion and videoSwitch, each method forwards to the static platform field, which must be set
 * first or the call throws NullPointerException; the tests expect GameActivity to set it to itself
 * at launch. videoSwitch fetches the platform config from the URL in the SWITCH_URL manifest
 * meta-data.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import org.cocos2dx.javascript.plaftorm.IPlatform;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * 游戏脚本通过 jsb.reflection.callStaticMethod 调用的静态方法
 */
public class JSCall {
    private final static String TAG = "JSCall";

    /**
     * Every forwarding method below reads this one field, so whichever platform assigns it last
     * serves all of the game's calls.
     */
    public static IPlatform platform = null;

    /**
     * 调用Cocos2dx
     * @param js 要执行的JS代码
     */
    public static void callGame(String js) {
        Cocos2dxJavascriptJavaBridge.evalString(js);
    }

    public static String getVersion() {
        // getInstance is null until MyApplication.onCreate has run, so this must not be called
        // before then.
        Context context = MyApplication.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d(TAG, e.toString());
            return "";
        }
    }

    /**
     * 从开关服务器获取平台配置
     * @return 配置JSON, 失败时为null
     */
    public static String videoSwitch(String flag, String version) {
        Context context = MyApplication.getInstance();
        try {
            String url = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("SWITCH_URL");
            // For flag vivo and version 1.0 the query becomes platform=vivo&version=1.0, which the
            // tests check; each value is URL-encoded as UTF-8.
            HttpURLConnection connection = (HttpURLConnection) new URL(url + "?platform=" + URLEncoder.encode(flag, "UTF-8")
                    + "&version=" + URLEncoder.encode(version, "UTF-8")).openConnection();
            try {
                // Any status but 200, such as 202, gives null just like a failed request, and the
                // tests expect the built-in config to be kept then.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    // Copies the body in 4096-byte chunks until read returns -1 at the end of the
                    // stream.
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                    return new String(out.toByteArray(), StandardCharsets.UTF_8);
                }
            } finally {
                // This also runs after the early null return, so the connection is released on
                // every path out of the inner try.
                connection.disconnect();
            }
        } catch (IOException | PackageManager.NameNotFoundException e) {
            Log.d(TAG, e.toString());
            return null;
        }
    }

    /**
     * From here on, each method passes one game request unchanged to platform and returns its
     * answer, if any.
     */
    public static String platformFlag() {
        return platform.platformFlag();
    }

    public static void analytics(String key, String data) {
        platform.analytics(key, data);
    }

    public static void callFromGame(String callback) {
        platform.callFromGame(callback);
    }

    public static void payfor(String data) {
        platform.payfor(data);
    }

    public static void login() {
        platform.login();
    }

    public static void exitGame() {
        platform.exitGame();
    }

    public static void vibrate() {
        platform.vibrate();
    }

    public static void showBanner(String data) {
        platform.showBanner(data);
    }

    public static void hideBanner(boolean isDestroy) {
        platform.hideBanner(isDestroy);
    }

    public static boolean isBannerShowing() {
        return platform.isBannerShowing();
    }

    public static void showInterstitiaAd(String data) {
        platform.showInterstitiaAd(data);
    }

    public static void showAwardVideo(String data) {
        platform.showAwardVideo(data);
    }

    public static void showMoreGame() {
        platform.showMoreGame();
    }

    public static boolean moreGameEnabled() {
        return platform.moreGameEnabled();
    }
}
