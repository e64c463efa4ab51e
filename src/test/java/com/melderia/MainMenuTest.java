/*
 * Robolectric tests of the app's first screen. The launcher activity must be MainActivity, showing
 * Play and Contribute. Play must start PTPlayer, whose content is the engine's GL view with the
 * screen kept on. start() finds the launcher through the package manager, and ContributeTest
 * reuses it to reach the menu.
 */
package com.melderia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenvolix.theastrallegionnaires.PTPlayer;
import com.zenvolix.theastrallegionnaires.R;
import com.zenvolix.theastrallegionnaires.ResData;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    /** Starts the launcher activity that the manifest names, as the home screen does. */
    static Activity start() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // Resolved from the manifest, so a test fails if the launcher entry names another
        // activity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start and resume, so the views exist for the clicks that follow.
        return Robolectric.buildActivity(launcher, launch).setup().get();
    }

    @Test
    public void appStartsOnMainMenu() throws Exception {
        Activity menu = start();
        assertTrue(menu instanceof MainActivity);
        TextView play = menu.findViewById(R.id.txt_play), contribute = menu.findViewById(R.id.txt_contribute);
        assertTrue(play.isShown() && contribute.isShown());
        assertEquals("Play", play.getText().toString());
        assertEquals("Contribute", contribute.getText().toString());
    }

    @Test
    public void playOpensGameScreen() throws Exception {
        Activity menu = start();
        menu.findViewById(R.id.txt_play).performClick();
        // Robolectric records started intents instead of opening them, so the test builds PTPlayer
        // from this intent itself.
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(PTPlayer.class.getName(), intent.getComponent().getClassName());

        PTPlayer player = Robolectric.buildActivity(PTPlayer.class, intent).setup().get();
        ViewGroup content = player.findViewById(android.R.id.content);
        // With the Cocos2dxActivity stub, the GL view is set as the content itself, so it is the
        // first child.
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        // A bit test, so other window flags may be set as well.
        assertTrue((player.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // The engine data's app name must match the app_name string resource.
        assertEquals(player.getString(R.string.app_name), ResData.getAppName());
    }
}
