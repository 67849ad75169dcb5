/*
 * Dispatches process lifecycle events to AppOpenManager, whose only handler is onStart for
 * ON_START; every other event does nothing.
 */
package com.rennorel.ioswallpaper.adsHelper;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {

    public final AppOpenManager mReceiver;

    public AppOpenManager_LifecycleAdapter(AppOpenManager appOpenManager) {
        this.mReceiver = appOpenManager;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean alreadyCalled = false;
        boolean hasLogger = logger != null;
        // AppOpenManager has no handler for every event, so the pass made for such handlers has
        // nothing to call.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (hasLogger) {
                // The logger records (call type 1) that onStart already ran for it, so a repeat
                // pass returns without calling it twice.
                alreadyCalled = !logger.approveCall("onStart", 1);
                if (alreadyCalled) {
                    return;
                }
            }
            this.mReceiver.onStart();
        }
    }
}
