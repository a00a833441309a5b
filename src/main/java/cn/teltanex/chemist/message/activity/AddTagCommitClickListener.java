package cn.teltanex.chemist.message.activity;

import android.view.View;

import cn.teltanex.chemist.pubblico.util.ToastUtils;

/**
 * The confirm button: submits the checked tags, or asks for one when none is checked.
 */
class AddTagCommitClickListener implements View.OnClickListener {
	final AddTagActivity activity;

	AddTagCommitClickListener(AddTagActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.hasSelectedTag()) {
			activity.submitTags();
		} else {
			ToastUtils.show("请选择标签");
		}
	}
}
