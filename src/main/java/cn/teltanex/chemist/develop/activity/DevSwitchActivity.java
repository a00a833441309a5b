/*
 * Shows one checkbox bound to the static AppConfig.isDebug. The box starts from the flag's current
 * value, and each change writes straight to the flag.
 */
package cn.teltanex.chemist.develop.activity;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.common.AppConfig;

/**
 * 开发者开关: turns the app's debug mode (AppConfig.isDebug) on or off.
 */
public class DevSwitchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_develop_switch);
        setHeaderTitle("开发者选项");
        showBackButton();
        CheckBox debugCheck = (CheckBox) findViewById(R.id.develop_debug_check);
        // Set before the listener is attached, so the initial state does not pass through
        // onCheckedChanged.
        debugCheck.setChecked(AppConfig.isDebug);
        debugCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag is static, so the change holds while the process lives; nothing here
                // saves it.
                AppConfig.isDebug = isChecked;
            }
        });
    }
}
