/*
 * A click listener that does nothing; once attached, it makes a view take taps without any action.
 */
package cn.teltanex.chemist.message.adapter;

import android.view.View;
import android.view.View.OnClickListener;

class EmptyClickListener implements OnClickListener {

	final MessageAdapter adapter;

	EmptyClickListener(MessageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
	}
}
