// Plain stand-in for the barcode scanner plug-in's camera screen: the Bundle-Activity of the placeholder plug-in
// src/main/assets/BarcodeScanner.apk, which the apkplug stand-in installs (this machine has no camera, and the
// plug-in's own code is not here). It answers at once the way the plug-in does: a code handed in its start intent
// (EXTRA_CODE; only a test hands one) comes back as RESULT_OK with the extra "zxing.client.barcode"; without one the
// scan is cancelled.
package stubs.scanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class BarcodeScannerActivity extends Activity {

    public static final String EXTRA_CODE = "stubs.scanner.code";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String code = getIntent().getStringExtra(EXTRA_CODE);
        if (code != null) {
            setResult(RESULT_OK, new Intent().putExtra("zxing.client.barcode", code));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
