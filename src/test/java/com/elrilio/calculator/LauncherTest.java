/*
 * Finds the launcher activity through the package manager's launch intent, so the manifest's
 * launcher entry is checked too. Each of the six buttons is clicked in turn. The next started
 * intent must name the paired screen class, and that screen is then built with the intent to prove
 * it starts.
 */
package com.elrilio.calculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @Test
    public void launcherFromManifestOpensEachScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();

        // The two arrays pair by index, so a new button needs an entry in both, at the same
        // position.
        int[] buttons = {R.id.suanshu_btn, R.id.jihe_btn, R.id.jiaquan_btn, R.id.tiaohe_btn, R.id.csj_btn, R.id.tx_btn};
        Class<?>[] screens = {SuanshuVC.class, JiheVC.class, JiaquanVC.class, TiaoheVC.class, ADUserVC.class, TXADUserVC.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            Robolectric.buildActivity(screens[i].asSubclass(Activity.class), started).setup();
        }
    }
}
