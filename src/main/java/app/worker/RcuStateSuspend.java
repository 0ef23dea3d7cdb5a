/*
 * Runs one of two coroutine bodies, chosen by a tag fixed at construction. Tag 0 reads the current
 * list of remote-control states from the worker's injected data store and logs one analytics event
 * per entry. Any other tag refreshes a controller. create copies the lambda with the same captured
 * object and tag, invoke builds such a copy and runs invokeSuspend once with Unit, and
 * invokeSuspend dispatches on the tag. Neither body suspends, so each run finishes within that
 * single call.
 */
package app.worker;

import kotlin.NoWhenBranchMatchedException;

import kotlinx.coroutines.CoroutineScope;

import rcu.IdleState;
import rcu.RcuDataStore;
import rcu.RcuPaired;
import rcu.RcuState;

import remote.di.AppModule;

import analytics.EventLogger;

import widgets.Controller;

import kotlin.Unit;

import android.os.Bundle;

import com.dalrera.androidtv.remote.app.app.worker.ReportRcuStateWorker;
import com.google.android.gms.internal.measurement.L1_2;

import report.ReportLogger;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import functions.Function2;

public final class RcuStateSuspend extends SuspendLambda implements Function2 {

    /**
     * Selects the body: 0 means the captured object is a ReportRcuStateWorker, and any other value
     * means it is a Controller; create and invokeSuspend both rely on this pairing.
     */
    public final int $tag;
    public final Object $capture;

    public RcuStateSuspend(Object state, Continuation next, int tag) {
        // Arity two matches invoke's scope and continuation arguments.
        super(2, next);
        this.$tag = tag;
        this.$capture = state;
    }

    @Override
    public final Continuation create(Object receiver, Continuation next) {
        Continuation chained = next;
        switch (this.$tag) {
            case 0: {
                // A captured object of the wrong type for the tag fails here with a
                // ClassCastException.
                return new RcuStateSuspend((ReportRcuStateWorker) this.$capture, chained, 0);
            }
            default: {
                return new RcuStateSuspend((Controller) this.$capture, chained, 1);
            }
        }
    }

    @Override
    public final Object invoke(Object scope, Object next) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation continuation = (Continuation) next;
        switch (this.$tag) {
            case 0: {
                RcuStateSuspend self = (RcuStateSuspend) create(coroutineScope, continuation);
                Unit result = Unit.INSTANCE;
                // The result of invokeSuspend is discarded, so invoke returns Unit in both
                // branches.
                self.invokeSuspend(result);
                return result;
            }
            default: {
                RcuStateSuspend self = (RcuStateSuspend) create(coroutineScope, continuation);
                Unit result = Unit.INSTANCE;
                self.invokeSuspend(result);
                return result;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object arg) {
        switch (this.$tag) {
            case 0: {
                CoroutineSingletons flag = CoroutineSingletons.COROUTINE_SUSPENDED;
                L1_2.U(arg);

                EventLogger logger = ReportLogger.lock;
                logger.logEvent("report_rcu_worker", null, null);

                ReportRcuStateWorker worker = (ReportRcuStateWorker) this.$capture;
                int stability = ReportRcuStateWorker.workerId;

                // Takes the store's current value once, so the loop reports a snapshot of the
                // states at this moment.
                List rcus = (List) ((RcuDataStore) ((AppModule) worker.injectorLazy.getValue()).rcuDataStore.getValue()).rcuState.getValue();
                // An empty list still produces exactly one event, "Empty rcu list", so each run
                // leaves a trace.
                if (!rcus.isEmpty()) {
                    for (RcuState item : (List<RcuState>) rcus) {
                        if (item instanceof RcuPaired) {
                            EventLogger paired = ReportLogger.lock;
                            String label = "rcu_paired";
                            RcuPaired state = (RcuPaired) item;
                            String version = state.fwVersion;

                            Bundle info = new Bundle();
                            info.putString("batteryLevel", String.valueOf(state.batteryLevel));
                            info.putString("address", state.address);
                            info.putBoolean("isConnected", state.isConnected);

                            // The firmware version goes in the second argument, and battery level,
                            // address and connection flag go in the bundle; the battery level is
                            // stored as text, so 80 becomes "80".
                            paired.logEvent(label, version, info);
                        } else {
                            if (Intrinsics.areEqual(item, IdleState.Idle)) {
                                ReportLogger.lock.logEvent("rcu_paired", "Init state", null);
                            } else {
                                if (!Intrinsics.areEqual(item, IdleState.Searching)) {
                                    // A state other than paired, Idle or Searching ends the loop
                                    // with an exception, after the events for earlier entries have
                                    // already been logged.
                                    throw new NoWhenBranchMatchedException();
                                }
                                ReportLogger.lock.logEvent("rcu_paired", "Rcu unpaired", null);
                            }
                        }
                    }
                } else {
                    logger.logEvent("rcu_paired", "Empty rcu list", null);
                }

                return Unit.INSTANCE;
            }
            default: {
                CoroutineSingletons flag = CoroutineSingletons.COROUTINE_SUSPENDED;
                L1_2.U(arg);
                Controller owner = (Controller) this.$capture;
                // Passes the captured controller to the static update, which is the only work in
                // this branch.
                Controller.update(owner);
                return Unit.INSTANCE;
            }
        }
    }
}
