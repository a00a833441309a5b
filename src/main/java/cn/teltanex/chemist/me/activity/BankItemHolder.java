/*
 * Holds the icon, name text, row view and selected marker of one bank list row, plus the owning
 * adapter.
 */
package cn.teltanex.chemist.me.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class BankItemHolder {
    ImageView bankIcon;
    TextView nameText;
    View itemView;
    ImageView selectedIcon;
    final BoundBankCardActivity.BankAdapter adapter;

    public BankItemHolder(BoundBankCardActivity.BankAdapter a) {
        adapter = a;
    }
}
