/*
 * Portrait screen that builds a list of numbers one entry at a time and shows their arithmetic
 * mean. The add branch of clickBtn checks the input and appends it to add_TV, with a full-width
 * comma between entries, so that label's text is the only place the values are kept. The calculate
 * branch splits the same text back into numbers and averages them. The toolbar item with id 1
 * clears the input, the list and the result.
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

public class SuanshuVC extends AppCompatActivity {
    private Menu aMenu;
    private EditText inputET;
    private TextView addTV, resultTV;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //设置强制竖屏
        setContentView(R.layout.activity_suanshu_vc);
        getSupportActionBar().setTitle("算数平均数计算");
        inputET = findViewById(R.id.input_et);
        addTV = findViewById(R.id.add_TV);
        resultTV = findViewById(R.id.result_TV);
    }
    /**
     * On each finger-down, hides the soft keyboard for the focused view when
     * KeyboardUtils.shouldHideKeyboard agrees. The event still goes to super, so the touched view
     * receives it.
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

    /**
     * Handles add_btn and jisuan_btn by view id; any other id does nothing.
     */
    public void clickBtn(View view) {
        if (view.getId() == R.id.add_btn) {
            if (inputET.getText().toString().isEmpty()) {
                Toast.makeText(this, "添加的参数不能为空！", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    // The parse only validates, and its value is discarded. The raw text is what
                    // gets stored, so the parse at calculation time reads the same string and
                    // succeeds.
                    Float.parseFloat(inputET.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(this, "添加的参数不是有效的数字！", Toast.LENGTH_SHORT).show();
                    return;
                }
                StringBuilder sb = new StringBuilder();
                sb.append(addTV.getText().toString());
                // The separator goes before every entry except the first, so the text never starts
                // or ends with one.
                if (!addTV.getText().toString().isEmpty()) {
                    sb.append("，");
                }
                sb.append(inputET.getText().toString());
                addTV.setText(sb.toString());
                inputET.setText("");
            }
        } else if (view.getId() == R.id.jisuan_btn) {
            if (addTV.getText().toString().isEmpty()) {
                Toast.makeText(this, "请添加需要计算算数平均数的参数！", Toast.LENGTH_SHORT).show();
            } else {
                // Splitting on the same full-width comma recovers the entries; for 2，4，9 the sum
                // is 15 and 15/3 gives 5.0.
                String[] strs = addTV.getText().toString().split("，");
                float sum = 0f;
                for(int i = 0 ; i < strs.length ;i++){
                    sum = sum + Float.parseFloat(strs[i]);
                }
                float average = sum/strs.length;
                resultTV.setText("算数平均数为：" + average);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        aMenu = menu;
        // Group 1, item id 1, order 1; onOptionsItemSelected matches on that id.
        aMenu.add(1, 1, 1, "清空").setVisible(true).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);//toolbar右上角设置菜单选项

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            inputET.setText("");
            addTV.setText("");
            resultTV.setText("无结果");
        }

        return super.onOptionsItemSelected(item);
    }
}
