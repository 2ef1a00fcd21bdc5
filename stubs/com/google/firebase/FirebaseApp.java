// Stand-in for Firebase's FirebaseApp: the other stand-ins need no set-up, so this only exists.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    public static FirebaseApp initializeApp(Context context, FirebaseOptions options) {
        return new FirebaseApp();
    }
}
