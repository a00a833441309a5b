/*
 * Shows the level string from the extra after "当前等级："; a missing extra shows just the label.
 */
package cn.teltanex.chemist.me.activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;

/**
 * 会员等级: shows the account level passed in extra "level" (低/中/高).
 */
public class MembershipLevelActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_membership_level);
		setHeaderTitle("会员等级");
		showBackButton();
		String level = getIntent().getStringExtra("level");
		((TextView) findViewById(R.id.membership_level_text)).setText("当前等级：" + (level == null ? "" : level));
	}
}
