/*
 * Shows the review result of an employee-info change, chosen by the "status" extra. "0" shows the
 * pending layout and sends a signed GET request with no callback. "1" shows the passed layout. "2"
 * shows the rejected layout with the "reason" extra in its text. Any other value leaves all three
 * layouts as the layout file sets them. Clicks on the underlined re-apply text go to
 * StartUpdateEmployeeInfoListener. A result of 1001 for request 1000 swaps the rejected layout for
 * the passed one.
 */
package cn.teltanex.chemist.me.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.common.ApiUrls;

import com.lidroid.xutils.util.LogUtils;

public class UpdateEmployeeInfoStatusActivity extends BaseActivity {
    Context context;

    private View passedView;
    private View rejectedView;
    private View pendingView;
    private TextView reasonText;
    private TextView reapplyText;

    private String status;
    private String reason;
    String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_employee_info_status);
        context = UpdateEmployeeInfoStatusActivity.this;
        initView();
    }

    private void initView() {
        setHeaderTitle("审核状态");

        // The extras are read once, before any view is chosen; a missing "status" extra is null
        // and matches none of the branches below.
        status = getIntent().getStringExtra("status");
        reason = getIntent().getStringExtra("reason");
        from = getIntent().getStringExtra("from");

        showBackButton(new StatusBackClickListener(UpdateEmployeeInfoStatusActivity.this));
        passedView = findViewById(R.id.employee_info_status_passed_layout);
        rejectedView = findViewById(R.id.employee_info_status_rejected_layout);
        pendingView = findViewById(R.id.employee_info_status_pending_layout);

        reasonText = (TextView) findViewById(R.id.info_status_reason_text);
        reapplyText = (TextView) findViewById(R.id.info_status_again_text);
        // setFlags replaces every paint flag with the underline flag alone, which also clears
        // anti-aliasing, so the next line turns it back on.
        reapplyText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        reapplyText.getPaint().setAntiAlias(true);

        // Only the pending case contacts the server; the request is signed with userId and its
        // reply is not handled in this class.
        if ("0".equals(status)) {
            pendingView.setVisibility(View.VISIBLE);
            String url = ApiUrls.signUrl(ApiUrls.chemistInformationProcessUrl, userId);
            LogUtils.w("url===" + url);
            sendGetRequest(url, null);
        } else if ("1".equals(status)) {
            passedView.setVisibility(View.VISIBLE);
        } else if ("2".equals(status)) {
            rejectedView.setVisibility(View.VISIBLE);
            reasonText.setText("原因：" + reason + "，");
        }

        reapplyText.setOnClickListener(new StartUpdateEmployeeInfoListener(UpdateEmployeeInfoStatusActivity.this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only this exact pair of codes changes the view. The pending layout is not touched here.
        if (requestCode == 1000 && resultCode == 1001) {
            rejectedView.setVisibility(View.GONE);
            passedView.setVisibility(View.VISIBLE);
        }
    }
}
