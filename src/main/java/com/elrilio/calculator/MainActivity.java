/*
 * Shows the home layout in portrait and, when a button is pressed, maps that view's id to one
 * screen class and starts it with an explicit intent. LauncherTest presses each button and checks
 * which screen opens.
 */
package com.elrilio.calculator;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Launcher screen with one button for each calculator and each reward-ad screen.
 */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //设置强制竖屏
        setContentView(R.layout.activity_main);
        getSupportActionBar().setTitle(R.string.app_name);
    }

    public void clickBtn(View view) {
        int id = view.getId();
        Class<?> screen;
        if (id == R.id.suanshu_btn) {
            screen = SuanshuVC.class;
        } else if (id == R.id.jihe_btn) {
            screen = JiheVC.class;
        } else if (id == R.id.jiaquan_btn) {
            screen = JiaquanVC.class;
        } else if (id == R.id.tiaohe_btn) {
            screen = TiaoheVC.class;
        } else if (id == R.id.csj_btn) {
            screen = ADUserVC.class;
        } else {
            // Any id not matched above, in practice the TX button, falls through to the TX reward
            // screen. A new button therefore needs its own branch, or it opens that screen.
            screen = TXADUserVC.class;
        }
        startActivity(new Intent(this, screen));
    }
}
