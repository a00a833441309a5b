/*
 * Backs a change-password screen that has a new-password field and a confirm field. The activity
 * itself watches both fields and enables the submit button only while both are non-empty. Clicks
 * on the button go to SetPasswordClickListener, which is built with this activity. Page resume and
 * pause are reported to PageTracker.
 */
package cn.teltanex.chemist.me.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.util.PageTracker;
import cn.teltanex.chemist.pubblico.util.StringUtils;
import cn.teltanex.chemist.pubblico.view.ClearEditText;

public class SetPasswordActivity extends BaseActivity implements TextWatcher {

    ClearEditText passwordEdit, confirmEdit;
    private Button submitButton;
    /**
     * Neither of these fields is assigned anywhere in this class.
     */
    String oldPassword, newPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        setHeaderTitle("修改密码");
        showBackButton();
        setupViews();

    }

    private void setupViews() {
        // 找组件
        findViews();
    }

    private void findViews() {
        passwordEdit = (ClearEditText) findViewById(R.id.et_password_new);
        // The same watcher, this activity, is registered on both fields, so an edit in either one
        // re-checks both.
        passwordEdit.addTextChangedListener(this);

        confirmEdit = (ClearEditText) findViewById(R.id.et_password_confirm);
        confirmEdit.addTextChangedListener(this);

        submitButton = (Button) findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(new SetPasswordClickListener(this));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs only after a text change. Until the first edit, the button keeps whatever enabled
        // state and background the layout gives it.
        if (StringUtils.isNullOrEmpty(passwordEdit.getText().toString())
                || StringUtils.isNullOrEmpty(confirmEdit.getText().toString())) {
            // 未完成
            submitButton.setEnabled(false);
            submitButton.setBackgroundResource(R.drawable.btn_default);
        } else {
            // 完成
            submitButton.setEnabled(true);
            // The enabled state uses btn_default4, a different drawable from the one the
            // phone-reset screen uses.
            submitButton.setBackgroundResource(R.drawable.btn_default4);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.onPageResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageTracker.onPagePause(this);
    }

}
