/*
 * Lets an employee edit and resubmit profile details for review. On creation it requests the
 * current profile from the chemist-information URL, handing the response to LoadInfoCallback.
 * Tapping rows runs exclusive choices for gender, ID type, workplace type and duty, and each
 * choice is stored as a code string in a field. Other rows open sub-screens whose results come
 * back through onActivityResult into the text views and fields. submitProfile checks those fields
 * in a fixed order, builds RequestParams and leaves sending to the confirm dialog's listener.
 */
package cn.teltanex.chemist.me.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.me.entity.StoreListItem;
import cn.teltanex.chemist.message.entity.FatherEntity;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.common.PhotoPicker;
import cn.teltanex.chemist.pubblico.util.DateUtils;
import cn.teltanex.chemist.pubblico.util.FileUploader;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.PageTracker;
import cn.teltanex.chemist.pubblico.util.StringUtils;
import cn.teltanex.chemist.pubblico.util.ToastUtils;
import cn.teltanex.chemist.pubblico.view.CircleImageView;
import cn.teltanex.chemist.pubblico.view.ConfirmDialog;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpdateEmployeeInfoActivity extends BaseActivity implements View.OnClickListener {
	TextView nameText;

	TextView introText;
	TextView skillText;

	private Button submitButton;
	CircleImageView avatarImage;
	View licenseRow;
	ImageView idPhotoImage;

	/**
	 * Image URLs start empty, and submitProfile rejects a blank avatar or licence URL, so these
	 * must be filled before a submit can pass.
	 */
	String avatarUrl = "";
	String chemistLicenseUrl = "";
	String idPhotoUrl = "";
	/**
	 * Store id and otherStore are kept mutually exclusive by onActivityResult: picking a listed
	 * store clears otherStore, and typing a store name clears this id.
	 */
	String storeId4 = "";
	String sectionIds;
	String otherSections;
	String fromPage;

	private String otherStore = "";
	private String position = "";
	List<StoreListItem> nearbyStores = new ArrayList<StoreListItem>();

	private PhotoPicker photoPicker = new PhotoPicker(this);
	/**
	 * Set to 1 (avatar), 2 (licence photo) or 3 (ID photo) in onClick before the picker opens, so
	 * the value is in place when the picked image returns later.
	 */
	int uploadTarget = 1;
	/**
	 * Never changed in this class; submitProfile sends it, as "2", for position when no position
	 * was returned.
	 */
	int uploadTargetAlt = 2;

	/**
	 * Stays null until something assigns it, and isSectionsChanged dereferences it without a
	 * check.
	 */
	FatherEntity chemistInfo = null;
	ConfirmDialog confirmDialog;

	/**
	 * Choice codes sent in the update request: gender "1"/"0", licenseType "1"/"2",
	 * workCompanyType "1" to "3" and jobType "1" to "5", each set by the matching row in onClick.
	 */
	String gender = "";
	String licenseType = "";
	String workCompanyType = "";
	String jobType = "";
	String hospitalName = "";

	private View maleRow;
	private View femaleRow;
	private View idCardRow;
	private View passportRow;

	CheckBox maleCheck;
	CheckBox femaleCheck;
	CheckBox idCardCheck;
	CheckBox passportCheck;

	private View pharmacyJobRow;
	private View hospitalJobRow;
	private View otherJobRow;

	private View dutyRow1;
	private View dutyRow2;
	private View dutyRow3;
	private View dutyRow4;
	private View dutyRow5;

	CheckBox pharmacyJobCheck;
	CheckBox hospitalJobCheck;
	CheckBox otherJobCheck;

	CheckBox dutyCheck1;
	CheckBox dutyCheck2;
	CheckBox dutyCheck3;
	CheckBox dutyCheck4;
	CheckBox dutyCheck5;

	private View hospitalNameRow;
	private View hospitalNameRowExtra;

	TextView hospitalNameText;

	private View otherHospitalRow;
	private View otherHospitalRowExtra;

	TextView otherHospitalText;

	private View licenseNoteRow;
	private View licenseNoteRowExtra;
	private View departmentRow;
	private View introRow;
	private View skillRow;

	private LinearLayout birthdayRow;
	private LinearLayout cityRow;

	TextView birthdayText;
	TextView cityText;

	TextView departmentText;

	/**
	 * Assigned in onCreate before initAll, because initViews passes it to ConfirmDialog and later
	 * requests use it for loading dialogs.
	 */
	Context context14;

    /**
	 * 创建界面
	 */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initAll, because initViews looks up every view by id.
        setContentView(R.layout.a_employee_edit_info);
        context14 = UpdateEmployeeInfoActivity.this;
        initAll();
    }

    /**
     * Views and listeners are bound before the profile request is sent, so any response handling
     * finds the views in place.
     */
    private void initAll() {
        initViews();
        loadData();
    }




    /**
     * Annotated for API 16 because it calls View.setBackground, which exists only from that level.
     */
    @TargetApi(16)
	private void initViews() {
        
		setHeaderTitle("编辑资料");
		confirmDialog = new ConfirmDialog(context14);

		// The back button goes through ExitClickListener, which receives this activity.
		showBackButton(new ExitClickListener(this));

		// Kept from the launching intent's "from" extra; nothing else in this class reads it.
		fromPage = getIntent().getStringExtra("from");

		nameText = (TextView) findViewById(R.id.name_text);
		introText = (TextView) findViewById(R.id.intro_text);
		skillText = (TextView) findViewById(R.id.intro_text1);

		submitButton = (Button) findViewById(R.id.submit_button);
        avatarImage = (CircleImageView) findViewById(R.id.avat_image);
        licenseRow = findViewById(R.id.photo_image);
		idPhotoImage = (ImageView) findViewById(R.id.id_image);

		departmentRow = findViewById(R.id.department_row);
		departmentText = (TextView) findViewById(R.id.department_text);
		introRow = findViewById(R.id.intro_row);
		skillRow = findViewById(R.id.jineng_row);

		maleRow = findViewById(R.id.male_row);
		femaleRow = findViewById(R.id.female_row);
		idCardRow = findViewById(R.id.id_card_row);
		passportRow = findViewById(R.id.passport_row);

		maleCheck = (CheckBox) findViewById(R.id.male_check);
		femaleCheck = (CheckBox) findViewById(R.id.female_check);
		idCardCheck = (CheckBox) findViewById(R.id.id_card_check);
		passportCheck = (CheckBox) findViewById(R.id.passport_check);

		pharmacyJobRow = findViewById(R.id.pharmacy_job_row);
		hospitalJobRow = findViewById(R.id.hospital_job_row);
		otherJobRow = findViewById(R.id.other_job_row);

		dutyRow1 = findViewById(R.id.duty_row1);
		dutyRow2 = findViewById(R.id.duty_row2);
		dutyRow3 = findViewById(R.id.duty_row3);
		dutyRow4 = findViewById(R.id.duty_row4);
		dutyRow5 = findViewById(R.id.duty_row5);

		pharmacyJobCheck = (CheckBox) findViewById(R.id.pharmacy_job_check);
		hospitalJobCheck = (CheckBox) findViewById(R.id.hospital_job_check);
		otherJobCheck = (CheckBox) findViewById(R.id.other_job_check);

		dutyCheck1 = (CheckBox) findViewById(R.id.duty1);
		dutyCheck2 = (CheckBox) findViewById(R.id.duty2);
		dutyCheck3 = (CheckBox) findViewById(R.id.duty3);
		dutyCheck4 = (CheckBox) findViewById(R.id.duty4);
		dutyCheck5 = (CheckBox) findViewById(R.id.duty5);

		hospitalNameRow = findViewById(R.id.hospital_name_row);
		hospitalNameRowExtra = findViewById(R.id.hospital_name_row_extra);

		hospitalNameText = (TextView) findViewById(R.id.hospital_name_text);

		otherHospitalRow = findViewById(R.id.other_hospital_row);
		otherHospitalRowExtra = findViewById(R.id.other_hospital_row_extra);

		otherHospitalText = (TextView) findViewById(R.id.other_hospital_text);

		licenseNoteRow = findViewById(R.id.license_note_row);
		licenseNoteRowExtra = findViewById(R.id.license_e_note_row_extra);

		birthdayRow = (LinearLayout) findViewById(R.id.birthday_row);
		cityRow = (LinearLayout) findViewById(R.id.city_row);

		birthdayText = (TextView) findViewById(R.id.birthday_text);
		cityText = (TextView) findViewById(R.id.city_text);

		maleRow.setOnClickListener(this);
		femaleRow.setOnClickListener(this);

		idCardRow.setOnClickListener(this);
		passportRow.setOnClickListener(this);

		pharmacyJobRow.setOnClickListener(this);
		hospitalJobRow.setOnClickListener(this);
		otherJobRow.setOnClickListener(this);

		dutyRow1.setOnClickListener(this);
		dutyRow2.setOnClickListener(this);
		dutyRow3.setOnClickListener(this);
		dutyRow4.setOnClickListener(this);
		dutyRow5.setOnClickListener(this);

		birthdayRow.setOnClickListener(this);
		cityRow.setOnClickListener(this);
		hospitalNameRowExtra.setOnClickListener(this);
		otherHospitalRowExtra.setOnClickListener(this);

		submitButton.setOnClickListener(this);
		avatarImage.setOnClickListener(this);
		licenseRow.setOnClickListener(this);
		idPhotoImage.setOnClickListener(this);

		departmentRow.setOnClickListener(this);
		introRow.setOnClickListener(this);
		skillRow.setOnClickListener(this);
		// The submit button is enabled with its pressed-state background from the start, so
		// validation happens only when it is tapped.
		submitButton.setEnabled(true);
		submitButton.setBackground(getResources().getDrawable(R.drawable.green_press));
	}

	/**
	 * Splits the stored sections and the displayed department text on the Chinese enumeration
	 * comma and counts every equal pair across both arrays. If the lengths differ, the result is
	 * changed. Otherwise the count must equal the length, and any length of three or more is
	 * compared with 3. Example: stored "A、B、C" and shown "B、D、C" give equal lengths but a count of
	 * 2, so the result is changed. A repeated entry adds one to the count for each equal pair.
	 * chemistInfo must already be set.
	 */
	final boolean isSectionsChanged() {
		boolean isChanged = false;
		String originalSections = chemistInfo.getChemistInformation().getSections(); // 心血管内科、内分泌代谢科、妇产科
		String newSections = departmentText.getText().toString(); // 内分泌代谢科、风湿免疫科、妇产科
		String[] originalArray = originalSections.split("、");
		String[] newArray = newSections.split("、");
		LogUtils.w("string==originalArray=" + originalArray.toString()
				+ "newArray=" + newArray.toString() + "originalArray length="
				+ originalArray.length + "newArray length=" + newArray.length);
		if (originalArray.length != newArray.length) {
			isChanged = true;
		} else {
			int a = 0;
			for (int i = 0; i < originalArray.length; i++) {
				for (int j = 0; j < newArray.length; j++) {
					// 判断是否与原来选的一样
					if (originalArray[i].equals(newArray[j])) {
						a += 1;
					}
				}
			}
			// An empty array leaves isChanged false, so the result is unchanged.
			if (originalArray.length == 0) {

			} else if (originalArray.length == 1) {
				if (a != 1) {
					isChanged = true;
				}
			} else if (originalArray.length == 2) {
				if (a != 2) {
					isChanged = true;
				}
			} else {
				if (a != 3) {
					isChanged = true;
				}
			}
		}

		return isChanged;
	}

	private void loadData() {
		requestUserInfo();
	}

	private void requestUserInfo() {
		// The info URL is signed with the inherited userId, and the loading dialog is shown before
		// the GET request so it covers the wait.
		String url = ApiUrls.signUrl(ApiUrls.chemistInformationUrl, userId);
		LogUtils.w("url===" + url);
		LoadingDialog.show(context14);
		sendGetRequest(url, new LoadInfoCallback(this));
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is offered to the photo picker first, whatever its request code, before the
        // request-code checks below run.
        photoPicker.handleResult(requestCode, resultCode, data, new ImagePickCallback2(this));

		// Request code 1000 with result 1 means a listed store was chosen. Its id is kept and any
		// typed store name is cleared.
		if (requestCode == 1000) {
			if (resultCode == 1) {
				if ((data != null) && (data.getStringExtra("storeName") != null)
						&& (data.getStringExtra("storeId") != null)) {
					this.storeId4 = data.getStringExtra("storeId");
					otherStore = "";

				}
			}
		}

		if (requestCode == 1003) {
			if (resultCode == 3) {
				if ((data != null) && data.getStringExtra("tag") != null
						&& data.getStringExtra("other") != null)
				{
					// Removes the "qita" token together with a neighbouring comma, so "3,qita,7"
					// becomes "3,7", "qita,5" becomes "5" and "qita" alone becomes an empty
					// string.
					String selectedIds = data.getStringExtra("tag").replaceAll(",qita|qita,|qita", "");

					sectionIds = selectedIds;
					otherSections = data.getStringExtra("other");
					String departmentName = data.getStringExtra("tag_name");

					// Each occurrence of the literal in the returned names is replaced by the
					// typed text for other departments, which is also kept for the next visit to
					// the department screen.
					departmentText.setText(departmentName.replace("其他", otherSections));
					LogUtils.w("test==2=selectSectionIdString=: " + sectionIds
							+ "==otherDepartment=: " + otherSections
							+ "==departmentName" + departmentName);
				}
			}

		}

		// The result code matches the "from" value that onClick sent to the text editor: 1 is the
		// signature, 2 the skill, 3 the hospital name and 4 the other-workplace name.
		if (requestCode == 1004) {
			if (resultCode == 1) {

				introText.setText("" + data.getStringExtra("ss"));
			} else if (resultCode == 2) {

				skillText.setText("" + data.getStringExtra("ss"));
			} else if (resultCode == 3) {
				hospitalNameText.setText("" + data.getStringExtra("ss"));
			} else if (resultCode == 4) {
				otherHospitalText.setText("" + data.getStringExtra("ss"));
			}
		}
		// Request code 1000 with result 2 means a store was typed in rather than picked. The store
		// id is cleared and the name and position are kept.
		if (requestCode == 1000) {
			if (resultCode == 2) {
				if ((data != null) && (data.getStringExtra("storeName") != null)
						&& (data.getStringExtra("zhiWei") != null)) {

					storeId4 = "";
					otherStore = data.getStringExtra("storeName");
					position = data.getStringExtra("zhiWei");
				}
			}
		}
		// Any result for request code 1005 closes this screen, whatever the result code.
		if (requestCode == 1005) {
			finish();
		}

		// Request code 3 is the city selector launched from the city row. Only RESULT_OK updates
		// the shown city.
		if (requestCode == 3) {
			if (resultCode == RESULT_OK) {
				Bundle bundle = data.getExtras();
				String city = bundle.getString("city_selected");
				cityText.setText(city);
			}
		}

	}

	/**
	 * Uploads with the avatar type and passes this activity to AvatarUploadCallback2.
	 */
	void uploadAvatar(File imageFile) {
		FileUploader.upload(imageFile, FileUploader.avatarType,
				new AvatarUploadCallback2(this));
	}

	/**
	 * Uploads with the licence type. The caller's type value is passed on to
	 * CertificateUploadCallback along with this activity.
	 */
	void uploadLicense(File imageFile, int type) {
		FileUploader.upload(imageFile, FileUploader.licenseType,
				new CertificateUploadCallback(this, type));
	}
    /**
	 * 各种按钮的监听
	 */
    @Override
    @TargetApi(16)
	public void onClick(View v) {
		// Each pair or group of check rows acts as a single choice. Tapping a row that is already
		// checked keeps it checked and clears the others, so a tap can never leave the group
		// empty.
		switch (v.getId()) {
		// 头像
		case R.id.avat_image:
			photoPicker.showPicker();
			uploadTarget = 1;
			break;
		// 执业药师证图片
		case R.id.photo_image:
			photoPicker.showPicker();
			uploadTarget = 2;
			break;
		// 身份证件照片
		case R.id.id_image:
			photoPicker.showPicker();
			uploadTarget = 3;
			break;
		case R.id.male_row:
			// 男
			if (maleCheck.isChecked()) {
				femaleCheck.setChecked(false);
			} else {
				maleCheck.setChecked(true);
				femaleCheck.setChecked(false);
			}
			gender = "1";
			break;
		case R.id.female_row:
			if (femaleCheck.isChecked()) {
				maleCheck.setChecked(false);
			} else {
				femaleCheck.setChecked(true);
				maleCheck.setChecked(false);
			}
			gender = "0";
			break;
		case R.id.birthday_row:

			// The picker opens on the shown birthday, or on today's date from DateUtils when the
			// field is blank.
			String birthday = birthdayText.getText().toString();
			Calendar calendar;
			if (TextUtils.isEmpty(birthday)) {
				calendar = DateUtils.getCalendar();
			} else {
				calendar = DateUtils.parseCalendar(birthday);
			}

			{

				AlertDialog.Builder builder = new AlertDialog.Builder(this);

				LinearLayout layout = (LinearLayout) getLayoutInflater()
						.inflate(R.layout.birthdaypicker, null);

				DatePicker picker = (DatePicker) layout
						.findViewById(R.id.datePicker2);

				// Blocking descendant focus keeps the picker's inner text fields from taking
				// focus, so the date can only be changed with the spinners.
				picker.setDescendantFocusability(android.widget.DatePicker.FOCUS_BLOCK_DESCENDANTS);

				picker.setCalendarViewShown(false);

				// Calendar.MONTH is zero-based, as DatePicker.init expects, so the month is passed
				// through without adjustment.
				picker.init(calendar.get(Calendar.YEAR),
						calendar.get(Calendar.MONTH),
						calendar.get(Calendar.DAY_OF_MONTH), null);

				builder.setView(layout);

				builder.setTitle("设置日期");

				// The positive button hands both the activity and the picker to
				// BirthdayPickListener.
				builder.setPositiveButton("确定", new BirthdayPickListener(this,
						picker));
				builder.setNegativeButton("取消", new CloseDialogListener(this));
				builder.create().show();
			}
			break;
		case R.id.city_row:
			Intent intent = new Intent();
			intent.setClass(activity, CitySelectorActivity.class);
			// The current city is sent so the selector can open on it. The reply comes back under
			// request code 3.
			intent.putExtra("city_selected", cityText.getText().toString());
			startActivityForResult(intent, 3);
			break;
		case R.id.id_card_row:
			// 身份证
			if (idCardCheck.isChecked()) {
				passportCheck.setChecked(false);
			} else {
				idCardCheck.setChecked(true);
				passportCheck.setChecked(false);
			}
			licenseType = "1";
			break;
		case R.id.passport_row:
			// 护照
			if (passportCheck.isChecked()) {
				idCardCheck.setChecked(false);
			} else {
				passportCheck.setChecked(true);
				idCardCheck.setChecked(false);
			}
			licenseType = "2";
			break;
		case R.id.pharmacy_job_row:

			if (pharmacyJobCheck.isChecked()) {
				hospitalJobCheck.setChecked(false);
				otherJobCheck.setChecked(false);
			} else {
				pharmacyJobCheck.setChecked(true);
				hospitalJobCheck.setChecked(false);
				otherJobCheck.setChecked(false);
			}

			// The pharmacy choice shows the licence note rows and hides both hospital-name rows.
			showFirstJobPanel();
			workCompanyType = "1";

			break;
		case R.id.hospital_job_row:

			if (hospitalJobCheck.isChecked()) {
				pharmacyJobCheck.setChecked(false);
				otherJobCheck.setChecked(false);
			} else {
				hospitalJobCheck.setChecked(true);
				pharmacyJobCheck.setChecked(false);
				otherJobCheck.setChecked(false);
			}

			// The hospital choice shows only the hospital-name rows.
			showSecondJobPanel();
			workCompanyType = "2";

			break;
		case R.id.other_job_row:

			if (otherJobCheck.isChecked()) {
				pharmacyJobCheck.setChecked(false);
				hospitalJobCheck.setChecked(false);
			} else {
				otherJobCheck.setChecked(true);
				hospitalJobCheck.setChecked(false);
				pharmacyJobCheck.setChecked(false);
			}

			// The other-workplace choice shows only the other-workplace rows.
			showThirdJobPanel();
			workCompanyType = "3";

			break;

		case R.id.duty_row1:
			// 坐堂行医
			if (dutyCheck1.isChecked()) {
				dutyCheck2.setChecked(false);
				dutyCheck3.setChecked(false);
				dutyCheck4.setChecked(false);
				dutyCheck5.setChecked(false);
			} else {
				dutyCheck1.setChecked(true);
				dutyCheck2.setChecked(false);
				dutyCheck3.setChecked(false);
				dutyCheck4.setChecked(false);
				dutyCheck5.setChecked(false);
			}
			jobType = "1";
			break;
		case R.id.duty_row2:
			// 药房柜台
			if (dutyCheck2.isChecked()) {
				dutyCheck1.setChecked(false);
				dutyCheck3.setChecked(false);
				dutyCheck4.setChecked(false);
				dutyCheck5.setChecked(false);
			} else {
				dutyCheck2.setChecked(true);
				dutyCheck1.setChecked(false);
				dutyCheck3.setChecked(false);
				dutyCheck4.setChecked(false);
				dutyCheck5.setChecked(false);
			}
			jobType = "2";
			break;
		case R.id.duty_row3:
			// 药品采购
			if (dutyCheck3.isChecked()) {
				dutyCheck2.setChecked(false);
				dutyCheck1.setChecked(false);
				dutyCheck4.setChecked(false);
				dutyCheck5.setChecked(false);
			} else {
				dutyCheck3.setChecked(true);
				dutyCheck2.setChecked(false);
				dutyCheck1.setChecked(false);
				dutyCheck4.setChecked(false);
				dutyCheck5.setChecked(false);
			}
			jobType = "3";
			break;
		case R.id.duty_row4:
			// 仓库管理
			if (dutyCheck4.isChecked()) {
				dutyCheck2.setChecked(false);
				dutyCheck3.setChecked(false);
				dutyCheck1.setChecked(false);
				dutyCheck5.setChecked(false);
			} else {
				dutyCheck4.setChecked(true);
				dutyCheck2.setChecked(false);
				dutyCheck3.setChecked(false);
				dutyCheck1.setChecked(false);
				dutyCheck5.setChecked(false);
			}
			jobType = "4";
			break;
		case R.id.duty_row5:
			// 其他
			if (dutyCheck5.isChecked()) {
				dutyCheck2.setChecked(false);
				dutyCheck3.setChecked(false);
				dutyCheck4.setChecked(false);
				dutyCheck1.setChecked(false);
			} else {
				dutyCheck5.setChecked(true);
				dutyCheck2.setChecked(false);
				dutyCheck3.setChecked(false);
				dutyCheck4.setChecked(false);
				dutyCheck1.setChecked(false);
			}
			jobType = "5";
			break;
		case R.id.submit_button:
			submitProfile();
			break;
		case R.id.department_row:

			Intent departmentIntent = new Intent(context14,
					GoodDepartmentActivity.class);
			// The shown department names and the typed other text are passed so the department
			// screen can restore the current choice. Its reply arrives as request code 1003.
			departmentIntent.putExtra("section_names", departmentText.getText());
			departmentIntent.putExtra("other", otherSections);
			startActivityForResult(departmentIntent, 1003);

			break;
		case R.id.hospital_name_row_extra:
			Intent hospitalNameIntent = new Intent(context14,
					EditSignatureAndSkillActivity.class);
			// Every text edit goes to the same editor under request code 1004, and the "from"
			// value tells onActivityResult which text view to fill.
			hospitalNameIntent.putExtra("from", "3");
			hospitalNameIntent.putExtra("content", hospitalNameText.getText().toString());
			startActivityForResult(hospitalNameIntent, 1004);

			break;
		case R.id.other_hospital_row_extra:
			Intent otherHospitalIntent = new Intent(context14,
					EditSignatureAndSkillActivity.class);
			otherHospitalIntent.putExtra("from", "4");
			otherHospitalIntent.putExtra("content", otherHospitalText.getText()
					.toString());
			startActivityForResult(otherHospitalIntent, 1004);

			break;
		case R.id.intro_row:
			Intent introIntent = new Intent(context14,
					EditSignatureAndSkillActivity.class);
			introIntent.putExtra("from", "1");
			introIntent.putExtra("content", introText.getText().toString());
			startActivityForResult(introIntent, 1004);

			break;
		case R.id.jineng_row:
			Intent skillIntent = new Intent(context14,
					EditSignatureAndSkillActivity.class);
			skillIntent.putExtra("from", "2");
			skillIntent.putExtra("content", skillText.getText().toString());
			startActivityForResult(skillIntent, 1004);

			break;
		}
	}

	/**
	 * Each of the three panel methods sets the same six rows, so exactly one set of workplace rows
	 * is visible after any workplace tap.
	 */
	final void showFirstJobPanel() {
		hospitalNameRow.setVisibility(View.GONE);
		hospitalNameRowExtra.setVisibility(View.GONE);
		otherHospitalRow.setVisibility(View.GONE);
		otherHospitalRowExtra.setVisibility(View.GONE);
		licenseNoteRow.setVisibility(View.VISIBLE);
		licenseNoteRowExtra.setVisibility(View.VISIBLE);

	}

	final void showSecondJobPanel() {
		hospitalNameRow.setVisibility(View.VISIBLE);
		hospitalNameRowExtra.setVisibility(View.VISIBLE);
		otherHospitalRow.setVisibility(View.GONE);
		otherHospitalRowExtra.setVisibility(View.GONE);
		licenseNoteRow.setVisibility(View.GONE);
		licenseNoteRowExtra.setVisibility(View.GONE);
	}

	final void showThirdJobPanel() {
		hospitalNameRow.setVisibility(View.GONE);
		hospitalNameRowExtra.setVisibility(View.GONE);
		otherHospitalRow.setVisibility(View.VISIBLE);
		otherHospitalRowExtra.setVisibility(View.VISIBLE);
		licenseNoteRow.setVisibility(View.GONE);
		licenseNoteRowExtra.setVisibility(View.GONE);
	}

	/**
	 * Pads values under ten with a leading zero, so 7 becomes "07" and 12 stays "12". A negative
	 * such as -3 becomes "0-3".
	 */
	String formatTwoDigits(int number) {
		if (number < 10) {
			return "0" + String.valueOf(number);
		} else {
			return String.valueOf(number);
		}
	}

	/**
	 * The whole name may contain only ASCII letters and CJK ideographs. "李明" passes, but "Li Ming"
	 * fails because of the inner space, since trim only strips the ends. The pattern also matches
	 * an empty string, but blank names are rejected before this is called.
	 */
	private boolean isValidName(String name) {
		Pattern pattern = Pattern.compile("[a-zA-Z\\u4e00-\\u9fa5]*");
		Matcher matcher = pattern.matcher(name);
		return matcher.matches();
	}

	/**
	 * Checks run in a fixed order, and only the first failure shows a toast. A department passes
	 * if either the ids or the other text is present. The signature may have up to 30 characters
	 * and the work history up to 40. A duty is required only for workplace type "1", and a
	 * hospital name only for type "2".
	 */
	private void submitProfile() {

		String name = nameText.getText().toString().trim();
		String intro=introText.getText().toString();
		String skill=skillText.getText().toString();
		

		if (!StringUtils.isNotBlank(name)) {
			ToastUtils.show("真实姓名不能为空");
		} else if (!isValidName(name)) {
			ToastUtils.show("真实姓名只能是中文和英文");
		} else if (!StringUtils.isNotBlank(gender)) {
			ToastUtils.show("请选择性别");
		}
		
		
		else if (!StringUtils
				.isNotBlank(birthdayText.getText().toString())) {
			ToastUtils.show("生日不能为空");

		} else if (!StringUtils.isNotBlank(cityText.getText().toString())) {
			ToastUtils.show("所在地不能为空");

		} else if (!StringUtils.isNotBlank(avatarUrl)) {
			ToastUtils.show("请上传头像图片");
		} else if (!StringUtils.isNotBlank(chemistLicenseUrl)) {
			ToastUtils.show("请上传(执业)药师证图片");
		} else if (!StringUtils.isNotBlank(licenseType)) {
			ToastUtils.show("请选择证件类型");

		} else if (!StringUtils.isNotBlank(sectionIds)
				&& !StringUtils.isNotBlank(otherSections)) {
			ToastUtils.show("请选择擅长科室");

		} else if (!StringUtils.isNotBlank(intro)) {
			ToastUtils.show("个人签名不能为空");
		} else if (intro.length() > 30) {
			ToastUtils.show("个性签名字数不能超过30字");
		} else if (!StringUtils.isValidString(skill, true)) {
			ToastUtils.show("工作经历不能为空");
		} else if (skill.length() > 40) {
			ToastUtils.show("工作经历字数不能超过40字");
		}

		else if (!StringUtils.isNotBlank(workCompanyType)) {
			ToastUtils.show("请选择就职单位");

		}

		else if ("1".equals(workCompanyType)
				&& !StringUtils.isNotBlank(jobType)) {
			ToastUtils.show("请选择就职职务");


		} else if (workCompanyType.equals("2")
				&& !StringUtils.isNotBlank(hospitalNameText.getText()
						.toString().trim())) {
			ToastUtils.show("医院名称不能为空");

		} else {
			// The hospital sent depends on the workplace type. Type 2 uses the hospital-name text
			// and type 3 uses the other-workplace text, and both clear jobType. Type 1 keeps
			// jobType and sends an empty hospital.
			if (workCompanyType.equals("2")) {
				hospitalName = hospitalNameText.getText().toString().trim();
				jobType = "";
			} else if (workCompanyType.equals("3")) {
				hospitalName = otherHospitalText.getText().toString().trim();
				jobType = "";
			} else {
				hospitalName = "";
			}

			RequestParams params = new RequestParams();
			params.addBodyParameter("uid", userId);
			params.addBodyParameter("sections", sectionIds);
			params.addBodyParameter("signature", intro);
			params.addBodyParameter("storeId", storeId4);

			params.addBodyParameter("otherSections", otherSections);
			params.addBodyParameter("chemistLicense", chemistLicenseUrl);
			params.addBodyParameter("avatar", avatarUrl);
			params.addBodyParameter("idPhoto", idPhotoUrl);
			params.addBodyParameter("realname", name);
			params.addBodyParameter("otherStore", otherStore);
			params.addBodyParameter("skill", skill);
			params.addBodyParameter("position", StringUtils.isNotBlank(position) ? position : uploadTargetAlt + "");

			params.addBodyParameter("gender", gender);
			params.addBodyParameter("birthday", birthdayText.getText()
					.toString());
			params.addBodyParameter("workPlace", cityText.getText().toString());

			params.addBodyParameter("licenseType", licenseType);
			params.addBodyParameter("workCompany", workCompanyType);
			params.addBodyParameter("jobType", jobType);
			params.addBodyParameter("hospital", hospitalName);

			// Nothing is sent here. The built params go to the confirm listener, so the request is
			// made only if the user confirms the dialog.
			confirmDialog.setConfirmListener(new EmployeeInfoSubmitListener(this, params));
			confirmDialog
					.setCancelListener(new EmployeeInfoDialogCancelListener(this));
			confirmDialog.setMessage("您确定要保存更改并提交审核吗？");
			confirmDialog.show();
		}

	}

	/**
	 * Shows a labelled loading dialog and then posts the params to the update URL, with
	 * SubmitCallback receiving the reply.
	 */
	void submitUpdate(RequestParams params) {
		LoadingDialog.show(context14, "申请提交中", true);
		String url = ApiUrls.chemistUpdateInformationUrl;
		sendPostRequest(url, params, new SubmitCallback(this));
	}

	final void loadNearbyStores() {
		// The store-list URL is signed with the literal "2" instead of the user id. The reply is
		// handed to StoreListCallback3.
		String url = ApiUrls.signUrl(ApiUrls.storeListByDistanceUrl, "2");
		LogUtils.e("======获取附近药店列表：" + url);
		sendGetRequest(url, new StoreListCallback3(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page tracking is paired, with resume reported here and pause in onPause, both using the
		// same context.
		PageTracker.onPageResume(context14);
	}
	@Override
	protected void onPause() {
		super.onPause();
		PageTracker.onPagePause(context14);
	}

}
