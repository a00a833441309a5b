/*
 * Fills UserDetailActivity's views from the user-detail response. The loading dialog is closed
 * first on both success and failure. A successful response's userInfo object provides the avatar,
 * name, gender, formatted birthday and city, and it decides whether the tag section is visible. A
 * UserTagAdapter is then built from the tag list. A response that is not successful leaves every
 * view unchanged, while a network failure shows a network-error toast.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.MessageUserInfo;
import cn.teltanex.chemist.pubblico.util.DialogUtil;
import cn.teltanex.chemist.pubblico.util.ImageLoader2;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class UserDetailCallback extends RequestCallBack<String> {
	final UserDetailActivity activity;

	UserDetailCallback(UserDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// Dismissing before any parsing means the dialog closes even if a later step throws.
		LoadingDialog.dismiss();
		String resultJson = responseInfo.result;
		if (JsonUtils.isSuccess(resultJson)) {
			// Only the userInfo key is parsed, and the steps below assume it yields a non-null
			// object with a non-null tag list.
			MessageUserInfo userInfo = JsonUtils.parseObjectByKey(resultJson,
					MessageUserInfo.class, "userInfo");
			ImageLoader2.displayImage(activity.context, activity.avatarView,
					userInfo.getAvatar(),
					R.drawable.avatar_default,
					R.drawable.avatar_default);
			activity.nameView.setText(userInfo.getUserName());

			// Only the string "0" shows 女; any other value, including null, shows 男. The text goes
			// into phoneView.
			if ("0".equals(userInfo.getGender())) {
				activity.phoneView.setText("女");
			} else {
				activity.phoneView.setText("男");
			}

			// The birthday is formatted by DialogUtil.formatDate and shown in addressView, and the
			// city goes into ageView.
			activity.addressView.setText(DialogUtil.formatDate(userInfo
					.getBirthday()));
			activity.ageView.setText(userInfo.getCity());

			// An empty tag list hides levelView with GONE, so it takes no space.
			if (userInfo.getTagList().size() > 0) {
				activity.levelView.setVisibility(View.VISIBLE);
			} else {
				activity.levelView.setVisibility(View.GONE);
			}

			// UserTagAdapter is an inner class, so it is created on the activity instance, and the
			// new adapter replaces any earlier one.
			activity.tagAdapter = activity.new UserTagAdapter(
					userInfo.getTagList());
			activity.tagList.setAdapter(activity.tagAdapter);
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		LoadingDialog.dismiss();
		ToastUtils.show("网络错误，请检查网络连接");
	}
}
