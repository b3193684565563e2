/*
 * Computes a weighted mean from value and weight pairs. The add button checks both inputs and
 * appends the pair to the list text in addTV, and the calculate button parses that text back into
 * pairs. The list text is the only state kept, so the clear menu item, which empties it along with
 * the inputs, starts a new calculation. Taps outside an input hide the keyboard through
 * KeyboardUtils.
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
 * Weighted mean calculator. Entries collect in addTV as "value：weight" joined by full-width
 * commas, once both parse as numbers, and they are summed when the result is calculated.
 */
public class JiaquanVC extends AppCompatActivity {
    private Menu aMenu;
    private EditText inputET1,inputET2;
    private TextView addTV,resultTV;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_jiaquan_vc);
        //获取actionbar
        ActionBar actionBar = getSupportActionBar();
        assert actionBar != null;
        actionBar.setTitle("加权平均数计算");

        inputET1 = findViewById(R.id.input_et1);
        inputET2 = findViewById(R.id.input_et2);
        addTV = findViewById(R.id.add_TV);
        resultTV = findViewById(R.id.result_TV);
    }

    //获取点击事件
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only touch-down is inspected, and the event is always passed to super so the tapped view
        // still receives it.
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
            // The value is checked before the weight, so with both empty only the value message
            // appears.
            if(inputET1.getText().toString().isEmpty()){
                Toast.makeText(JiaquanVC.this, "添加的数值不能为空！", Toast.LENGTH_SHORT).show();
            }else if(inputET2.getText().toString().isEmpty()){
                Toast.makeText(JiaquanVC.this, "需要添加权重！", Toast.LENGTH_SHORT).show();
            }else {
                try {
                    // Parsed only to validate. The typed text is what gets stored, so input like
                    // "1e2" stays as typed and is parsed again at calculation.
                    Float.parseFloat(inputET1.getText().toString());
                    Float.parseFloat(inputET2.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(JiaquanVC.this, "添加的数值或权重不是有效的数字！", Toast.LENGTH_SHORT).show();
                    return;
                }
                StringBuilder builder = new StringBuilder();
                builder.append(addTV.getText().toString());
                // The separator goes only between entries, so splitting never yields an empty
                // first item.
                if(!addTV.getText().toString().isEmpty()) builder.append("，");
                // Text that passes Float.parseFloat cannot contain the full-width colon, so each
                // stored entry splits into exactly two parts.
                builder.append(inputET1.getText().toString()).append("：").append(inputET2.getText().toString());
                addTV.setText(builder.toString());
                inputET1.setText("");
                inputET2.setText("");
            }
        }else if(id==R.id.jisuan_btn){
            if(addTV.getText().toString().isEmpty()){
                Toast.makeText(JiaquanVC.this, "请添加需要计算加权平均数的数值！", Toast.LENGTH_SHORT).show();
            }else{
                // Result = Σ(value × weight) / Σweight, so "3：2，5：1" gives (6 + 5) / 3 ≈ 3.6667.
                // Each value and weight was checked when it was added. Weights summing to 0 give
                // Infinity or NaN, since float division does not throw.
                String s = addTV.getText().toString();
                String[] split = s.split("，");
                float addVal = 0,quanVal = 0;
                for (int i = 0; i < split.length; i++) {
                    // pair[1] always exists because every entry was written by the add branch with
                    // one colon.
                    String[] pair = split[i].split("：");
                    String value = pair[0];
                    String weight = pair[1];
                    addVal += Float.parseFloat(value) * Float.parseFloat(weight);
                    quanVal += Float.parseFloat(weight);
                }

                float result = addVal / quanVal;
                resultTV.setText("加权平均数为："+result);
            }
        }
    }

    //添加右上角清空菜单
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        aMenu = menu;
        // Group 1, item id 1, order 1. The id is what onOptionsItemSelected matches.
        aMenu.add(1, 1, 1, "清空");
        aMenu.findItem(1).setVisible(true).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    //清空按钮功能——清空所有输入输出
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == 1) {
            inputET1.setText("");
            inputET2.setText("");
            addTV.setText("");
            // The result label goes back to its no-result text along with the emptied list.
            resultTV.setText("无结果");
        }
        // Other items, such as the home button, keep the default handling.
        return super.onOptionsItemSelected(item);
    }
}
