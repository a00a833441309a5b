package cn.teltanex.chemist.message;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.time.Duration;

/** How the pharmacist tests use lists as a user does: pull them, read and tap rows. */
final class Lists {
    private Lists() {
    }

    /** A pull gesture: down from the top, or up from the end. */
    static void pull(PullToRefreshListView view, boolean up) {
        ListView list = view.getRefreshableView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        list.setSelection(up ? list.getCount() - 1 - list.getFooterViewsCount() : 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f, step = up ? -60 : 60;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 12; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x, y + step * i, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 13, MotionEvent.ACTION_UP, x, y + step * 12, 0));
    }

    /** The app's own adapter of the list, without the headers and footers. */
    static ListAdapter adapter(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    static int count(PullToRefreshListView view) {
        return adapter(view.getRefreshableView()).getCount();
    }

    /** Row i as the adapter draws it. */
    static android.view.View row(Activity activity, int list, int i) {
        ListView view = activity.findViewById(list);
        return adapter(view).getView(i, null, view);
    }

    /** Taps a view of row i (the adapters set the rows' listeners while drawing them). */
    static void tap(Activity activity, int list, int i, int clickable) {
        row(activity, list, i).findViewById(clickable).performClick();
    }

    static String text(Activity activity, int list, int i, int text) {
        return ((TextView) row(activity, list, i).findViewById(text)).getText().toString();
    }

    /** Taps row i of a list holding the app's rows after its headers, as a user taps it. */
    static void tapItem(ListView list, int i) {
        int position = i + list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }
}
