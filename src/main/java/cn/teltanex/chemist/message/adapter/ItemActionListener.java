/*
 * Dispatches taps from message action views by the integer stored as each view's tag. Codes 1001,
 * 1003 and 1004 show a confirm dialog with a fixed notice and a single button that only dismisses
 * it; 1001 and 1004 log a tracking event first. Code 1002 opens the user's home page, 1102 and
 * 1103 open AddTagActivity for a result, and 1105 forwards an action to ChatActivityEmployee.
 */
package cn.teltanex.chemist.message.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.activity.AddTagActivity;
import cn.teltanex.chemist.message.activity.ChatActivityEmployee;
import cn.teltanex.chemist.pubblico.util.PageTracker;
import cn.teltanex.chemist.pubblico.util.PhoneUtils;
import cn.teltanex.chemist.pubblico.view.ConfirmDialog;

class ItemActionListener implements OnClickListener {

	final MessageAdapter adapter;

	ItemActionListener(MessageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// The tag must be an Integer: a null tag throws when unboxed, and any other type fails the
		// cast. Codes not listed fall to default and do nothing.
		switch ((Integer) v.getTag()) {

		case 1001:
			// The three phone branches run only when adapter.iUser is set; otherwise the tap is
			// ignored.
			if (adapter.iUser != null) {
				// 统计电话咨询点击量
				PageTracker
						.trackEvent(adapter.context, "忙-电话咨询点击量", adapter.iUser.getCid());
				// The message view is looked up right after construction and before show(), so
				// ConfirmDialog must already hold its content view or setText fails.
				final ConfirmDialog builder = new ConfirmDialog(adapter.context,
						R.style.aggregation_dialog);
				TextView message = (TextView) builder
						.findViewById(R.id.diloag_tv_secondbtn);
				message.setText("电话功能尚未开放，\n敬请期待~");
				builder.setButtonListener(new PhoneCallTipDismissListener(
						this));
				builder.setButtonText("我知道了");
				builder.show();
			}
			break;
		case 1002:
			if (adapter.iUser != null) {
				if (adapter.iUser != null) {
					PhoneUtils.openUserHome(
							adapter.context, adapter.iUser.getCid(), "1");
				}
			}
			break;
		case 1003:
			if (adapter.iUser != null) {
				final ConfirmDialog builder = new ConfirmDialog(
						adapter.context,
						R.style.aggregation_dialog);
				TextView message = (TextView) builder
						.findViewById(R.id.diloag_tv_secondbtn);
				message.setText("电话功能尚未开放，\n敬请期待~");
				builder.setButtonListener(new PhoneInquiryTipDismissListener(
						this));
				builder.setButtonText("我知道了");
				builder.show();
			}
			break;
		case 1004:
			if (adapter.iUser != null) {
				// 打字太麻烦按钮点击量统计
				PageTracker.trackEvent(adapter.context,
						"打字太麻烦-电话咨询点击量", adapter.iUser.getCid());
				final ConfirmDialog builder = new ConfirmDialog(adapter.context,
						R.style.aggregation_dialog);
				TextView message = (TextView) builder
						.findViewById(R.id.diloag_tv_secondbtn);
				message.setText("电话功能尚未开放，\n敬请期待~");
				builder.setButtonListener(new PhoneHelpTipDismissListener(
						this));
				builder.setButtonText("我知道了");
				builder.show();
			}
			break;

		case 1103: // 标签
			// Both tag branches need a non-null iUser and an Activity context; they differ only in
			// the type extra, "1" or "2", and share request code 3001 for the result.
			Intent attentionIt = new Intent(adapter.context, AddTagActivity.class);
			attentionIt.putExtra("cid", adapter.iUser.getCid());
			attentionIt.putExtra("type", "1");
			((Activity) adapter.context).startActivityForResult(attentionIt,
					3001);
			break;
		case 1102: // 标签
			Intent maintainIt = new Intent(adapter.context, AddTagActivity.class);
			maintainIt.putExtra("cid", adapter.iUser.getCid());
			maintainIt.putExtra("type", "2");
			((Activity) adapter.context).startActivityForResult(maintainIt, 3001);
			break;
		case 1105:
			// Only a ChatActivityEmployee context gets action 8; on other screens the tap is
			// ignored.
			if (adapter.context instanceof ChatActivityEmployee) {
				((ChatActivityEmployee) adapter.context).handleAction(8, "");
			}
			break;
		default:
			break;
		}
	}
}
