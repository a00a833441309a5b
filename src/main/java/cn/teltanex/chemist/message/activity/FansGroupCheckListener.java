/*
 * Enables the tag commit button on the host adapter's screen whenever at least one entry in the
 * adapter's checked map is true. The whole map is counted again on every check change.
 */
package cn.teltanex.chemist.message.activity;

import android.widget.CompoundButton;

import cn.teltanex.chemist.R;

class FansGroupCheckListener implements CompoundButton.OnCheckedChangeListener {
    final AddTagAdapter host;

    FansGroupCheckListener(AddTagAdapter host) {
        this.host = host;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int uncheckedCount = 0;
        int checkedCount = 0;
        // Keys are read as 0 to size minus one, so each position in that range needs an entry.
        for (int k = 0; k < host.checkedMap.size(); k++) {
            if (host.checkedMap.get(k)) {
                checkedCount++;
            } else {
                uncheckedCount++;
            }
        }
        // Confirm is possible while at least one tag is checked.
        host.activity.findViewById(R.id.add_tag_commit_button).setEnabled(checkedCount > 0);
    }
}
