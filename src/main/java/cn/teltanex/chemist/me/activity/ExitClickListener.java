/*
 * Click handler that leaves the edit screen after comparing each editable field of
 * UpdateEmployeeInfoActivity with the profile held in chemistInfo. If every field matches and
 * isSectionsChanged returns false, the activity finishes at once. Otherwise it wires
 * DiscardConfirmListener and CancelDialogListener3 into confirmDialog and asks whether to drop the
 * changes.
 */
package cn.teltanex.chemist.me.activity;

import android.view.View;

class ExitClickListener implements View.OnClickListener {

	final UpdateEmployeeInfoActivity activity;

	ExitClickListener(UpdateEmployeeInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		// chemistInfo stays null until LoadInfoCallback parses a successful response, so before
		// that, or after a failed load, exiting never prompts.
		if (activity.chemistInfo != null) {
			// Text views are compared as displayed strings. The image URLs and the gender,
			// licenseType, workCompanyType and jobType codes are compared to the values
			// LoadInfoCallback copied from the same profile.
			if (activity.nameText
					.getText()
					.toString()
					.equals(activity.chemistInfo.getChemistInformation()
							.getRealname())
					&& activity.avatarUrl
							.equals(activity.chemistInfo
									.getChemistInformation().getAvatar())
					&& activity.chemistLicenseUrl.equals(activity.chemistInfo
							.getChemistInformation().getChemistLicense())
					&& activity.idPhotoUrl.equals(activity.chemistInfo
							.getChemistInformation().getIdPhoto())
					&& activity.introText
							.getText()
							.toString()
							.equals(activity.chemistInfo
									.getChemistInformation().getSignature())
					&& activity.skillText
							.getText()
							.toString()
							.equals(activity.chemistInfo
									.getChemistInformation().getSkill())
					&& activity.gender.equals(activity.chemistInfo
							.getChemistInformation().getGender())
					&& activity.birthdayText
							.getText()
							.toString()
							.equals(activity.chemistInfo
									.getChemistInformation().getBirthday())
					&& activity.cityText
							.getText()
							.toString()
							.equals(activity.chemistInfo
									.getChemistInformation().getWorkPlace())
					&& activity.licenseType.equals(activity.chemistInfo
							.getChemistInformation().getLicenseType())
					&& activity.workCompanyType.equals(activity.chemistInfo
							.getChemistInformation().getWorkCompany())
					&& activity.jobType.equals(activity.chemistInfo
							.getChemistInformation().getJobType())
					&& !activity.isSectionsChanged()) {
				activity.finish();
			} else {
				activity.confirmDialog
						.setConfirmListener(new DiscardConfirmListener(this));
				activity.confirmDialog
						.setCancelListener(new CancelDialogListener3(this));
				activity.confirmDialog
						.setMessage("您的药师资料已有更改，确定放弃更改吗？");
				activity.confirmDialog.show();
			}
		} else {
			activity.finish();
		}
	}

}
