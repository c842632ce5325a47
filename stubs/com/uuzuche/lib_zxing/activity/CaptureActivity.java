// Stand-in for the uuzuche lib_zxing scanner screen (com.uuzuche.lib_zxing.activity.CaptureActivity): hands on to
// the zxing-android-embedded scanner and returns its result the way the callers read it: "result_type" 1 with
// "result_string", or 2 when the scan failed; backing out returns nothing.
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            new IntentIntegrator(this).setPrompt("将二维码/条码放入框内，即可自动扫描").initiateScan();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result == null) {
            return;
        }
        if (result.getContents() != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 1);
            bundle.putString("result_string", result.getContents());
            setResult(RESULT_OK, new Intent().putExtras(bundle));
        } else if (data != null) {
            // The scanner came back without a code (e.g. no camera permission).
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 2);
            bundle.putString("result_string", "");
            setResult(RESULT_OK, new Intent().putExtras(bundle));
        }
        finish();
    }
}
