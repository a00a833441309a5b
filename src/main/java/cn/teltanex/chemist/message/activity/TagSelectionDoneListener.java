/*
 * Gathers the tags whose positions are checked in AddTagAdapter's checkedMap, in position order.
 * It sends them in the "choosedTag" extra to SearchTagActivity, which is started for a result with
 * request code 1024. If more than 14 tags are checked, a toast is shown instead.
 */
package cn.teltanex.chemist.message.activity;

import android.content.Intent;
import android.view.View;

import cn.teltanex.chemist.pubblico.util.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects the checked tags and opens SearchTagActivity with them.
 */
class TagSelectionDoneListener implements View.OnClickListener {

    final AddTagAdapter tagSelector;

    TagSelectionDoneListener(AddTagAdapter tagSelector) {
        this.tagSelector = tagSelector;
    }

    @Override
    public void onClick(View v) {
        List selectedTags = new ArrayList<>();

        int checkedCount = 0;
        int uncheckedCount = 0;
        // Position i in checkedMap pairs with tagList.get(i), so both must follow the same order;
        // three checked positions out of ten send three tags.
        for (int i = 0; i < tagSelector.checkedMap.size(); i++) {
            if (tagSelector.checkedMap.get(i)) {
                selectedTags.add(tagSelector.tagList.get(i));
                checkedCount++;
            } else {
                uncheckedCount++;
            }
        }

        if (checkedCount > 14) {
            ToastUtils.show("标签最多勾选14个");
        } else {
            Intent intent = new Intent();
            // The cast to Serializable works because the list is an ArrayList, which implements
            // it.
            intent.putExtra("choosedTag", (Serializable) selectedTags);
            intent.setClass(tagSelector.activity.activity, SearchTagActivity.class);
            tagSelector.activity.startActivityForResult(intent, 1024);
        }
    }
}
