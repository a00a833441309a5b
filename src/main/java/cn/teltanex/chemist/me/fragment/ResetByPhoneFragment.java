/*
 * Shows the phone password-reset form: phone, verification code, new password and confirmation,
 * plus a countdown button that sends the code. A separate ResetInputWatcher watches the phone
 * field and is also handed to the code button, while the fragment itself watches the other three
 * fields and toggles the submit button. The click listeners fill the string fields just before
 * they build their requests; those fields do not track the inputs. A result with request code 5
 * passes a cellphone extra back to the host activity and closes it.
 */
package cn.teltanex.chemist.me.fragment;

import android.app.Activity;
import android.content.Intent;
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
import cn.teltanex.chemist.pubblico.view.TimeButton;

public class ResetByPhoneFragment extends BaseFragment implements TextWatcher {

    ClearEditText phoneField;
    ClearEditText confirmField;
    ClearEditText codeField;
    ClearEditText passwordField;
    Button submitButton;
    TimeButton codeButton;

    String phone;
    String code;
    String password;
    String confirmPassword;

    private View rootView;

    /**
     * Created at construction with this fragment; the same instance is registered on phoneField
     * and passed to codeButton.bindPhoneInput.
     */
    private TextWatcher phoneWatcher = new ResetInputWatcher(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_reset_phone, container, false);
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
        phoneField = (ClearEditText) rootView.findViewById(R.id.et_phone);
        phoneField.addTextChangedListener(phoneWatcher);

        codeField = (ClearEditText) rootView.findViewById(R.id.et_vcode);
        codeField.addTextChangedListener(this);

        passwordField = (ClearEditText) rootView.findViewById(R.id.et_new_password);
        passwordField.addTextChangedListener(this);

        confirmField = (ClearEditText) rootView.findViewById(R.id.et_confirm);
        confirmField.addTextChangedListener(this);

        submitButton = (Button) rootView.findViewById(R.id.btn_reset);
        codeButton = (TimeButton) rootView.findViewById(R.id.btn_vcode);
        // Bound after phoneField is looked up, since the button is given that field and its
        // watcher.
        codeButton.bindPhoneInput(phoneField, phoneWatcher);
        codeButton.setOnClickListener(new SendCodeClickListener(this));
        submitButton.setOnClickListener(new ResetPhoneSubmitListener(this));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Registered on the code, password and confirmation fields only, yet it checks all four,
        // so the button enables only when every field, phone included, holds text.
        if (StringUtils.isNullOrEmpty(phoneField.getText().toString()) || StringUtils.isNullOrEmpty(codeField.getText().toString()) ||
                StringUtils.isNullOrEmpty(passwordField.getText().toString()) || StringUtils.isNullOrEmpty(confirmField.getText().toString())) {
            submitButton.setEnabled(false);
            submitButton.setBackgroundResource(R.drawable.disable_button);
        } else {
            submitButton.setEnabled(true);
            submitButton.setBackgroundResource(R.drawable.button_selector);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 5 is handled; the cellphone extra is copied into a
        // fresh intent so the host activity returns just that value.
        if (resultCode == Activity.RESULT_OK && requestCode == 5) {
            if (resultCode == Activity.RESULT_OK) {
                Intent intent = new Intent();
                intent.putExtra("cellphone", data.getStringExtra("cellphone"));
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        }
    }
}
