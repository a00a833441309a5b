/*
 * Loads the "url" extra into a WebView and picks the header title from the "from" extra: "income"
 * for income rules, "udb" for a cooperation agreement, and a notice title for any other value.
 * Every branch loads the same URL; only the title differs.
 */
package cn.teltanex.chemist.me.activity;

import android.os.Bundle;
import android.webkit.WebView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;

/**
 * 收入计算规则Activity
 */

public class IncomeRulesActivity extends BaseActivity {

    private WebView webView;
    private String pageType;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_rules);
        showBackButton();
        webView = (WebView)findViewById(R.id.activity_income_rules_web_view);
        pageType = getIntent().getStringExtra("from");
        url = getIntent().getStringExtra("url");
        if (pageType.equals("income")){
            setHeaderTitle("收入计算规则");
            webView.loadUrl(url);
        }else if (pageType.equals("udb")){
            setHeaderTitle("合作协议");
            webView.loadUrl(url);
        }else {
            setHeaderTitle("通知");
            webView.loadUrl(url);
        }
    }
}
