/*
 * Shows a pharmacist's onboarding status screen by making one of several layouts visible according
 * to the "status" intent extra, and fills that layout's reason text from the "reason" extra.
 * onCreate reads all four extras, binds the views, calls updateStatusView, then underlines the
 * link-style texts and routes their clicks through onClick. All link clicks open the single "url"
 * extra, either in an external viewer or through PhoneUtils.openUrl. The employee link starts
 * ClerkBecomeEmployeeActivity for a result, and onActivityResult swaps the rejected layout for the
 * pending one when result code 1001 comes back. loadStatus signs a status-check URL with the uid
 * and passes the response to ApplyCallback, and onDestroy dismisses the hot-pharmacist dialog if
 * one was created.
 */
package cn.teltanex.chemist.me.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.util.PhoneUtils;
import cn.teltanex.chemist.pubblico.view.ConfirmDialog;

public class ClerkStatueActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Status code string from the launching intent; its value decides which layout
     * updateStatusView makes visible.
     */
    private String status = "";
    private String reason = "";
    /**
     * One URL shared by both audit links and both training links, so the same address opens
     * whichever of the four is tapped.
     */
    private String url = "";
    /**
     * User id passed on to ClerkBecomeEmployeeActivity and used to sign the status-check URL in
     * loadStatus.
     */
    private String uid = "";

    private View pendingLayout;//待提交页面
    private View reasonRejectedLayout;//未通过审核理由
    private View reviewingLayout;//审核中
    private View approvedLayout;//已通过
    private View trainingFailedLayout;//培训失败
    private View auditFailedLayout;//审核失败
    private View examFailedLayout;//考核失败
    private View suspendedLayout;//已被停用
    private Button hotPharmacistButton;//热门药师申请按钮

    private TextView reasonText;//审核失败时的原因
    private TextView examReasonText;//考核失败时的原因
    private TextView trainingReasonText;//培训失败时的原因
    private TextView becomeEmployeeText;//成为正式员工按钮
    private TextView trainingLinkOne;//岗前培训链接1
    private TextView trainingLinkTwo;//岗前培训链接2
    private TextView urlLinkOne;//审核链接1
    private TextView urlLinkTwo;//审核链接2

    /**
     * Held as the Context for the intents and the PhoneUtils.openUrl call in onClick.
     */
    private Context activityContext;
    /**
     * Created anew on each hot-pharmacist tap and kept in a field only so onDestroy can dismiss
     * it.
     */
    private ConfirmDialog hotPharmacistDialog;//热门药师申请对话框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clerk_statue_activity);
        // The extras are read before updateStatusView runs, because its switch depends on status
        // and its texts on reason.
        status = getIntent().getStringExtra("status");
        reason = getIntent().getStringExtra("reason");
        url = getIntent().getStringExtra("url");
        uid = getIntent().getStringExtra("uid");
        activityContext = this;
        setHeaderTitle("药师入驻");
        showBackButton();

        hotPharmacistButton = (Button) findViewById(R.id.my_clerk_statue_apply_hp);
        urlLinkOne = (TextView) findViewById(R.id.my_clerk_statue_btn_tgsh_url);
        urlLinkTwo = (TextView) findViewById(R.id.my_clerk_statue_fail_url_two);
        trainingLinkOne = (TextView) findViewById(R.id.clerk_statue_fail_url_one);
        trainingLinkTwo = (TextView) findViewById(R.id.clerk_statue_fail_url_two);
        reasonText = (TextView) findViewById(R.id.my_clerk_statue_reason);
        trainingReasonText = (TextView)findViewById(R.id.my_clerk_statue_text_failed_reason);
        examReasonText = (TextView) findViewById(R.id.my_clerk_statue_text_exam_failed);
        becomeEmployeeText = (TextView) findViewById(R.id.my_clerk_statue_btn_be_emploee);
        pendingLayout = findViewById(R.id.my_clerk_statue_layout_tjz);
        reasonRejectedLayout = findViewById(R.id.my_clerk_statue_btn_already_upload);
        reviewingLayout = findViewById(R.id.my_clerk_statue_btn_shz);
        approvedLayout = findViewById(R.id.my_clerk_statue_btn_new_btn);
        trainingFailedLayout = findViewById(R.id.my_clerk_statue_failed_training);
        auditFailedLayout = findViewById(R.id.my_clerk_statue_new_failed);
        examFailedLayout = findViewById(R.id.my_clerk_statue_exam_failed);
        suspendedLayout = findViewById(R.id.my_clerk_statue_pause);
        // Must run after every findViewById above, since it toggles the bound layouts and writes
        // into the reason TextViews.
        updateStatusView();
        // setFlags replaces all of the paint's flags with the underline flag, so setAntiAlias has
        // to come afterwards on each link to turn smoothing back on.
        urlLinkOne.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        urlLinkOne.getPaint().setAntiAlias(true);//抗锯齿
        urlLinkTwo.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        urlLinkTwo.getPaint().setAntiAlias(true);//抗锯齿
        becomeEmployeeText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        becomeEmployeeText.getPaint().setAntiAlias(true);//抗锯齿
        trainingLinkOne.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        trainingLinkOne.getPaint().setAntiAlias(true);//抗锯齿
        trainingLinkTwo.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        trainingLinkTwo.getPaint().setAntiAlias(true);//抗锯齿

        hotPharmacistButton.setOnClickListener(this);
        urlLinkOne.setOnClickListener(this);
        urlLinkTwo.setOnClickListener(this);
        trainingLinkOne.setOnClickListener(this);
        trainingLinkTwo.setOnClickListener(this);
        becomeEmployeeText.setOnClickListener(this);
    }

    /**
     * 根据药师状态更新页面显示
     */
    private void updateStatusView(){
        // Each branch only sets one layout to VISIBLE and hides none, so every other layout keeps
        // the visibility it was inflated with, and a code outside "1" to "9" makes none visible;
        // codes "5" and "7" both show the audit-failed layout.
        switch (status) {
            case "1":
                pendingLayout.setVisibility(View.VISIBLE);
                break;
            case "2":
                reviewingLayout.setVisibility(View.VISIBLE);
                break;
            case "3":
                reasonRejectedLayout.setVisibility(View.VISIBLE);
                // The reason extra is appended as given, so a missing extra would print as the
                // text "null".
                reasonText.setText("您的驻店药师认证申请未通过审核，原因是："+reason);
                break;
            case "4":
                approvedLayout.setVisibility(View.VISIBLE);
                break;
            case "5":
                auditFailedLayout.setVisibility(View.VISIBLE);
                break;
            case "6":
                trainingFailedLayout.setVisibility(View.VISIBLE);
                trainingReasonText.setText("您的药师入驻申请在培训阶段审核未通过，原因是："+reason);
                break;
            case "7":
                auditFailedLayout.setVisibility(View.VISIBLE);
                break;
            case "8":
                suspendedLayout.setVisibility(View.VISIBLE);
                break;
            case "9":
                examFailedLayout.setVisibility(View.VISIBLE);
                // Same pattern for an exam failure, with a fixed instruction appended after the
                // reason.
                examReasonText.setText("您的药师入驻申请考核未通过，原因是："+reason+"；请前往微社区重新进行考核。");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        Uri uri;
        // Views whose id matches no case are ignored.
        switch (v.getId()){
            case R.id.my_clerk_statue_btn_be_emploee://成为正式员工
                intent = new Intent(activityContext,ClerkBecomeEmployeeActivity.class);
                intent.putExtra("uid", uid);
                intent.putExtra("from", "clerk");
                // Request code 1000 is sent, but onActivityResult checks only the result code 1001
                // and never this request code.
                startActivityForResult(intent,1000);
                break;
            // Both audit links share one case and open url with an ACTION_VIEW intent, leaving the
            // choice of app to the system.
            case R.id.my_clerk_statue_btn_tgsh_url://点击链接
            case R.id.my_clerk_statue_fail_url_two://点击链接
                uri = Uri.parse(url);
                intent = new Intent("android.intent.action.VIEW", uri);
                startActivity(intent);
                break;
            // The training links instead go through PhoneUtils.openUrl, with a fixed page title.
            case R.id.clerk_statue_fail_url_one://岗前培训链接
            case R.id.clerk_statue_fail_url_two://岗前培训链接
                PhoneUtils.openUrl(activityContext, "岗前培训",
                        url);
                break;
            case R.id.my_clerk_statue_apply_hp://申请热门药师
                // Built with the inherited activity field; each tap replaces the previous dialog
                // reference.
                hotPharmacistDialog = new ConfirmDialog(activity);
                hotPharmacistDialog.setMessage((CharSequence) "普通药师可以在掌药首页及药师\n列表页面展示。\n您确定要申请成为热门药师吗？");
                // ConfirmClickListener is given this activity so the confirmation can call back
                // into it.
                hotPharmacistDialog.setOnConfirmListener(new ConfirmClickListener(this));
                hotPharmacistDialog.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 1001 result hides the rejected-reason panel and shows the pending panel at once,
        // without reloading the status.
        if (resultCode == 1001) {
            // 隐藏未通过理由，显示待提交页面
            reasonRejectedLayout.setVisibility(View.GONE);
            pendingLayout.setVisibility(View.VISIBLE);

        }

    }

    /**
     * 获取店员入驻状态
     */
    final void loadStatus() {
        // Signs the check URL with the uid and a fixed "1"; ApplyCallback receives the response
        // along with this activity.
        String url = ApiUrls.signUrl(ApiUrls.checkChemistUrl, uid, "1");
        sendGetRequest(url, new ApplyCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a showing dialog from outliving the activity's window.
        if (hotPharmacistDialog != null){
            hotPharmacistDialog.dismiss();
        }
    }
}
