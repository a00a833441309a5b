/*
 * Opens a one-field text editor prefilled from the "content" extra, with the title and hint chosen
 * by the "from" extra, "1" to "4"; any other value leaves the layout's default title and hint. The
 * header back button goes through SaveSignatureClickListener, while the hardware back key skips it
 * and finishes with result -1 and an empty intent.
 */
package cn.teltanex.chemist.me.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;

/**
 * 个人中心页--我自己--编辑个人信息--个人简介编辑页面
 */

public class EditSignatureAndSkillActivity extends BaseActivity {

    private Context activityContext;
    String fromType;
    private TextView hintText;
    EditText contentEdit;
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_signature_skill);
        activityContext = this;
        setupInput();
    }

    private void setupInput(){
        fromType = getIntent().getStringExtra("from");
        content = getIntent().getStringExtra("content");
        contentEdit = (EditText) findViewById(R.id.editsigskill_edit_configure_edit);
        hintText = (TextView) findViewById(R.id.editsigskill_hint_text);
        contentEdit.setText(content);
        // equals is called on the literal, so a missing "from" extra matches no branch instead of
        // throwing.
        if ("1".equals(fromType)){
            setHeaderTitle("个人签名");
            hintText.setText("例如：擅长疾病等信息（30字内）");
        } else if ("2".equals(fromType)){
            setHeaderTitle("工作经历");
            hintText.setText("例如：药店工作10年等（40字内）");
        }else if ("3".equals(fromType)){
            setHeaderTitle("医院名称");
            hintText.setText("请填写您就职医院的名字全称（20字内）");
        } else if ("4".equals(fromType)){
            setHeaderTitle("其他单位");
            hintText.setText("请填写您就职单位的名字全称（20字内）");
        }
        // Focus is requested after the text is set, so the cursor lands in the prefilled field
        // when the screen opens.
        contentEdit.setFocusable(true);
        contentEdit.setFocusableInTouchMode(true);
        contentEdit.requestFocus();
        showBackButton(new SaveSignatureClickListener(this));
    }

    //监听手机返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of zero handles only the first back event, not the auto-repeats while the
        // key is held; -1 is the value of Activity.RESULT_OK.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            setResult(-1, new Intent());
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
