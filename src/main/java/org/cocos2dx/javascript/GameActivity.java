/*
 * Connects a Cocos JavaScript game to the vivo account and ad SDKs. The game calls login, video,
 * banner, interstitial and float-icon methods here, and the SDK callbacks report results back as
 * JavaScript call strings through JSCall.callGame. Rewarded-video progress is kept in three flags
 * shared by the ad listener, the media listener and onResume, which together decide whether status
 * 1, 2 or 3 is sent. Interstitials are reloaded after each close so one is normally held in
 * interstitialAd, while banners and float icons are destroyed before a new one is created. Every
 * resume also requests a hot-start splash, gated by an application switch.
 */
package org.cocos2dx.javascript;

import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.hot.HotSplashAdListener;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.splash.hot.HotSplashAdParams;
import com.vivo.mobilead.splash.hot.VivoHotSplashAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloaticonAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloaticonListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.cocos2dx.javascript.plaftorm.IPlatform;
import org.cocos2dx.javascript.util.Constants;
import org.cocos2dx.javascript.util.DensityUtils;
import org.json.JSONObject;

public class GameActivity extends BaseGameActivity implements IHotActivity, IPlatform {

    /**
     * Reward video from the latest showAwardVideo call; it is replaced on each call, and its own
     * listener calls showAd on it once loaded.
     */
    private UnifiedVivoRewardVideoAd videoAd = null;
    /**
     * Set by onVideoCompletion and cleared on close; together with videoAward it decides which
     * status onAdClose reports.
     */
    private boolean isAwardVideoComplete = false;
    /**
     * Keeps status 3 from being reported twice for the same video.
     */
    private boolean videoAward = false;
    /**
     * Read in onResume: when true, the player is treated as having left during playback and status
     * 1 is sent.
     */
    private boolean isVideoPaused = false;
    /**
     * Banner view attached, or about to be attached, to mFrameLayout; it is nulled as soon as its
     * removal is queued.
     */
    private View vivoBannerView = null;
    /**
     * Banner ad object; destroyBanner destroys it and drops it so showBanner can build a fresh
     * one.
     */
    private UnifiedVivoBannerAd vivoBannerAd;
    /**
     * Interstitial currently loading or loaded; closeInterstitiaAd nulls it and loadInterstitiaAd
     * replaces it.
     */
    private UnifiedVivoInterstitialAd interstitialAd = null;
    /**
     * Hot splash view added in onHotSplashSuccess and removed when the splash is dismissed.
     */
    private View mSplashView = null;
    private  UnifiedVivoFloaticonAd floaticonAd = null;

    /**
     * Sets the default platform config JSON and the platform flag, then delegates to
     * super.initComplete().
     */
    protected void initComplete() {
        // Default config; the position ids the getJson calls below use as fallbacks are the same
        // ones written here.
        defaultPlatformJsonString = "{\"intersititia_delay_show_time\":0,\"auto_video_show_type\":\"success\",\"native_float_win_refresh_time\":15,\"native_intersititial_btn_img\":\"\",\"auto_record_interval\":\"5\",\"try_skin_level_count\":5,\"banner_box_pos_id\":\"\",\"auto_desktop_interval\":0,\"auto_record_share_type\":\"success\",\"banner_show_height\":220,\"intersititia_close_but_range\":100,\"try_skin_show_ad_interval\":5,\"is_banner_box\":\"false\",\"is_show_log_view\":\"false\",\"json_data_remarks\":\"\",\"native_intersititial_bg_img\":\"\",\"is_local_pos_id\":\"false\",\"intersititial_max_show_count\":8,\"native_intersititial_click_range\":1,\"auto_desktop\":0,\"banner_pos_id\":\"21bb6ed92f5044cd879949518e0c308b\",\"area_type\":0,\"version\":\"1.0\",\"auto_video_interval\":0,\"intersititial_open_close_banner\":1,\"is_desktop\":\"true\",\"banner_close_count\":50,\"banner_click_refresh\":\"true\",\"area_json_data\":\"{}\",\"more_game_skin\":1,\"more_game_icon\":\"\",\"is_cross_game\":\"false\",\"video_pos_id\":\"97a5e034b591432f85c3c67a8f88cbc8\",\"auto_sign\":\"false\",\"is_native_float_win\":\"true\",\"intersititial_first_ad\":\"default\",\"intersititia_close_but_size\":60,\"native_intersititial_pos_id\":\"\",\"banner_close_but_alpha\":100,\"intersititial_click_close\":\"true\",\"banner_close_but_range\":90,\"intersititial_interval_time\":15,\"native_banner_pos_id\":\"\",\"intersititia_pos_id\":\"9c750180453f4f0c8fe127644f91511b\",\"intersititia_close_but_alpha\":100,\"skip_btn_show_delay\":0,\"show_game_exit_dialog\":2,\"refresh_ad_time\":15,\"native_float_win_pos_id\":\"91f6f89e595d4eab927f4b37456324a7\",\"auto_desktop_type\":\"success\",\"box_pos_id\":\"\",\"intersititia_close_delay_time\":0,\"banner_first_ad\":\"default\",\"banner_close_but_show\":\"true\",\"isTest\":\"false\",\"native_banner_delay_time\":3,\"isSplash\":\"true\",\"banner_close_but_size\":60,\"more_game_type\":2}";
        _platformFlag = "vivo";
        super.initComplete();
    }

