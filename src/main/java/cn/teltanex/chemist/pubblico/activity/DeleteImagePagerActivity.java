/*
 * Shows a full-screen pager over image addresses passed in the launching intent, with a back
 * control and a delete control. onCreate reads the start index and the list from the intent and
 * builds a DeleteImagePagerAdapter over that list. It then restores any page saved by
 * onSaveInstanceState and selects it. The click and page-change listeners each receive this
 * activity, so they can reach its package-visible fields.
 */
package cn.teltanex.chemist.pubblico.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.view.ConfirmDialog;
import cn.teltanex.chemist.pubblico.view.PicViewPager;

import java.util.ArrayList;

/**
 * 带删除按钮的图片浏览
 */
public class DeleteImagePagerActivity extends FragmentActivity {
	int currentIndex;
	ArrayList<String> imageUrls;

	private View backView;
	private View deleteView;
	//正在进行的处理
	ConfirmDialog loadingDialog;
	PicViewPager viewPager;
	TextView indexText;
	String indexString;
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_delete);
		context=this;
		// Defaults to the first image when the extra is absent.
		currentIndex = getIntent().getIntExtra("image_index_delete", 0);
		imageUrls = getIntent().getStringArrayListExtra("image_urls_delete");

		viewPager = (PicViewPager) findViewById(R.id.pager);
		backView=findViewById(R.id.back_layout);
		indexText=(TextView) findViewById(R.id.index_text);
		deleteView=findViewById(R.id.delete_layout);
		backView.setOnClickListener(new BackClickListener(this));
		deleteView.setOnClickListener(new DeleteClickListener(this));

		DeleteImagePagerAdapter applicationPagerAdapter = new DeleteImagePagerAdapter(
				this, getSupportFragmentManager(), imageUrls);
		viewPager.setAdapter(applicationPagerAdapter);
		// The label is formatted with page 1 and the adapter's item count, for example 1 and 5 for
		// five addresses, whatever index is selected below.
		String indexString = getString(R.string.detail, 1, viewPager.getAdapter().getCount());
		indexText.setText(indexString);
		viewPager.setOnPageChangeListener(new PageChangeListener(this));

		// 更新下标
		if (savedInstanceState != null) {
			// A position saved before the screen was recreated takes precedence over the index
			// from the intent.
			currentIndex = savedInstanceState.getInt("state_position_delete");
		}
		viewPager.setCurrentItem(currentIndex);
		this.indexString="" + currentIndex;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The key matches the one read in onCreate, so rotation returns to the page being viewed.
		outState.putInt("state_position_delete", viewPager.getCurrentItem());
	}

	@Override
	public void finish() {
		super.finish();
		// Set after super.finish() so this screen leaves with the fast fade-out instead of the
		// default exit transition.
		overridePendingTransition(0, R.anim.fade_out_super_fast);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing here keeps a dialog that is still showing from outliving the window; the null
		// check covers screens where none was created.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}
}
