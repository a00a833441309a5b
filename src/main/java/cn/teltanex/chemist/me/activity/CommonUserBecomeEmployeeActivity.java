/*
 * Collects a pharmacist application from an ordinary user and posts it to the server: name, phone
 * with SMS code, gender, birthday, city, avatar and certificate images, license type, specialty
 * departments, signature, work history and a workplace that is a store, hospital or organization.
 * onCreate runs initViews to bind views and listeners, then fillUserInfo to prefill from
 * preferences and start the department request. Groups of check boxes behave like radio buttons by
 * hand in onClick, and each choice is mirrored into a string or int field that submitApplication
 * later reads. Store, city and image results come back through onActivityResult. submitApplication
 * checks the fields in a fixed order, stops at the first failure with a toast, and otherwise sends
 * one POST.
 */
package cn.teltanex.chemist.me.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.me.adapter.DepartmentAdapter;
import cn.teltanex.chemist.me.entity.StoreListItem;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.common.PhotoPicker;
import cn.teltanex.chemist.pubblico.util.DateUtils;
import cn.teltanex.chemist.pubblico.util.FileUploader;
import cn.teltanex.chemist.pubblico.util.ImageLoader2;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.PageTracker;
import cn.teltanex.chemist.pubblico.util.PreferenceUtil;
import cn.teltanex.chemist.pubblico.util.StringUtils;
import cn.teltanex.chemist.pubblico.util.ToastUtils;
import cn.teltanex.chemist.pubblico.view.CircleImageView;
import cn.teltanex.chemist.pubblico.view.ClearEditText;
import cn.teltanex.chemist.pubblico.view.TimeButton;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registers itself as the click listener for every interactive row, so all click handling goes
 * through the id switch in onClick.
 */
public class CommonUserBecomeEmployeeActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Rebuilt on every showStoreDialog call around the current storeList.
	 */
	private StoreListAdapter2 storeAdapter;// 门店adapter
	private Button submitButton;
	ImageView clearStoreButton;// 删除门店
	ImageView storeSelectIcon;// 门店选择图标
	private View positionRow1;
	private View positionRow2;
	private View maleRow;
	private View femaleRow;
	private View licenseTypeRow1;
	private View licenseTypeRow2;
	private View storeTypeRow;// 就职单位：药店
	private View hospitalTypeRow;// 就职单位：医院
	private View organizationTypeRow;// 就职单位：机构
	private View jobRow1;
	private View jobRow2;
	private View jobRow3;
	private View jobRow4;
	private View jobRow5;
	private CheckBox positionCheck1;
	private CheckBox positionCheck2;
	private CheckBox maleCheck;
	private CheckBox femaleCheck;
	private CheckBox licenseCheck1;
	private CheckBox licenseCheck2;
	ClearEditText phoneInput;// 手机号
	/**
	 * Its visibility is also state: submitApplication sends the position parameter only while this
	 * view is VISIBLE, which happens once a store is chosen under the store unit type.
	 */
	View pickTarget;
	View storeInfoRow2;
	private View agreementRow;// 协议框
	private CheckBox agreementCheck;
	private TextView agreementText;
	private CheckBox storeTypeCheck;
	private CheckBox hospitalTypeCheck;
	private CheckBox organizationTypeCheck;
	private CheckBox jobCheck1;
	private CheckBox jobCheck2;
	private CheckBox jobCheck3;
	private CheckBox jobCheck4;
	private CheckBox jobCheck5;
	private View hospitalRow1;
	private View hospitalRow2;
	private ClearEditText hospitalNameInput;// 医院名称
	private View organizationRow1;
	private View organizationRow2;
	private ClearEditText organizationNameInput;// 机构名称
	private View storeLayout1;
	private View storeLayout2;
	private View storeLayout3;
	private View storeListRow;
	private LinearLayout birthdayRow;
	private LinearLayout workplaceRow;
	TextView birthdayText;
	private TextView workplaceText;
	CircleImageView avatarImage;
	View avatarCameraRow;
	ImageView certificateImage;
	ClearEditText realNameInput;// 我的名字输入框
	private ClearEditText verifyCodeInput;// 验证码
	private ClearEditText otherSectionsInput;// 其他擅长科室
	private ClearEditText signatureInput;// 个人签名
	private ClearEditText skillInput;// 工作经历
	TimeButton sendCodeButton;// 验证码按钮
	private String phone;
	private HttpHandler smsHandler;// 验证码请求
	private HttpHandler departmentHandler;// 科室列表请求

	// 用户头像网络地址
	String avatarUrl;
	/**
	 * certificateUrl must be non-blank before submit; idPhotoUrl is posted without any check.
	 */
	String certificateUrl;// 执业资格证
	String idPhotoUrl;

	// 药师科室
	GridView departmentGrid;
	DepartmentAdapter departmentAdapter;

	Context context;
	TextView storeNameText;// 所属门店
	/**
	 * Listed store id and free-text "other" store name; the store-result branches and the clear
	 * button each leave at most one of them non-empty.
	 */
	String storeId = "";
	String pharmacist_other = "";
	private String pharmacist_other_position = "";
	/**
	 * Starts empty, and the store dialog only opens when it holds at least one item.
	 */
	List<StoreListItem> storeList = new ArrayList<StoreListItem>();

	/**
	 * Created at field initialization with this activity; every activity result is passed to it
	 * before the other result branches run.
	 */
	private PhotoPicker imagePicker = new PhotoPicker(this);// 图片选择器

	/**
	 * Which view opened the picker: 1 for the avatar image, 2 for the avatar camera row, 3 for the
	 * certificate. It is assigned after show() returns, still inside onClick, so it is set before
	 * any activity result can be delivered.
	 */
	int pickTargetValue = 1;

	/**
	 * Defaults to 2, matching positionCheck2, which fillUserInfo checks on start.
	 */
	private int position = 2;

	String from = "";
	private String uid = "";
	private String userSex = "";// 用户性别
	private String licenseType = "";// 证件类型
	/**
	 * Empty until one of the three unit-type rows is clicked; submit rejects an empty value.
	 */
	private String departmentType = "";// 1药店，2医院，3机构
	private String jobType = "";// 就职职务
	private String departmentName = "";

	/**
	 * The same watcher instance is added to the phone field and handed to
	 * sendCodeButton.bindInput, so both observe one object.
	 */
	private TextWatcher phoneWatcher = new PhoneInputWatcher(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// context is assigned before initialize because fillUserInfo uses it for the image loader
		// and the loading dialog.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_user_become_employee);
		context = this;

		initialize();
	}

	/**
	 * Order matters: views must be bound by initViews before fillUserInfo checks boxes and sets
	 * texts on them.
	 */
	private void initialize() {
		initViews();
		fillUserInfo();
	}

	/**
	 * TargetApi 16 covers View.setBackground, which this method and onClick call.
	 */
	@TargetApi(16)
	@SuppressWarnings("deprecation")
	private void initViews() {
		setHeaderTitle("药师入驻");
		showBackButton();

		// Both are null when the starting intent lacks the extra; uid is posted as-is in
		// submitApplication.
		from = getIntent().getStringExtra("from");
		uid = getIntent().getStringExtra("uid");

		/* 用户基本信息 */
		phoneInput = (ClearEditText) findViewById(R.id.phone_input);
		realNameInput = (ClearEditText) findViewById(R.id.real_name_input);
		verifyCodeInput = (ClearEditText) findViewById(R.id.verify_code_input);
		otherSectionsInput = (ClearEditText) findViewById(R.id.other_sections_input);
		signatureInput = (ClearEditText) findViewById(R.id.signature_input);
		skillInput = (ClearEditText) findViewById(R.id.skill_input);
		sendCodeButton = (TimeButton) findViewById(R.id.send_code_button);
		departmentGrid = (GridView) findViewById(R.id.department_grid);
		storeNameText = (TextView) findViewById(R.id.store_name_text);
		submitButton = (Button) findViewById(R.id.submit_button);
		clearStoreButton = (ImageView) findViewById(R.id.clear_store_button);
		storeSelectIcon = (ImageView) findViewById(R.id.store_select_icon);
		positionRow1 = findViewById(R.id.position_row1);
		positionRow2 = findViewById(R.id.position_row2);
		maleRow = findViewById(R.id.male_row);
		femaleRow = findViewById(R.id.female_row);
		licenseTypeRow1 = findViewById(R.id.license_type_row1);
		licenseTypeRow2 = findViewById(R.id.license_type_row2);
		storeTypeRow = findViewById(R.id.store_type_row);
		hospitalTypeRow = findViewById(R.id.hospital_type_row);
		organizationTypeRow = findViewById(R.id.organization_type_row);
		jobRow1 = findViewById(R.id.job_row1);
		jobRow2 = findViewById(R.id.job_row2);
		jobRow3 = findViewById(R.id.job_row3);
		jobRow4 = findViewById(R.id.job_row4);
		jobRow5 = findViewById(R.id.job_row5);
		positionCheck1 = (CheckBox) findViewById(R.id.position_check1);
		positionCheck2 = (CheckBox) findViewById(R.id.position_check2);
		maleCheck = (CheckBox) findViewById(R.id.male_check);
		femaleCheck = (CheckBox) findViewById(R.id.female_check);
		licenseCheck1 = (CheckBox) findViewById(R.id.license_check1);
		licenseCheck2 = (CheckBox) findViewById(R.id.license_check2);
		storeTypeCheck = (CheckBox) findViewById(R.id.store_type_check);
		hospitalTypeCheck = (CheckBox) findViewById(R.id.hospital_type_check);
		organizationTypeCheck = (CheckBox) findViewById(R.id.organization_type_check);
		jobCheck1 = (CheckBox) findViewById(R.id.job_check1);
		jobCheck2 = (CheckBox) findViewById(R.id.job_check2);
		jobCheck3 = (CheckBox) findViewById(R.id.job_check3);
		jobCheck4 = (CheckBox) findViewById(R.id.job_check4);
		jobCheck5 = (CheckBox) findViewById(R.id.job_check5);

		avatarImage = (CircleImageView) findViewById(R.id.avatar_image);
		avatarCameraRow = findViewById(R.id.avatar_camera_row);
		certificateImage = (ImageView) findViewById(R.id.certificate_image);

		// 其他
		pickTarget = findViewById(R.id.pick_target);
		storeInfoRow2 = findViewById(R.id.store_info_row2);
		agreementRow = findViewById(R.id.agreement_row);
		agreementCheck = (CheckBox) findViewById(R.id.agreement_check);
		agreementText = (TextView) findViewById(R.id.agreement_text);

		// 医院
		hospitalRow1 = findViewById(R.id.hospital_row1);
		hospitalRow2 = findViewById(R.id.hospital_row2);
		hospitalNameInput = (ClearEditText) findViewById(R.id.hospital_name_input);
		// 机构
		organizationRow1 = findViewById(R.id.organization_row1);
		organizationRow2 = findViewById(R.id.organization_row2);
		organizationNameInput = (ClearEditText) findViewById(R.id.organization_name_input);
		// 药店
		storeLayout1 = findViewById(R.id.store_layout1);
		storeLayout2 = findViewById(R.id.store_layout2);
		storeLayout3 = findViewById(R.id.store_layout3);
		storeListRow = findViewById(R.id.store_list_row);

		// 个人信息
		birthdayRow = (LinearLayout) findViewById(R.id.birthday_row);
		workplaceRow = (LinearLayout) findViewById(R.id.workplace_row);
		birthdayText = (TextView) findViewById(R.id.birthday_text);
		workplaceText = (TextView) findViewById(R.id.workplace_text);
		// Watcher first, then binding, so the send-code button is tied to the phone field it reads
		// from.
		phoneInput.addTextChangedListener(phoneWatcher);
		sendCodeButton.bindInput(phoneInput, phoneWatcher);
		sendCodeButton.setOnClickListener(this);
		storeListRow.setOnClickListener(this);

		submitButton.setOnClickListener(this);
		clearStoreButton.setOnClickListener(this);

		positionRow1.setOnClickListener(this);
		positionRow2.setOnClickListener(this);
		maleRow.setOnClickListener(this);
		femaleRow.setOnClickListener(this);
		licenseTypeRow1.setOnClickListener(this);
		licenseTypeRow2.setOnClickListener(this);
		storeTypeRow.setOnClickListener(this);
		hospitalTypeRow.setOnClickListener(this);
		organizationTypeRow.setOnClickListener(this);
		jobRow1.setOnClickListener(this);
		jobRow2.setOnClickListener(this);
		jobRow3.setOnClickListener(this);
		jobRow4.setOnClickListener(this);
		jobRow5.setOnClickListener(this);
		birthdayRow.setOnClickListener(this);
		workplaceRow.setOnClickListener(this);
		avatarImage.setOnClickListener(this);
		avatarCameraRow.setOnClickListener(this);
		certificateImage.setOnClickListener(this);

		agreementRow.setOnClickListener(this); // 协议框
		agreementText.setOnClickListener(this);

		// The form opens with the agreement accepted and submit enabled, the same state the
		// agreement row toggles back to when rechecked.
		agreementCheck.setChecked(true);
		submitButton.setEnabled(true);
		submitButton.setBackground(getResources().getDrawable(R.drawable.submit_button_enabled));
	}

	/**
	 * 填充用户信息
	 */
	private void fillUserInfo() {
		positionCheck2.setChecked(true);
		String gender = PreferenceUtil.getString("pref_user_gender");
		String birthday = PreferenceUtil.getString("pref_user_birthday");
		String workplace = PreferenceUtil.getString("pref_user_city");
		if (StringUtils.isNotBlank(gender)) {
			if ("1".equals(gender)) {
				userSex = "1";
				maleCheck.setChecked(true);
			} else if ("0".equals(gender)) {
				userSex = "0";
				femaleCheck.setChecked(true);
			}
		}

		if (StringUtils.isNotBlank(birthday)) {
			birthdayText.setText(birthday);
		}

		if (StringUtils.isNotBlank(workplace)) {
			workplaceText.setText(workplace);
		}

		avatarUrl = PreferenceUtil.getString("pref_user_avatar");
		ImageLoader2.displayImage(context, avatarImage, avatarUrl, R.drawable.avatar_default, R.drawable.avatar_default);

		loadDepartments();
	}

	/**
	 * 显示或隐藏其他擅长科室输入框
	 * 
	 * @param show
	 */
	public void setOtherSectionsVisible(boolean show) {
		if (show == true) {
			otherSectionsInput.setVisibility(View.VISIBLE);
		} else {
			otherSectionsInput.setVisibility(View.GONE);
		}
	}

	/**
	 * 图片选择器及门店、城市选择的回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		imagePicker.onActivityResult(requestCode, resultCode, data, new ImagePickCallback(this));

		if (requestCode == 1000 && resultCode == 1 && data != null) {
			if (data.getStringExtra("storeName") != null && data.getStringExtra("storeId") != null) {
				storeNameText.setText(data.getStringExtra("storeName"));
				storeNameText.setTextColor(Color.parseColor("#333333"));
				storeId = data.getStringExtra("storeId");
				// Choosing a listed store discards any earlier free-text store name.
				pharmacist_other = "";
				clearStoreButton.setVisibility(View.VISIBLE);
				storeSelectIcon.setVisibility(View.GONE);
				pickTarget.setVisibility(View.VISIBLE);
				storeInfoRow2.setVisibility(View.VISIBLE);
			}

		}

		// 其他门店
		if (requestCode == 1000 && resultCode == 2 && data != null) {
			if (data.getStringExtra("storeName") != null && data.getStringExtra("zhiWei") != null) {
				storeNameText.setText(data.getStringExtra("storeName"));
				storeNameText.setTextColor(Color.parseColor("#333333"));
				// Choosing an "other" store drops any listed store id; the name goes into
				// pharmacist_other instead.
				storeId = "";
				pharmacist_other = data.getStringExtra("storeName");
				pharmacist_other_position = data.getStringExtra("zhiWei");

				// zhiWei "2" selects position 2 and its box; any other value, for example "1",
				// selects position 1.
				if (pharmacist_other_position.equals("2")) {
					position = 2;
					positionCheck2.setChecked(true);
					positionCheck1.setChecked(false);
				} else {
					position = 1;
					positionCheck2.setChecked(false);
					positionCheck1.setChecked(true);
				}

				clearStoreButton.setVisibility(View.VISIBLE);
				storeSelectIcon.setVisibility(View.GONE);
				pickTarget.setVisibility(View.VISIBLE);
				storeInfoRow2.setVisibility(View.VISIBLE);
			}
		}

		// 选择常住地
		if (requestCode == 3 && resultCode == RESULT_OK) {
			Bundle b = data.getExtras();
			String str = b.getString("city_selected");
			workplaceText.setText(str);
		}
	}

	/**
	 * 上传头像
	 * 
	 * @param imgFile
	 */
	void uploadImage(File imgFile) {
		FileUploader.upload(imgFile, FileUploader.TYPE_AVATAR, new UploadAvatarCallBack(this));
	}

	/**
	 * 上传照片
	 * 
	 * @param imgFile
	 * @param imageType
	 */
	void uploadImageOfType(File imgFile, int imageType) {
		FileUploader.upload(imgFile, FileUploader.TYPE_IMAGE, new UploadImageCallBack(this, imageType));
	}

	@TargetApi(16)
	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		switch (viewId) {
			case R.id.male_row:// 男
				if (maleCheck.isChecked()) {
					femaleCheck.setChecked(false);
				} else {
					maleCheck.setChecked(true);
					femaleCheck.setChecked(false);
				}
				userSex = "1";
				break;
			case R.id.female_row:// 女
				if (femaleCheck.isChecked()) {
					maleCheck.setChecked(false);
				} else {
					femaleCheck.setChecked(true);
					maleCheck.setChecked(false);
				}
				userSex = "0";
				break;

			// Seeds the picker from the shown birthday, or today when none is set. Calendar.MONTH
			// and DatePicker both count months from 0, so January is 0 on both sides. Blocking
			// descendant focus keeps the keyboard from editing the spinner fields, and the
			// calendar view is hidden so only spinners show.
			case R.id.birthday_row:// 生日
				String dateStr = birthdayText.getText().toString();
				Calendar calendar;
				if (TextUtils.isEmpty(dateStr)) {
					calendar = DateUtils.now();
				} else {
					calendar = DateUtils.parseCalendar(dateStr);
				}

				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				LinearLayout pickLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.date_dialog, null);
				DatePicker picker = (DatePicker) pickLayout.findViewById(R.id.date_picker);
				picker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
				picker.setCalendarViewShown(false);
				picker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
						calendar.get(Calendar.DAY_OF_MONTH), null);
				builder.setView(pickLayout);
				builder.setTitle("设置日期");
				builder.setPositiveButton("确定", new DatePickConfirmListener(this, picker));
				builder.setNegativeButton("取消", new DismissDialogListener(this));
				builder.create().show();
				break;
			// The current city is sent as city_selected, and request code 3 matches the city
			// branch in onActivityResult.
			case R.id.workplace_row:
				// 选择常住地
				Intent intent = new Intent();
				intent.setClass(activity, CitySelectorActivity.class);
				intent.putExtra("city_selected", workplaceText.getText().toString());
				startActivityForResult(intent, 3);

				break;
			// The avatar image and the camera row open the same picker; only pickTargetValue (1 or
			// 2) differs.
			case R.id.avatar_image:// 用户头像
				imagePicker.show();
				pickTargetValue = 1;
				break;
			case R.id.avatar_camera_row:
				imagePicker.show();
				pickTargetValue = 2;
				break;
			case R.id.license_type_row1:
				if (licenseCheck1.isChecked()) {
					licenseCheck2.setChecked(false);
				} else {
					licenseCheck1.setChecked(true);
					licenseCheck2.setChecked(false);
				}
				licenseType = "1";
				break;
			case R.id.license_type_row2:
				if (licenseCheck2.isChecked()) {
					licenseCheck1.setChecked(false);
				} else {
					licenseCheck2.setChecked(true);
					licenseCheck1.setChecked(false);
				}
				licenseType = "2";
				break;
			case R.id.certificate_image:// 用户证书
				imagePicker.show();
				pickTargetValue = 3;
				break;
			// The five job rows repeat the same pattern; jobType takes the row number "1" to "5".
			case R.id.job_row1:
				if (jobCheck1.isChecked()) {
					jobCheck2.setChecked(false);
					jobCheck3.setChecked(false);
					jobCheck4.setChecked(false);
					jobCheck5.setChecked(false);
				} else {
					jobCheck1.setChecked(true);
					jobCheck2.setChecked(false);
					jobCheck3.setChecked(false);
					jobCheck4.setChecked(false);
					jobCheck5.setChecked(false);
				}

				jobType = "1";
				break;
			case R.id.job_row2:
				if (jobCheck2.isChecked()) {
					jobCheck1.setChecked(false);
					jobCheck3.setChecked(false);
					jobCheck4.setChecked(false);
					jobCheck5.setChecked(false);
				} else {
					jobCheck2.setChecked(true);
					jobCheck1.setChecked(false);
					jobCheck3.setChecked(false);
					jobCheck4.setChecked(false);
					jobCheck5.setChecked(false);
				}

				jobType = "2";
				break;
			case R.id.job_row3:
				if (jobCheck3.isChecked()) {
					jobCheck2.setChecked(false);
					jobCheck1.setChecked(false);
					jobCheck4.setChecked(false);
					jobCheck5.setChecked(false);
				} else {
					jobCheck3.setChecked(true);
					jobCheck2.setChecked(false);
					jobCheck1.setChecked(false);
					jobCheck4.setChecked(false);
					jobCheck5.setChecked(false);
				}

				jobType = "3";
				break;
			case R.id.job_row4:
				if (jobCheck4.isChecked()) {
					jobCheck2.setChecked(false);
					jobCheck3.setChecked(false);
					jobCheck1.setChecked(false);
					jobCheck5.setChecked(false);
				} else {
					jobCheck4.setChecked(true);
					jobCheck2.setChecked(false);
					jobCheck3.setChecked(false);
					jobCheck1.setChecked(false);
					jobCheck5.setChecked(false);
				}

				jobType = "4";
				break;
			case R.id.job_row5:
				if (jobCheck5.isChecked()) {
					jobCheck2.setChecked(false);
					jobCheck3.setChecked(false);
					jobCheck4.setChecked(false);
					jobCheck1.setChecked(false);
				} else {
					jobCheck5.setChecked(true);
					jobCheck2.setChecked(false);
					jobCheck3.setChecked(false);
					jobCheck4.setChecked(false);
					jobCheck1.setChecked(false);
				}

				jobType = "5";
				break;
			case R.id.store_list_row:// 门店列表
				// The dialog opens with one or more stores. An empty list falls through to the
				// toast.
				if (storeList != null && storeList.size() > 0) {
					showStoreDialog();
					break;
				}

				ToastUtils.show("暂无数据，请检查网络连接");
				break;
			// position is an int, unlike the other choices, and is only posted when pickTarget is
			// visible.
			case R.id.position_row1:
				if (positionCheck1.isChecked()) {
					positionCheck2.setChecked(false);
				} else {
					positionCheck1.setChecked(true);
					positionCheck2.setChecked(false);
				}
				position = 1;
				break;
			case R.id.position_row2:
				if (positionCheck2.isChecked()) {
					positionCheck1.setChecked(false);
				} else {
					positionCheck2.setChecked(true);
					positionCheck1.setChecked(false);
				}
				position = 2;
				break;
			// Unchecking disables the submit button and shows the disabled background, so
			// submitApplication can only run while the box is checked; it posts isAgree as "1"
			// without reading the box.
			case R.id.agreement_row:// 协议
				if (agreementCheck.isChecked()) {
					agreementCheck.setChecked(false);
					submitButton.setEnabled(false);
					submitButton.setBackground(getResources().getDrawable(R.drawable.disable_button));
					break;
				}
				agreementCheck.setChecked(true);
				submitButton.setEnabled(true);
				submitButton.setBackground(getResources().getDrawable(R.drawable.submit_button_enabled));
				break;

			case R.id.agreement_text: // 协议
				openAgreement();
				break;

			case R.id.submit_button: // 提交
				submitApplication();
				break;
			case R.id.send_code_button:
				sendVerifyCode();
				break;

			// 就职单位：药店
			case R.id.store_type_row:
				if (storeTypeCheck.isChecked()) {
					hospitalTypeCheck.setChecked(false);
					organizationTypeCheck.setChecked(false);
				} else {
					storeTypeCheck.setChecked(true);
					hospitalTypeCheck.setChecked(false);
					organizationTypeCheck.setChecked(false);
				}

				hospitalRow1.setVisibility(View.GONE);
				hospitalRow2.setVisibility(View.GONE);

				organizationRow1.setVisibility(View.GONE);
				organizationRow2.setVisibility(View.GONE);

				storeLayout1.setVisibility(View.VISIBLE);
				storeLayout2.setVisibility(View.VISIBLE);
				storeLayout3.setVisibility(View.VISIBLE);
				storeListRow.setVisibility(View.VISIBLE);

				if (StringUtils.isNotBlank(storeNameText.getText().toString())
						&& "请选择".equals(storeNameText.getText().toString())) {
					pickTarget.setVisibility(View.GONE);
					storeInfoRow2.setVisibility(View.GONE);
				} else if (StringUtils.isNotBlank(storeNameText.getText().toString())) {
					pickTarget.setVisibility(View.VISIBLE);
					storeInfoRow2.setVisibility(View.VISIBLE);
				} else {
					pickTarget.setVisibility(View.GONE);
					storeInfoRow2.setVisibility(View.GONE);
				}

				departmentType = "1";
				break;
			// 就职单位：医院
			case R.id.hospital_type_row:
				if (hospitalTypeCheck.isChecked()) {
					storeTypeCheck.setChecked(false);
					organizationTypeCheck.setChecked(false);
				} else {
					hospitalTypeCheck.setChecked(true);
					storeTypeCheck.setChecked(false);
					organizationTypeCheck.setChecked(false);
				}

				hospitalRow1.setVisibility(View.VISIBLE);
				hospitalRow2.setVisibility(View.VISIBLE);

				organizationRow1.setVisibility(View.GONE);
				organizationRow2.setVisibility(View.GONE);

				storeLayout1.setVisibility(View.GONE);
				storeLayout2.setVisibility(View.GONE);
				storeLayout3.setVisibility(View.GONE);
				storeListRow.setVisibility(View.GONE);

				pickTarget.setVisibility(View.GONE);
				storeInfoRow2.setVisibility(View.GONE);

				departmentType = "2";
				break;

			// 就职单位：机构
			case R.id.organization_type_row:
				if (organizationTypeCheck.isChecked()) {
					storeTypeCheck.setChecked(false);
					hospitalTypeCheck.setChecked(false);
				} else {
					organizationTypeCheck.setChecked(true);
					hospitalTypeCheck.setChecked(false);
					storeTypeCheck.setChecked(false);
				}

				hospitalRow1.setVisibility(View.GONE);
				hospitalRow2.setVisibility(View.GONE);

				organizationRow1.setVisibility(View.VISIBLE);
				organizationRow2.setVisibility(View.VISIBLE);

				storeLayout1.setVisibility(View.GONE);
				storeLayout2.setVisibility(View.GONE);
				storeLayout3.setVisibility(View.GONE);
				storeListRow.setVisibility(View.GONE);

				pickTarget.setVisibility(View.GONE);
				storeInfoRow2.setVisibility(View.GONE);

				departmentType = "3";
				break;
			// Restores the grey "请选择" placeholder that the store-type branch tests for, and clears
			// both store fields so the store check in submit fails until a new pick.
			case R.id.clear_store_button:// 清除所属门店
				storeNameText.setText("请选择");
				storeNameText.setTextColor(Color.parseColor("#c4c4c4"));
				storeId = "";
				pharmacist_other = "";
				clearStoreButton.setVisibility(View.GONE);
				storeSelectIcon.setVisibility(View.VISIBLE);
				pickTarget.setVisibility(View.GONE);
				storeInfoRow2.setVisibility(View.GONE);
				break;
			default:
				break;
		}
	}

	/**
	 * 打开协议
	 */
	private void openAgreement() {
		String fromUrl = ApiUrls.signUrl(ApiUrls.getUrlUrl);
		LogUtils.e("url===" + fromUrl);
		LoadingDialog.show(context);
		sendGetRequest(fromUrl, new IncomeRulesUrlCallBack(this));
	}

	/**
	 * 不足两位的数字前补0
	 * 
	 * @return
	 */
	String formatTwoDigit(int num) {
		if (num < 10) {
			return "0" + String.valueOf(num);
		}
		return String.valueOf(num);
	}

	/**
	 * 验证姓名
	 * 
	 * @param name
	 * @return
	 */
	private boolean isRealName(String name) {
		boolean isValid = false;
		Pattern pattern = Pattern.compile("[a-zA-Z\\u4e00-\\u9fa5]*");// 匹配中文和英文
		Matcher matcher = pattern.matcher(name);
		if (matcher.matches()) {
			isValid = true;
		}
		return isValid;
	}

	/**
	 * 提交入驻申请
	 */
	private void submitApplication() {

		phone = phoneInput.getText().toString();// 手机号码
		String realname = realNameInput.getText().toString().trim();
		String verifyCode = verifyCodeInput.getText().toString(); // 验证码
		String signature = signatureInput.getText().toString(); // 个人签名
		String otherClassification = otherSectionsInput.getText().toString();
		String skill = skillInput.getText().toString();

		// 擅长科室
		String authCodes = departmentAdapter.getSelectItemId();

		if (!StringUtils.isNotBlank(realname)) {
			ToastUtils.show("真实姓名不能为空");
			return;
		}

		if (!isRealName(realname)) {
			ToastUtils.show("真实姓名只能是中文和英文");
			return;
		}

		if (!StringUtils.isNotBlank(phone)) {
			ToastUtils.show("手机号码不能为空");
			return;
		}

		if (!StringUtils.isNotBlank(verifyCode)) {
			ToastUtils.show("验证码不能为空");
			return;
		}

		if (!StringUtils.isNotBlank(userSex)) {
			ToastUtils.show("请选择性别");
			return;
		}

		if (!StringUtils.isNotBlank(birthdayText.getText().toString())) {
			ToastUtils.show("生日不能为空");
			return;
		}

		if (!StringUtils.isNotBlank(workplaceText.getText().toString())) {
			ToastUtils.show("所在地不能为空");
			return;
		}

		if (!StringUtils.isNotBlank(avatarUrl)) {
			ToastUtils.show("请上传头像图片");
			return;
		}

		if (!StringUtils.isNotBlank(certificateUrl)) {
			ToastUtils.show("请上传(执业)药师证图片");
			return;
		}

		if (!StringUtils.isNotBlank(licenseType)) {
			ToastUtils.show("请选择证件类型");
			return;
		}

		if (!StringUtils.isNotBlank(authCodes)) {
			ToastUtils.show("请选择擅长科室");
			return;
		}

		// 去掉“其他”选项，只留具体科室
		String sectionName = authCodes.replaceAll(",qita|qita,|qita", "");

		// 只选了“其他”时必须填写擅长科室
		if (sectionName.equals("")) {
			if (!StringUtils.isNotBlank(otherClassification)) {
				ToastUtils.show("请填写擅长科室");
				return;
			}
		}

		if (!StringUtils.isNotBlank(signature)) {
			ToastUtils.show("个人签名不能为空");
			return;
		}

		// length() counts UTF-16 chars, so each Chinese character counts as one toward the 30
		// limit; the work history limit below is 40.
		if (signature.length() > 30) {
			ToastUtils.show("个性签名字数不能超过30字");
			return;
		}

		if (!StringUtils.isNotBlank(skill)) {
			ToastUtils.show("工作经历不能为空");
			return;
		}

		if (skill.length() > 40) {
			ToastUtils.show("工作经历字数不能超过40字");
			return;
		}

		if (!StringUtils.isNotBlank(departmentType)) {
			ToastUtils.show("请选择就职单位");
			return;
		}

		// A job title is required only for the store unit type, and a store (listed or other) only
		// for that type as well.
		if ("1".equals(departmentType)) {
			if (!StringUtils.isNotBlank(jobType)) {
				ToastUtils.show("请选择就职职务");
				return;
			}
		}

		// 检查所属门店是否填写
		if (departmentType.equals("1")) {
			// Either a listed store id or an "other" store name satisfies this check.
			if (!StringUtils.isNotBlank(storeId) && !StringUtils.isNotBlank(pharmacist_other)) {
				ToastUtils.show("所属药店不能为空");
				return;
			}
		}

		if (departmentType.equals("2")) {
			String hospitalName = hospitalNameInput.getText().toString().trim();
			if (!StringUtils.isNotBlank(hospitalName)) {
				ToastUtils.show("医院名称不能为空");
				return;
			}
		}

		if (departmentType.equals("3")) {
			String organizationName = organizationNameInput.getText().toString().trim();
			if (!StringUtils.isNotBlank(organizationName)) {
				ToastUtils.show("机构名称不能为空");
				return;
			}
		}

		// 机构 对应的名称
		if (departmentType.equals("2")) {// 医院
			departmentName = hospitalNameInput.getText().toString().trim();
			jobType = "";
			storeId = "";
		} else if (departmentType.equals("3")) {// 机构
			departmentName = organizationNameInput.getText().toString().trim();
			jobType = "";
			storeId = "";
		} else {
			departmentName = "";
		}

		// 提交资料
		RequestParams params = new RequestParams();
		params.addBodyParameter("uid", uid);
		params.addBodyParameter("realname", realname);
		params.addBodyParameter("cellphone", phone);
		params.addBodyParameter("code", verifyCode);
		params.addBodyParameter("sex", userSex);
		params.addBodyParameter("birthday", birthdayText.getText().toString());
		params.addBodyParameter("workplace", workplaceText.getText().toString());
		params.addBodyParameter("license_type", licenseType);
		params.addBodyParameter("department_type", departmentType);
		params.addBodyParameter("job_type", jobType);

		params.addBodyParameter("departmentName", departmentName);

		params.addBodyParameter("sections", sectionName);// 擅长
		params.addBodyParameter("signature", signature);
		// 药店
		params.addBodyParameter("storeId", storeId);
		params.addBodyParameter("otherStore", pharmacist_other);
		params.addBodyParameter("otherSections", otherClassification);

		params.addBodyParameter("avatar", avatarUrl);
		params.addBodyParameter("chemistLicense", certificateUrl);
		params.addBodyParameter("idPhoto", idPhotoUrl);
		params.addBodyParameter("skill", skill);
		params.addBodyParameter("isAgree", "1");// 是否同意协议
		params.addBodyParameter("type", "1");
		// Visible only after a store was chosen under the store unit type, so the other unit types
		// never send position.
		if (pickTarget.getVisibility() == View.VISIBLE) {
			params.addBodyParameter("position", "" + position);
		}

		// The loading dialog is shown before the POST to chemistEnterUrl; ApplySubmitCallBack
		// receives the reply.
		LoadingDialog.show(context, "申请提交中", true);
		sendPostRequest(ApiUrls.chemistEnterUrl, params, new ApplySubmitCallBack(this));
	}

	/**
	 * 显示门店对话框
	 */
	private void showStoreDialog() {
		final Dialog dialog = new Dialog(context, R.style.dialog_theme);
		dialog.setContentView(R.layout.body_part_dialog);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();

		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		lp.width = (int) (dm.widthPixels * 0.8);
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.gravity = Gravity.CENTER;
		if (storeList.size() > 9) {
			lp.height = (int) (dm.heightPixels * 0.62);
		}

		dialog.getWindow().setAttributes(lp);
		ListView listView = (ListView) dialog.findViewById(R.id.body_part_list);
		storeAdapter = new StoreListAdapter2(this, activity, storeList);
		listView.setAdapter(storeAdapter);
		// The item listener gets the dialog as well as the activity.
		listView.setOnItemClickListener(new StoreItemClickListener(this, dialog));
	}

	/**
	 * 发送验证码
	 */
	private void sendVerifyCode() {
		// The phone text is read again here rather than reusing the value from a previous submit.
		phone = phoneInput.getText().toString(); // 手机号码
		String url = ApiUrls.signUrl(ApiUrls.cellphoneCodeWithTypeUrl, phone, "0", "");
		LogUtils.e("===" + url);
		// The handler is kept so onDestroy can cancel a pending code request.
		smsHandler = sendGetRequest(url, new SmsCodeCallback(this));
	}

	/**
	 * 获取药师科室
	 */
	private void loadDepartments() {
		LoadingDialog.show(context, true);
		String url = ApiUrls.signUrl(ApiUrls.sectionsListUrl, "");
		LogUtils.e("获取药师擅长科室列表URL : " + url);

		departmentHandler = sendGetRequest(url, new CommonUserDepartmentCallback(this));
	}

	/**
	 * 获取附近药店信息列表
	 */
	final void loadNearbyStores() {
		String url = ApiUrls.signUrl(ApiUrls.storeListByDistanceUrl, "2");
		LogUtils.e("======" + "获取附近药店列表：" + url);
		sendGetRequest(url, new StoreListCallback2(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (smsHandler != null) {
			smsHandler.cancel();
		}

		if (departmentHandler != null) {
			departmentHandler.cancel();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		PageTracker.onResume(context);
	}

	@Override
	protected void onPause() {
		super.onPause();
		PageTracker.onPause(context);
	}

}
