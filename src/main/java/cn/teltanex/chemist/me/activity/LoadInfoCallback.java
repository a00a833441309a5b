/*
 * Fills UpdateEmployeeInfoActivity from the profile response. It first triggers loadNearbyStores.
 * Then, if JsonUtils.isSuccess holds, it stores the parsed FatherEntity in chemistInfo and copies
 * its fields into the views and the activity's code fields. ExitClickListener later compares those
 * fields against chemistInfo, so what is set here becomes the baseline for spotting edits. Blank
 * values leave views as they were, and codes outside the known values set nothing.
 */
package cn.teltanex.chemist.me.activity;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.FatherEntity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import cn.teltanex.chemist.pubblico.util.ImageLoader2;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.StringUtils;

class LoadInfoCallback extends RequestCallBack<String> {
	final UpdateEmployeeInfoActivity activity;

	LoadInfoCallback(UpdateEmployeeInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// The nearby-store request starts before the response is checked, so it runs even when
		// this load reports failure.
		activity.loadNearbyStores();

		String json = responseInfo.result;
		// The loading dialog is closed whatever the result code is.
		LoadingDialog.dismiss();
		if (JsonUtils.isSuccess(json)) {
			// chemistInfo is set only on success; while it stays null, ExitClickListener finishes
			// without prompting.
			activity.chemistInfo = JsonUtils.parseObject(json, FatherEntity.class);
			// nameText is overwritten only for a non-blank name, so a blank server name keeps
			// whatever the view already held.
			if (StringUtils.isNotBlank(activity.chemistInfo
					.getChemistInformation().getRealname())) {
				activity.nameText.setText(activity.chemistInfo
						.getChemistInformation().getRealname());
			}
			
			// The three image URLs are copied even when blank, unlike the text views, so the exit
			// check compares against exactly what the server sent.
			activity.avatarUrl = activity.chemistInfo
					.getChemistInformation().getAvatar();
			activity.chemistLicenseUrl = activity.chemistInfo
					.getChemistInformation().getChemistLicense();
			activity.idPhotoUrl = activity.chemistInfo
					.getChemistInformation().getIdPhoto();

			// Each image is fetched only for a non-blank URL, with the transparent drawable passed
			// for both drawable arguments.
			if (StringUtils.isNotBlank(activity.avatarUrl)) {
				ImageLoader2
						.displayImageWithPlaceholder(activity.context14, activity.avatarImage,
								activity.avatarUrl, R.drawable.transparent,
								R.drawable.transparent);
			}

			if (StringUtils.isNotBlank(activity.chemistLicenseUrl)) {
				ImageLoader2
						.displayImageWithPlaceholder(activity.context14, activity.licenseRow, activity.chemistLicenseUrl,
								R.drawable.transparent, R.drawable.transparent);
			}

			if (StringUtils.isNotBlank(activity.idPhotoUrl)) {
				ImageLoader2
						.displayImageWithPlaceholder(activity.context14, activity.idPhotoImage, activity.idPhotoUrl,
								R.drawable.transparent, R.drawable.transparent);
			}

			if (StringUtils.isNotBlank(activity.chemistInfo
					.getChemistInformation().getSections())) {
				activity.departmentText.setText(activity.chemistInfo
						.getChemistInformation().getSections());
			}

			if (StringUtils.isNotBlank(activity.chemistInfo.getChemistInformation().getSignature())) {
				activity.introText.setText(activity.chemistInfo
						.getChemistInformation().getSignature());
			}
			
			if (StringUtils.isNotBlank(activity.chemistInfo.getChemistInformation().getSkill())) {
				activity.skillText.setText(activity.chemistInfo
						.getChemistInformation().getSkill());
			}

			// sectionIds and otherSections come straight from the profile; departmentText shows
			// only the section names.
			activity.sectionIds = activity.chemistInfo.getChemistInformation().getSectionsId();
			activity.otherSections = activity.chemistInfo.getChemistInformation().getOtherSections();
			LogUtils.w("test==1=selectSectionIdString=: " + activity.sectionIds + "== selectSectionName==" + activity.chemistInfo.getChemistInformation().getSections()
					+ "==otherDepartment=: " + activity.otherSections);

			activity.storeId4 = activity.chemistInfo.getChemistInformation()
					.getStoreId();
			// This if has no braces and guards only the next assignment; a blank position keeps
			// uploadTargetAlt unchanged.
			if (StringUtils.isNotBlank(activity.chemistInfo.getChemistInformation().getPosition()))
			activity.uploadTargetAlt = Integer
					.parseInt(activity.chemistInfo.getChemistInformation()
							.getPosition());
			// 性别
			if (StringUtils.isNotBlank(activity.chemistInfo.getChemistInformation().getGender())) {
				// Gender "1" checks maleCheck and "0" checks femaleCheck; any other value leaves
				// gender at its prior value.
				if ("1".equals(activity.chemistInfo.getChemistInformation()
						.getGender())) {
					activity.gender = "1";
					activity.maleCheck.setChecked(true);
				} else if ("0".equals(activity.chemistInfo
						.getChemistInformation().getGender())) {
					activity.gender = "0";
					activity.femaleCheck.setChecked(true);
				}
			}

			// 生日
			if (StringUtils.isNotBlank(activity.chemistInfo.getChemistInformation().getBirthday())) {
				activity.birthdayText.setText(activity.chemistInfo
						.getChemistInformation().getBirthday());
			}

			// 城市
			if (StringUtils.isNotBlank(activity.chemistInfo.getChemistInformation().getWorkPlace())) {
				activity.cityText.setText(activity.chemistInfo
						.getChemistInformation().getWorkPlace());
			}

			// 证件类型
			if (StringUtils.isNotBlank(activity.chemistInfo.getChemistInformation().getLicenseType())) {
				// License type "1" selects idCardCheck and "2" selects passportCheck.
				if ("1".equals(activity.chemistInfo.getChemistInformation()
						.getLicenseType())) {
					activity.licenseType = "1";
					activity.idCardCheck.setChecked(true);
				} else if ("2".equals(activity.chemistInfo
						.getChemistInformation().getLicenseType())) {
					activity.licenseType = "2";
					activity.passportCheck.setChecked(true);
				}
			}

			// 从业类型
			if (StringUtils.isNotBlank(activity.chemistInfo.getChemistInformation().getWorkCompany())) {
				// Work company "1", "2" or "3" shows one of three job panels. For 2 and 3 the
				// hospital goes into a different view each: hospitalNameText or otherHospitalText.
				if ("1".equals(activity.chemistInfo.getChemistInformation()
						.getWorkCompany())) {
					activity.workCompanyType = "1";
					activity.pharmacyJobCheck.setChecked(true);
					activity.showFirstJobPanel();
				} else if ("2".equals(activity.chemistInfo
						.getChemistInformation().getWorkCompany())) {
					activity.workCompanyType = "2";
					activity.hospitalJobCheck.setChecked(true);
					activity.showSecondJobPanel();
					if (StringUtils.isNotBlank(activity.chemistInfo.getChemistInformation().getHospital())) {
						activity.hospitalNameText.setText(activity.chemistInfo
								.getChemistInformation().getHospital());
					}
				} else if ("3".equals(activity.chemistInfo
						.getChemistInformation().getWorkCompany())) {
					activity.workCompanyType = "3";
					activity.otherJobCheck.setChecked(true);
					activity.showThirdJobPanel();
					if (StringUtils.isNotBlank(activity.chemistInfo.getChemistInformation().getHospital())) {
						activity.otherHospitalText.setText(activity.chemistInfo
								.getChemistInformation().getHospital());
					}
				}
			}

			// 岗位
			if (StringUtils.isNotBlank(activity.chemistInfo.getChemistInformation().getJobType())) {
				// Job type codes "1" to "5" map in order to dutyCheck1 through dutyCheck5.
				if ("1".equals(activity.chemistInfo.getChemistInformation()
						.getJobType())) {
					activity.jobType = "1";
					activity.dutyCheck1.setChecked(true);
				} else if ("2".equals(activity.chemistInfo
						.getChemistInformation().getJobType())) {
					activity.jobType = "2";
					activity.dutyCheck2.setChecked(true);
				} else if ("3".equals(activity.chemistInfo
						.getChemistInformation().getJobType())) {
					activity.jobType = "3";
					activity.dutyCheck3.setChecked(true);
				} else if ("4".equals(activity.chemistInfo
						.getChemistInformation().getJobType())) {
					activity.jobType = "4";
					activity.dutyCheck4.setChecked(true);
				} else if ("5".equals(activity.chemistInfo
						.getChemistInformation().getJobType())) {
					activity.jobType = "5";
					activity.dutyCheck5.setChecked(true);
				}
			}

			// hospitalName is set whatever the work company type is, so it holds the server's
			// hospital even for type "1".
			if (StringUtils.isNotBlank(activity.chemistInfo.getChemistInformation().getHospital())) {
				activity.hospitalName = activity.chemistInfo
						.getChemistInformation().getHospital();
			}
		}
	}

	/**
	 * On network failure only the dialog is closed; chemistInfo stays null and no store list is
	 * requested.
	 */
	@Override
	public void onFailure(HttpException error, String msg) {
		LoadingDialog.dismiss();
	}

}