    @Override
    public void login() {
        // The toast is posted to the UI thread, which Toast needs whatever thread login is called
        // from.
        runOnUiThread(new Runnable(){
            @Override
            public void run(){
                Toast.makeText(GameActivity.this, "隐私政策存在默认用户同意的行为，登录即同意", Toast.LENGTH_LONG).show();
            }
        });
        // The account callback is registered before login is started, so the login result has a
        // receiver.
        VivoUnionSDK.registerAccountCallback(this, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String userName, String openId, String authToken) {
                Log.i("GameActivity","登入成功");
                // Builds JSON text by concatenation, e.g.
                // {"userName":"a","openId":"b","authToken":"c"}, then passes it to
                // JSCall.loginSuccess as a single-quoted string literal.
                String toMsg = "{" +
                        "\"userName\":\""+userName+"\"," +
                        "\"openId\":\""+openId+"\"," +
                        "\"authToken\":\""+authToken+"\"" +
                        "}";
                toMsg = String.format("JSCall.loginSuccess('%s')",toMsg);
                JSCall.callGame(toMsg);
            }

            @Override
            public void onVivoAccountLogout(int result) {
                Log.i("GameActivity","登出成功");
                JSCall.callGame("JSCall.logoutSuccess()");
            }

            @Override
            public void onVivoAccountLoginCancel() {
                Log.i("GameActivity","取消登入");
                JSCall.callGame("JSCall.loginCancel()");
            }
        });
        VivoUnionSDK.login(this);
        // Preloads the first interstitial during login so showInterstitiaAd usually finds an
        // instance.
        loadInterstitiaAd();
    }

    @Override
    public void showAwardVideo(String param) {
        // The position id comes from the config key video_pos_id, falling back to the built-in id.
        AdParams.Builder builder = new AdParams.Builder(getJson("video_pos_id","97a5e034b591432f85c3c67a8f88cbc8"));
        // All three flags are reset for each request so a previous video cannot affect this one's
        // close status.
        isAwardVideoComplete = false;
        videoAward = false;
        isVideoPaused = false;
        videoAd = new UnifiedVivoRewardVideoAd(this, builder.build(), new UnifiedVivoRewardVideoAdListener() {

            @Override
            public void onAdReady() {
                Log.i("GameActivity", "视频广告加载成功");
                showTip("视频广告加载成功");
                // The video is shown as soon as it loads; reward videos are not cached between
                // calls.
                videoAd.showAd(GameActivity.this);
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.i("GameActivity", "视频广告加载失败:" + vivoAdError.getCode() + "  " + vivoAdError.getMsg());
                showTip("视频广告加载失败:" + vivoAdError.getCode() + "  " + vivoAdError.getMsg());
                // Status 2 means failure, used both for this load failure and for the playback
                // error below.
                JSCall.callGame(String.format("JSCall.videoStatus(%d,'%s')",2,"视频广告加载失败："+vivoAdError.getMsg()));
            }

            @Override
            public void onAdClick() {
                Log.i("GameActivity", "视频onAdClick:");
                showTip("视频广告被点击");
            }

            @Override
            public void onAdShow() {
                Log.i("GameActivity", "视频onAdShow:");
                showTip("视频广告展示成功");
            }

            @Override
            public void onAdClose() {
                Log.i("GameActivity", "视频onAdClose:");
                showTip("视频广告被关闭");
                // Not completed and not rewarded sends 1 (skipped); completed but not yet rewarded
                // sends 3 and marks it rewarded; already rewarded sends nothing. E.g. completion
                // followed by close sends 3 once.
                if(!videoAward&&!isAwardVideoComplete){
                    JSCall.callGame(String.format("JSCall.videoStatus(%d,'%s')",1,"玩家跳过视频!"));
                }else if(!videoAward){
                    JSCall.callGame(String.format("JSCall.videoStatus(%d,'%s')",3,"视频播放完成!"));
                    videoAward = true;
                }
                // Cleared after reporting; the next showAwardVideo also resets all three flags.
                isAwardVideoComplete = false;
            }
        });
        // The media callbacks update the flags that onAdClose and onResume read.
        videoAd.setMediaListener(new MediaListener() {
            @Override
            public void onVideoStart() {
                Log.i("GameActivity", "视频 onVideoStart:");
                showTip("开始播放视频广告");
                isVideoPaused = false;
            }

            @Override
            public void onVideoPause() {
                Log.i("GameActivity", "视频 onVideoPause:");
                showTip("暂停视频广告");
                // A pause, such as leaving the app mid-video, makes the next onResume report the
                // video as skipped.
                isVideoPaused = true;
            }

            @Override
            public void onVideoPlay() {
                Log.i("GameActivity", "onVideoPlay:");
                isVideoPaused = true;
            }

            @Override
            public void onVideoError(VivoAdError vivoAdError) {
                Log.i("GameActivity", "视频 onVideoError:"+vivoAdError.toString());
                showTip("视频播放错误");
                JSCall.callGame(String.format("JSCall.videoStatus(%d,'%s')",2,"视频播放错误："+vivoAdError.getMsg()));
            }

            @Override
            public void onVideoCompletion() {
                Log.i("GameActivity", "视频 onVideoCompletion:");
                showTip("视频播放完成");
                // Marks the reward as earned; the status itself is reported only when the ad
                // closes.
                isAwardVideoComplete = true;
                isVideoPaused = false;
            }
        });

        // 加载广告
        videoAd.loadAd();
    }

    @Override
    public void showBanner(String param) {
        Log.i("GameActivity", "创建banner广告");
        // Any previous banner is removed and destroyed first so at most one banner ad exists.
        destroyBanner();
        AdParams.Builder builder = new AdParams.Builder(getJson("banner_pos_id","21bb6ed92f5044cd879949518e0c308b"));
        // The refresh interval reuses the intersititial_interval_time key, defaulting to
        // Constants.DefaultConfigValue.BANNER_AD_TIME seconds.
        int duration = getJsonInt("intersititial_interval_time",Constants.DefaultConfigValue.BANNER_AD_TIME);
        builder.setRefreshIntervalSeconds(duration);
        vivoBannerAd = new UnifiedVivoBannerAd(this, builder.build(), new UnifiedVivoBannerAdListener() {
            @Override
            public void onAdShow() {
                Log.i("GameActivity", "banner广告展示了");
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.i("GameActivity", "banner广告加载失败:" + vivoAdError.toString());
            }

            @Override
            public void onAdReady(View view) {
                Log.i("GameActivity", "banner广告准备好了");
                // Stored before viewBanner runs so hideBanner can find and remove the view later.
                vivoBannerView = view;
                viewBanner();
            }

            @Override
            public void onAdClick() {
                Log.i("GameActivity", "banner广告被点击了");
            }

            @Override
            public void onAdClose() {
                Log.i("GameActivity", "banner广告关闭了");
            }
        });
        vivoBannerAd.loadAd();
    }

    private void viewBanner(){
        // Captured in a final local because the field may be nulled before the posted Runnable
        // runs.
        final View bannerView = vivoBannerView;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i("GameActivity", String.format("banner广告展示 screen params height = %d", DensityUtils.screenHeight(GameActivity.this)));
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Full-width, content-height view pinned to the bottom of the game's frame layout.
                layoutParams.gravity = Gravity.BOTTOM;
                mFrameLayout.addView(bannerView, layoutParams);
            }
        });
    }

    /**
     * Order matters: the view removal is queued first, then the ad object is destroyed and
     * dropped.
     */
    private void destroyBanner() {
        // Passing false keeps hideBanner from calling back into destroyBanner.
        hideBanner(false);

        if (vivoBannerAd != null) {
            vivoBannerAd.destroy();
            vivoBannerAd = null;
        }
    }

    /**
     * Removes the banner view on the UI thread; with isDestroy true the ad is destroyed too, so
     * the next showBanner creates a new one.
     */
    @Override
    public void hideBanner(boolean isDestroy) {
        if (vivoBannerView != null) {
            final View bannerView = vivoBannerView;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mFrameLayout.removeView(bannerView);
                }
            });
            // Nulled at once, before the removal runs, so a second call finds nothing to remove.
            vivoBannerView = null;

        }
        if (isDestroy) {
            destroyBanner();
        }
    }

    /**
     * Creates an interstitial and starts loading it, replacing whatever interstitialAd held.
     */
    public void loadInterstitiaAd() {
        Log.i("GameActivity", "请求插屏广告:");
        AdParams.Builder builder = new AdParams.Builder(getJson("intersititia_pos_id","9c750180453f4f0c8fe127644f91511b"));
        // Back-link info attached to the ad parameters; the hot splash uses the same link.
        BackUrlInfo backInfo = new BackUrlInfo("vivobrowser://browser.vivo.com?i=12","点我");
        builder.setBackUrlInfo(backInfo);
        interstitialAd = new UnifiedVivoInterstitialAd(this, new UnifiedVivoInterstitialAdListener() {
            @Override
            public void onAdReady() {
                Log.i("GameActivity", "插屏广告准备好了");
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.i("GameActivity", "插屏广告加载失败:" + vivoAdError.toString());
            }

            @Override
            public void onAdClick() {
                Log.i("GameActivity", "插屏广告被点击了");
            }

            @Override
            public void onAdShow() {
                Log.i("GameActivity", "插屏广告展示了");
            }

            @Override
            public void onAdClose() {
                Log.i("GameActivity", "插屏广告关闭了");
                // Each close drops the instance and starts loading the next, so another ad is
                // ready for the following show.
                closeInterstitiaAd();
            }
        },builder.build());
        interstitialAd.loadAd();
    }

    private void closeInterstitiaAd(){
        interstitialAd = null;
        loadInterstitiaAd();
    }

    @Override
    public void showInterstitiaAd(String param) {
        Log.i("GameActivity", "请求插屏广告:");
        // With no instance, a new load is started; showAd below is attempted on the UI thread
        // either way.
        if(interstitialAd==null){
            Log.i("GameActivity", "没有插屏广告重新加载");
            loadInterstitiaAd();
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any exception from showAd is logged at debug level and otherwise ignored.
                try {
                    interstitialAd.showAd();
                }catch (Exception ex){
                    Log.d("GameActivity",ex.toString());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(isVideoPaused){//是否在播放视频时按Home键退出
            JSCall.callGame(String.format("JSCall.videoStatus(%d,'%s')",1,"玩家跳过视频!"));
            isVideoPaused = false;
        }
        // A hot splash is requested on every resume, subject to the check inside fetchHotSplash.
        fetchHotSplash();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The float icon and the banner are released after the base class teardown.
        super.onDestroy();
        closeFloatAd();
        destroyBanner();
    }

    @Override
    public void exitGame() {
        // The SDK shows its exit confirmation; cancelling does nothing, and only confirming ends
        // the app.
        VivoUnionSDK.exit(this, new VivoExitCallback() {
            @Override
            public void onExitCancel() {
            }

            @Override
            public void onExitConfirm() {
                // Analytics are told about the kill before the activity finishes and the process
                // is killed.
                MobclickAgent.onKillProcess(GameActivity.this);
                GameActivity.this.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
    }

    /**
     * Handles game commands sent as JSON with a func field; only showFloatIcon is acted on, and
     * malformed JSON or a missing func is silently ignored.
     */
    @Override
    public void callFromGame(String param){
        try {
            JSONObject json = new JSONObject(param);
            String  func = json.getString("func");
            if(func.equals("showFloatIcon")){
                showFloatIcon();
            }
        }catch (Exception ex){
        }
    }

    /**
     * No-op: a vibrate request from the game has no effect here.
     */
    @Override
    public void vibrate() {

    }

    /**
     * No-op: analytics events from the game are not forwarded.
     */
    @Override
    public void analytics(String eventName, String jsonData) {

    }

    private void fetchHotSplash() {
        // A splash is requested only while MyApplication.getInstance().isProgressSwitch() returns
        // true.
        if (MyApplication.getInstance().isProgressSwitch()) {
            HotSplashAdParams.Builder builder = new HotSplashAdParams.Builder();
            builder.setAppTitle(Constants.DefaultConfigValue.APP_TITLE);
            builder.setAppDesc(Constants.DefaultConfigValue.APP_DESC);
            builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com?i=12","test"));

            new VivoHotSplashAd(this, builder.build(), new HotSplashAdListener() {
                @Override
                public void onHotSplashSuccess(View view) {
                    // A view is added only when one is delivered; it is kept in mSplashView so
                    // dismissal can remove it.
                    if (view != null) {
                        mSplashView = view;
                        mFrameLayout.addView(mSplashView);
                    }
                }

                @Override
                public void onADDismissed() {
                    showTip("热启动开屏广告消失");
                    // Removal and nulling let the next resume add a new splash view.
                    mFrameLayout.removeView(mSplashView);
                    mSplashView = null;
                }

                @Override
                public void onNoAD(AdError adError) {
                    showTip("暂无热启动开屏广告:" + adError.toString());
                }

                @Override
                public void onADPresent() {
                    showTip("热启动开屏广告展示曝光");
                }

                @Override
                public void onADClicked() {
                    showTip("热启动开屏广告被点击");
                }
            }).loadAd();
        }
    }

    /**
     * Does nothing when no icon exists, so callers can call it unconditionally.
     */
    private void closeFloatAd() {
        if (floaticonAd != null) {
            floaticonAd.destroy();
            floaticonAd = null;
        }
    }

    /**
     * Each call destroys the current icon first, so repeated calls keep at most one icon.
     */
    private void showFloatIcon() {
        closeFloatAd();
        AdParams.Builder builder = new AdParams.Builder(getJson("native_float_win_pos_id","91f6f89e595d4eab927f4b37456324a7"));
        floaticonAd = new UnifiedVivoFloaticonAd(this,builder.build(), new UnifiedVivoFloaticonListener() {
            @Override
            public void onAdReady() {
                Log.i("GameActivity", "FloatIcon onAdReady");
                showTip("FloatIcon onAdReady");
                // The icon is shown as soon as it loads, at the fixed position values passed here.
                floaticonAd.showAd(GameActivity.this, 20, 500);
            }

            @Override
            public void onAdClick() {
                Log.i("GameActivity", "FloatIcon onAdClick");
                showTip("FloatIcon 广告被点击");
            }

            @Override
            public void onAdShow() {
                Log.i("GameActivity", "FloatIcon AdShow");
                showTip("FloatIcon曝光");
            }

            @Override
            public void onAdClose() {
                Log.i("GameActivity", "FloatIcon onAdClose");
                showTip("FloatIcon 广告被关闭");
                // A closed icon is destroyed and not reloaded until the game sends showFloatIcon
                // again.
                closeFloatAd();
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.i("GameActivity", "FloatIcon onAdFailed:"+vivoAdError.toString());
                showTip("FloatIcon加载失败:"+vivoAdError.toString());
                // Each failure schedules another showFloatIcon 2000 ms later on the current
                // thread's looper; the retries have no count limit.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showFloatIcon();
                    }
                }, 2000);
            }
        });

        // loadAd starts the request; showing happens in onAdReady.
        floaticonAd.loadAd();
    }
}
