package com.elrilio.calculator;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Closes the soft keyboard when the user presses outside the focused input field.
 */
public class KeyboardUtils {
    /**
     * True when the focused view is an EditText and the press lies outside it on screen.
     */
    public static boolean shouldHideKeyboard(View v, MotionEvent ev) {
        if (v instanceof EditText) {
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            float x = ev.getRawX(), y = ev.getRawY();
            return x < location[0] || x >= location[0] + v.getWidth()
                    || y < location[1] || y >= location[1] + v.getHeight();
        }
        return false;
    }

    /**
     * Hides the soft keyboard of the view's window.
     */
    public static void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
