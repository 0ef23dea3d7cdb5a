/*
 * Lazily supplies one of three dependencies of RcuPairingActivityLaunchWorker, picked by the index
 * given at construction. Index 0 reads the injector straight from the application object. Other
 * indexes go through the worker's injectorLazy for the pairing service or the status.
 */
package rcu;

import android.content.Context;

import checks.NullChecks;

import com.dalrera.androidtv.remote.app.RemoteApplication;
import com.dalrera.androidtv.remote.app.service.RcuPairingActivityLaunchWorker;

import remote.di.AppModule;
import functions.Producer;

public final class RcuLazyProvider implements Producer {
    public final int index;
    public final RcuPairingActivityLaunchWorker worker;

    public RcuLazyProvider(RcuPairingActivityLaunchWorker worker, int index) {
        this.index = index;
        this.worker = worker;
    }

    @Override
    public final Object invoke() {
        int which = this.index;
        RcuPairingActivityLaunchWorker rcuPairingActivityLaunchWorker = this.worker;

        switch (which) {
            case 0: {
                Context context = rcuPairingActivityLaunchWorker.appContext;
                RemoteApplication remoteApplication = null;
                // A context that is not a RemoteApplication yields null rather than an error.
                if (context instanceof RemoteApplication) {
                    remoteApplication = (RemoteApplication) context;
                }
                if (remoteApplication != null) {
                    AppModule remoteInjector = remoteApplication.remoteInjector;
                    // An application whose remoteInjector is still unset is reported through
                    // NullChecks.uninitialized, and throw null raises a NullPointerException if
                    // that call returns.
                    if (remoteInjector == null) {
                        NullChecks.uninitialized("remoteInjector");
                        throw null;
                    }
                    return remoteInjector;
                }
                return null;
            }

            case 1: {
                // Case 1 and the default both go through injectorLazy and return null when it
                // holds no injector.
                AppModule injector = (AppModule) rcuPairingActivityLaunchWorker.injectorLazy.getValue();
                if (injector != null) {
                    return injector.pairingService.getValue();
                }
                return null;
            }

            // Every index other than 0 and 1, negative ones included, lands here and returns the
            // injector's status.
            default: {
                AppModule injector2 = (AppModule) rcuPairingActivityLaunchWorker.injectorLazy.getValue();
                return (injector2 != null) ? injector2.getStatus() : null;
            }
        }
    }
}
