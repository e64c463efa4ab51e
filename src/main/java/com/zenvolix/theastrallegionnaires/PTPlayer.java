/*
 * Cocos2d-x activity that loads the native "player" library when the class loads, then on creation
 * caches the app name in ResData, sets up PTServicesBridge and keeps the screen on while the
 * activity is shown.
 */
package com.zenvolix.theastrallegionnaires;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.secrethq.utils.PTServicesBridge;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class PTPlayer extends Cocos2dxActivity {

    static {
        // Runs once at class load, so the library is in place before onCreate.
        System.loadLibrary("player");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills ResData before anything reads getAppName, which returns null until then.
        ResData.init(this);

        PTServicesBridge.initBridge(this);

        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // RGB888 colour buffer, no alpha, depth or stencil
        glSurfaceView.setEGLConfigChooser(8, 8, 8, 0, 0, 0);

        return glSurfaceView;
    }

    @Override
    public void onNativeInit() {
    }
}
