/*
 * Stand-in for Firebase Cloud Messaging's service (see README): FCM calls g with each message it
 * delivers; here a test or the host calls it the same way.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import d.e.d.b0.k0;

public class FirebaseMessagingService extends Service {
    /** A message was received. */
    public void g(k0 message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
