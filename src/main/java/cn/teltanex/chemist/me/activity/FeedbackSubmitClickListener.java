/*
 * Submit button handler for feedback. Without a user id it routes to login with request code 1006.
 * With one, it rejects text that is empty after trimming, such as only spaces, and otherwise calls
 * submitFeedback.
 */
package cn.teltanex.chemist.me.activity;

import android.view.View;

import cn.teltanex.chemist.pubblico.util.PhoneUtils;
import cn.teltanex.chemist.pubblico.util.StringUtils;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

/**
 * 提交反馈
 */
class FeedbackSubmitClickListener implements View.OnClickListener{
	final FeedbackActivity activity;
	FeedbackSubmitClickListener(FeedbackActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if(activity.hasUserId()){
			// 点击提交
			if(StringUtils.isNullOrEmpty(activity.feedbackEdit.getText().toString().trim())){
				ToastUtils.show("内容不能为空");
				return;
			}else{
				activity.submitFeedback();
			}
		}else{
			PhoneUtils.toLogin(activity.activity, 1006);
		}
	}
}
