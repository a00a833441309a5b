package cn.teltanex.chemist.pubblico.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import cn.teltanex.chemist.R;

/**
 * The confirm dialog under the names its callers use: negative/cancel is the first button,
 * positive/confirm and the single button are the second. A layout given to the constructor
 * uses the same ids for the parts it has (diloag_tv_secondbtn, dialog_btn_first,
 * dialog_btn_second, diaio_iv_close).
 */
public class ConfirmDialog extends cn.teltanex.chemist.me.dialog.ConfirmDialog {

	public ConfirmDialog(Context context) {
		this(context, R.style.dialog_theme);
	}

	/**
	 * res is a layout, or a style that is then the theme of the default layout, whose first
	 * button (the update prompt's 立即更新) is here the negative one: 取消.
	 */
	public ConfirmDialog(Context context, int res) {
		super(context, isStyle(context, res) ? res : R.style.dialog_theme, isStyle(context, res) ? R.layout.pubblico_update_dialog : res);
		if (isStyle(context, res)) {
			setNegativeText("取消");
		}
	}

	private static boolean isStyle(Context context, int res) {
		return "style".equals(context.getResources().getResourceTypeName(res));
	}

	public void setPositiveListener(DialogInterface.OnClickListener l) { setSecondListener(l); }
	public void setConfirmListener(DialogInterface.OnClickListener l) { setSecondListener(l); }
	public void setOnConfirmListener(DialogInterface.OnClickListener l) { setSecondListener(l); }
	public void setConfirmClickListener(DialogInterface.OnClickListener l) { setSecondListener(l); }
	public void setPositiveButton(DialogInterface.OnClickListener l) { setSecondListener(l); }
	public void setButtonListener(DialogInterface.OnClickListener l) { setSecondListener(l); }
	public void setButtonClickListener(DialogInterface.OnClickListener l) { setSecondListener(l); }

	public void setPositiveText(CharSequence text) { setSecondButtonText(text); }
	public void setConfirmText(CharSequence text) { setSecondButtonText(text); }
	public void setButtonText(CharSequence text) { setSecondButtonText(text); }
	public void setPositiveButtonText(CharSequence text) { setSecondButtonText(text); }

	public void setNegativeListener(DialogInterface.OnClickListener l) { setFirstListener(l); }
	public void setCancelListener(DialogInterface.OnClickListener l) { setFirstListener(l); }
	public void setNegativeButton(DialogInterface.OnClickListener l) { setFirstListener(l); }

	public void setNegativeText(CharSequence text) {
		((TextView) findViewById(R.id.dialog_btn_first)).setText(text);
	}

	/** "#rrggbb" */
	public void setConfirmTextColor(String color) {
		((TextView) findViewById(R.id.dialog_btn_second)).setTextColor(Color.parseColor(color));
	}

	/** Leaves the second button alone. */
	public void setSingleButton() {
		findViewById(R.id.dialog_btn_first).setVisibility(View.GONE);
	}

	public void hideTitle() {
		hideIcon();
	}
}
