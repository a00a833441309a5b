/*
 * Finds each child view by id at most once per parent row, so adapters can call findViewCached on
 * every bind.
 */
package cn.teltanex.chemist.message.adapter;

import android.util.SparseArray;
import android.view.View;

public class ViewHolderUtil {

	// Caches child views in a SparseArray stored as the parent's tag
	@SuppressWarnings("unchecked")
	public static <T extends View> T findViewCached( View parent, int viewId ) {
	    // The parent's tag is reserved for this cache; any other tag object makes this cast throw.
	    SparseArray<View> viewHolder = (SparseArray<View>) parent.getTag();
	    if (viewHolder == null) {
	        viewHolder = new SparseArray<View>();
	        parent.setTag(viewHolder);
	    }
	    View childView = viewHolder.get(viewId);
	    // A null lookup result is stored too, and read back as absent, so a missing id is searched
	    // again on each call.
	    if (childView == null) {
	        childView = parent.findViewById(viewId);
	        viewHolder.put(viewId, childView);
	    }
	    return (T) childView;
	}
}
