// Stand-in for the blikoon QR code scanner (a camera device): an empty activity that the app
// starts for a result. Tests hand back the result with Robolectric, in the extras
// "com.blikoon.qrcodescanner.got_qr_scan_relult" (the text read) or
// "com.blikoon.qrcodescanner.error_decoding_image" (on failure).
package com.blikoon.qrcodescanner;

import android.app.Activity;

public class QrCodeActivity extends Activity {
}
