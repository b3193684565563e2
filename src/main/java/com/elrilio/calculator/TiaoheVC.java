/*
 * Portrait screen that builds a list of numbers and shows their harmonic mean, the count divided
 * by the sum of reciprocals. The add branch of clickBtn validates the input and appends it to
 * add_TV, with a full-width comma between entries, keeping the values only as that label's text.
 * The calculate branch splits that text, sums 1/x over the entries and divides the count by that
 * sum. The toolbar item with id 1 clears everything.
 */
package com.elrilio.calculator;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class TiaoheVC extends AppCompatActivity {
    private Menu aMenu;
    private EditText inputET;
    private TextView addTV, resultTV;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //设置强制竖屏
        setContentView(R.layout.activity_tiaohe_vc);
        getSupportActionBar().setTitle("调和平均数计算");
        inputET = findViewById(R.id.input_et);
        addTV = findViewById(R.id.add_TV);
        resultTV = findViewById(R.id.result_TV);
    }
    /**
     * On finger-down, hides the keyboard when KeyboardUtils.shouldHideKeyboard agrees for the
     * focused view, then passes the event on to super.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyboardUtils.shouldHideKeyboard(v, ev)) {
                KeyboardUtils.hideKeyboard(v);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void clickBtn(View view) {
        if (view.getId() == R.id.add_btn) {
            if (inputET.getText().toString().isEmpty()) {
                Toast.makeText(this, "添加的参数不能为空！", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    // The parse only validates; the raw text is stored, so the later parse reads
                    // the same string.
                    Float.parseFloat(inputET.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(this, "添加的参数不是有效的数字！", Toast.LENGTH_SHORT).show();
                    return;
                }
                StringBuilder sb = new StringBuilder();
                sb.append(addTV.getText().toString());
                // The comma is added only between entries, never before the first.
                if (!addTV.getText().toString().isEmpty()) {
                    sb.append("，");
                }
                sb.append(inputET.getText().toString());
                addTV.setText(sb.toString());
                inputET.setText("");
            }
        } else if (view.getId() == R.id.jisuan_btn) {
            if (addTV.getText().toString().isEmpty()) {
                Toast.makeText(this, "请添加需要计算调和平均数的参数！", Toast.LENGTH_SHORT).show();
            } else {
                // For 1，2，4 the reciprocals give 1 + 0.5 + 0.25 = 1.75, then 3 / 1.75 ≈ 1.714.
                String[] strs = addTV.getText().toString().split("，");
                float sum = 0f;
                for(int i = 0 ; i < strs.length ;i++){
                    sum = sum + 1/Float.parseFloat(strs[i]);
                }
                float tiaohe = strs.length/sum;
                resultTV.setText("调和平均数为：" + tiaohe);
            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        aMenu = menu;
        // Item id 1 is the one onOptionsItemSelected checks.
        aMenu.add(1, 1, 1, "清空").setVisible(true).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);//toolbar右上角设置菜单选项

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Besides clearing the input and the list, resets the result label to 无结果.
        if (item.getItemId() == 1) {
            inputET.setText("");
            addTV.setText("");
            resultTV.setText("无结果");
        }

        return super.onOptionsItemSelected(item);
    }


}
