/*
 * Shows the drug's notices in a centred dialog when tapped, and does nothing when the drug has no
 * notices. The dialog is sized from the screen width after show(). Its list is bound to a new
 * DrugNoticeAdapter stored on the activity, and its button closes it through
 * NoticeDismissListener.
 */
package cn.teltanex.chemist.message.activity;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;

import cn.teltanex.chemist.R;

// 注意事项的事件监听
class NoticeClickListener implements OnClickListener {

	final DrugDetailActivity activity;

	NoticeClickListener(DrugDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.drugInfo.drugNotice != null && activity.drugInfo.drugNotice.size() > 0) {
			final Dialog dialog = new Dialog(activity.context, R.style.dialog_default_style);
			dialog.setContentView(R.layout.drug_notice_list);
			dialog.setCanceledOnTouchOutside(true);
			// The dialog is shown before its window attributes change, so the width and height set
			// below update a window that is already visible.
			dialog.show();
			WindowManager.LayoutParams mParams = dialog.getWindow()
					.getAttributes();
			DisplayMetrics metric = new DisplayMetrics();
			 activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
			mParams.width = (int)(metric.widthPixels*0.75);  //宽度为屏幕宽度的0.75
			mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
			mParams.gravity = Gravity.CENTER;  //设置显示位置位于中心
			dialog.getWindow().setAttributes(mParams); //设置属性

			 ListView noticesListView = (ListView)dialog.findViewById(R.id.list);
             ViewGroup.LayoutParams params = noticesListView.getLayoutParams();
             // The list height follows the screen width, not its height; e.g. a screen 1080 pixels
             // wide gives a dialog 810 pixels wide and a list 410 pixels tall.
             params.height = (int)(metric.widthPixels*0.38);
             noticesListView.setLayoutParams(params);
			// Stored on the activity as detailHolder, replacing any adapter left from an earlier
			// tap.
			activity.detailHolder = new DrugNoticeAdapter(activity, activity.activity, activity.drugInfo.drugNotice);
			 noticesListView.setAdapter(activity.detailHolder);
			Button dismiss = (Button)
			dialog.findViewById(R.id.notice_dismiss_button);
			dismiss.setOnClickListener(new NoticeDismissListener(this,
			dialog));
		}

	}
}
