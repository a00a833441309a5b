/*
 * Screen for composing a new post from text, pictures and one required tag. Tags come from the
 * CommunityTag extra, minus an empty-id head entry. The image list starts with one empty entry and
 * drops entries on PostDeleteImage events, which arrive only while the screen is resumed.
 * Publishing joins the image paths with commas, requires text or an image and a selected tag, then
 * sends the signed request with WritePostCallback. Leaving asks for confirmation only when
 * something was entered.
 */
package cn.teltanex.chemist.community.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.community.adapter.PostImageGridAdapter;
import cn.teltanex.chemist.message.entity.CommunityTag;
import cn.teltanex.chemist.message.entity.PostDeleteImage;
import cn.teltanex.chemist.message.entity.Tag;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.common.PhotoPicker;
import cn.teltanex.chemist.pubblico.util.FileUploader;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.ToastUtils;
import cn.teltanex.chemist.pubblico.view.ConfirmDialog;
import cn.teltanex.chemist.pubblico.view.GridViewForScrollView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * @描述 编辑发帖Activity
 */
public class WritePostActivity extends BaseActivity implements View.OnClickListener {
	/** 取消 */
	private TextView cancelButton;
	/** 发送 */
	private TextView publishButton;
	/** 发帖内容 */
	private EditText contentEdit;
	/** 标签列表 */
	private GridViewForScrollView tagGrid;
	/** 图片列表 */
	private GridViewForScrollView imageGrid;
	/** 图片列表适配器 */
	PostImageGridAdapter imageAdapter;
	/** 上下文 */
	Context context4;
	/** 上传图片的地址列表,用","隔开 */
	List<String> imagePaths;
	/** 标签列表 */
	List<Tag> tagList;
	TagGridAdapter tagAdapter;

