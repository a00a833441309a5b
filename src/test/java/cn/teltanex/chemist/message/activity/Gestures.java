package cn.teltanex.chemist.message.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import java.lang.reflect.Field;

import org.robolectric.shadows.ShadowToast;

/** What a user's finger does on the catalogue screens, for their tests. */
final class Gestures {
    private Gestures() {
    }

    /** Presses Enter in the box and answers the toast it gives, if any. */
    static String enter(View edit) {
        ShadowToast.reset();
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Pulls the list as a user does, down from the start or up from the end, when its mode offers
     * that pull: its refresh listener gets the pull.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static void pull(PullToRefreshBase<?> list, boolean fromEnd) {
        Mode mode = list.getMode();
        assertTrue("the list offers this pull", fromEnd ? mode.showFooterLoadingLayout() : mode.showHeaderLoadingLayout());
        Object one = listener(list, "mOnRefreshListener");
        Object two = listener(list, "mOnRefreshListener2");
        if (one != null) {
            ((PullToRefreshBase.OnRefreshListener) one).onRefresh(list);
        } else if (fromEnd) {
            ((PullToRefreshBase.OnRefreshListener2) two).onPullUpToRefresh(list);
        } else {
            ((PullToRefreshBase.OnRefreshListener2) two).onPullDownToRefresh(list);
        }
    }

    private static Object listener(PullToRefreshBase<?> list, String name) {
        try {
            Field field = PullToRefreshBase.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(list);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
