package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the cocos2d-x engine's activity; the engine itself is not rebuilt here. As the
 * engine does, it makes the GL view through onCreateView(), shows it as the screen's content and
 * calls onNativeInit() once it is set up. No renderer is set, so nothing is drawn.
 */
public abstract class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The GL view becomes the whole content, without the engine's surrounding layout.
        setContentView(onCreateView());
        onNativeInit();
    }

    public abstract Cocos2dxGLSurfaceView onCreateView();

    public abstract void onNativeInit();
}
