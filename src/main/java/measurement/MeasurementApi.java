/*
 * Adapts Android's callback-based MeasurementManager to suspend-style methods that take a
 * continuation and return either a value or the COROUTINE_SUSPENDED marker. Each public method
 * forwards to a static Impl method, passing the instance as the first argument. The working Impl
 * methods wrap the continuation in a CancellableCall and enable its cancellation. They then start
 * the manager call with an inline executor and a receiver bound to that call, and return what
 * getResult gives. runSuspendWorkImpl instead runs a ScopedSuspendLambda inside coroutineScope.
 */
package measurement;

import app.rcu.pairing.ScopedSuspendLambda;

import coroutines.CancellableCall;
import coroutines.CoroutineSupport;

import core.UnitValue;

import android.adservices.measurement.MeasurementManager;
import android.net.Uri;
import android.view.InputEvent;

import com.google.android.gms.internal.measurement.C1_2;

import continuation.SuspendContinuation;

import receivers.ContinuationOutcomeReceiver;

import runtime.Intrinsics;

import suspension.SuspendMarker;

public abstract class MeasurementApi {

    public final MeasurementManager manager;

    /**
     * The manager is the only state. It is null-checked here, so the Impl methods can read
     * api.manager without checking it again.
     */
    public MeasurementApi(final MeasurementManager mMeasurementManager) {
        Intrinsics.checkNotNullParameter(mMeasurementManager, "mMeasurementManager");
        manager = mMeasurementManager;
    }

    /** Not supported: always throws. */
    public Object registerAppSource(AppSourceRequest request, SuspendContinuation<? super UnitValue> continuation) {
        return registerAppSourceImpl(this, request, continuation);
    }

    /**
     * Queries the measurement API status.
     */
    public Object getApiStatus(SuspendContinuation<? super Integer> continuation) {
        return getApiStatusImpl(this, continuation);
    }

    /** Runs its work inside a new coroutine scope. */
    public Object runSuspendWork(SourceRequest request, SuspendContinuation<? super UnitValue> continuation) {
        return runSuspendWorkImpl(this, request, continuation);
    }

    /**
     * Registers a source for the given URI and input event.
     *
     * @param attributionSource Source Uri from where an event was observed.
     * @param inputEvent InputEvent containing details of user interaction.
     */
    public Object registerSource(Uri attributionSource,
            InputEvent inputEvent, SuspendContinuation<? super UnitValue> continuation) {
        return registerSourceImpl(this, attributionSource, inputEvent, continuation);
    }

    /**
     * Registers a trigger for the given URI.
     *
     * @param trigger The URI which is used to trigger an event.
     */
    public Object registerTrigger(Uri trigger, SuspendContinuation<? super UnitValue> continuation) {
        return registerTriggerImpl(this, trigger, continuation);
    }

    /** Not supported: always throws. */
    public Object registerWebSource(WebSourceRequest webSourceRegistrationRequest,
            SuspendContinuation<? super UnitValue> continuation) {
        return registerWebSourceImpl(this, webSourceRegistrationRequest, continuation);
    }

    /** Not supported: always throws. */
    public Object registerWebTrigger(WebTriggerRequest request,
            SuspendContinuation<? super UnitValue> continuation) {
        return registerWebTriggerImpl(this, request, continuation);
    }

    public static Object registerAppSourceImpl(MeasurementApi api, AppSourceRequest aSRegistrationRequest,
            SuspendContinuation<? super UnitValue> continuation) {
        CancellableCall cancellableContinuation = new CancellableCall(1, C1_2.p(continuation));
        cancellableContinuation.initCancellability();
        MeasurementManager manager = api.manager;
        throw null;
    }
    public static Object getApiStatusImpl(MeasurementApi api, SuspendContinuation<? super Integer> continuation) {
        // The call is wrapped and made cancellable before the manager is asked, so it is ready for
        // the receiver to complete by the time the platform can report.
        CancellableCall cancellableContinuation = new CancellableCall(1, C1_2.p(continuation));
        cancellableContinuation.initCancellability();

        // RunnableExecutor(0) runs the outcome callback on whatever thread the platform delivers
        // it on, with no hop. The receiver holds the same CancellableCall that getResult reads
        // below.
        api.manager.getMeasurementApiStatus(new RunnableExecutor(0), new ContinuationOutcomeReceiver(cancellableContinuation));
        // getResult gives COROUTINE_SUSPENDED while the status is still pending, and the caller
        // then waits to be resumed. Otherwise it gives the available value, which is returned
        // unchanged here, unlike in the register methods.
        Object result = cancellableContinuation.getResult();
        return result;
    }
    public static Object runSuspendWorkImpl(MeasurementApi api, SourceRequest request,
            SuspendContinuation<? super UnitValue> continuation) {
        // coroutineScope runs the lambda, built from this api and request, in a child scope and
        // returns the marker if it suspends. Any other return means the work finished, and its
        // value is replaced by UnitValue.INSTANCE.
        Object obj = CoroutineSupport.coroutineScope(new ScopedSuspendLambda(api, request, null, 2), continuation);
        if(obj==SuspendMarker.COROUTINE_SUSPENDED){
            return obj;
        }
        return UnitValue.INSTANCE;
    }
    public static Object registerSourceImpl(MeasurementApi api, Uri attributionSource,
            InputEvent inputEvent, SuspendContinuation<? super UnitValue> continuation) {
        CancellableCall cancellableContinuation = new CancellableCall(1, C1_2.p(continuation));
        cancellableContinuation.initCancellability();

        // The source URI and input event go straight to the platform, and the callback runs inline
        // through RunnableExecutor(0).
        api.manager.registerSource(attributionSource,inputEvent,new RunnableExecutor(0),new ContinuationOutcomeReceiver(cancellableContinuation));
        Object result = cancellableContinuation.getResult();
        // Only the marker is passed through. A finished call yields UnitValue.INSTANCE whatever
        // value the receiver left, since the result type is Unit.
        if(result==SuspendMarker.COROUTINE_SUSPENDED){
            return result;
        }
        return UnitValue.INSTANCE;
    }
    public static Object registerTriggerImpl(MeasurementApi api, Uri trigger,
            SuspendContinuation<? super UnitValue> continuation) {
        CancellableCall cancellableContinuation = new CancellableCall(1, C1_2.p(continuation));

        cancellableContinuation.initCancellability();
        // Same flow as registerSourceImpl, with only the trigger URI and no input event.
        api.manager.registerTrigger(trigger, new RunnableExecutor(0),new ContinuationOutcomeReceiver(cancellableContinuation));
        Object result = cancellableContinuation.getResult();
        if(result==SuspendMarker.COROUTINE_SUSPENDED){
            return result;

        }
        return UnitValue.INSTANCE;
    }
    public static Object registerWebSourceImpl(MeasurementApi api,
            WebSourceRequest webSourceRegistrationRequest, SuspendContinuation<? super UnitValue> continuation) {
        CancellableCall cancellableContinuation = new CancellableCall(1, C1_2.p(continuation));
        cancellableContinuation.initCancellability();
        MeasurementManager manager = api.manager;
        throw null;
    }
    public static Object registerWebTriggerImpl(MeasurementApi api,
            WebTriggerRequest webTriggerRegistrationRequest, SuspendContinuation<? super UnitValue> continuation) {
        CancellableCall cancellableContinuation = new CancellableCall(1, C1_2.p(continuation));
        cancellableContinuation.initCancellability();
        MeasurementManager manager = api.manager;
        throw null;
    }
}
