/*
 * Scrolls the fan list to the first fan whose group starts with the first character of the tapped
 * letter. The letter must not be empty, and a letter with no matching group leaves the list where
 * it is.
 */
package cn.teltanex.chemist.message.activity;

import cn.teltanex.chemist.pubblico.view.LetterSelectListener;

class SalesClerkFansLetterListener implements LetterSelectListener {
	final SalseClerkFansActivity activity;

	SalesClerkFansLetterListener(SalseClerkFansActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onLetterSelected(String letter) {
		int index = activity.adapter.findGroupPosition(letter.charAt(0));
		if (index != -1) {
			activity.listView.setSelection(index);
		}
	}
}
