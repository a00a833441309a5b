/*
 * One pager page. The image URL is kept in the fragment's arguments, so a fragment the system
 * recreates still has it. Building the view inflates the layout and hands the URL to ImageLoader2
 * for the image view.
 */
package cn.teltanex.chemist.pubblico.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.util.ImageLoader2;

/**
 * One page of the image pagers: shows the image at its URL.
 */
public class ImageDetailFragment extends Fragment {

	public static ImageDetailFragment newInstance(String imageUrl) {
		ImageDetailFragment fragment = new ImageDetailFragment();
		Bundle args = new Bundle();
		// The "url" key must match the one read in onCreateView.
		args.putString("url", imageUrl);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.image_detail_fragment, container, false);
		ImageView imageView = (ImageView) view.findViewById(R.id.image);
		ImageLoader2.displayImage(getActivity(), imageView, getArguments().getString("url"));
		return view;
	}
}
