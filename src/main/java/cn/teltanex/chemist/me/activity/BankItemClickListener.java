package cn.teltanex.chemist.me.activity;

import android.view.View;

/**
 * Click handler for one row of the bank list, holding that row's position.
 */
class BankItemClickListener implements View.OnClickListener {
    final BoundBankCardActivity.BankAdapter adapter;
    final int position;

    BankItemClickListener(BoundBankCardActivity.BankAdapter a, int p) {
        adapter = a;
        position = p;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.selectedBankIndex = position;
        // bankName takes the bank's id, while bankText shows its name.
        adapter.activity.bankName = adapter.bankList.get(position).getBankId();
        adapter.activity.bankText.setText(adapter.bankList.get(position).getBankName());
        // The list panel and card hint give way to the chosen bank, branch and city rows.
        adapter.activity.bankListPanel.setVisibility(View.GONE);
        adapter.activity.cardHint.setVisibility(View.GONE);
        adapter.activity.bankText.setVisibility(View.VISIBLE);
        adapter.activity.branchRow.setVisibility(View.VISIBLE);
        adapter.activity.cityRow.setVisibility(View.VISIBLE);
    }
}
