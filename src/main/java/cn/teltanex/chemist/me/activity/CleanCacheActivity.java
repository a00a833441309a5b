/*
 * Screen for clearing cached data. It has two clickable rows, one for clearing everything and one
 * for the seven-day option, each with its own listener. A checkbox shows the saved
 * "clean_cache_seven" preference and reports changes through CleanCacheSwitchListener.
 * CacheSizeLoadTask fills in the two size labels in the background.
 */
package cn.teltanex.chemist.me.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.util.PageTracker;
import cn.teltanex.chemist.pubblico.util.PreferenceUtil;

public class CleanCacheActivity extends BaseActivity {

	private View clearAllRow;
	private View clearSevenRow;
	private CheckBox sevenDayCheckBox;
	TextView cacheSizeText;
	TextView cacheSizeSevenText;
	Context context7;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clean_cache_activity);
		context7 = this;
		setHeaderTitle("清理缓存");
		showBackButton();
		initViews();
	}

	private void initViews() {
		clearAllRow = findViewById(R.id.clean_cache_0_row);
		clearSevenRow = findViewById(R.id.clean_cache_7_row);

		cacheSizeText = (TextView) findViewById(R.id.clean_cache_size);
		cacheSizeSevenText = (TextView) findViewById(R.id.clean_cache_7_size);
		sevenDayCheckBox = (CheckBox) findViewById(R.id.clean_cache_7_switcher);

		// Comparing the constant with the stored value also copes with a missing preference,
		// leaving the box unchecked.
		if ("1".equals(PreferenceUtil.getValue("clean_cache_seven"))) {
			sevenDayCheckBox.setChecked(true);
		}

		// Attached after the saved state is restored, so restoring it does not fire the listener.
		sevenDayCheckBox
				.setOnCheckedChangeListener(new CleanCacheSwitchListener(this));

		clearAllRow.setOnClickListener(new CleanAllClickListener(this));
		clearSevenRow.setOnClickListener(new CleanSevenDaysClickListener(this));

		// Started last, after both size TextViews are bound; it takes no input, so an empty array
		// is passed.
		new CacheSizeLoadTask(this).execute(new String[0]);
	}

	@Override
	protected void onResume() {
		super.onResume();
		PageTracker.onResume(this);
	};

	@Override
	protected void onPause() {
		super.onPause();
		PageTracker.onPause(this);
	};
}
