// Stand-in for libzxing's CaptureActivity (com.xys.libzxing.zxing.activity): there is no camera here, so it
// returns at once the text that setScanText gave (extra "result", RESULT_OK), or RESULT_CANCELED when none was set.
package com.xys.libzxing.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    private static String scanText;

    /** The text the next scan reads (what the camera would see). */
    public static void setScanText(String text) {
        scanText = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (scanText == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("result", scanText));
        }
        finish();
    }
}
