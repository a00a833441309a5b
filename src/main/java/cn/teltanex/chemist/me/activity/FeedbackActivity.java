/*
 * Collects feedback text and images and posts both to the feedback endpoint. imageUrls is one list
 * shared by reference with FeedImageGridAdapter and starts with a single empty entry. Photo-picker
 * results reach uploadImage through onActivityResult, and a result with request code 888 removes
 * an entry by position. A RESULT_OK result with request code 1006 checks that the text is not
 * blank before submitFeedback joins the list into a comma-separated path and sends a tracked POST.
 * onResume and onPause report the page to PageTracker.
 */
package cn.teltanex.chemist.me.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.common.PhotoPicker;
import cn.teltanex.chemist.pubblico.util.FileUploader;
import cn.teltanex.chemist.pubblico.util.ImageLoader2;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.PageTracker;
import cn.teltanex.chemist.pubblico.util.StringUtils;
import cn.teltanex.chemist.pubblico.util.ToastUtils;
import cn.teltanex.chemist.pubblico.view.GridViewForScrollView;

import com.lidroid.xutils.util.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 意见反馈页
 */

public class FeedbackActivity extends BaseActivity {

    private GridViewForScrollView imageGrid;
    /**
     * Shared by reference with the adapter, so changes here show in the grid once the adapter is
     * notified.
     */
    List<String> imageUrls;
    FeedImageGridAdapter imageAdapter;
    EditText feedbackEdit;
    /**
     * Created during field initialization with this activity, before onCreate runs.
     */
    PhotoPicker photoPicker = new PhotoPicker(this);
    private Context feedbackContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        feedbackContext = this;
        showBackButton();
        setHeaderTitle("我要反馈");
        initViews();
    }

    private void initViews(){
        Button submitButton = (Button) findViewById(R.id.feedback_submit_btn);
        imageGrid = (GridViewForScrollView) findViewById(R.id.feedback_image_grid);
        feedbackEdit = (EditText) findViewById(R.id.editsigskill_edit_configure_edit);

        // A transparent selector removes the default pressed highlight on grid cells.
        imageGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        imageUrls = new ArrayList<>();
        // One empty string is seeded so the grid has a cell to show before any image is uploaded.
        imageUrls.add("");
        imageAdapter = new FeedImageGridAdapter(this, feedbackContext, imageUrls);
        imageGrid.setAdapter(imageAdapter);
        imageGrid.setOnItemClickListener(new FeedbackImageClickListener(this));
        feedbackEdit.setFocusable(true);
        feedbackEdit.setFocusableInTouchMode(true);
        feedbackEdit.requestFocus();

        submitButton.setOnClickListener(new FeedbackSubmitClickListener(this));
    }

    /**
     * 提交反馈内容
     */
    final void submitFeedback(){
        // The loading dialog appears before the request is built; FeedbackSubmitCallBack receives
        // this activity when the POST returns.
        LoadingDialog.show(activity);
        String uploadPath = "";
        String url;
        // Every entry, the empty seed included, is followed by a comma, so the list with only the
        // seed becomes ",".
        for (String imageUrl : imageUrls){
            uploadPath += imageUrl + ",";
        }
        // A one-character path, such as that lone ",", is cut to an empty string.
        if (uploadPath.length() > 0 && uploadPath.length() < 2) {
            uploadPath = uploadPath.substring(0, uploadPath.length() - 1);
        } else {
           uploadPath = uploadPath.substring(0, uploadPath.length() - 2);
        }
        // The trimmed text and the joined path are signed into the URL together with the stored
        // user id.
        url = ApiUrls.signUrl(ApiUrls.healthFeedbackUrl,loadUserId(),feedbackEdit.getText().toString().trim(),uploadPath);
        LogUtils.e("===" + url);
        sendTrackedPostRequest(url,new FeedbackSubmitCallBack(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to photoPicker first; a picked file is passed straight to uploadImage.
        photoPicker.handleActivityResult(requestCode,resultCode,data, new PhotoPicker.OnPicturePickedListener() {
            @Override
            public void onBitmapPicked(File file) {
                uploadImage(file);
            }
        });

        // The checks below run only for RESULT_OK, whatever the picker did above.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1006) {
                if (StringUtils.isNullOrEmpty(feedbackEdit.getText().toString().trim())){
                    ToastUtils.show("内容不能为空");
                } else {
                    submitFeedback();
                }
            }
            if (requestCode == 888){//从集合删除图片
                // The position arrives as a string and is parsed to an int, so remove(int) drops
                // by index: "2" removes the third entry.
                String position = data.getStringExtra("position");
                if (StringUtils.isNotBlank(position)) {
                    imageUrls.remove(Integer.parseInt(position));
                    // The grid refresh is posted through runOnUiThread with a
                    // RefreshAdapterRunnable that holds this activity.
                    runOnUiThread(new RefreshAdapterRunnable(this));
                }
            }
        }
    }

    void uploadImage(File file){
        // Hands the file to FileUploader with the feedback type; UploadFeedbackImageCallBack gets
        // this activity to act on the result.
        FileUploader.upload(file, FileUploader.feedbackType, new UploadFeedbackImageCallBack(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.onResume(activity);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageTracker.onPause(activity);
    }

    /**
     * Grid adapter that draws each string in the shared list as an image cell, showing at most
     * four.
     */
    static class FeedImageGridAdapter extends BaseAdapter {
        final FeedbackActivity activity;
        private Context context;
        private LayoutInflater layoutInflater;
        /**
         * The empty list here is replaced in the constructor, so the adapter works on the caller's
         * list itself.
         */
        private List<String> urlList = new ArrayList<>();

        FeedImageGridAdapter(FeedbackActivity activity, Context context, List<String> urlList) {
            super();
            this.activity = activity;
            this.context = context;
            this.urlList = urlList;
            layoutInflater = LayoutInflater.from(this.context);
        }

        public void setData(Collection<String> newData) {
            // Clears and refills the shared list in place, so the activity's imageUrls changes as
            // well.
            urlList.clear();
            urlList.addAll(newData);
            notifyDataSetChanged();
        }
        @Override
        public int getCount() {
            // Caps the cell count at four: a list of 3 shows 3 cells, a list of 5 shows 4.
            return urlList.size() < 4 ? urlList.size() : 4;
        }

        @Override
        public Object getItem(int position) {
            return urlList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            FeedImageViewHolder holder;
            // A new cell is inflated and its holder stored in the tag; a recycled cell reuses the
            // holder from its tag.
            if (view == null) {
                holder = new FeedImageViewHolder(this);
                view = this.layoutInflater.inflate(R.layout.treatment_img_one, null);

                holder.rootView = view.findViewById(R.id.treatment_img_one_full_layout);
                holder.imageView = (ImageView) view.findViewById(R.id.treatment_img_one_img);

                view.setTag(holder);
            } else {
                holder = (FeedImageViewHolder) view.getTag();
            }
            // Every entry, the empty seed included, is passed to ImageLoader2 for display.
            ImageLoader2.display(context, (View) holder.imageView, urlList.get(position));
            return view;
        }
    }
}
