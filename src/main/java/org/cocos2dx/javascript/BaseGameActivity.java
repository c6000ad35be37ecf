/*
 * Supplies default platform behaviour on top of AppActivity: the ad, analytics, login and payment
 * hooks do nothing here, for subclasses to override. Once initComplete runs, it registers itself
 * as JSCall.platform and fetches a switch JSON string on the GL thread, parses it into
 * platformJson, then calls requestSwitchComplete on the UI thread. The getJson helpers read from
 * that object. onStart calls are counted for needStatistics, and a second back or home press
 * within two seconds calls exitGame.
 */
package org.cocos2dx.javascript;

import android.util.Log;
import android.view.KeyEvent;

import org.cocos2dx.javascript.plaftorm.IPlatform;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseGameActivity extends AppActivity implements IPlatform {
    protected final static String TAG = "GameActivity";
    protected JSONObject platformJson = null;
    protected int mStartedCount = 0;
    protected String _platformFlag = "";
    protected String defaultPlatformJsonString = null;

    protected void onStart() {
        super.onStart();
        // Counts every onStart since the activity was created, so coming back from the background
        // raises it too.
        ++mStartedCount;
    }

    @Override
    public boolean isBannerShowing() {
        return false;
    }

    @Override
    public void showBanner(String placementID) {

    }

    @Override
    public void hideBanner(boolean isDestroy) {

    }


    @Override
    public void analytics(String eventID, String paraJson) {

    }

    @Override
    public void callFromGame(String actionName) {

    }

    /**
     * Returns defaultValue when the field is absent or cannot be read as a string, and logs the
     * JSONException.
     */
    protected String getJson(String field, String defaultValue) {
        String result = defaultValue;
        try {
            result = platformJson.getString(field);
        } catch (JSONException e) {
            Log.d(TAG, e.toString());
        }
        return result;
    }

    @Override
    public boolean moreGameEnabled() {
        return _platformFlag.equals("oppo");
    }

    @Override
    public String platformFlag(){
        return _platformFlag;
    }

    @Override
    public void exitGame(){

    }

    /**
     * Unlike the other getters, this one has no default and returns null when the field is absent
     * or is not an array.
     */
    protected JSONArray getJsonArray(String field) {
        JSONArray result = null;
        try {
            result = platformJson.getJSONArray(field);
        } catch (JSONException e) {
            Log.d(TAG, e.toString());
        }
        return result;
    }

    protected int getJsonInt(String field, int defaultValue) {
        int result = defaultValue;
        try {
            result = platformJson.getInt(field);
        } catch (JSONException e) {
            Log.d(TAG, e.toString());
        }
        return result;
    }

    protected void showTip(String str) {
        Log.d(TAG, str);
    }

    protected void requestSwitchComplete() {

    }

    public void login(){

    }

    public void payfor(String productId) {

    }

    @Override
    protected void initComplete() {
        super.initComplete();
        JSCall.platform = this;
        runOnGLThread(new Runnable() {
            public void run() {
                try {
                    String switchStr = JSCall.videoSwitch(_platformFlag, JSCall.getVersion());
                    // A null switch string from JSCall is replaced by defaultPlatformJsonString.
                    if(switchStr == null){
                        switchStr = defaultPlatformJsonString;
                    }
                    Log.d(TAG, switchStr);
                    // If parsing throws, the catch only logs, so platformJson keeps its old value
                    // and requestSwitchComplete is never called.
                    platformJson = new JSONObject(switchStr);
                    // The parse runs on the GL thread, so the completion callback is posted back
                    // to the UI thread.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            requestSwitchComplete();
                        }
                    });
                } catch (JSONException e) {
                    Log.d(TAG, e.toString());
                }
            }
        });
    }

    /**
     * For example, after one onStart needStatistics(false) is true and needStatistics(true) is
     * false.
     */
    public boolean needStatistics(boolean isEnd){
        if(isEnd){
            return mStartedCount < 1;
        }
        return mStartedCount < 2;
    }

    @Override
    public void showInterstitiaAd(String placementID){

    }

    @Override
    public void showAwardVideo(String placementID){

    }

    @Override
    public void showMoreGame(){

    }

    @Override
    public void vibrate(){

    }

    private long lastClickTime = 0L;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            long now = System.currentTimeMillis();
            Log.i(TAG, String.format("onKeyDown now:%d,last:%d pass = %d", now, lastClickTime, now - lastClickTime));
            // For example, presses at 1000 ms and 2500 ms are 1500 ms apart, so the second one
            // exits. The time is stored on every press, and returning true consumes the key.
            if (now - lastClickTime < 2000L) {
                exitGame();
            }
            lastClickTime = now;
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
