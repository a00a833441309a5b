/*
 * Scrolls the city list to the first row whose short pinyin starts with the chosen index letter.
 */
package cn.teltanex.chemist.me.activity;

import cn.teltanex.chemist.pubblico.view.LetterSelectListener;

class CityLetterSelectListener implements LetterSelectListener {
    final CitySelectorActivity activity;

    CityLetterSelectListener(CitySelectorActivity activity) {
        this.activity = activity;
    }

    @Override // cn.teltanex.chemist.pubblico.view.LetterSelectListener
    public void onLetterSelected(String letter) {
        // Only the first character is used, so letter must be non-empty; -1 means no match.
        int position = this.activity.cityAdapter.getPositionForLetter(letter.charAt(0));
        if (position != -1) {
            this.activity.cityListView.setSelection(position);
        }
    }
}
