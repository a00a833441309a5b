/*
 * Scrolls the fan list to the first fan whose group starts with the letter picked on the side
 * index. A letter with no matching group makes findGroupPosition return -1, and the list stays
 * where it is.
 */
package cn.teltanex.chemist.message.activity;

import cn.teltanex.chemist.pubblico.view.LetterSelectListener;

class FansLetterSelectListener implements LetterSelectListener {
    final EveryFansGroupActivity activity;

    FansLetterSelectListener(EveryFansGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterSelected(String letter) {
        // The letter must not be empty, or charAt(0) throws.
        int i = activity.adapter.findGroupPosition(letter.charAt(0));
        if (i != -1) {
            activity.fansListView.setSelection(i);
        }
    }
}
