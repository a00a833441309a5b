/*
 * Collects a pharmacist's application to join a store and posts it to the server. Profile fields
 * are prefilled from saved preferences, and single-choice checkbox groups set gender, certificate
 * type, position and job, while departments come from a grid loaded at start. Three photos are
 * uploaded one at a time. Every tap goes through one onClick switch, and photo taps record
 * photoSource so that onActivityResult knows which upload to run. The store comes from a nearby
 * lookup (location request, then distance list) or from the store search screen, and both reveal
 * the store detail rows. submitApplication validates in a fixed order and closes the screen only
 * on status "0".
 */
package cn.teltanex.chemist.me.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.me.adapter.ClerkDepartmentAdapter;
import cn.teltanex.chemist.message.entity.DepartmentTag;
import cn.teltanex.chemist.me.entity.StoreListItem;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.common.PhotoListener;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ClerkBecomeEmployeeActivity extends BaseActivity implements View.OnClickListener {
	
	private TextView storeNameText;
	private Button submitButton;
	private ImageView storeArrowIcon;
	private View positionOneLayout;
	private View positionTwoLayout;
	private CheckBox positionOneCheck;
	private CheckBox positionTwoCheck;
	CircleImageView avatarView;
	View licenseView;
	ImageView idPhotoView;
	private View storeDetailLayout;
	private View storeExtraLayout;
	private View agreementLayout;
	private CheckBox agreeCheck;
	private TextView nearbyStoreText;
	/**
	 * Holds the id of a listed store. Every path that sets storeId2 clears otherStoreName, and
	 * every path that sets otherStoreName clears storeId2, so at most one of the two is non-empty
	 * when they are sent.
	 */
	private String storeId2 = "";
	private String otherStoreName = "";
	/**
	 * Set only from a store search result with result code 1. The text "2" selects position 2, and
	 * any other value selects position 1.
	 */
	private String positionValue = "";
	List<StoreListItem> storeList = new ArrayList<StoreListItem>();
	private PhotoPicker photoPicker = new PhotoPicker(this);
	int photoSource = 1; //1:头像 2:执业资格证 3：身份证
	/**
	 * Either 1 or 2. It starts at 2 to match the box that setupDefaults ticks, and it is sent only
	 * while the store detail rows are visible.
	 */
	private int position = 2;
	private ClearEditText otherSectionEdit;
	private ClearEditText signatureEdit;
	/**
	 * Empty, so the signature field starts blank and the user must type one before submitting.
	 */
	private String defaultSignature = "";
	private ClearEditText workExperienceEdit;
	/**
	 * Read from the launching intent. Only the value "clerk" makes a successful submit return
	 * result 1001.
	 */
	String from = "";
	/**
	 * The "uid" intent extra, sent unchanged as the uid body parameter.
	 */
	private String userId2 = "";
	private TextView phoneText;
	private TextView realNameText;
	private View maleLayout;
	private View femaleLayout;
	private CheckBox maleCheck;
	private CheckBox femaleCheck;
	/**
	 * "1" for male and "0" for female. It stays empty until chosen, and a blank value blocks
	 * submission.
	 */
	private String genderValue = "";
	private LinearLayout birthdayLayout;
	private LinearLayout cityLayout;
	TextView birthdayText;
	private TextView cityText;
	private View certTypeOneLayout;
	private View certTypeTwoLayout;
	private CheckBox certTypeOneCheck;
	private CheckBox certTypeTwoCheck;
	/**
	 * "1" or "2", matching whichever certificate box was last tapped.
	 */
	private String licenseType = "";
	private View jobOneLayout;
	private View jobTwoLayout;
	private View jobThreeLayout;
	private View jobFourLayout;
	private View jobFiveLayout;
	private CheckBox jobOneCheck;
	private CheckBox jobTwoCheck;
	private CheckBox jobThreeCheck;
	private CheckBox jobFourCheck;
	private CheckBox jobFiveCheck;
	/**
	 * "1" to "5", matching whichever of the five job boxes was last tapped.
	 */
	private String jobType = "";
	/**
	 * Starts as the saved avatar URL and is replaced after each successful avatar upload. A
	 * prefilled avatar therefore already satisfies the avatar check in submitApplication.
	 */
	String avatarUrl;
	String licenseUrl;
	/**
	 * Unlike the avatar and license URLs, this one is not required by submitApplication, so it may
	 * still be null when the form is posted.
	 */
	String idPhotoUrl;
	GridView departmentGrid;
	/**
	 * Null until loadDepartments succeeds. submitApplication treats null as no department
	 * selected.
	 */
	ClerkDepartmentAdapter departmentAdapter;
	Context activityContext;
	private String phoneNumber;
	/**
	 * Keeps only the department request, which is the one onDestroy cancels.
	 */
	private HttpHandler requestHandler;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        // activityContext is assigned before init because initViews already passes it to the image
        // loader.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clerk_become_employee);
		activityContext = this;
        init();
    }

	/**
	 * The order matters: setupDefaults ticks a position box and fills the department grid, so the
	 * views must be bound first.
	 */
	private void init() {
		initViews();
		setupDefaults();
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void initViews() {
		setHeaderTitle("驻店药师认证");
		showBackButton();
		// Both extras may be absent. from is compared constant-first later, so a null value simply
		// means not "clerk".
		from = getIntent().getStringExtra("from");
		userId2 = getIntent().getStringExtra("uid");
		phoneText = (TextView)findViewById(R.id.mobile_text);
		realNameText = (TextView)findViewById(R.id.realname_text);
		otherSectionEdit = (ClearEditText)findViewById(R.id.other_section_edit);
		signatureEdit = (ClearEditText)findViewById(R.id.signature_edit);
		workExperienceEdit = (ClearEditText)findViewById(R.id.work_experience_edit);
		departmentGrid = (GridView)findViewById(R.id.department_grid);
		storeNameText = (TextView)findViewById(R.id.store_name);
		submitButton = (Button)findViewById(R.id.button_submit);
		storeArrowIcon = (ImageView)findViewById(R.id.store_arrow);
		positionOneLayout = findViewById(R.id.position_one_layout);
		positionTwoLayout = findViewById(R.id.position_two_layout);
		positionOneCheck = (CheckBox)findViewById(R.id.position_one_check);
		positionTwoCheck = (CheckBox)findViewById(R.id.position_two_check);
		avatarView = (CircleImageView)findViewById(R.id.avatar);
		licenseView = findViewById(R.id.license);
		idPhotoView = (ImageView)findViewById(R.id.idphoto);
		storeDetailLayout = findViewById(R.id.store_detail_layout);
		storeExtraLayout = findViewById(R.id.store_extra_layout);
		agreementLayout = findViewById(R.id.agreement_layout);
		agreeCheck = (CheckBox)findViewById(R.id.agree_check);
		nearbyStoreText = (TextView)findViewById(R.id.nearby_store_text);
		maleLayout = findViewById(R.id.male_layout);
		femaleLayout = findViewById(R.id.female_layout);
		certTypeOneLayout = findViewById(R.id.cert_type_one_layout);
		certTypeTwoLayout = findViewById(R.id.cert_type_two_layout);
		maleCheck = (CheckBox)findViewById(R.id.male_check);
		femaleCheck = (CheckBox)findViewById(R.id.female_check);
		certTypeOneCheck = (CheckBox)findViewById(R.id.cert_type_one_check);
		certTypeTwoCheck = (CheckBox)findViewById(R.id.cert_type_two_check);
		jobOneLayout = findViewById(R.id.job_one_layout);
		jobTwoLayout = findViewById(R.id.job_two_layout);
		jobThreeLayout = findViewById(R.id.job_three_layout);
		jobFourLayout = findViewById(R.id.job_four_layout);
		jobFiveLayout = findViewById(R.id.job_five_layout);
		jobOneCheck = (CheckBox)findViewById(R.id.job_one_check);
		jobTwoCheck = (CheckBox)findViewById(R.id.job_two_check);
		jobThreeCheck = (CheckBox)findViewById(R.id.job_three_check);
		jobFourCheck = (CheckBox)findViewById(R.id.job_four_check);
		jobFiveCheck = (CheckBox)findViewById(R.id.job_five_check);
		birthdayLayout = (LinearLayout)findViewById(R.id.birthday_layout);
		cityLayout = (LinearLayout)findViewById(R.id.city_layout);
		birthdayText = (TextView)findViewById(R.id.birthday_text);
		cityText = (TextView)findViewById(R.id.city_text);
		
		maleLayout.setOnClickListener(this);
		femaleLayout.setOnClickListener(this);
		certTypeOneLayout.setOnClickListener(this);
		certTypeTwoLayout.setOnClickListener(this);
		jobOneLayout.setOnClickListener(this);
		jobTwoLayout.setOnClickListener(this);
		jobThreeLayout.setOnClickListener(this);
		jobFourLayout.setOnClickListener(this);
		jobFiveLayout.setOnClickListener(this);
		birthdayLayout.setOnClickListener(this);
		cityLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		positionOneLayout.setOnClickListener(this);
		positionTwoLayout.setOnClickListener(this);
		avatarView.setOnClickListener(this);
		licenseView.setOnClickListener(this);
		idPhotoView.setOnClickListener(this);
		agreementLayout.setOnClickListener(this);
		nearbyStoreText.setOnClickListener(this);
		findViewById(R.id.store_delete).setOnClickListener(this);
		// The agreement starts ticked with submit enabled. The agreement row toggles the tick, the
		// enabled state and the button drawable together.
		agreeCheck.setChecked(true);
		submitButton.setEnabled(true);
		submitButton.setBackground(getResources().getDrawable(R.drawable.selector_button_bg3));
		realNameText.setText(PreferenceUtil.getString("pref_user_realname"));
		phoneText.setText(PreferenceUtil.getString("pref_user_phone"));
		avatarUrl = PreferenceUtil.getString("pref_user_avatar");
		ImageLoader2.displayImage(activityContext, avatarView, avatarUrl, R.drawable.icon_default_img, R.drawable.icon_default_img);
		storeNameText.setText(PreferenceUtil.getString("pref_user_storename"));
		storeId2 = PreferenceUtil.getString("pref_user_storeid");
		signatureEdit.setText(defaultSignature);
		//初始化性别，所在地，出生日期
		String gender = PreferenceUtil.getString("pref_user_gender");
		String birthday = PreferenceUtil.getString("pref_user_birthday");
		String city = PreferenceUtil.getString("pref_user_city");
		// Only "1" and "0" tick a box. Any other saved value leaves both boxes unticked and
		// genderValue empty, so the user must pick one.
		if(StringUtils.isNotBlank(gender)) {
			if("1".equals(gender)) {
				genderValue = "1";
				maleCheck.setChecked(true);
			} else if("0".equals(gender)) {
				genderValue = "0";
				femaleCheck.setChecked(true);
			}
		}
		// A blank saved birthday or city leaves the layout's own text in place; submitApplication
		// still requires both to be non-blank.
		if(StringUtils.isNotBlank(birthday)) {
			birthdayText.setText(birthday);
		}
		if(StringUtils.isNotBlank(city)) {
			cityText.setText(city);
		}
	}
	
	private void setupDefaults() {
		// Ticks position two to match the field's default of 2, then starts the department
		// request.
		positionTwoCheck.setChecked(true);
		loadDepartments();
	}
	
	/**
	 * GONE rather than INVISIBLE, so the hidden field takes no room in the layout.
	 */
	public void setOtherSectionVisible(boolean visible) {
		if(visible) {
			otherSectionEdit.setVisibility(View.VISIBLE);
		} else {
			otherSectionEdit.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		photoPicker.handleResult(requestCode, resultCode, data, new PhotoListener() {
			@Override
			public void onPhotoSelected(String path) {
				// A blank path returns before the loading dialog appears, so no dialog is left
				// open without an upload to dismiss it.
				if(!StringUtils.isNotBlank(path)) {
					return;
				}
				// The upload callbacks dismiss this dialog on success, on a non-zero status and on
				// failure.
				LoadingDialog.show(activityContext);
				File file = new File(path);
				// photoSource was set when the image was tapped. 2 maps to upload type 0 (license)
				// and 3 maps to type 1 (ID photo).
				if(photoSource == 1) {
					uploadAvatar(file);
				} else if(photoSource == 2) {
					uploadImage(file, 0);
				} else if(photoSource == 3) {
					uploadImage(file, 1);
				}
			}
		});
		// A listed store sets the id, clears any typed name and swaps the arrow for the store
		// detail rows.
		if(requestCode == 1000 && resultCode==1) {
            if(data != null && data.getStringExtra("storeName") != null && data.getStringExtra("storeId") != null) {
            	storeNameText.setText(data.getStringExtra("storeName"));
            	storeNameText.setTextColor(Color.parseColor("#333333"));
            	storeId2 = data.getStringExtra("storeId");
            	otherStoreName = "";
            	storeArrowIcon.setVisibility(View.GONE);
            	storeDetailLayout.setVisibility(View.VISIBLE);
            	storeExtraLayout.setVisibility(View.VISIBLE);
            }
        }
		// A typed store has no id. For example, zhiWei "1" sets position 1, ticks box one and
		// unticks box two.
		if(requestCode == 1000 && resultCode==2) {
            if(data != null && data.getStringExtra("storeName") != null && data.getStringExtra("zhiWei") != null) {
            	storeNameText.setText(data.getStringExtra("storeName"));
            	storeNameText.setTextColor(Color.parseColor("#333333"));
            	storeId2 = "";
            	otherStoreName = data.getStringExtra("storeName");
            	positionValue = data.getStringExtra("zhiWei");
            	if(positionValue.equals("2")) {
            		position = 2;
            		positionTwoCheck.setChecked(true);
            		positionOneCheck.setChecked(false);
            	} else { 
            		position = 1;
            		positionTwoCheck.setChecked(false);
            		positionOneCheck.setChecked(true);
            	}
            	storeArrowIcon.setVisibility(View.GONE);
            	storeDetailLayout.setVisibility(View.VISIBLE);
            	storeExtraLayout.setVisibility(View.VISIBLE);
            }
        }
        // The selector was started with request 3 and the current city text, and it returns the
        // chosen city under the same key.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
			Bundle extras = data.getExtras();
			String city = extras.getString("city_selected");
			cityText.setText(city);
		}
	}
	
	/**
	 * On status "0", the data field is the uploaded image URL. It replaces avatarUrl and is shown
	 * at once; otherwise the server's msg is shown.
	 */
	void uploadAvatar(File file) {
		FileUploader.upload(file, FileUploader.TYPE_PICTURE, new FileUploader.FileUploadListener() {
			@Override
			public void onSuccess(String result) {
				LogUtils.e("上传头像==" + result);
				JSONObject json = JSON.parseObject(result);
				String status = json.getString("status");
				if ("0".equals(status)) {
					avatarUrl = json.getString("data");
					LogUtils.e("上传头像返回URL==" + avatarUrl);
					ImageLoader2.displayImage(activityContext, avatarView, avatarUrl, R.drawable.icon_person_avatar_default, R.drawable.icon_person_avatar_default);
				} else {
					String msg = json.getString("msg");
					ToastUtils.show(msg);
				}
				LoadingDialog.dismiss();
			}

			@Override
			public void onFailure(String error) {
				LoadingDialog.dismiss();
				LogUtils.e("上传头像==onFailure." + error);
			}
		});
	}
	
	/**
	 * Shares the avatar upload's response handling. imageType 0 fills licenseUrl and the license
	 * view, and 1 fills idPhotoUrl and the ID view; any other value stores nothing.
	 */
	void uploadImage(File file, final int imageType) {
		FileUploader.upload(file, FileUploader.TYPE_PICTURE, new FileUploader.FileUploadListener() {
			@Override
			public void onSuccess(String result) {
				LogUtils.e("后台：" + result);
				JSONObject json = JSON.parseObject(result);
				String status = json.getString("status");
				if ("0".equals(status)) {
					String url = json.getString("data");
					LogUtils.e("" + imageType + "==" + url);
					if(imageType == 0) {
						licenseUrl = url;
						ImageLoader2.displayImage(activityContext, licenseView, licenseUrl);
					} else if(imageType == 1) {
						idPhotoUrl = url;
						ImageLoader2.displayImage(activityContext, idPhotoView, idPhotoUrl);
					}
				} else {
					String msg = json.getString("msg");
					ToastUtils.show(msg);
				}
				LoadingDialog.dismiss();
			}
			
			@Override
			public void onFailure(String error) {
				LoadingDialog.dismiss();
				LogUtils.e("" + imageType + "==onFailure." + error);
			}
		});
	}

	@Override
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.store_delete: //清除所属药店
			// Clears both the store id and the typed name and hides the detail rows. Because those
			// rows are hidden, position is then left out of the submitted form.
			storeNameText.setText("请选择");
			storeNameText.setTextColor(Color.parseColor("#c4c4c4"));
			storeId2 = "";
			otherStoreName = "";
			storeArrowIcon.setVisibility(View.VISIBLE);
        	storeDetailLayout.setVisibility(View.GONE);
        	storeExtraLayout.setVisibility(View.GONE);
			break;
		case R.id.button_submit:
			submitApplication();
			break;
		// Each pair acts as a radio group: tapping a ticked box keeps it ticked and clears the
		// other, so a tap never leaves both unticked. Gender, certificate and job use the same
		// pattern.
		case R.id.position_one_layout:
			if(positionOneCheck.isChecked()) {
				positionTwoCheck.setChecked(false);
			} else {
				positionOneCheck.setChecked(true);
				positionTwoCheck.setChecked(false);
			}
			position = 1;
			break;
		case R.id.position_two_layout:
			if(positionTwoCheck.isChecked()) {
				positionOneCheck.setChecked(false);
			} else {
				positionTwoCheck.setChecked(true);
				positionOneCheck.setChecked(false);
			}
			position = 2;
			break;
		// photoSource marks which image the next picked photo is for; onActivityResult reads it
		// when the photo comes back.
		case R.id.avatar:
			photoPicker.showPicker();
			photoSource = 1;
			break;
		case R.id.license:
			photoPicker.showPicker();
			photoSource = 2;
			break;
		case R.id.idphoto:
			photoPicker.showPicker();
			photoSource = 3;
			break;
		// Submit is clickable only while the agreement is ticked. The enabled button uses drawable
		// bg3, and the disabled one uses bg.
		case R.id.agreement_layout:
			if(agreeCheck.isChecked()) {
				agreeCheck.setChecked(false);
				submitButton.setEnabled(false);
				submitButton.setBackground(getResources().getDrawable(R.drawable.selector_button_bg));
			} else {
				agreeCheck.setChecked(true);
				submitButton.setEnabled(true);
				submitButton.setBackground(getResources().getDrawable(R.drawable.selector_button_bg3));
			}
			break;
		// Looks up a nearby store and selects it. If none is found, the user is sent to store
		// search.
		case R.id.nearby_store_text:
			fetchNearbyStores();
			break;
		case R.id.male_layout:
			if(maleCheck.isChecked()) {
				femaleCheck.setChecked(false);
			} else {
				maleCheck.setChecked(true);
				femaleCheck.setChecked(false);
			}
			genderValue = "1";
			break;
		case R.id.female_layout:
			if(femaleCheck.isChecked()) {
				maleCheck.setChecked(false);
			} else {
				femaleCheck.setChecked(true);
				maleCheck.setChecked(false);
			}
			genderValue = "0";
			break;
		case R.id.birthday_layout:
			// Opens on the current birthday, or on today if the text is empty. The picker's month
			// is zero-based like Calendar.MONTH, so the OK handler adds 1. For example, year 1990,
			// month index 4 and day 7 become "1990-05-07".
			String created_at = birthdayText.getText().toString();
			Calendar calendar;
			if(TextUtils.isEmpty(created_at)) {
				calendar = DateUtils.getCurrentCalendar();
			} else {
				calendar = DateUtils.parseCalendar(created_at);
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			LinearLayout dateLayout = (LinearLayout)getLayoutInflater().inflate(R.layout.profile_birth_day_add, null);
			final DatePicker datePicker = (DatePicker) dateLayout.findViewById(R.id.birth_day);
			// Keeps the picker's inner text fields from taking focus, so values change through the
			// spinners. The spinner-only mode also hides the calendar view.
			datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
			datePicker.setCalendarViewShown(false);
			// A null change listener means the choice is read only when OK is pressed.
			datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), null);
	        builder.setView(dateLayout);
	        builder.setTitle("设置日期");
	        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					String m = padTwoDigits(datePicker.getMonth() + 1);
	    			String d = padTwoDigits(datePicker.getDayOfMonth());
	    			String y = String.valueOf(datePicker.getYear());
	    			birthdayText.setText(y + "-" + m + "-" + d);
				}
			});
	        // Cancel only closes the dialog and leaves the birthday text unchanged.
	        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
	            @Override
				public void onClick(DialogInterface dialog, int which) {
	            }
	        });
	        builder.create().show();
			break;
		case R.id.city_layout:
			// The current city is passed so the selector can start from it. The reply arrives in
			// onActivityResult under request 3.
			Intent intent = new Intent();
			intent.setClass(activity, CitySelectorActivity.class);
			intent.putExtra("city_selected", cityText.getText().toString());
			startActivityForResult(intent, 3);
			break;
		case R.id.cert_type_one_layout:
			if(certTypeOneCheck.isChecked()) {
				certTypeTwoCheck.setChecked(false);
			} else {
				certTypeOneCheck.setChecked(true);
				certTypeTwoCheck.setChecked(false);
			}
			licenseType = "1";
			break;
		case R.id.cert_type_two_layout:
			if(certTypeTwoCheck.isChecked()) {
				certTypeOneCheck.setChecked(false);
			} else {
				certTypeTwoCheck.setChecked(true);
				certTypeOneCheck.setChecked(false);
			}
			licenseType = "2";
			break;
		// A five-way single choice: each branch unticks the four other boxes and keeps its own
		// ticked.
		case R.id.job_one_layout:
			if(jobOneCheck.isChecked()) {
				jobTwoCheck.setChecked(false);
				jobThreeCheck.setChecked(false);
				jobFourCheck.setChecked(false);
				jobFiveCheck.setChecked(false);
			} else {
				jobOneCheck.setChecked(true);
				jobTwoCheck.setChecked(false);
				jobThreeCheck.setChecked(false);
				jobFourCheck.setChecked(false);
				jobFiveCheck.setChecked(false);
			}
			jobType = "1";
			break;
		case R.id.job_two_layout:
			if(jobTwoCheck.isChecked()) {
				jobOneCheck.setChecked(false);
				jobThreeCheck.setChecked(false);
				jobFourCheck.setChecked(false);
				jobFiveCheck.setChecked(false);
			} else {
				jobTwoCheck.setChecked(true);
				jobOneCheck.setChecked(false);
				jobThreeCheck.setChecked(false);
				jobFourCheck.setChecked(false);
				jobFiveCheck.setChecked(false);
			}
			jobType = "2";
			break;
		case R.id.job_three_layout:
			if(jobThreeCheck.isChecked()) {
				jobTwoCheck.setChecked(false);
				jobOneCheck.setChecked(false);
				jobFourCheck.setChecked(false);
				jobFiveCheck.setChecked(false);
			} else {
				jobThreeCheck.setChecked(true);
				jobTwoCheck.setChecked(false);
				jobOneCheck.setChecked(false);
				jobFourCheck.setChecked(false);
				jobFiveCheck.setChecked(false);
			}
			jobType = "3";
			break;
		case R.id.job_four_layout:
			if(jobFourCheck.isChecked()) {
				jobTwoCheck.setChecked(false);
				jobThreeCheck.setChecked(false);
				jobOneCheck.setChecked(false);
				jobFiveCheck.setChecked(false);
			} else {
				jobFourCheck.setChecked(true);
				jobTwoCheck.setChecked(false);
				jobThreeCheck.setChecked(false);
				jobOneCheck.setChecked(false);
				jobFiveCheck.setChecked(false);
			}
			jobType = "4";
			break;
		case R.id.job_five_layout:
			if(jobFiveCheck.isChecked()) {
				jobTwoCheck.setChecked(false);
				jobThreeCheck.setChecked(false);
				jobFourCheck.setChecked(false);
				jobOneCheck.setChecked(false);
			} else {
				jobFiveCheck.setChecked(true);
				jobTwoCheck.setChecked(false);
				jobThreeCheck.setChecked(false);
				jobFourCheck.setChecked(false);
				jobOneCheck.setChecked(false);
			}
			jobType = "5";
			break;
		default:
			break;
		}
	}
	
	/**
	 * Two steps in sequence. This request saves the returned longitude and latitude in
	 * preferences, then fetchStoreList loads the store list. The dialog closes at this first
	 * response, and the second request shows none. A non-zero status shows msg and skips the list
	 * request.
	 */
	private void fetchNearbyStores() {
		String url = ApiUrls.signUrl(ApiUrls.getUrlUrl);
		LogUtils.e("url===" + url);
		LoadingDialog.show(activityContext);
		sendGetRequest(url, new RequestListener() {
			@Override
			public void onReqSuccess(String result) {
				LoadingDialog.dismiss();
				try {
					JSONObject json = JSON.parseObject(result);
					String code = json.getString("status");
					if("0".equals(code)) {
						JSONObject dataObj = JSON.parseObject(json.getString("data"));
						String longitude = dataObj.getString("longitude");
						String latitude = dataObj.getString("latitude");
						PreferenceUtil.putString("pref_user_longitude", longitude);
						PreferenceUtil.putString("pref_user_latitude", latitude);
						fetchStoreList();
					} else {
						String errorMsg = json.getString("msg");
						ToastUtils.show(errorMsg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onReqFailed(String errorMsg) {
				LoadingDialog.dismiss();
			}
		});
	}
	
	/**
	 * Adds a leading zero below 10. For example, 7 becomes "07" and 12 stays "12". The birthday
	 * uses it for month and day.
	 */
	String padTwoDigits(int day) {
		if (day < 10) {
			return "0" + String.valueOf(day);
		} else {
			return String.valueOf(day);
		}
	}
	
	private boolean isValidName(String str) {  
        String regex = "[a-zA-Z\\u4e00-\\u9fa5]*";  
        Pattern p = Pattern.compile(regex);     
        Matcher m = p.matcher(str);  
        return m.matches();  
    } 
	
	/**
	 * Checks run in a fixed order, and the first failure shows its toast and returns without
	 * sending anything. So the user fixes one problem per tap.
	 */
	private void submitApplication() {
		phoneNumber = phoneText.getText().toString();
		String realName = realNameText.getText().toString().trim();
		String signature = signatureEdit.getText().toString();
		String otherSections = otherSectionEdit.getText().toString();
		String workExperience = workExperienceEdit.getText().toString();
		// A null adapter means the department list has not loaded, which counts as no selection.
		String selectedSections = departmentAdapter == null ? "" : departmentAdapter.getSelectItemId();
		if(!StringUtils.isNotBlank(realName)) {
			ToastUtils.show("真实姓名不能为空");
			return;
		}
		if(!isValidName(realName)) {
			ToastUtils.show("真实姓名只能是中文和英文");
			return;
		}
		if(!StringUtils.isNotBlank(phoneNumber)) {
			ToastUtils.show("手机号码不能为空");
			return;
		}
		if(!StringUtils.isNotBlank(genderValue)) {
			ToastUtils.show("请选择性别");
			return;
		}
		if(!StringUtils.isNotBlank(birthdayText.getText().toString())) {
			ToastUtils.show("生日不能为空");
			return;
		}
		if(!StringUtils.isNotBlank(cityText.getText().toString())) {
			ToastUtils.show("所在地不能为空");
			return;
		}
		if(!StringUtils.isNotBlank(avatarUrl)) {
			ToastUtils.show("请上传头像图片");
			return;
		}
		if(!StringUtils.isNotBlank(licenseUrl)) {
			ToastUtils.show("请上传(执业)药师证图片");
			return;
		}
		if(!StringUtils.isNotBlank(licenseType)) {
			ToastUtils.show("请选择证件类型");
			return;
		}
		if(!StringUtils.isNotBlank(selectedSections)) {
			ToastUtils.show("请选择擅长科室");
			return;
		}
		// Removes the "other" tag id from the comma list. For example, "3,qita" gives "3",
		// "2,qita,5" gives "2,5" and "qita" gives "". Only when nothing else remains is the
		// free-text department required.
		String sectionsValue = selectedSections.replaceAll(",qita|qita,|qita", "");
		if(sectionsValue.equals("") && !StringUtils.isNotBlank(otherSections)) {
			ToastUtils.show("请填写擅长科室");
			return;
		}
		if(!StringUtils.isNotBlank(signature)) {
			ToastUtils.show("个人签名不能为空");
			return;
		}
		// Counts characters of the untrimmed text, so 31 characters, spaces included, are
		// rejected.
		if(signature.length() > 30) {
			ToastUtils.show("个性签名字数不能超过30字");
			return;
		}
		if(!StringUtils.isNotBlank(workExperience)) {
			ToastUtils.show("工作经历不能为空");
			return;
		}
		if(workExperience.length() > 40) {
			ToastUtils.show("工作经历字数不能超过40字");
			return;
		}
		if(!StringUtils.isNotBlank(jobType)) {
			ToastUtils.show("请选择就职职务");
			return;
		}
		// isAgree, type and department_type are constants. storeId and otherStore are both sent,
		// and at most one of them is non-empty.
		RequestParams params = new RequestParams();
		params.addBodyParameter("uid", userId2);
		params.addBodyParameter("realname", realName);
		params.addBodyParameter("cellphone", phoneNumber);
		params.addBodyParameter("sections", sectionsValue);
		params.addBodyParameter("signature", signature);
		params.addBodyParameter("storeId", storeId2);
		params.addBodyParameter("otherStore", otherStoreName);
		params.addBodyParameter("otherSections", otherSections);
		params.addBodyParameter("avatar", avatarUrl);
		params.addBodyParameter("chemistLicense", licenseUrl);
		params.addBodyParameter("idPhoto", idPhotoUrl);
		params.addBodyParameter("skill", workExperience);
		params.addBodyParameter("isAgree", "1");
		params.addBodyParameter("type", "2");
		params.addBodyParameter("sex", genderValue);
		params.addBodyParameter("birthday", birthdayText.getText().toString());
		params.addBodyParameter("workplace", cityText.getText().toString());
		params.addBodyParameter("license_type", licenseType);
		params.addBodyParameter("department_type", "1");
		params.addBodyParameter("job_type", jobType);
		// The store rows are visible only after a store was chosen, so position goes out only with
		// a store.
		if(storeDetailLayout.getVisibility() == View.VISIBLE) {
			params.addBodyParameter("position", "" + position);
		}
		// Closed at the start of the success handler or in onReqFailed.
		LoadingDialog.show(activityContext, "申请提交中", true);
		sendPostRequest(ApiUrls.chemistEnterSUrl, params, new RequestListener() {
			@Override
			public void onReqSuccess(String result) {
				LogUtils.e("申请加入:" + result);
				try {
					LoadingDialog.dismiss();
					JSONObject json = JSON.parseObject(result);
					String code = json.getString("status");
					if("0".equals(code)) {
						ToastUtils.show("申请成功");
						// The screen closes only on status "0". Any other status shows the server
						// message and keeps the form as it is. The status screen (from "clerk")
						// learns of the application through result 1001.
						if ("clerk".equals(from)) {
							setResult(1001);
						}
						finish();
					} else {
						String errorMsg = json.getString("msg");
						ToastUtils.show(errorMsg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onReqFailed(String errorMsg) {
				LoadingDialog.dismiss();
			}
		});
	}
	
	/**
	 * 查询科室
	 */
	private void loadDepartments() {
		// On status "0", each array item's name and uid become a department tag. A new adapter
		// replaces the grid's contents only on success; any other status shows a toast and leaves
		// the grid as it was.
		LoadingDialog.show(activityContext, true);
		String url = ApiUrls.signUrl(ApiUrls.sectionsListUrl, "");
		LogUtils.e("获取药师擅长科室列表URL : " + url);
		requestHandler = sendGetRequest(url, new RequestListener() {
			@Override
			public void onReqSuccess(String result) {
				LogUtils.e("== 获取药师擅长科室列表  :" + result);
				LoadingDialog.dismiss();
				try {
					JSONObject json = JSON.parseObject(result);
					String resultStr = json.getString("status").trim();
					if ("0".equals(resultStr)) {
						if (StringUtils.isValidString(json.getString("data"), true)) {
							JSONArray jsonArr = JSON.parseArray(json.getString("data"));
							ArrayList<DepartmentTag> sections = new ArrayList<DepartmentTag>();
							for (int i = 0; i < jsonArr.size(); i++) {
								json = JSON.parseObject(jsonArr.getString(i));
								DepartmentTag section = new DepartmentTag();
								section.setSectionName(json.getString("name"));
								section.setSectionId(json.getString("uid"));
								sections.add(section);
							}
							// The last tag is "其他": ticking it shows the free-text department.
							DepartmentTag other = new DepartmentTag();
							other.setSectionId("qita");
							other.setSectionName("其他");
							sections.add(other);
							departmentAdapter = new ClerkDepartmentAdapter(ClerkBecomeEmployeeActivity.this, sections);
							departmentGrid.setAdapter(departmentAdapter);
						} else {
							ToastUtils.show("没有数据");
						}
					} else {
						ToastUtils.show("网络不给力");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onReqFailed(String errorMsg) {
				LoadingDialog.dismiss();
			}
		});
	}
	
	/**
	 * Parses the nearby-store list into storeList and selects its first entry, or opens store
	 * search. Each field is copied only when present and non-empty; otherwise that setter is
	 * skipped. The lastName value is stored as the item's user id.
	 */
	final void fetchStoreList() {
		String url = ApiUrls.signUrl(ApiUrls.storeListByDistanceUrl, "2");
		LogUtils.e("======获取附近药店列表：" + url);
		sendGetRequest(url, new RequestListener() {
			@Override
			public void onReqSuccess(String result) {
				LogUtils.e("获取附近药店列表：" + result);
				try {
					JSONObject json = JSON.parseObject(result);
					String resultStr = json.getString("status").trim();
					if ("0".equals(resultStr)) {
						if(!json.getString("data").equals("null")) {
							JSONArray jsonArr = JSON.parseArray(json.getString("data"));
							storeList.clear();
							for (int i = 0; i < jsonArr.size(); i++) {
								json = JSON.parseObject(jsonArr.getString(i));
								StoreListItem str = new StoreListItem();
								if(json.getString("lastName") != null && !json.getString("lastName").equals("")) {
									str.setUserId(json.getString("lastName"));
								}
								if(json.getString("avatarUrl") != null && !json.getString("avatarUrl").equals("")) {
									str.setHeadPic(json.getString("avatarUrl"));
								}
								if(json.getString("storeName") != null && !json.getString("storeName").equals("")) {
									str.setStoreName(json.getString("storeName"));
								}
								if(json.getString("chemistName") != null && !json.getString("chemistName").equals("")) {
									str.setChemistName(json.getString("chemistName"));
								}
								if(json.getString("distance") != null && !json.getString("distance").equals("")) {
									str.setDistance(json.getString("distance"));
								}
								if(json.getString("sectionNames") != null && !json.getString("sectionNames").equals("")) {
									str.setMajor(json.getString("sectionNames"));
								}
								if(json.getString("uid") != null && !json.getString("uid").equals("")) {
									str.setStoreId(json.getString("uid"));
								}
								storeList.add(str);
							}
							// The first nearby store is picked automatically. storeList is cleared
							// before each lookup is parsed, so the first entry comes from the
							// latest one.
							if(storeList.size() > 0) {
								// Selecting a listed store clears any typed store name, as the
								// search result path does.
								storeId2 = storeList.get(0).getStoreId();
								otherStoreName = "";
								storeNameText.setText(storeList.get(0).getStoreName());
								storeNameText.setTextColor(Color.parseColor("#333333"));
								storeArrowIcon.setVisibility(View.GONE);
				            	storeDetailLayout.setVisibility(View.VISIBLE);
				            	storeExtraLayout.setVisibility(View.VISIBLE);
							} else {
								// An empty list, a "null" data field and a non-zero status all
								// lead to store search under request 1000. Its reply is handled in
								// onActivityResult.
								ToastUtils.show("请选择所属药店!");
								Intent intent = new Intent(ClerkBecomeEmployeeActivity.this, UdbSearchStoreActivity.class);
								startActivityForResult(intent, 1000);
								return;
							}
						} else {
							ToastUtils.show("请选择所属药店!");
							Intent intent = new Intent(ClerkBecomeEmployeeActivity.this, UdbSearchStoreActivity.class);
							startActivityForResult(intent, 1000);
							return;
						}
					} else {
						ToastUtils.show("请选择所属药店!");
						Intent intent = new Intent(ClerkBecomeEmployeeActivity.this, UdbSearchStoreActivity.class);
						startActivityForResult(intent, 1000);
						return;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// Nothing to dismiss here, because this request shows no loading dialog of its own.
			@Override
			public void onReqFailed(String errorMsg) {
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (requestHandler != null) {
			requestHandler.cancel();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		PageTracker.onPageResume(activityContext);
	}

	@Override
	protected void onPause() {
		super.onPause();
		PageTracker.onPagePause(activityContext);
	}
}
