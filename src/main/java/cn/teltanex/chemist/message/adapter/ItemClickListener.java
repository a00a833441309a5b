/*
 * Forwards a click to a ChildClickCallback, passing along the row view, position and data that
 * were captured when the listener was built.
 */
package cn.teltanex.chemist.message.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
		final BaseListAdapter adapter;
		final Integer position;
		final ChildClickCallback listener;
		final Object data;
		final View view;

		ItemClickListener(BaseListAdapter adapter,
				ChildClickCallback listener, View view, Integer position,
				Object data) {
			this.adapter = adapter;
			this.listener = listener;
			this.view = view;
			this.position = position;
			this.data = data;
		}

		@Override
		public void onClick(View v) {
			// view is the row given at construction and v is the view that got the click, so one
			// callback can tell which child of which row was tapped.
			this.listener.onChildClick(view, v, position, data);
		}

	}
