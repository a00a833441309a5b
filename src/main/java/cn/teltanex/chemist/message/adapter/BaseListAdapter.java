/*
 * Gives list adapters the common BaseAdapter behaviour over a shared List. The count and the items
 * come from list, ids are positions, and getView passes every row to the subclass's bindView.
 */
package cn.teltanex.chemist.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import java.util.List;

/**
 * Base of the list adapters: holds the context, an inflater and the rows; subclasses bind each row
 * in bindView.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
	protected Context mContext;
	protected LayoutInflater mInflater;
	protected List<T> list;
	Toast mToast;

	public BaseListAdapter(Context context, List<T> list) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);
		this.list = list;
	}

	public List<T> getList() {
		return list;
	}

	@Override
	public int getCount() {
		// A null list reads as zero rows, so the ListView asks for no items.
		return list == null ? 0 : list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so an id follows the row's place rather than the item.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return bindView(position, convertView, parent);
	}

	public abstract View bindView(int position, View convertView, ViewGroup parent);
}
