/*
 * Fills the about screen: the version text is "V" followed by AppUtils' version name for this
 * context, and the service phone row gets a ServicePhoneClickListener.
 */
package cn.teltanex.chemist.me.activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.util.AppUtils;

/**
 * 关于我们: the app's version and the service phone, which dials on tap.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        setHeaderTitle("关于我们");
        showBackButton();
        ((TextView) findViewById(R.id.about_version_text)).setText("V" + AppUtils.getVersionName(context));
        findViewById(R.id.about_service_phone).setOnClickListener(new ServicePhoneClickListener(this));
    }
}
