// Stand-in for the barcode scanner's CaptureActivity: no camera scanning, only a notice; back closes it.
package com.up678.scan.client.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("扫码不可用 (no scanner on this device)");
        // Never calls setResult, so a caller gets RESULT_CANCELED instead of scanned text.
        setContentView(text);
    }
}
