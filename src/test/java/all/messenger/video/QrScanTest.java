/*
 * Drives the QR scan flow of the home screen. The drawer scan item shows a prompt, and confirming
 * it requests camera and storage permission. Once granted, the scanner is started for result with
 * request code 103. The second test grants permissions up front and then feeds results back
 * through scanned. It checks what each kind of content leads to: web links, upi links, plain text
 * and decoding errors.
 */
package all.messenger.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import all.messenger.video.activities.HomeScreenTabActivity;
import all.messenger.video.util.BrowserActivity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Button;

import app.hindirhymes.my.hindibayrhymes.R;

import com.blikoon.qrcodescanner.QrCodeActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

public class QrScanTest extends AppTest {
    /**
     * The exact array the home screen is expected to request, in order, since assertArrayEquals
     * compares by position.
     */
    private static final String[] NEEDED = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};

    /** Hands a scan result back to the home screen; returns the dialog it shows. */
    private static AlertDialog scanned(HomeScreenTabActivity home, Intent scan, int result, String key, String text) {
        // receiveResult replays a result for the intent that was started for result, so the home
        // screen's result handler sees it as coming from the scanner. idle lets the dialog show
        // before the latest one is read.
        shadowOf(home).receiveResult(scan, result, new Intent().putExtra(key, text));
        idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void drawerScanAsksPermissionThenStartsScannerForResult() {
        HomeScreenTabActivity home = launch(HomeScreenTabActivity.class, new Intent());
        NavigationView nav = home.findViewById(R.id.nav_view);
        home.onNavigationItemSelected(nav.getMenu().findItem(R.id.action_qr_nav));
        idle();
        // The scan item first shows an explanation dialog, and only its positive button leads to
        // the permission request.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertArrayEquals(NEEDED, asked.requestedPermissions);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(NEEDED);
        // Permissions are granted in the shadow before the callback runs, so any recheck inside
        // the handler also sees them. 0 is PackageManager.PERMISSION_GRANTED.
        home.onRequestPermissionsResult(asked.requestCode, NEEDED, new int[] {0, 0});
        ShadowActivity.IntentForResult scan = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(QrCodeActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(103, scan.requestCode);
    }

    @Test
    public void scanResultsShowTheirDialogs() {
        // Granting first skips the prompt and the request, so selecting the item starts the
        // scanner directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(NEEDED);
        HomeScreenTabActivity home = launch(HomeScreenTabActivity.class, new Intent());
        home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(R.id.action_qr_nav));
        Intent scan = shadowOf(home).getNextStartedActivityForResult().intent;
        // The extra key must match the scanner library's key character for character, or the
        // handler finds no text.
        String got = "com.blikoon.qrcodescanner.got_qr_scan_relult";

        // An https result gets a neutral button labelled Open Link, which passes the URL to
        // BrowserActivity in its url extra.
        AlertDialog dialog = scanned(home, scan, Activity.RESULT_OK, got, "https://qr.example/page");
        Button open = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        assertEquals("Open Link", open.getText().toString());
        open.performClick();
        idle();
        Intent browser = nextStarted();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("https://qr.example/page", browser.getStringExtra("url"));

        // The returned dialog is not checked here. A upi result is expected to start an
        // ACTION_VIEW intent whose data is the scanned text.
        scanned(home, scan, Activity.RESULT_OK, got, "upi://pay?pa=shop@bank");
        Intent pay = nextStarted();
        assertEquals(Intent.ACTION_VIEW, pay.getAction());
        assertEquals("upi://pay?pa=shop@bank", pay.getDataString());

        // Text that is neither a web nor a upi link gets a plain dialog with an OK button and the
        // text as its message.
        dialog = scanned(home, scan, Activity.RESULT_OK, got, "just some text");
        assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        assertEquals("just some text", shadowOf(dialog).getMessage().toString());

        // RESULT_CANCELED with the library's decoding-error key is expected to show a dialog
        // titled Scan Error.
        dialog = scanned(home, scan, Activity.RESULT_CANCELED, "com.blikoon.qrcodescanner.error_decoding_image", "bad");
        assertEquals("Scan Error", shadowOf(dialog).getTitle().toString());
    }
}
