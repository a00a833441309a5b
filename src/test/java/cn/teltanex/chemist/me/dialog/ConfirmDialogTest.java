/*
 * A ConfirmDialog on a bare Activity is checked for its message, its two button listeners and its
 * close icon.
 */
package cn.teltanex.chemist.me.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.teltanex.chemist.R;

@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {

    @Test
    public void showsItsTextAndEachButtonCallsItsOwnListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConfirmDialog dialog = new ConfirmDialog(activity);
        List<String> calls = new ArrayList<>();
        dialog.setMessage("发现新版本");
        // An empty message must not replace the earlier one, as the assertion after show()
        // expects.
        dialog.setMessage("");
        // Each listener receives the clicked button's view id as which, and the recorded strings
        // check it.
        dialog.setFirstListener((d, which) -> calls.add("first:" + (which == R.id.dialog_btn_first)));
        dialog.setSecondListener((d, which) -> calls.add("second:" + (which == R.id.dialog_btn_second)));
        dialog.show();

        assertEquals("发现新版本", ((TextView) dialog.findViewById(R.id.diloag_tv_secondbtn)).getText().toString());
        dialog.findViewById(R.id.dialog_btn_second).performClick();
        dialog.findViewById(R.id.dialog_btn_first).performClick();
        assertEquals(List.of("second:true", "first:true"), calls);
        assertTrue("buttons leave dismissal to their listeners", dialog.isShowing());

        // The close icon dismisses the dialog without any listener.
        dialog.findViewById(R.id.diaio_iv_close).performClick();
        assertFalse(dialog.isShowing());
    }
}
