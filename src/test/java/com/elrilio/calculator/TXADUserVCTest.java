/*
 * Robolectric tests of the TX reward screen, driven through the TX stub's static fields: eCPM,
 * load failure and the last reported win price. It uses the same preferences file and keys as the
 * CSJ screen, so both screens share one daily quota; the last test covers that. The interstitial
 * is detected by an "onADClosed" log under "AD_DEMO".
 */
package com.elrilio.calculator;

import static com.elrilio.calculator.ADUserVCTest.play;
import static com.elrilio.calculator.ADUserVCTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.qq.e.ads.AbstractAD;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TXADUserVCTest {
    private final SharedPreferences sp =
            RuntimeEnvironment.getApplication().getSharedPreferences("login_sp_info", Context.MODE_PRIVATE);

    @Before
    public void resetAdService() {
        AbstractAD.ecpm = 0;
        AbstractAD.failNextLoad = false;
        // -1 means no win has been reported, so a test can tell that a report was made.
        AbstractAD.reportedWinPrice = -1;
    }

    /**
     * Only the date and count are seeded; ad_total is left as it was.
     */
    private TXADUserVC openWith(int count) {
        sp.edit().putString("time_info", ADUserVCTest.TODAY).putString("ad_count", "" + count).commit();
        return Robolectric.buildActivity(TXADUserVC.class).setup().get();
    }

    private static boolean interstitialShown() {
        return ShadowLog.getLogsForTag("AD_DEMO").stream().anyMatch(log -> log.msg.equals("onADClosed"));
    }

    @Test
    public void firstOpenStoresAQuotaForToday() {
        TXADUserVC screen = Robolectric.buildActivity(TXADUserVC.class).setup().get();
        int count = Integer.parseInt(sp.getString("ad_count", ""));
        // The TX screen's fresh quota ranges from 6 to 10, one wider than the CSJ screen's.
        assertTrue(count >= 6 && count <= 10);
        assertEquals(ADUserVCTest.TODAY, sp.getString("time_info", ""));
        assertEquals("剩余广告：" + count, text(screen, R.id.adcount_tv));
    }

    @Test
    public void rewardLowersTheCountAndTheNextClickAfterAnEvenCountShowsAnInterstitial() {
        AbstractAD.ecpm = 1234;
        TXADUserVC screen = openWith(8);
        play(screen);
        // The stub's eCPM is in cents: 1234 / 100 = 12.34, shown as "12". The win is reported at
        // the ad's own 1234.
        assertEquals("12", text(screen, R.id.ecpm_tv));
        assertEquals(1234, AbstractAD.reportedWinPrice);
        assertEquals("剩余广告：7", text(screen, R.id.adcount_tv));
        assertEquals("7", sp.getString("ad_count", ""));
        play(screen); // 7 left: the next reward plays at once
        assertEquals("6", sp.getString("ad_count", ""));

        // With 6 left, an even count, the next click disables the button. No interstitial shows by
        // 5 s, but one shows by 11 s, with a win at 500, and no reward is taken, so the count
        // stays 6.
        AbstractAD.ecpm = 500;
        play(screen);
        assertFalse(screen.findViewById(R.id.play_btn).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(interstitialShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(interstitialShown());
        assertEquals(500, AbstractAD.reportedWinPrice);
        assertTrue(screen.findViewById(R.id.play_btn).isEnabled());
        assertEquals("6", sp.getString("ad_count", ""));
    }

    @Test
    public void failingLoadGivesItsToast() {
        AbstractAD.failNextLoad = true;
        TXADUserVC screen = openWith(8);
        play(screen);
        // The stub's error code and message are formatted into the toast, and the count stays 8.
        assertEquals("onError, error code: 5004, error msg: 没有广告", ShadowToast.getTextOfLatestToast());
        assertEquals("8", sp.getString("ad_count", ""));
    }

    @Test
    public void noAdsLeftShowsTheCover() {
        // A count of 0 shows the cover at open; 1 does not, until the reward takes it to 0.
        assertEquals(View.VISIBLE, openWith(0).findViewById(R.id.end_blank).getVisibility());
        TXADUserVC screen = openWith(1);
        assertEquals(View.GONE, screen.findViewById(R.id.end_blank).getVisibility());
        play(screen);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.end_blank).getVisibility());
    }

    @Test
    public void csjScreenPlaysAfterTheTxScreenSetTodaysQuota() {
        // The TX screen stores today's quota first. The CSJ screen opened afterwards must find an
        // ad_total to parse, and after one reward must show one less than it.
        Robolectric.buildActivity(TXADUserVC.class).setup();
        ADUserVC csj = Robolectric.buildActivity(ADUserVC.class).setup().get();
        play(csj);
        int count = Integer.parseInt(sp.getString("ad_total", "")) - 1;
        assertEquals("剩余广告：" + count, text(csj, R.id.adcount_tv));
    }
}
