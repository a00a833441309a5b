/*
 * Backs the screen for resetting a forgotten password with a phone number and a verification code.
 * It finds four input fields and keeps the submit button enabled only while all of them are
 * non-empty. The phone field gets its own watcher, which is also bound to the countdown send-code
 * button; the code and password fields use this activity as their watcher. Clicks on send-code and
 * submit go to listener objects that are built with this activity. A successful result for request
 * 5 passes the returned cellphone on to this screen's caller and closes the screen.
 */
package cn.teltanex.chemist.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.util.PageTracker;
import cn.teltanex.chemist.pubblico.util.StringUtils;
import cn.teltanex.chemist.pubblico.view.ClearEditText;
import cn.teltanex.chemist.pubblico.view.TimeButton;

/**
 * 用手机号找回密码
 */
public class ResetByPhoneActivity extends BaseActivity implements TextWatcher {

    ClearEditText phoneEdit, codeEdit, passwordEdit, confirmEdit;
    Button submitButton;
    TimeButton verifyButton;
    String phone, password, confirmPassword, verifyCode;
    private TextWatcher textWatcher;

    public ResetByPhoneActivity(){
        // The watcher is built in the constructor, so it already exists when initViews registers
        // it on the phone field and hands it to the send-code button.
        textWatcher = new ResetByPhoneTextWatcher(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve_password);
        showBackButton();
        setHeaderTitle("找回密码");
        initViews();
    }

    private void initViews() {
        phoneEdit = (ClearEditText) findViewById(R.id.et_register_phone);
        // The phone field uses the separate watcher instead of this activity, so typing in it does
        // not trigger this class's afterTextChanged directly.
        phoneEdit.addTextChangedListener(textWatcher);

        codeEdit = (ClearEditText) findViewById(R.id.et_register_verify_code);
        codeEdit.addTextChangedListener(this);

        passwordEdit = (ClearEditText) findViewById(R.id.et_password_new);
        passwordEdit.addTextChangedListener(this);

        confirmEdit = (ClearEditText) findViewById(R.id.et_password_confirm);
        confirmEdit.addTextChangedListener(this);

        submitButton = (Button) findViewById(R.id.btn_submit);

        verifyButton = (TimeButton) findViewById(R.id.btn_send_code);
        // The countdown button is given the same phone field and watcher that were registered just
        // above.
        verifyButton.bindPhoneInput(phoneEdit, textWatcher);
        verifyButton.setOnClickListener(new ResetSendCodeClickListener(this));

        submitButton.setOnClickListener(new ResetSubmitClickListener(this));
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after edits to the code, password or confirm fields, but reads all four fields on
        // each run. For example, with the phone and code filled in and the confirm field still
        // empty, the button stays disabled with the default background.
        if (StringUtils.isNullOrEmpty(phoneEdit.getText().toString())
                || StringUtils.isNullOrEmpty(codeEdit.getText().toString())
                || StringUtils.isNullOrEmpty(passwordEdit.getText().toString())
                || StringUtils.isNullOrEmpty(confirmEdit.getText().toString())) {
            //未完成
            submitButton.setEnabled(false);
            submitButton.setBackgroundResource(R.drawable.btn_default);
        } else {
            //完成
            submitButton.setEnabled(true);
            submitButton.setBackgroundResource(R.drawable.btn_default2);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.onPageResume(activity);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageTracker.onPagePause(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for request code 5 is acted on. The cellphone extra from the returned
        // Intent is copied into a new Intent, which is returned to this activity's own caller
        // before the screen finishes.
        if (resultCode == RESULT_OK && requestCode == 5) {
            Intent intent = new Intent();
            intent.putExtra("cellphone", data.getStringExtra("cellphone"));
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
