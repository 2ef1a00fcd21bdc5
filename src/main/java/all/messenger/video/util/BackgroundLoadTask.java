/*
 * An AsyncTask with String inputs and no result; its preparation step does nothing and its
 * background step throws AbstractMethodError.
 */
package all.messenger.video.util;

import android.os.AsyncTask;

public class BackgroundLoadTask extends AsyncTask<String, Void, Void> {
    @Override
    protected void onPreExecute() {
    }

    // No background work is defined here.
    @Override
    protected Void doInBackground(String... voids) {
        throw new AbstractMethodError();
    }
}
