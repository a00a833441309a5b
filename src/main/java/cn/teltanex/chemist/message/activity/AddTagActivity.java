/*
 * Lets the user pick tags for a contact and submit them. onCreate reads the contact id ("cid") and
 * the tag type from the intent and starts loading. bindTags then builds a selection map keyed by
 * list index, which the grid adapter, hasSelectedTag, submitTags and onActivityResult all read and
 * write. Tags chosen on another screen come back through onActivityResult and are merged into the
 * same list and map. Any pending load or submit request is cancelled in onDestroy.
 */
package cn.teltanex.chemist.message.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.GridView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.TagList;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.util.FileUploader;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.PageTracker;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddTagActivity extends BaseActivity {

	private HttpUtils http;

	private GridView tagGrid;
	List<TagList> tags;
	private Button confirmButton;
	/**
	 * Maps each index in tags to whether that tag is checked. The keys must stay 0 to
	 * tags.size()-1, because the loops here call get(i).booleanValue() for every index.
	 */
	private Map<Integer, Boolean> selectedStates;

	String contactId;
	Context context;
	String tagType;
	private AddTagAdapter tagAdapter;

	HttpHandler loadHandler;
	private HttpHandler submitHandler;

	public AddTagActivity() {
		this.tags = new ArrayList<TagList>();
		this.selectedStates = new HashMap<Integer, Boolean>();
		this.http = FileUploader.getHttpUtils();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_add_tag);
		context = this;

		setHeaderTitle("打标签");
		showBackButton(new AddTagClickListener(this));

		this.contactId = getIntent().getStringExtra("cid");
		tagType = getIntent().getStringExtra("type");

		LogUtils.e("type===" + tagType);

		loadTags();
	}

	final void loadTags() {
		showContentLayout();
		new Thread(new LoadTagsTask(this)).run();
	}

	final void bindTags() {
		hideContentLayout();

		confirmButton = (Button) findViewById(R.id.add_tag_commit_button);
		confirmButton.setOnClickListener(new AddTagCommitClickListener(this));

		// Tags whose tagSource is "1" start checked and also enable the confirm button; all others
		// start unchecked. For example, sources ["1","0"] give {0:true, 1:false}.
		for (int i = 0; i < this.tags.size(); i++) {
			
			if ("1".equals(this.tags.get(i).tagSource)) {
				confirmButton.setEnabled(true);
				this.selectedStates.put(i, true);
			} else {
				this.selectedStates.put(i, false);
			}
		}

		tagGrid = (GridView) findViewById(R.id.add_tag_list);
		this.tagAdapter = new AddTagAdapter(this, this.tags, this.selectedStates);
		tagGrid.setAdapter(this.tagAdapter);
	}

	/**
	 * Returns true as soon as any index is checked, and false for an empty map.
	 */
	final boolean hasSelectedTag() {
		boolean selected = false;
		for (int i = 0; i < selectedStates.size(); ++i) {
			if (this.selectedStates.get(i).booleanValue()) {
				selected = true;
				break;
			}
		}
		return selected;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			closeActivity();
		}
		return super.onKeyDown(keyCode, event);
	}

	final void closeActivity() {
		finish();
	}

	final void submitTags() {
		LoadingDialog.show(activity, false);

		String uri = ApiUrls.signUrl(ApiUrls.setTagUrl);
		
		// Selected tags keep list order, so the JSON array and the analytics label both follow
		// grid order.
		List selectedTags = new ArrayList();
		for(int i = 0; i<this.selectedStates.size(); i++){
			if(this.selectedStates.get(i).booleanValue())
				selectedTags.add(this.tags.get(i));
		}
		com.google.gson.Gson gson = new com.google.gson.Gson();
		LogUtils.e("===" + gson.toJson(selectedTags));
		RequestParams params = new RequestParams();
		params.addBodyParameter("uid", userId);
		params.addBodyParameter("userId", this.contactId);
		params.addBodyParameter("tags", gson.toJson(selectedTags));
		
		// Any tagType other than "1", including null, is sent as "2".
		params.addBodyParameter("type", "1".equals(tagType) ? "1" : "2");
		
		// Builds the analytics label by joining tag names with "+". For example, A and B give
		// "A+B"; with nothing selected the label is empty.
		StringBuffer sb = new StringBuffer();
		for(TagList tl : (List<TagList>)selectedTags) {
			if(sb.length() == 0) {
				sb.append(tl.tagName);
			} else {
				sb.append("+").append(tl.tagName);
			}
		}
		
		PageTracker.onEvent(context, "打标签数", sb.toString());

		this.submitHandler = sendPostRequest(uri, params, new SubmitTagsCallback(this));
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK (-1) for request code 1024 triggers a merge; any other result just passes
		// to the superclass.
		if ((resultCode == -1) && (requestCode == 1024)) {
			
			List choosedTags = (List<TagList>) data.getSerializableExtra("choosedTag");
			Map oldSelectState = (Map) data.getSerializableExtra("oldSelectState");
			
			// oldTagCount is the tag count before anything is appended, so appended tags get keys
			// from oldTagCount onward.
			int oldTagCount = this.selectedStates.size();
			// Each tag checked here takes the state recorded under its name in oldSelectState, so
			// a tag unchecked on the other screen becomes unchecked here.
			for (int l = 0; l < oldTagCount; ++l) {
				if (this.selectedStates.get(l).booleanValue()) {
					this.selectedStates.put(l, (Boolean) oldSelectState.get(tags.get(l).tagName));
				}
			}
			List tmpList = new ArrayList();
			// A chosen tag whose name matches an existing tag checks that existing index. It is
			// also collected so that it is not appended a second time.
			for (int l = 0 ; l<this.tags.size(); ++l) {
				for(int k = 0; k< choosedTags.size() ; ++k){
					if (this.tags.get(l).tagName.equals(((TagList)choosedTags.get(k)).tagName)) {
						this.selectedStates.put(l, true);
						tmpList.add(choosedTags.get(k));
					}
				}
			}
			choosedTags.removeAll(tmpList);
			// The remaining tags are new. They are checked at keys oldTagCount, oldTagCount+1, and so
			// on, e.g. 5 existing and 2 new gives keys 5 and 6, matching their positions after addAll.
			for (int l = 0 ; l<choosedTags.size(); ++l){
				this.selectedStates.put(oldTagCount + l, true);
			}
			this.tags.addAll(choosedTags);
			tagAdapter.notifyDataSetChanged();
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	protected void onResume() {
		super.onResume();
		PageTracker.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		PageTracker.onPause(this);
	}

	protected void onDestroy() {
		super.onDestroy();
		// Cancels any request still in flight when the activity is destroyed.
		if (loadHandler != null) {
			loadHandler.cancel();
		}
		if (submitHandler != null)
			submitHandler.cancel();
	}
}
