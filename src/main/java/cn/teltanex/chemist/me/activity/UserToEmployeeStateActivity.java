/*
 * Shows how far a user has got in applying to become a chemist. onCreate reads four extras,
 * underlines five link texts and calls updateStateView to reveal the one layout for the status. In
 * onClick, the apply link starts CommonUserBecomeEmployeeActivity for result. The two "pedestrian"
 * links hand url to an outside viewer through ACTION_VIEW, and the two training links open the
 * same url in-app through PhoneUtils.openWebPage. A child returning 1001 hides the review-failed
 * layout and shows the apply layout.
 */
package cn.teltanex.chemist.me.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.util.PhoneUtils;

public class UserToEmployeeStateActivity extends BaseActivity implements View.OnClickListener {
    private Context context;

    /**
     * These "" defaults are overwritten in onCreate; an extra that was not supplied leaves the
     * field null.
     */
    private String status = "";
    private String reason = "";
    private String url = "";
    private String uid = "";

    private View applyLayout;
    private View pendingLayout;
    private View failLayout;
    private View trainingLayout;
    private View trainingFailLayout;
    private View examLayout;
    private View examFailLayout;

    private TextView failText;
    private TextView trainingFailText;
    private TextView examFailText;

    private TextView applyText;
    private TextView urlTextLeft;
    private TextView urlTextRight;
    private TextView trainingLinkTop;
    private TextView trainingLinkBottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_to_employee_state);
        // The extras must be read before updateStateView runs, since it switches on status and
        // builds texts from reason.
        status = getIntent().getStringExtra("status");
        reason = getIntent().getStringExtra("reason");
        url = getIntent().getStringExtra("url");
        uid = getIntent().getStringExtra("uid");
        context = UserToEmployeeStateActivity.this;
        setHeaderTitle("药师入驻");
        showBackButton();
        failText = (TextView) findViewById(R.id.user_to_employee_unqualified_text);
        trainingFailText = (TextView) findViewById(R.id.user_to_employee_training_unqualified_text);
        examFailText = (TextView) findViewById(R.id.user_to_employee_exam_unqualified_text);
        applyText = (TextView) findViewById(R.id.user_to_employee_to_apply);
        trainingLinkTop = (TextView) findViewById(R.id.user_to_employee_training_link);
        trainingLinkBottom = (TextView) findViewById(R.id.user_to_employee_training_link_again);
        urlTextLeft = (TextView) findViewById(R.id.user_to_employee_pedestrian_link);
        urlTextRight = (TextView) findViewById(R.id.user_to_employee_pedestrian_link_again);
        applyLayout = findViewById(R.id.user_to_employee_main_layout);
        pendingLayout = findViewById(R.id.user_to_employee_info_verifying);
        failLayout = findViewById(R.id.user_to_employee_unqualified_layout);
        trainingLayout = findViewById(R.id.user_to_employee_training_layout);
        trainingFailLayout = findViewById(R.id.user_to_employee_training_unqualified_layout);
        examLayout = findViewById(R.id.user_to_employee_exam_layout);
        examFailLayout = findViewById(R.id.user_to_employee_exam_unqualified_layout);
        // setFlags replaces all paint flags, including anti-aliasing, so each link re-enables
        // anti-aliasing right after being underlined.
        applyText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        applyText.getPaint().setAntiAlias(true);
        trainingLinkTop.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        trainingLinkTop.getPaint().setAntiAlias(true);
        trainingLinkBottom.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        trainingLinkBottom.getPaint().setAntiAlias(true);
        urlTextLeft.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        urlTextLeft.getPaint().setAntiAlias(true);
        urlTextRight.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        urlTextRight.getPaint().setAntiAlias(true);
        // The layout is picked before any listener is set. All five links get listeners whatever
        // the status, including links inside layouts that stay hidden.
        updateStateView();
        applyText.setOnClickListener(this);
        trainingLinkTop.setOnClickListener(this);
        trainingLinkBottom.setOnClickListener(this);
        urlTextLeft.setOnClickListener(this);
        urlTextRight.setOnClickListener(this);

    }

    /**
     * Mapping: "1" submitted, "2"/"4" under review, "3" review failed, "5"/"7" training, "6" training
     * failed, "8" exam, "9" exam failed. Each case only makes one layout visible and never hides
     * the others. An unknown value changes nothing.
     */
    private void updateStateView() {
        switch (status) {
            case "1":
                applyLayout.setVisibility(View.VISIBLE);
                break;
            case "2":
            case "4":
                pendingLayout.setVisibility(View.VISIBLE);
                break;
            case "3":
                failLayout.setVisibility(View.VISIBLE);
                failText.setText("您的药师申请已经完成审核，审核结果为不通过，原因是：" + reason + "。");
                break;
            case "5":
            case "7":
                trainingLayout.setVisibility(View.VISIBLE);
                break;
            case "6":
                trainingFailLayout.setVisibility(View.VISIBLE);
                trainingFailText.setText("您已经完成了药师培训，培训结果为不通过，原因是：" + reason);
                break;
            case "8":
                examLayout.setVisibility(View.VISIBLE);
                break;
            case "9":
                examFailLayout.setVisibility(View.VISIBLE);
                examFailText.setText("您已经完成了药师考核，考核结果为不通过，原因是：" + reason + "；请重新进入药师考核。");
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        Intent i;
        switch (v.getId()) {
            // The child gets the uid extra and the fixed "com_user" origin marker. Request code
            // 1000 is not checked when the result comes back.
            case R.id.user_to_employee_to_apply:
                i = new Intent(context, CommonUserBecomeEmployeeActivity.class);
                i.putExtra("uid", uid);
                i.putExtra("from", "com_user");
                startActivityForResult(i, 1000);
                break;

            case R.id.user_to_employee_pedestrian_link:
            case R.id.user_to_employee_pedestrian_link_again:
                // url is the single "url" extra; the training links below use the same value.
                Uri uri = Uri.parse(url);
                i = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(i);
                break;

            case R.id.user_to_employee_training_link:
            case R.id.user_to_employee_training_link_again:
                // Unlike the case above, the page opens inside the app under a fixed title rather
                // than being passed to another app by URI.
                PhoneUtils.openWebPage(context, "岗前培训", url);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is ignored, so 1001 from any child started for result triggers this. Only
        // failLayout is hidden. If, say, the pending layout was showing, it stays visible next to
        // the apply layout.
        if (resultCode == 1001) {
            failLayout.setVisibility(View.GONE);
            applyLayout.setVisibility(View.VISIBLE);
        }
    }
}
