/*
 * A walkthrough run as a single test that asserts nothing: it prints each step with a >>> prefix,
 * so the outcome is read from the output. It logs in and cancels a login, then runs the reward
 * video, banner, interstitial, float icon and the no-op calls, then a trip to the background, and
 * finally the back and exit dialogs. Looper time is advanced by hand wherever a delayed callback
 * must fire.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/**
 * The README's start: launches the app from its manifest under Robolectric and plays the game's side by calling
 * JSCall's static methods, as the game's scripts do. What the game receives is logged as I/Cocos2dxJavascriptJavaBridge.
 * -Dplayer=NAME is the name typed into vivo's sign-in dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayGame {

    private static void say(String step) {
        System.out.println(">>> " + step);
    }

    /**
     * Clicks a button on the newest dialog, then runs the main looper so the click's callback, and
     * anything it posts, finishes before the next step.
     */
    private static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void play() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        say("launch " + app.getClass().getSimpleName());
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        ViewGroup frame = (ViewGroup) ((ViewGroup) game.get().findViewById(android.R.id.content)).getChildAt(0);
        say("platformFlag=" + JSCall.platformFlag() + " moreGameEnabled=" + JSCall.moreGameEnabled()
                + " isBannerShowing=" + JSCall.isBannerShowing());

        // Defaults to player1 when -Dplayer is not given.
        String player = System.getProperty("player", "player1");
        say("login as " + player);
        JSCall.login();
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText(player);
        answer(AlertDialog.BUTTON_POSITIVE);
        say("login, then cancel");
        JSCall.login();
        answer(AlertDialog.BUTTON_NEGATIVE);

        say("showAwardVideo, watched for 5 s");
        JSCall.showAwardVideo("");
        // Five seconds of looper time let the video play to the end, so the game is told it was
        // completed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        say("showBanner");
        JSCall.showBanner("");
        say("views over the game: " + frame.getChildCount());
        say("hideBanner");
        JSCall.hideBanner(false);
        say("views over the game: " + frame.getChildCount());
        say("showInterstitiaAd");
        JSCall.showInterstitiaAd("");
        say("callFromGame showFloatIcon");
        JSCall.callFromGame("{\"func\":\"showFloatIcon\"}");
        say("vibrate, analytics, payfor, showMoreGame");
        JSCall.vibrate();
        JSCall.analytics("level", "{}");
        JSCall.payfor("coin");
        JSCall.showMoreGame();

        say("to the background and back");
        // Only a full stop and restart counts as a return from the background, so the splash view
        // should be counted here and be gone 3 s later.
        game.pause().stop().restart().resume();
        say("views over the game: " + frame.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        say("3 s later, views over the game: " + frame.getChildCount());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        say("Back once");
        // By the tests, a single press opens no exit dialog.
        game.get().dispatchKeyEvent(back);
        say("exit dialog: " + ShadowAlertDialog.getLatestAlertDialog().isShowing());
        say("Back again, then cancel");
        // This press comes well within two seconds of the first, so it opens the exit dialog.
        game.get().dispatchKeyEvent(back);
        answer(AlertDialog.BUTTON_NEGATIVE);
        // Cancelling leaves the activity running, so this should print false.
        say("finishing: " + game.get().isFinishing());
        say("exitGame, then confirm");
        JSCall.exitGame();
        answer(AlertDialog.BUTTON_POSITIVE);
        // Confirming from exitGame finishes the activity, so this should print true.
        say("finishing: " + game.get().isFinishing());
    }
}
