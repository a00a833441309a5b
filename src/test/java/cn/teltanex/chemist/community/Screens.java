package cn.teltanex.chemist.community;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import apiserver.Store;
import apiserver.Users;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.teltanex.chemist.R;

/** What the community tests do as a user does: pull lists, read and tap rows. */
final class Screens {
    /** Screens opened by the test, closed after it so none keeps listening to the next test's events. */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private Screens() {
    }

    /** Starts the screen as Android does and lets it run until resumed. */
    /** Opens a screen with a copy of the intent, as Android hands a started screen its extras. */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ActivityController<T> controller = Robolectric.buildActivity(screen, Intent.CREATOR.createFromParcel(parcel));
        parcel.recycle();
        OPENED.add(controller);
        return controller.setup().get();
    }

    static void closeAll() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            OPENED.get(i).close();
        }
        OPENED.clear();
    }

    /** The uid of the account with that phone, made the first time. */
    static String user(Store store, String phone) {
        Users users = store.area(Users.class);
        Users.Account account = users.byPhone(phone);
        return (account != null ? account : users.add(phone, "pw")).uid;
    }

    /** A pull gesture on the list: down from the top, or up from the end. */
    static void pull(PullToRefreshListView view, boolean up) {
        ListView list = view.getRefreshableView();
        list.setSelection(up ? list.getCount() - 1 - list.getFooterViewsCount() : 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        float step = up ? -60 : 60;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 12; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x, y + step * i, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 13, MotionEvent.ACTION_UP, x, y + step * 12, 0));
    }

    /** The list's own adapter, without the pull-to-refresh header and footer. */
    static Adapter adapter(PullToRefreshListView view) {
        ListAdapter adapter = view.getRefreshableView().getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** The last header the app added to the list (the library adds its own first). */
    static View header(PullToRefreshListView view) {
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) view.getRefreshableView().getAdapter();
        return adapter.getView(adapter.getHeadersCount() - 1, null, view.getRefreshableView());
    }

    static List<Object> items(PullToRefreshListView view) {
        Adapter adapter = adapter(view);
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(adapter.getItem(i));
        }
        return items;
    }

    /** Row i as the list draws it; its buttons have their listeners. */
    static View row(PullToRefreshListView view, int i) {
        return adapter(view).getView(i, null, view.getRefreshableView());
    }

    /** The list of the community tab titled so (the tab's page must exist). */
    static PullToRefreshListView tab(FragmentActivity main, String title) {
        Fragment community = main.getSupportFragmentManager().findFragmentByTag("1");
        for (Fragment page : community.getChildFragmentManager().getFragments()) {
            if (title.equals(page.getArguments().getString("title"))) {
                return page.getView().findViewById(R.id.community_list);
            }
        }
        throw new AssertionError("no tab " + title);
    }
}
