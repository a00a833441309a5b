/*
 * On click, builds the pregnancy drug information dialog with the dialog_theme style and shows it.
 * It then sizes the window to three quarters of the screen width, centres it, swaps in the
 * pop_drug_child_gestation layout and fills the level, tip and detail texts from the activity. The
 * OK button is wired to a DrugDetailDialogDismissListener holding this dialog.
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
 * Shows the drug information dialog with a custom theme.
 */
class DrugDetailDialogShowListener implements View.OnClickListener {

    final DrugDetailActivity activity;

    DrugDetailDialogShowListener(DrugDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The only difference from DrugDetailDialogShowAltListener is this theme argument; the
        // rest of the setup matches it step for step.
        AlertDialog dialog = new AlertDialog.Builder(activity.context, R.style.dialog_theme)
                .create();
        dialog.show();

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Truncated to int: a 720-pixel-wide screen gives a 540-pixel dialog. Height -2 is
        // WRAP_CONTENT and gravity 17 is Gravity.CENTER.
        params.width = (int) (metrics.widthPixels * 0.75);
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
        okButton.setOnClickListener(new DrugDetailDialogDismissListener(this, dialog));
    }
}
