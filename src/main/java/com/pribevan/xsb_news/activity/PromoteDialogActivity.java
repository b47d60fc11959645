/*
 * Shows a member-upgrade notice as its own screen. show() puts the grade and the number of
 * benefits into the intent and starts the screen. onCreate formats both values into the two texts,
 * and the OK text closes the screen.
 */
package com.pribevan.xsb_news.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pribevan.xsb_news.R;

/**
 * 会员升级提示：a dialog-styled screen with the new grade and its number of benefits.
 */
public class PromoteDialogActivity extends AppCompatActivity {
    private static final String GRADE_KEY = "grade";
    private static final String EQUITY_NUM_KEY = "equity_num";

    public static void show(Activity activity, String grade, int equityNum) {
        // Skips a null or finishing activity, so no screen is started from one that is going away.
        if (activity == null || activity.isFinishing()) return;
        Intent intent = new Intent(activity, PromoteDialogActivity.class);
        intent.putExtra(GRADE_KEY, grade);
        intent.putExtra(EQUITY_NUM_KEY, equityNum);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_activity_promote_dialog);
        ((TextView) findViewById(R.id.tv_promote_grade)).setText(getString(R.string.news_promote_grade, getIntent().getStringExtra(GRADE_KEY)));
        ((TextView) findViewById(R.id.tv_promote_equity)).setText(getString(R.string.news_promote_equity, getIntent().getIntExtra(EQUITY_NUM_KEY, 0)));
        findViewById(R.id.tv_promote_ok).setOnClickListener(v -> finish());
    }
}
