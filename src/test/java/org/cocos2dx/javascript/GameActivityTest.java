/*
 * Robolectric tests that launch GameActivity through the manifest's launcher intent and then drive
 * it through JSCall's static methods, as the game's scripts do. The JS that the game receives is
 * read back from log entries under the bridge's TAG, and the activity's own messages from the
 * GameActivity tag. A local HttpServer on localhost:8808 answers /switch.json, and stopServer
 * stops it after each test. Delayed callbacks fire only when idle advances main-looper time.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.sun.net.httpserver.HttpServer;

import org.cocos2dx.javascript.plaftorm.BasePlatform;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    private HttpServer server = null;
    /**
     * Holds the query string of every request the server got, in order, so a test can check both
     * the parameters and the number of fetches.
     */
    private final List<String> queries = new ArrayList<>();

    @After
    public void stopServer() {
        if (server != null) {
            // A zero delay stops the server at once and frees port 8808 for the next test's
            // server.
            server.stop(0);
        }
    }

    /** serves the switch config at the manifest's SWITCH_URL */
    private void serve(int status, String json) throws Exception {
        // The port is fixed, so one test can run only one server at a time.
        server = HttpServer.create(new InetSocketAddress("localhost", 8808), 0);
        server.createContext("/switch.json", exchange -> {
            queries.add(exchange.getRequestURI().getQuery());
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            // The body length is sent as the content length, and the status is sent as given, so a
            // test can serve a non-200 response.
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    /** starts the app's launcher activity, as Android does from the manifest */
    private ActivityController<GameActivity> launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup takes the activity through create, start, post-create, resume and visible.
        return Robolectric.buildActivity(GameActivity.class, intent).setup();
    }

    /** the game's view, mFrameLayout */
    private static FrameLayout frame(GameActivity activity) {
        // Casts the first child of the content view to FrameLayout, so the test fails here if the
        // activity puts any other view there.
        return (FrameLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static List<String> game() {
        return ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    private static List<String> logs() {
        return ShadowLog.getLogsForTag("GameActivity").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    private static String lastGame() {
        List<String> js = game();
        // Null when the game has received nothing yet.
        return js.isEmpty() ? null : js.get(js.size() - 1);
    }

    private static void idle(long seconds) {
        // Runs main-looper messages that are due within that many seconds; idle(0) runs only what
        // is due now, such as dialog click handlers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void launchLoadsTheServedConfig() throws Exception {
        // With empty position ids the video and float icon loads fail, which the assertions below
        // expect.
        serve(200, "{\"video_pos_id\":\"\",\"native_float_win_pos_id\":\"\"}");
        GameActivity activity = launch().get();
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertTrue(activity.getIntent().hasCategory(Intent.CATEGORY_LAUNCHER));
        assertSame(activity, JSCall.platform);
        assertEquals(0, frame(activity).getChildCount());
        // Exactly one fetch is expected, carrying the platform flag and the app version.
        assertEquals(List.of("platform=vivo&version=1.0"), queries);

        JSCall.showAwardVideo("");
        assertEquals("JSCall.videoStatus(2,'视频广告加载失败：广告位ID为空')", lastGame());
        JSCall.callFromGame("{\"func\":\"showFloatIcon\"}");
        assertEquals(1, logs().stream().filter(msg -> msg.startsWith("FloatIcon onAdFailed")).count());
        // One failure right away and a second after two seconds of looper time means a failed
        // float icon load is expected to be retried.
        idle(2);
        assertEquals(2, logs().stream().filter(msg -> msg.startsWith("FloatIcon onAdFailed")).count());
    }

    @Test
    public void launchFallsBackToTheBuiltInConfig() throws Exception {
        // No server runs here, so the fetch fails and the built-in config must supply the video
        // position id.
        GameActivity activity = launch().get();
        assertSame(activity, JSCall.platform);
        assertEquals("97a5e034b591432f85c3c67a8f88cbc8", activity.platformJson.getString("video_pos_id"));

        // A 202 counts as a failure just like having no server, so the served empty id must not
        // replace the built-in one.
        serve(202, "{\"video_pos_id\":\"\"}");
        activity = launch().get();
        assertEquals(1, queries.size());
        assertEquals("97a5e034b591432f85c3c67a8f88cbc8", activity.platformJson.getString("video_pos_id"));
    }

    @Test
    public void platformQueriesAndNoOps() {
        launch();
        // Expects the vivo flag, no more-games entry and no banner, and the no-op calls below must
        // send nothing to the game.
        assertEquals("vivo", JSCall.platformFlag());
        assertFalse(JSCall.moreGameEnabled());
        assertFalse(JSCall.isBannerShowing());
        JSCall.vibrate();
        JSCall.analytics("level", "{}");
        JSCall.payfor("coin");
        JSCall.showMoreGame();
        assertTrue(game().isEmpty());
    }

    @Test
    public void loginAnswersTheGame() {
        launch();
        JSCall.login();
        // Login first shows a toast and then the sign-in dialog, whose text field takes the
        // player's name.
        assertEquals("隐私政策存在默认用户同意的行为，登录即同意", ShadowToast.getTextOfLatestToast());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("Tom");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        // The JSON passed to loginSuccess must carry the typed name plus ids made of hex digits
        // and dashes; an interstitial is expected to be loaded by then.
        assertTrue(lastGame(), lastGame().matches("JSCall.loginSuccess\\('\\{\"userName\":\"Tom\",\"openId\":\"[-0-9a-f]+\",\"authToken\":\"[-0-9a-f]+\"}'\\)"));
        assertTrue(logs().contains("插屏广告准备好了"));

        JSCall.login();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        // Cancelling the second dialog must report loginCancel instead.
        assertEquals("JSCall.loginCancel()", lastGame());
    }

    @Test
    public void watchedVideoRewardsThePlayer() {
        launch();
        JSCall.showAwardVideo("");
        // Nothing reaches the game until the 5-second playback ends.
        assertTrue(game().isEmpty());
        idle(5);
        assertEquals(List.of("JSCall.videoStatus(3,'视频播放完成!')"), game());
    }

    @Test
    public void videoLeftForTheBackgroundIsSkippedOnce() {
        ActivityController<GameActivity> controller = launch();
        JSCall.showAwardVideo("");
        // Two pause and resume cycles during playback must give exactly one status, skipped with
        // code 1, and no completion.
        controller.pause().resume();
        controller.pause().resume();
        idle(5);
        assertEquals(List.of("JSCall.videoStatus(1,'玩家跳过视频!')"), game());
    }

    @Test
    public void bannerShowsAtTheBottomAndHides() {
        FrameLayout frame = frame(launch().get());
        JSCall.showBanner("");
        assertEquals(1, frame.getChildCount());
        // The banner view is laid out at the bottom of the game's frame.
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) frame.getChildAt(0).getLayoutParams()).gravity);
        // A second showBanner must not add a second view, and hideBanner(false) must then remove
        // the one there is.
        JSCall.showBanner("");
        assertEquals(1, frame.getChildCount());
        JSCall.hideBanner(false);
        assertEquals(0, frame.getChildCount());
    }

    @Test
    public void interstitialIsReloadedAfterItCloses() {
        launch();
        JSCall.showInterstitiaAd("");
        // A loaded interstitial is expected to show, close and then load again, logged in that
        // order.
        assertEquals(List.of("插屏广告准备好了", "插屏广告展示了", "插屏广告关闭了", "插屏广告准备好了"),
                logs().stream().filter(msg -> msg.startsWith("插屏广告")).collect(Collectors.toList()));
    }

    @Test
    public void floatIconShowsOnlyWhenAsked() {
        launch();
        // Input that is not JSON, or that names another func, must not show the float icon.
        JSCall.callFromGame("not json");
        JSCall.callFromGame("{\"func\":\"other\"}");
        assertFalse(logs().contains("FloatIcon AdShow"));
        JSCall.callFromGame("{\"func\":\"showFloatIcon\"}");
        assertTrue(logs().contains("FloatIcon AdShow"));
    }

    @Test
    public void hotSplashShowsOnlyBackFromBackground() {
        ActivityController<GameActivity> controller = launch();
        FrameLayout frame = frame(controller.get());
        assertEquals(0, frame.getChildCount());
        // Only a full stop and restart counts as a return from the background; the splash view
        // added then is expected to be gone after 3 seconds.
        controller.pause().stop().restart().resume();
        assertEquals(1, frame.getChildCount());
        idle(3);
        assertEquals(0, frame.getChildCount());
    }

    @Test
    public void backTwiceWithinTwoSecondsAsksToExit() throws Exception {
        GameActivity activity = launch().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.dispatchKeyEvent(back);
        // 2.1 s puts the next press just outside the two-second window, so it counts as a first
        // press again.
        Thread.sleep(2100); // the game reads the wall clock
        activity.dispatchKeyEvent(back);
        // Two presses 2.1 s apart open no dialog; the third press, right after the second, does.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        activity.dispatchKeyEvent(back);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        // Cancelling the exit dialog keeps the activity running.
        assertFalse(activity.isFinishing());

        JSCall.exitGame();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(activity.isFinishing());
        // Confirming from exitGame finishes the activity and reports the process kill to analytics
        // exactly once.
        assertEquals(1, ShadowLog.getLogsForTag("MobclickAgent").size());
    }

    @Test
    public void basePlatformHandsTheGameItsJs() {
        // BasePlatform needs only registerPlatformInfo with the application before callGame passes
        // JS straight to the game.
        BasePlatform platform = new BasePlatform();
        platform.registerPlatformInfo(RuntimeEnvironment.getApplication());
        platform.callGame("JSCall.ready()");
        assertEquals(List.of("JSCall.ready()"), game());
    }
}
