package cn.teltanex.chemist.pubblico.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.me.activity.LoginActivity;
import cn.teltanex.chemist.pubblico.common.LocationHelper;
import cn.teltanex.chemist.pubblico.common.RedPointManager;
import cn.teltanex.chemist.pubblico.util.StringUtils;

import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动页: locates, logs the stored user in to the chat server and fetches the red-point marks,
 * shows the start screen (with a skip control), the guide pages once per guideVersion, then goes to
 * the main screen when a user is stored, else to the login screen.
 */
public class WelcomeActivity extends BaseActivity {
	/** Raised when the guide pages change; each version is shown once. */
	int guideVersion = 1;
	/** How long the start screen shows before the guide or the next screen. */
	static final long START_DELAY = 2000;
	static final String[] GUIDE_TEXTS = { "消息：与用户在线沟通，查药品与疾病百科", "社区：与同行交流经验",
			"我的：收入、账户与设置" };

	View skipAdView;
	private ViewPager guidePager;
	private final Handler handler = new Handler();
	private WelcomeNavigationRunnable navigationRunnable;
	private boolean navigated;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pubblico_activity_welcome);
		skipAdView = findViewById(R.id.skip_ad);
		skipAdView.setOnClickListener(new SkipAdClickListener(this));
		guidePager = (ViewPager) findViewById(R.id.guide_pager);

		LocationHelper.getInstance(this).requestLocation(new WelcomeLocationListener(this));
		if (hasUserId()) {
			loginChat();
			RedPointManager.getInstance().requestMarks(userId, new WelcomeStatusCallback(this));
		}
		navigationRunnable = new WelcomeNavigationRunnable(this);
		handler.postDelayed(navigationRunnable, START_DELAY);
	}

	/** Logs the stored user in to the chat server (same account as the login screen uses). */
	private void loginChat() {
		if (EMChat.getInstance().isLoggedIn()) {
			return;
		}
		String pwd = StringUtils.md5Hex(userId + StringUtils.md5Hex("EASEMOB_SALT_PLACEHOLDER"));
		EMChatManager.getInstance().login(userId, pwd, new WelcomeLoginCallback(this));
	}

	/** The guide pages; the last one leads on to the next screen. */
	void showGuide() {
		skipAdView.setVisibility(View.GONE);
		List<View> views = new ArrayList<View>();
		for (int i = 0; i < GUIDE_TEXTS.length; i++) {
			TextView page = new TextView(this);
			page.setGravity(Gravity.CENTER);
			page.setTextSize(18);
			page.setTextColor(Color.parseColor("#333333"));
			page.setText(GUIDE_TEXTS[i]);
			if (i == GUIDE_TEXTS.length - 1) {
				page.append("\n\n开始使用");
				page.setOnClickListener(new SkipAdClickListener(this));
			}
			views.add(page);
		}
		guidePager.setAdapter(new ViewPagerAdapter(this, views));
		guidePager.setVisibility(View.VISIBLE);
	}

	/** To the main screen when a user is stored, else to login; runs once. */
	void navigateToMain() {
		if (navigated) {
			return;
		}
		navigated = true;
		handler.removeCallbacks(navigationRunnable);
		loadUserId();
		startActivity(new Intent(this, hasUserId() ? MainActivity.class : LoginActivity.class));
		finish();
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(navigationRunnable);
		super.onDestroy();
	}
}
