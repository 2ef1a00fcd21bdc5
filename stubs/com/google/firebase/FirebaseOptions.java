// Stand-in for Firebase's FirebaseOptions: an empty set of options (no project is contacted).
package com.google.firebase;

import android.content.Context;

public class FirebaseOptions {
    public static FirebaseOptions fromResource(Context context) {
        return new FirebaseOptions();
    }
}
