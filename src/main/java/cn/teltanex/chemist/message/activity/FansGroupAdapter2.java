/*
 * Binds each FansGroup of SalesClerkFansGroupActivity to a contacts_entry row that shows the group
 * name with its fan count in brackets. Rows are reused through convertView, and the name view is
 * looked up through ViewHolderUtil.findViewCached.
 */
package cn.teltanex.chemist.message.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.adapter.BaseListAdapter;
import cn.teltanex.chemist.message.adapter.ViewHolderUtil;
import cn.teltanex.chemist.message.entity.FansGroup;

import java.util.List;

class FansGroupAdapter2 extends BaseListAdapter<FansGroup> {
	final SalesClerkFansGroupActivity activity;

	public FansGroupAdapter2(SalesClerkFansGroupActivity activity, Context context, List list) {
        super(context, list);
        this.activity = activity;
    }

	@Override
	public View bindView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated only when there is none to reuse; a reused row already holds its
		// views.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.contacts_entry, null);
		}
		FansGroup group = getList().get(position);
		TextView nameText = (TextView) ViewHolderUtil.findViewCached(convertView, R.id.name_text);
		String name = group.getGroupName();
		String num = group.getFansNum();

		// An empty name clears the text, so a reused row does not keep its previous text.
		if (!TextUtils.isEmpty(name)) {
			// For example, name "VIP" with fansNum "12" shows "VIP(12)". A null count is joined as
			// the text "null".
			nameText.setText(name + "(" + num + ")");
		} else {
			nameText.setText("");
		}
		return convertView;
	}
}
