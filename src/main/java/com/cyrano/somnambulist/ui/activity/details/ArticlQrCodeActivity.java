package com.cyrano.somnambulist.ui.activity.details;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseActivity;
import com.cyrano.somnambulist.ui.activity.prefecture.ScanCodeReadNewspaperActivity;
import com.cyrano.somnambulist.utils.ToastStaticUtils;

/**
 * 扫码阅读: reads the code printed by an article. No camera runs in this host, so the code is typed
 * in (stand-in for the camera scanner). A web address opens its page; any other code is a
 * newspaper's scan code and opens the articles read by it.
 */
public class ArticlQrCodeActivity extends BaseActivity {

    private EditText etCode;

    @Override
    protected int getResId() {
        return R.layout.activity_articl_qr_code;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.qr_code_title_screens);
        etCode = findViewById(R.id.et_qr_code);
    }

    @Override
    public void start() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_qr_code_ok).setOnClickListener(v -> onCode(etCode.getText().toString().trim()));
    }

    private void onCode(String code) {
        if (code.isEmpty()) {
            ToastStaticUtils.showShortMessage("请扫描二维码");
            return;
        }
        if (code.startsWith("http://") || code.startsWith("https://")) {
            startActivity(new Intent(this, QRCodeWebActivity.class).putExtra("html_URL", code));
        } else {
            startActivity(new Intent(this, ScanCodeReadNewspaperActivity.class)
                    .putExtra(ScanCodeReadNewspaperActivity.EXTRA_QR_CODE, code));
        }
        finish();
    }
}
