package com.rennorel.ioswallpaper.adsHelper;

import b.q.e_2;
import b.q.f_2;
import b.q.j;
import b.q.o;

/**
 * Forwards ON_START to AppOpenManager.onStart and ignores every other event.
 */
public class AppOpenManager_LifecycleAdapter implements e_2 {

    public final AppOpenManager mReceiver;

    public AppOpenManager_LifecycleAdapter(AppOpenManager appOpenManager) {
        this.mReceiver = appOpenManager;
    }

    @Override
    public void callMethods(j owner, f_2.a_2 event, boolean onAny, o logger) {
        boolean alreadyCalled = false;
        boolean hasLogger = logger != null;
        if (onAny) {
            // Calls flagged onAny are skipped because there is no any-event method to forward to.
            return;
        }
        if (event == f_2.a_2.ON_START) {
            if (hasLogger) {
                Integer value = logger.a.get("onStart");
                int intValue = value != null ? value : 0;
                // Bit 1 of the "onStart" entry records that onStart already ran for this logger,
                // so a repeat pass returns without calling it twice.
                if ((intValue & 1) != 0) {
                    alreadyCalled = true;
                }
                logger.a.put("onStart", intValue | 1);
                if (alreadyCalled) {
                    return;
                }
            }
            this.mReceiver.onStart();
        }
    }
}
