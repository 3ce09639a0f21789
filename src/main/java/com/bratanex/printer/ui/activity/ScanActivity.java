/*
 * Opens the camera, scans a QR code with ZBarView and returns the decoded text to the caller as an
 * activity result. initView binds the scanner view and initData makes this activity its delegate
 * and starts detection, so mQRCodeView must be set before onStart starts the camera. On a
 * successful scan it vibrates, puts the text under QR_CODE_RESULT and finishes.
 */
package com.bratanex.printer.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.bratanex.printer.R;

import timber.log.Timber;

public class ScanActivity extends FSBaseActivity implements QRCodeView.Delegate {
    private static final String TAG = ScanActivity.class.getSimpleName();

    public static String QR_CODE_RESULT = "qr_code_result";

    private QRCodeView mQRCodeView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mQRCodeView.startCamera();
    }

    @Override
    protected void onStop() {
        // The camera runs only between onStart and onStop, so it is released whenever the screen
        // leaves view.
        mQRCodeView.stopCamera();
        super.onStop();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }


    @Override
    public void onScanQRCodeSuccess(String result) {
        Timber.d("扫出的二维码:%s", result);
        vibrate();
        // Reuses the launching intent, so the result carries its original extras plus the scanned
        // text. The value -1 is Activity.RESULT_OK.
        Intent intent = getIntent();
        intent.putExtra(QR_CODE_RESULT, result);
        setResult(-1, intent);
        finish();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Timber.tag(TAG).e("打开相机出错");
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }


    @Override
    protected View getLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_scan, null, false);
    }

    @Override
    protected void initView() {
        mQRCodeView = (ZBarView) findViewById(R.id.zbarview);
        findViewById(R.id.v_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        mQRCodeView.setDelegate(this);
        mQRCodeView.startSpotAndShowRect(); // 显示扫描框并开始识别
    }
}
