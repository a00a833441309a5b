/*
 * Item click handler for the feedback image grid. A cell holding a non-blank URL opens an image
 * viewer, and a blank cell acts as the add button and opens the photo picker.
 */
package cn.teltanex.chemist.me.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.teltanex.chemist.pubblico.util.PhoneUtils;
import cn.teltanex.chemist.pubblico.util.StringUtils;

import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;

/**
 * 点击反馈图片
 */
class FeedbackImageClickListener implements AdapterView.OnItemClickListener {
	final FeedbackActivity activity;
	FeedbackImageClickListener(FeedbackActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		LogUtils.e("position==="+position+"=="+"id=="+id);
		if(StringUtils.isNotBlank(activity.imageUrls.get(position))){//图
			// Copies imageUrls without the blank entry. ArrayList.remove(Object) drops only the
			// first "" found, and the clicked position is passed as the start index with request
			// code 888.
			ArrayList imgArr = new ArrayList<String>();
			imgArr.addAll(activity.imageUrls);
			imgArr.remove("");
			PhoneUtils.showImages(activity, position, imgArr,888);
		}else{//加号
			activity.photoPicker.show();
		}
	}
}
