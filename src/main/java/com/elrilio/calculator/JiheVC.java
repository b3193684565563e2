/*
 * Computes a geometric mean. The add button checks that the input parses as a number and appends
 * its text to the list in addTV, and the calculate button splits that list and takes the root of
 * the product. The list text is the only state kept; the clear menu item empties it along with the
 * input. Taps outside the input hide the keyboard through KeyboardUtils.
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Geometric mean calculator. Values that parse as numbers collect in addTV joined by full-width
 * commas, and they are multiplied only when calculating.
 */
public class JiheVC extends AppCompatActivity {
    private Menu aMenu;
    private EditText inputET;
    private TextView addTV,resultTV;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_jihe_vc);
        //获取actionbar
        ActionBar actionBar = getSupportActionBar();
        assert actionBar != null;
        actionBar.setTitle("几何平均数计算");

        inputET = findViewById(R.id.input_et);
        addTV = findViewById(R.id.add_TV);
        resultTV = findViewById(R.id.result_TV);
    }

    //获取点击事件
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on touch-down; super still dispatches every event.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {// 把操作放在用户点击的时候
            View v = getCurrentFocus();// 得到当前页面的焦点,ps:有输入框的页面焦点一般会被输入框占据
            if (KeyboardUtils.shouldHideKeyboard(v, ev)) { // 判断用户点击的是否是输入框以外的区域
                KeyboardUtils.hideKeyboard(v);   // 收起键盘
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void clickBtn(View v){
        int id = v.getId();
        if(id==R.id.add_btn){
            if(inputET.getText().toString().isEmpty()){
                Toast.makeText(JiheVC.this, "添加的参数不能为空！", Toast.LENGTH_SHORT).show();
            }else {
                try {
                    // Only validates. The text as typed is stored and parsed again at calculation.
                    Float.parseFloat(inputET.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(JiheVC.this, "添加的参数不是有效的数字！", Toast.LENGTH_SHORT).show();
                    return;
                }
                StringBuilder builder = new StringBuilder();
                builder.append(addTV.getText().toString());
                // The comma goes only between entries, so the split below yields exactly one item
                // per added value.
                if(!addTV.getText().toString().isEmpty()) builder.append("，");
                builder.append(inputET.getText().toString());
                addTV.setText(builder.toString());
                inputET.setText("");
            }
        }else if(id==R.id.jisuan_btn){
            if(addTV.getText().toString().isEmpty()){
                Toast.makeText(JiheVC.this, "请添加需要计算几何平均数的参数！", Toast.LENGTH_SHORT).show();
            }else{
                String s = addTV.getText().toString();
                // One item for each added value; split.length is also the root's degree.
                String[] split = s.split("，");
                // Multiplies all values, then takes the k-th root of the product, so "2，8" gives
                // 16^(1/2) = 4.0. The product is a double, so twenty values of 100 stay finite. A
                // zero value gives 0, and a negative product gives NaN from Math.pow unless there
                // is only one value.
                double result = 1;
                for (int i = 0; i < split.length; i++) {
                    // Each item is parsed as a float and then widened, so each factor has float
                    // precision even though the product is a double.
                    result *= Float.parseFloat(split[i]);
                }
                // Held as a double so that 1.0 / k is a fractional exponent: with three values it
                // is about 0.3333.
                double k = split.length;
                double pow = Math.pow(result, 1.0/k);
                resultTV.setText("几何平均数为："+pow);
            }
        }
    }

    //添加右上角清空菜单
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        aMenu = menu;
        // Item id 1 is the one onOptionsItemSelected clears on.
        aMenu.add(1, 1, 1, "清空");
        aMenu.findItem(1).setVisible(true).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Clears the input, the list and the result, so the next add starts a new list without a
        // leading comma.
        if (id == 1) {
            inputET.setText("");
            addTV.setText("");
            resultTV.setText("无结果");
        }
        // Items other than clear fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
