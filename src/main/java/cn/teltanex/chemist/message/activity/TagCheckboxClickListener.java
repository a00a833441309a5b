/*
 * Toggles one tag in AddTagAdapter's checkedMap and in its CheckBox, which is stored as the
 * clicked view's tag, while keeping at most 14 tags checked.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;
import android.widget.CheckBox;

import cn.teltanex.chemist.pubblico.util.ToastUtils;

/**
 * Individual checkbox click listener in the tag selector adapter.
 * Enforces max selection limit.
 */
class TagCheckboxClickListener implements View.OnClickListener {

    final AddTagAdapter tagSelector;
    final int position;

    TagCheckboxClickListener(AddTagAdapter tagSelector, int position) {
        this.tagSelector = tagSelector;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        int checkedCount = 0;
        int uncheckedCount = 0;
        // Counts checked entries over keys 0 to size minus one, which requires checkedMap to hold
        // every position from 0 upward.
        for (int i = 0; i < tagSelector.checkedMap.size(); i++) {
            if (tagSelector.checkedMap.get(i)) {
                checkedCount++;
            } else {
                uncheckedCount++;
            }
        }

        // If already checked, uncheck it
        if (tagSelector.checkedMap.get(position)) {
            tagSelector.checkedMap.put(position, false);
            ((CheckBox) v.getTag()).setChecked(false);
        } else if (checkedCount >= 14) {
            // Checking is refused with this toast once 14 tags are checked, while unchecking is
            // always allowed. With 13 checked a tap makes 14; with 14 checked the tap is blocked.
            ToastUtils.show("标签最多勾选14个");
        } else {
            tagSelector.checkedMap.put(position, true);
            ((CheckBox) v.getTag()).setChecked(true);
        }
    }
}
