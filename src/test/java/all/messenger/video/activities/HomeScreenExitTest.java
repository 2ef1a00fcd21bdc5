/*
 * Covers leaving the app. Back on the home screen first closes an open drawer. Otherwise it asks
 * in a dialog whose cancel and next buttons keep or finish the activity. ThankYouActivity is
 * driven by the thank_screen object inside the extras config. It shows its app name and finishes
 * with RESULT_OK after its delay, or at once when it is disabled or absent.
 */
package all.messenger.video.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import all.messenger.video.AppTest;
import all.messenger.video.ThankYouActivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.hindirhymes.my.hindibayrhymes.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class HomeScreenExitTest extends AppTest {
    @Test
    public void backAsksBeforeClosing() {
        HomeScreenTabActivity home = launch(HomeScreenTabActivity.class, new Intent());
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Passing false opens the drawer immediately, so it already counts as open when back is
        // pressed.
        drawer.openDrawer(GravityCompat.START, false);
        home.onBackPressed(); // closes the drawer (its animation does not run here) instead of asking
        assertNull(ShadowDialog.getLatestDialog());
        // Closed without animation so the next back press reaches the confirmation path.
        drawer.closeDrawer(GravityCompat.START, false);

        home.onBackPressed();
        // The earlier null shows the drawer press created no dialog, so this one comes from the
        // second press.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(home.getString(R.string.exit_confiramtion),
                ((TextView) dialog.findViewById(R.id.textView_title)).getText().toString());
        dialog.findViewById(R.id.cancel_button).performClick();
        assertFalse(dialog.isShowing());
        // Cancel only dismisses the dialog, and the activity stays alive.
        assertFalse(home.isFinishing());

        home.onBackPressed();
        // next_button confirms and finishes the home screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.next_button).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void thankYouShowsItsAppAndFinishesAfterItsDelay() {
        // delay is in milliseconds: 3000 matches the 3 seconds of looper time advanced below.
        serverValue("extras", "{\"thank_screen\":{\"is_enabled\":true,\"delay\":3000,\"data\":{\"name\":\"Gamma\"}}}");
        fetchConfig();
        ThankYouActivity thanks = launch(ThankYouActivity.class, new Intent());
        assertEquals("Gamma", ((TextView) thanks.findViewById(R.id.screen_thank_you_app)).getText().toString());
        // Until the delay runs out, the screen stays open.
        assertFalse(thanks.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(thanks.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(thanks).getResultCode());
    }

    @Test
    public void thankYouDisabledOrMissingFinishesAtOnce() throws Exception {
        serverValue("extras", "{\"thank_screen\":{\"is_enabled\":false,\"delay\":3000}}");
        fetchConfig();
        ThankYouActivity thanks = launch(ThankYouActivity.class, new Intent());
        assertTrue(thanks.isFinishing());
        // Finishing at once still sets RESULT_OK, the same result as finishing after the delay.
        assertEquals(Activity.RESULT_OK, shadowOf(thanks).getResultCode());
        // no thank_screen at all
        resetAppState();
        // State is reset first so the earlier extras value does not linger, and {} leaves out
        // thank_screen entirely.
        serverValue("extras", "{}");
        fetchConfig();
        thanks = launch(ThankYouActivity.class, new Intent());
        assertTrue(thanks.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(thanks).getResultCode());
    }
}
