/*
 * Robolectric tests of the four mean screens, which share the ids input_et (input_et1 and
 * input_et2 on the weighted one), add_btn, jisuan_btn, add_TV and result_TV. The tests fill fields
 * and click buttons. They check results and the toasts for bad input. They also check that menu
 * item 1 clears a screen and that a press outside the focused input hides the soft keyboard.
 */
package com.elrilio.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MeanCalculatorsTest {
    /**
     * setup runs create, start and resume, so views and menus are ready.
     */
    private static Activity open(Class<? extends Activity> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Adds each entry (a value, or "value：weight" on the weighted screen), then calculates. */
    private static String calculate(Activity screen, String... entries) {
        for (String entry : entries) {
            // The split uses the full-width colon. A plain value has none and gives one part,
            // which goes to the single input field.
            String[] parts = entry.split("：");
            if (parts.length == 2) {
                ((EditText) screen.findViewById(R.id.input_et1)).setText(parts[0]);
                ((EditText) screen.findViewById(R.id.input_et2)).setText(parts[1]);
            } else {
                ((EditText) screen.findViewById(R.id.input_et)).setText(entry);
            }
            screen.findViewById(R.id.add_btn).performClick();
        }
        // The result text is read right after the click, so the calculation must run synchronously
        // within the click.
        screen.findViewById(R.id.jisuan_btn).performClick();
        return text(screen, R.id.result_TV);
    }

    @Test
    public void eachScreenComputesItsMean() {
        Activity suanshu = open(SuanshuVC.class);
        // (2 + 4 + 9) / 3 = 5.0. The list shows the entries joined by full-width commas.
        assertEquals("算数平均数为：5.0", calculate(suanshu, "2", "4", "9"));
        assertEquals("2，4，9", text(suanshu, R.id.add_TV));
        // The square root of 2 × 8 is 4.0.
        assertEquals("几何平均数为：4.0", calculate(open(JiheVC.class), "2", "8"));
        // 3 / (1/1 + 1/2 + 1/4) = 3 / 1.75. The expected text is a float's string, so the screen
        // must compute in float.
        assertEquals("调和平均数为：" + 3 / 1.75f, calculate(open(TiaoheVC.class), "1", "2", "4"));
        Activity jiaquan = open(JiaquanVC.class);
        // (3×2 + 5×1) / (2 + 1) = 11/3, again as a float's text.
        assertEquals("加权平均数为：" + 11f / 3, calculate(jiaquan, "3：2", "5：1"));
        assertEquals("3：2，5：1", text(jiaquan, R.id.add_TV));
    }

    /**
     * Each simple screen must toast on an empty add and on "." (not a number). Calculating with an
     * empty list must toast a message that names that screen's mean, leaving the result at "无结果".
     */
    @Test
    public void emptyOrNonNumberInputAndEmptyListGiveTheirToasts() {
        Class<?>[] screens = {SuanshuVC.class, JiheVC.class, TiaoheVC.class};
        String[] names = {"算数", "几何", "调和"};
        for (int i = 0; i < screens.length; i++) {
            Activity screen = open(screens[i].asSubclass(Activity.class));
            screen.findViewById(R.id.add_btn).performClick();
            assertEquals("添加的参数不能为空！", ShadowToast.getTextOfLatestToast());
            ((EditText) screen.findViewById(R.id.input_et)).setText(".");
            screen.findViewById(R.id.add_btn).performClick();
            assertEquals("添加的参数不是有效的数字！", ShadowToast.getTextOfLatestToast());
            screen.findViewById(R.id.jisuan_btn).performClick();
            assertEquals("请添加需要计算" + names[i] + "平均数的参数！", ShadowToast.getTextOfLatestToast());
            assertEquals("无结果", text(screen, R.id.result_TV));
        }
    }

    /**
     * A missing value is reported before a missing weight, and "-" is rejected as a number. No
     * failed add may reach the list.
     */
    @Test
    public void weightedScreenWantsValueWeightAndList() {
        Activity screen = open(JiaquanVC.class);
        ((EditText) screen.findViewById(R.id.input_et2)).setText("2");
        screen.findViewById(R.id.add_btn).performClick();
        assertEquals("添加的数值不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.input_et1)).setText("3");
        ((EditText) screen.findViewById(R.id.input_et2)).setText("");
        screen.findViewById(R.id.add_btn).performClick();
        assertEquals("需要添加权重！", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.input_et2)).setText("-");
        screen.findViewById(R.id.add_btn).performClick();
        assertEquals("添加的数值或权重不是有效的数字！", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(screen, R.id.add_TV));
        screen.findViewById(R.id.jisuan_btn).performClick();
        assertEquals("请添加需要计算加权平均数的数值！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearMenuItemResetsEachScreen() {
        Class<?>[] screens = {SuanshuVC.class, JiheVC.class, TiaoheVC.class, JiaquanVC.class};
        for (Class<?> type : screens) {
            Activity screen = open(type.asSubclass(Activity.class));
            calculate(screen, type == JiaquanVC.class ? "3：2" : "3");
            EditText input = screen.findViewById(type == JiaquanVC.class ? R.id.input_et1 : R.id.input_et);
            input.setText("7");
            // This clicks the menu item whose id is 1, so each screen's clear item must keep that
            // id.
            shadowOf(screen).clickMenuItem(1);
            assertEquals("", input.getText().toString());
            assertEquals("", text(screen, R.id.add_TV));
            assertEquals("无结果", text(screen, R.id.result_TV));
        }
    }

    @Test
    public void pressOutsideTheFocusedInputHidesTheKeyboard() {
        Class<?>[] screens = {SuanshuVC.class, JiheVC.class, TiaoheVC.class, JiaquanVC.class};
        for (Class<?> type : screens) {
            Activity screen = open(type.asSubclass(Activity.class));
            EditText input = screen.findViewById(type == JiaquanVC.class ? R.id.input_et1 : R.id.input_et);
            input.requestFocus();
            shadowOf(screen).setCurrentFocus(input); // what getCurrentFocus() gives under Robolectric
            InputMethodManager imm = screen.getSystemService(InputMethodManager.class);
            imm.showSoftInput(input, 0);
            int[] at = new int[2];
            input.getLocationOnScreen(at);
            // A press 1 px inside the field's top-left corner must leave the keyboard up.
            press(screen, at[0] + 1, at[1] + 1);
            assertTrue(shadowOf(imm).isSoftInputVisible());
            // Three field heights below its top lies outside the field, so the keyboard must hide.
            press(screen, at[0] + 1, at[1] + input.getHeight() * 3);
            assertFalse(shadowOf(imm).isSoftInputVisible());
        }
    }

    /**
     * Only a down event is sent, through the activity's dispatchTouchEvent, so hiding must happen
     * on the down event alone.
     */
    private static void press(Activity screen, float x, float y) {
        long now = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    }
}
