/*
 * Shows the email password-reset form and keeps its submit button enabled only while both the
 * email and password fields hold text. The fragment itself is the TextWatcher on both fields. On
 * every edit afterTextChanged re-reads both fields instead of using the edited text, so one
 * watcher serves either field. Views are bound in onActivityCreated, after onCreateView has
 * inflated rootView, and the submit click goes to ResetEmailSubmitListener.
 */
package cn.teltanex.chemist.me.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.fragment.BaseFragment;
import cn.teltanex.chemist.pubblico.util.StringUtils;
import cn.teltanex.chemist.pubblico.view.ClearEditText;

public class ResetByEmailFragment extends BaseFragment implements TextWatcher {

    ClearEditText emailField;
    ClearEditText passwordField;
    private Button submitButton;
    String email;
    String password;

    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_reset_email, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setup();
    }

    private void setup() {
        initViews();
    }

    private void initViews() {
        emailField = (ClearEditText) rootView.findViewById(R.id.et_email);
        // The button keeps the state set in the layout until the first edit, because
        // afterTextChanged runs only when text changes.
        emailField.addTextChangedListener(this);

        passwordField = (ClearEditText) rootView.findViewById(R.id.et_password);
        passwordField.addTextChangedListener(this);

        submitButton = (Button) rootView.findViewById(R.id.btn_reset);
        submitButton.setOnClickListener(new ResetEmailSubmitListener(this));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (StringUtils.isNullOrEmpty(emailField.getText().toString()) || StringUtils.isNullOrEmpty(passwordField.getText().toString())) {
            submitButton.setEnabled(false);
            submitButton.setBackgroundResource(R.drawable.disable_button);
        } else {
            submitButton.setEnabled(true);
            submitButton.setBackgroundResource(R.drawable.common_button);
        }
    }
}
