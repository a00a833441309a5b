/*
 * Shows the legal notice page with the app's version name prefixed by "V", and reports page visits
 * to PageTracker. showVersion also sets the header title and back button, and it uses the
 * inherited context field, as the tracker calls do.
 */
package cn.teltanex.chemist.me.activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.util.AppUtils;
import cn.teltanex.chemist.pubblico.util.PageTracker;

/**
 * 法律声明
 */
public class LegalNoticeActivity extends BaseActivity {

    private TextView versionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_legal_notice);

        showVersion();
    }

    private void showVersion(){
        setHeaderTitle("法律声明");
        showBackButton();
        versionText = (TextView) findViewById(R.id.system_set_textview65);
        // The version name is read at runtime through AppUtils and is not fixed in the layout.
        String version = AppUtils.getVersionName(context);
        versionText.setText("V" + version);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.onResume(context);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageTracker.onPause(context);
    }
}
