/*
 * Shows a list of saved phrases passed in through the intent, so the user can edit them, and
 * reloads or patches the list when an edit screen returns. onCreate fills the shared
 * commonLanguages list, which the adapter holds by reference. Each row binds click and long-click
 * listeners for its position. The add button gets its own listener. onActivityResult either
 * updates one entry in place or calls loadCommonLanguages. That method, like deleteCommonLanguage,
 * sends a signed GET whose callback receives this activity.
 */
package cn.teltanex.chemist.message.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.CommonLanguageEntity;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.view.ConfirmDialog;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class EditCommonLanguageListActivity extends BaseActivity {

	/**
	 * There is one list instance, and the adapter holds the same one. It is refilled in place with
	 * clear and addAll, never replaced, so a notifyDataSetChanged call is enough for the adapter
	 * to see new contents.
	 */
	List<CommonLanguageEntity> commonLanguages = new ArrayList<CommonLanguageEntity>();
	Context context;
	PullToRefreshListView listView;
	ComLanguageListAdapter adapter;
	private Button addButton;
	ConfirmDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.act_edit_comm_list);
		setHeaderTitle("编辑");
		showBackButton();

		listView = (PullToRefreshListView) findViewById(R.id.list_common);
		addButton = (Button) findViewById(R.id.add_btn);

		adapter = new ComLanguageListAdapter(this, commonLanguages);
		listView.setAdapter(adapter);
		// Mode.DISABLED turns off pulling, so the user cannot trigger a reload by gesture. Reloads
		// come only from onActivityResult.
		listView.setMode(Mode.DISABLED);

		// The caller must put a serializable list under "list". ArrayList.addAll throws
		// NullPointerException if the extra is missing.
		List<CommonLanguageEntity> list = (List<CommonLanguageEntity>)getIntent().getSerializableExtra("list");
		commonLanguages.clear();
		commonLanguages.addAll(list);
		adapter.notifyDataSetChanged();
		listView.onRefreshComplete();

		addButton.setOnClickListener(new CommonLanguageAddClickListener(this));
	}

	private void loadCommonLanguages() {
		LoadingDialog.show(context);
		// The URL is signed with userId. The callback gets the activity so it can refill
		// commonLanguages and hide the loading dialog shown above.
		String url = ApiUrls.signUrl(ApiUrls.getHotwordUrl, userId);
		LogUtils.e("url===" + url);
		sendGetRequest(url, new CommonLanguageListLoadCallBack(this));
	}

	void deleteCommonLanguage(String hwId) {
		LoadingDialog.show(context);
		String url = ApiUrls.signUrl(ApiUrls.deleteHotwordUrl, userId, hwId);
		LogUtils.e("url===" + url);
		// hwId travels with the callback, so the callback knows which phrase was deleted without
		// looking it up again.
		sendGetRequest(url, new CommonLanguageDeleteCallBack(this, hwId));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1000 with data updates the first entry whose wid matches lag_id, in place,
		// without a server round trip. If no entry matches, nothing changes except the redraw.
		if(requestCode == 1000 && data != null){
			// 编辑成功，刷新列表
			String lag_id = data.getStringExtra("lag_id");
			String lag_title = data.getStringExtra("lag_title");
			String lag_content = data.getStringExtra("lag_content");
			for(CommonLanguageEntity entity:commonLanguages){
				if(entity.getWid().equals(lag_id)){
					entity.setTitle(lag_title);
					entity.setWords(lag_content);
					break;
				}
			}
			adapter.notifyDataSetChanged();
			listView.onRefreshComplete();
		} else {
			// Any other return refreshes the whole list from the server. This includes a cancelled
			// edit (no data) and any other request code.
			loadCommonLanguages();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	// 列表适配器
	public static class ComLanguageListAdapter extends BaseAdapter {

		List<CommonLanguageEntity> comLanguageList = new ArrayList<CommonLanguageEntity>();
		private LayoutInflater layoutInflater;
		final EditCommonLanguageListActivity activity;

		public ComLanguageListAdapter(EditCommonLanguageListActivity editCommonLanguageListActivity,
				List<CommonLanguageEntity> list) {
			this.activity = editCommonLanguageListActivity;
			// The caller's list is kept, not copied. Changes made through the activity's
			// commonLanguages therefore show up after notifyDataSetChanged.
			this.comLanguageList = list;
			layoutInflater = LayoutInflater.from(activity.context);
		}

		@Override
		public int getCount() {
			return comLanguageList.size();
		}

		@Override
		public Object getItem(int position) {
			return comLanguageList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ComLanguageViewHolder holder;
			if (convertView == null) {
				holder = new ComLanguageViewHolder(this);
				convertView = layoutInflater.inflate(R.layout.item_edit_comm_list, null);
				holder.titleText = (TextView) convertView.findViewById(R.id.txt_title);
				holder.rootView = convertView.findViewById(R.id.dual_line);
				convertView.setTag(holder);
			} else {
				holder = (ComLanguageViewHolder) convertView.getTag();
			}
			// The row shows the phrase's words rather than its title.
			holder.titleText.setText(comLanguageList.get(position).getWords());
			// Listeners are created anew on every bind because recycled rows move between
			// positions. A listener left from an earlier bind would act on the wrong entry.
			holder.titleText.setOnClickListener(new ComLanguageItemClickListener(this, position));
			holder.titleText.setOnLongClickListener(new ComLanguageItemLongClickListener(this, position));
			// The view with id dual_line is hidden only on the last row. For example, with 3
			// entries only position 2 hides it. Other rows set it VISIBLE again, because a
			// recycled view may still carry GONE.
			if (position == comLanguageList.size() - 1) {
				holder.rootView.setVisibility(View.GONE);
			} else {
				holder.rootView.setVisibility(View.VISIBLE);
			}
			return convertView;
		}

	}
}
