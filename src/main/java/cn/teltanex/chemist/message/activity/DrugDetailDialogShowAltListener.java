/*
 * On click, builds the pregnancy drug information dialog with the default dialog theme and shows
 * it. The dialog's window is then resized to three quarters of the screen width, centred, and
 * given the pop_drug_child_gestation layout. Its level, tip and detail texts are filled from the
 * activity. The OK button gets a DrugDetailDialogDismissAltListener bound to this same dialog.
 */
package cn.teltanex.chemist.message.activity;

import android.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cn.teltanex.chemist.R;

/**
 * Shows the drug information dialog with the default theme.
 */
class DrugDetailDialogShowAltListener implements View.OnClickListener {

    final DrugDetailActivity activity;

    DrugDetailDialogShowAltListener(DrugDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog dialog = new AlertDialog.Builder(activity.context).create();
        dialog.show();

        // The window is edited only after show(), and the setContentView below replaces the
        // content the AlertDialog would otherwise display.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Three quarters of the screen width, truncated to int: a 1080-pixel-wide display gives
        // 810 pixels.
        params.width = (int) (metrics.widthPixels * 0.75);
        // -2 is WindowManager.LayoutParams.WRAP_CONTENT and 17 on the next line is Gravity.CENTER,
        // so the height fits the content and the dialog sits in the middle of the screen.
        params.height = -2;
        params.gravity = 17;
        window.setAttributes(params);
        window.setContentView(R.layout.pop_drug_child_gestation);

        TextView levelText = (TextView) window.findViewById(R.id.pop_drug_pregnancy_level);
        TextView tipText = (TextView) window.findViewById(R.id.pop_drug_pregnancy_tip);
        TextView detailText = (TextView) window.findViewById(R.id.pop_drug_pregnancy_detail);

        levelText.setText(activity.pregnancyLevelLabel);
        tipText.setText(activity.pregnancyTip);
        detailText.setText(activity.pregnancyDetail);

        Button okButton = (Button) dialog.findViewById(R.id.pop_drug_child_gestation_ok);
        okButton.setOnClickListener(new DrugDetailDialogDismissAltListener(this, dialog));
    }
}
