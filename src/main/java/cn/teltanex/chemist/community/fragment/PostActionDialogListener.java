/*
 * Opens the action dialog for a post in CommunityListFragment when the adapter reports an action.
 * The dialog is sized to the screen and shows either the owner action or the report and block
 * actions, depending on who wrote the post. Each action's click listener receives the dialog
 * together with the post ids and type it needs.
 */
package cn.teltanex.chemist.community.fragment;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.community.adapter.CommunityActionListener;

class PostActionDialogListener implements CommunityActionListener {

	final CommunityListFragment listFragment;

	PostActionDialogListener(CommunityListFragment listFragment) {
		this.listFragment = listFragment;
	}

	@Override
	public void onActionSelected(final String authorId, final String feedId,
			final String type) {

		final Dialog dialog = new Dialog(listFragment.context,
				R.style.dialog_style);
		dialog.setContentView(R.layout.pt_community_dialog_action);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();

		// The window parameters are edited after show() and written back with setAttributes,
		// widening the dialog to 84 percent of the screen width: on a 1080-pixel-wide display that
		// is 907 pixels after truncation.
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		DisplayMetrics dm = new DisplayMetrics();
		listFragment.getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		params.width = (int) (0.84 * dm.widthPixels);
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.CENTER;

		dialog.getWindow().setAttributes(params);
		final TextView reportAction = (TextView) dialog
				.findViewById(R.id.community_dialog_report);
		final TextView ownerAction = (TextView) dialog
				.findViewById(R.id.community_dialog_owner);
		final TextView blockAction = (TextView) dialog
				.findViewById(R.id.community_dialog_mask);
		final TextView cancelAction = (TextView) dialog
				.findViewById(R.id.community_dialog_cancel);
		final View ownerLine = dialog
				.findViewById(R.id.community_dialog_owner_line);
		final View blockLine = dialog
				.findViewById(R.id.community_dialog_mask_line);
		final View reportLine = dialog
				.findViewById(R.id.community_dialog_report_line);

		// The post's author is compared with the logged-in user id; only the matching actions and
		// their divider lines are made visible here, and the rest keep the visibility the layout
		// gives them.
		if (authorId.equals(listFragment.loadUserId())) {
			ownerAction.setVisibility(View.VISIBLE);
			ownerLine.setVisibility(View.VISIBLE);
		} else {
			reportAction.setVisibility(View.VISIBLE);
			reportLine.setVisibility(View.VISIBLE);
			blockAction.setVisibility(View.VISIBLE);
			blockLine.setVisibility(View.VISIBLE);
		}

		cancelAction.setOnClickListener(new CancelActionClickListener(this, dialog));
		ownerAction.setOnClickListener(new OwnerActionClickListener(this, feedId, dialog));
		reportAction.setOnClickListener(new ReportActionClickListener(this, feedId, authorId, type,
				dialog));
		blockAction.setOnClickListener(new BlockActionClickListener(this, authorId, dialog));
	}
}
