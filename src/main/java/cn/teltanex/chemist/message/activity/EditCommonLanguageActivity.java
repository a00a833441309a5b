/*
 * Edits or creates one saved phrase, a title plus a body, and saves it with a signed GET. The
 * intent supplies the header title, a from mode, a tag and, for editing, the existing id, title
 * and content; when from is edit the two fields are pre-filled. A save click goes to
 * CommonLanguageSaveClickListener, and submitNew and submitEdit trim both fields, show a loading
 * dialog and send the request, with edit also carrying commentId and passing the new values to its
 * callback.
 */
package cn.teltanex.chemist.message.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.StringUtils;
import cn.teltanex.chemist.pubblico.view.ConfirmDialog;

import com.lidroid.xutils.util.LogUtils;

public class EditCommonLanguageActivity extends BaseActivity {
	String commentId;
	EditText titleEdit;
	String commentTitle;
	Button saveButton;
	Context context;
	ConfirmDialog loadingDialog;
	String source;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_common_language);
		context = this;
		title = getIntent().getStringExtra("title");
		source = getIntent().getStringExtra("from");
		tag = getIntent().getStringExtra("tag");
		commentId = getIntent().getStringExtra("com_id");
		commentTitle = getIntent().getStringExtra("com_title");
		commentContent = getIntent().getStringExtra("com_content");
		setHeaderTitle(title);
		showBackButton(new CommonLanguageBackClickListener(this));
		titleEdit = (EditText)findViewById(R.id.edit_title);
		contentEdit = (EditText)findViewById(R.id.edit_new);
		saveButton = (Button)findViewById(R.id.button_save);
		titleEdit.addTextChangedListener(contentWatcher);
		contentEdit.addTextChangedListener(contentWatcher);
		// 设置输入框获取焦点
		titleEdit.setFocusable(true);
		titleEdit.setFocusableInTouchMode(true);
		titleEdit.requestFocus();
		
		// Any other or missing from value leaves both fields empty for a new entry.
		if (StringUtils.isNotBlank(source) && ("edit".equals(source))) {
			titleEdit.setText(commentTitle);
			contentEdit.setText(commentContent);
		}

		saveButton.setOnClickListener(new CommonLanguageSaveClickListener(this));
	}

	/**
	 * Initialised during construction with this activity, before onCreate; it watches both fields
	 * once onCreate attaches it.
	 */
	private TextWatcher contentWatcher = new CommonLanguageTextWatcher(this);

	String tag ;
	private String title ;
	String commentContent ;

	EditText contentEdit;

	final void submitNew() {
		String newTitle = titleEdit.getText().toString().trim();
		String content = contentEdit.getText().toString().trim();
		LoadingDialog.show(context);
		// userId is not declared in this class, so it comes from the base class.
		String url = ApiUrls.signUrl(ApiUrls.addHotwordsUrl,userId,newTitle,content);
		LogUtils.e("url==="+url);
		sendGetRequest(url, new CommonLanguageSaveCallBack(this));
    }

	final void submitEdit(){
		String newTitle = titleEdit.getText().toString().trim();
		String content = contentEdit.getText().toString().trim();
		LoadingDialog.show(context);
		// Same arguments as submitNew plus commentId, which identifies the entry being edited.
		String url = ApiUrls.signUrl(ApiUrls.updateHotwordUrl,userId,newTitle,content,commentId);
		LogUtils.e("url==="+url);
		sendGetRequest(url, new CommonLanguageResultCallBack(this,newTitle,content));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(loadingDialog != null){
			loadingDialog.dismiss();
		}
	}
}
