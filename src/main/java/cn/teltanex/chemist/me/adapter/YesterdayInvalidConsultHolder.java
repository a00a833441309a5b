package cn.teltanex.chemist.me.adapter;

import android.widget.TextView;

/**
 * Created when a row is first inflated, then kept as that row's tag.
 */
class YesterdayInvalidConsultHolder {

	final YesterdayInvalidConsultAdapter adapter;
	
	TextView nicknameView;
	TextView dateView;
	TextView reasonView;
	
	YesterdayInvalidConsultHolder(YesterdayInvalidConsultAdapter adapter) {
		this.adapter = adapter;
	}
}
