/*
 * Engine activity that calls the initComplete hook right after the base onCreate; the hook is
 * empty here.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initComplete();
    }

    /**
     * 游戏视图创建完成
     */
    protected void initComplete() {

    }
}
