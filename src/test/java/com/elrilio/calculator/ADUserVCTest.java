/*
 * Robolectric tests of the CSJ reward screen's daily ad quota. The quota is kept in the
 * "login_sp_info" preferences under time_info, ad_count and ad_total, all as strings. The CSJ
 * stub's static fields choose the eCPM and whether a load fails. Each test seeds the preferences,
 * builds the screen, presses play and drains the main looper so the stub's posted load and
 * playback callbacks run.
 */
package com.elrilio.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ADUserVCTest {
    /**
     * The same yyyy-MM-dd form in which the screen stores time_info. TXADUserVCTest reuses it to
     * seed a same-day quota.
     */
    static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    private final SharedPreferences sp =
            RuntimeEnvironment.getApplication().getSharedPreferences("login_sp_info", Context.MODE_PRIVATE);

    /**
     * The stub's switches are static, so they outlive a test unless reset here; a failure switch
     * left set would fail the next test's first load.
     */
    @Before
    public void resetAdService() {
        TTAdSdk.ecpm = "0";
        TTAdSdk.failNextLoad = false;
    }

    /**
     * commit writes synchronously, so onCreate already reads the seeded values. The controller is
     * returned so a test can drive the lifecycle, as destroyStopsThePendingCountdown does.
     */
    private ActivityController<ADUserVC> openWith(String date, int count, int total) {
        sp.edit().putString("time_info", date).putString("ad_count", "" + count)
                .putString("ad_total", "" + total).commit();
        return Robolectric.buildActivity(ADUserVC.class).setup();
    }

    /**
     * idle runs every task due now, including those the callbacks post in turn. Both the load
     * answer and the playback posted by the show therefore finish before play returns.
     */
    static void play(Activity screen) {
        screen.findViewById(R.id.play_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The full-screen ad is detected only by its close message logged under the literal tag
     * "Const.TAG", so that log line must stay as it is.
     */
    private static boolean fullScreenAdShown() {
        return ShadowLog.getLogsForTag("Const.TAG").stream().anyMatch(log -> log.msg.equals("InterstitialFull onAdClose"));
    }

    /**
     * The loop runs twice: first with no stored data, then with a stale date, count 0 and total 8.
     * Both must store a fresh count from 7 to 10 as ad_count and ad_total, date it today, and show
     * no cover.
     */
    @Test
    public void firstOpenAndNewDayStoreAFreshQuota() {
        for (boolean firstOpen : new boolean[] {true, false}) {
            sp.edit().clear().commit();
            ADUserVC screen = firstOpen ? Robolectric.buildActivity(ADUserVC.class).setup().get()
                    : openWith("2000-01-01", 0, 8).get();
            int count = Integer.parseInt(sp.getString("ad_count", ""));
            assertTrue(count >= 7 && count <= 10);
            assertEquals(TODAY, sp.getString("time_info", ""));
            assertEquals("" + count, sp.getString("ad_total", ""));
            assertEquals("剩余广告：" + count, text(screen, R.id.adcount_tv));
            assertEquals(View.GONE, screen.findViewById(R.id.end_blank).getVisibility());
        }
    }

    /**
     * A same-day count is kept as stored; a count of 0 must show the end_blank cover at once.
     */
    @Test
    public void sameDayResumesTheSavedCountAndZeroIsCovered() {
        ADUserVC screen = openWith(TODAY, 5, 9).get();
        assertEquals("剩余广告：5", text(screen, R.id.adcount_tv));
        assertEquals(View.GONE, screen.findViewById(R.id.end_blank).getVisibility());
        screen = openWith(TODAY, 0, 9).get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.end_blank).getVisibility());
    }

    /**
     * An eCPM of 12345.6 is shown as "123": 12345.6 / 100 = 123.456, with the fraction dropped. 10
     * becomes 9, which is odd, so there is no wait and the button stays enabled.
     */
    @Test
    public void rewardLowersAndSavesTheCountAndShowsTheEcpm() {
        TTAdSdk.ecpm = "12345.6";
        ADUserVC screen = openWith(TODAY, 10, 10).get();
        play(screen);
        assertEquals("123", text(screen, R.id.ecpm_tv));
        assertEquals("剩余广告：9", text(screen, R.id.adcount_tv));
        assertEquals("9", sp.getString("ad_count", ""));
        assertTrue(screen.findViewById(R.id.play_btn).isEnabled());
        assertEquals(View.GONE, screen.findViewById(R.id.end_blank).getVisibility());
    }

    /**
     * A failed load must leave the stored count at 10.
     */
    @Test
    public void failingLoadGivesItsToast() {
        TTAdSdk.failNextLoad = true;
        ADUserVC screen = openWith(TODAY, 10, 10).get();
        play(screen);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("加载失败--"));
        assertEquals("10", sp.getString("ad_count", ""));
    }

    /**
     * 9 of 16 becomes 8, an even count. The button is disabled and counts down, and after 1 s no
     * full-screen ad has shown. By 11 s the ad has shown and the button is back. Since 8 is half
     * of 16, the cover shows the pause text.
     */
    @Test
    public void evenCountWaitsTenSecondsThenShowsTheFullScreenAdAndHalfwayPause() {
        ADUserVC screen = openWith(TODAY, 9, 16).get();
        play(screen);
        Button playBtn = screen.findViewById(R.id.play_btn);
        assertFalse(playBtn.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(playBtn.getText().toString().endsWith("秒后再次获取"));
        assertFalse(fullScreenAdShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(playBtn.isEnabled());
        assertTrue(fullScreenAdShown());
        Button cover = screen.findViewById(R.id.end_blank);
        assertEquals(View.VISIBLE, cover.getVisibility());
        assertEquals("暂停", cover.getText().toString());
    }

    /**
     * 4 of 6 becomes 3, odd but half of 6, so the pause cover appears without waiting. 1 of 6
     * becomes 0, and the cover shows empty text.
     */
    @Test
    public void oddHalfwayPausesAtOnceAndTheLastRewardCovers() {
        ADUserVC screen = openWith(TODAY, 4, 6).get();
        play(screen);
        Button cover = screen.findViewById(R.id.end_blank);
        assertEquals(View.VISIBLE, cover.getVisibility());
        assertEquals("暂停", cover.getText().toString());
        screen = openWith(TODAY, 1, 6).get();
        play(screen);
        cover = screen.findViewById(R.id.end_blank);
        assertEquals(View.VISIBLE, cover.getVisibility());
        assertEquals("", cover.getText().toString());
    }

    /**
     * The reward takes 9 to 8, which starts the countdown. After destroy and 11 s of idling no
     * full-screen ad may show, so destroying the screen must cancel the pending countdown.
     */
    @Test
    public void destroyStopsThePendingCountdown() {
        ActivityController<ADUserVC> controller = openWith(TODAY, 9, 10);
        play(controller.get());
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertFalse(fullScreenAdShown());
    }
}
