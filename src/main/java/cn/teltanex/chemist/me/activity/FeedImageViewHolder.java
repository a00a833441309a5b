/*
 * View holder for one cell of FeedbackActivity's image grid. The two view fields start null and
 * must be assigned before use.
 */
package cn.teltanex.chemist.me.activity;

import android.view.View;
import android.widget.ImageView;

class FeedImageViewHolder {

    ImageView imageView;

    View rootView;

    final FeedbackActivity.FeedImageGridAdapter adapter;

    FeedImageViewHolder(FeedbackActivity.FeedImageGridAdapter adapter) {
        this.adapter = adapter;
    }

}