	long selectionMarker = 1;
	PhotoPicker imagePicker = new PhotoPicker(this);
	private CommunityTag communityTag;
	/**
	 * -1 means no tag is chosen, and publishPost refuses to send while it stays -1.
	 */
	int selectedTagIndex = -1;
	/**
	 * Kept as a field so onDestroy can dismiss it if it is still open.
	 */
	ConfirmDialog exitDialog;
	Timer timer = new Timer();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_post);
		context4 = this;
		initialize();
	}

	/** 初始化 */
	public void initialize() {
		initViews();
		initData();
	}

	/** 初始化控件 */
	public void initViews() {
		setHeaderTitle("发新贴");
		cancelButton = (TextView) findViewById(R.id.publish_left_button);
		publishButton = (TextView) findViewById(R.id.publish_right_button);
		contentEdit = (EditText) findViewById(R.id.write_post_contents);
		tagGrid = (GridViewForScrollView) findViewById(R.id.write_post_tagGrid);
		imageGrid = (GridViewForScrollView) findViewById(R.id.write_post_imageGrid);
		cancelButton.setVisibility(View.VISIBLE);
		publishButton.setVisibility(View.VISIBLE);
		cancelButton.setText("取消");
		publishButton.setText("发布");
		/** 取消按钮点击事件 */
		cancelButton.setOnClickListener(this);
		/** 发送按钮点击事件 */
		publishButton.setOnClickListener(this);
	}

	/** 初始化 数据 */
	public void initData() {
		Intent intent = getIntent();
		communityTag = (CommunityTag) intent.getSerializableExtra("comTag");
		// tagId 为空的头部标签,移除
		Tag head = communityTag.getTagList().get(0);
		if ("".equals(head.getTagId())) {
			communityTag.getTagList().remove(0);
		}

		tagList = communityTag.getTagList();
		tagAdapter = new TagGridAdapter(this);
		tagGrid.setAdapter(tagAdapter);
		tagGrid.setOnItemClickListener(new WritePostTagClickListener(this));

		imagePaths = new ArrayList<String>();
		// The image list never starts empty; this empty string is the first entry the image
		// adapter receives.
		imagePaths.add("");
		imageAdapter = new PostImageGridAdapter(context4, imagePaths);
		imageGrid.setAdapter(imageAdapter);
		imageGrid.setOnItemClickListener(new WritePostItemClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registered on resume and unregistered on pause, so events reach the screen only in the
		// foreground; the isRegistered checks avoid the error EventBus raises when a subscriber is
		// registered twice.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	public void onEvent(PostDeleteImage event) {
		int position = event.getPosition();
		// The event's position must be a valid index of imagePaths, or remove throws.
		imagePaths.remove(position);

		imageAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.publish_left_button:
			// 返回 或 取消
			String content = contentEdit.getText().toString();
			String imagePathsStr = "";
			for (String string : imagePaths) {
				// Each path gets a trailing comma; with only the initial empty entry the result is
				// ",".
				imagePathsStr += string + ",";
			}
			// Example: "," has length 1, so the first branch cuts one character and leaves ""; any
			// longer string loses its last two characters.
			if (imagePathsStr.length() > 0 && imagePathsStr.length() < 2) {
				imagePathsStr = imagePathsStr.substring(0,
						imagePathsStr.length() - 1);
			} else {
				imagePathsStr = imagePathsStr.substring(0,
						imagePathsStr.length() - 2);
			}
			// 内容为空， 则直接退出
			if (content.equals("") && imagePathsStr.equals("")) {
				finish();
			} else {
				// 内容不为空，弹出确认退出对话框
				exitDialog = new ConfirmDialog(activity);
				exitDialog.setMessage("放弃本次编辑？");
				exitDialog.setPositiveListener(new WritePostExitListener(this));
				// Cancel only closes this dialog and leaves the editor as it was.
				exitDialog.setNegativeListener(new DeleteCancelListener(exitDialog));
				exitDialog.show();
			}
			break;
		case R.id.publish_right_button:
			// 发送文本 or 图片
			publishPost();
			break;
		}
	}

	/**
	 * @描述 发帖文本或图片
	 */
	public void publishPost() {
		String content = contentEdit.getText().toString();
		String imagePathsStr = "";
		// The joining and trimming here are the same as on the cancel path, so both decide "empty"
		// alike.
		for (String string : imagePaths) {
			imagePathsStr += string + ",";
		}
		if (imagePathsStr.length() > 0 && imagePathsStr.length() < 2) {
			imagePathsStr = imagePathsStr.substring(0,
					imagePathsStr.length() - 1);
		} else {
			imagePathsStr = imagePathsStr.substring(0,
					imagePathsStr.length() - 2);
		}
		if (content.equals("") && imagePathsStr.equals("")) {
			ToastUtils.show("请输入文字或上传图片！");
		} else {

			// A tag is required; text or images without one only produce a toast.
			if (selectedTagIndex != -1) {
				String tagId = tagList.get(selectedTagIndex).getTagId();
				// The loading dialog appears only once the input has passed both checks, just
				// before the request is sent.
				LoadingDialog.show(context4, "发布中...");
				sendGetRequest(
						ApiUrls.signUrl(ApiUrls.sendFeedUrl, loadUserId(),
								content, imagePathsStr, tagId),
						new WritePostCallback(this));
			} else {
				ToastUtils.show("请选择一个标签哦");
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every activity result goes to the picker together with a WritePostFileListener bound to
		// this screen.
		imagePicker.handleResult(requestCode, resultCode, data,
				new WritePostFileListener(this));
	}

	/**
	 * 上传 1张 图片
	 * 
	 * @param file
	 *            图片/文件
	 */
	void uploadImage(File file, long createtime) {
		// Uploads the single file to FileUploader.uploadUrl; WritePostUploadCallback receives this
		// activity for the reply.
		FileUploader.upload(file, FileUploader.uploadUrl,
				new WritePostUploadCallback(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The exit dialog exists only if cancel was pressed with content, hence the null check;
		// dismissing it keeps its window from staying attached to the destroyed activity.
		if (exitDialog != null) {
			exitDialog.dismiss();
		}
		timer.cancel();
	}
}
