/*
 * One SuspendLambda class carries 21 separate coroutine bodies and picks one by caseIndex. Each
 * instance holds the object its body works on in capturedValue and its resume state in label. A
 * call to invoke first runs create, which copies the instance into a fresh continuation, and then
 * starts that copy's invokeSuspend. Most bodies make one suspending call and resume in state 1,
 * and bodies 16 and the fallback have a state 2. Body 15 is the exception: it never suspends and
 * reads label as data rather than as a resume state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.callbacks

import report.ReportLogger
import android.util.Log
import com.dalrera.androidtv.remote.app.RemoteApplication
import com.dalrera.androidtv.remote.common.aidl.RemoteFirmwareUpdateObject
import com.dalrera.androidtv.remote.repository.rcu.firmwareupdate.impl.sfr.LastFirmwareDataResponse
import simulatedbluetooth.SimulatedBluetoothController as RcuPairingRepositoryMockImpl
import com.google.android.gms.internal.measurement.C1_2
import com.google.android.gms.internal.measurement.E2
import com.google.android.gms.internal.measurement.L1_2
import data.DataRepository
import firmware.FirmwareUpdateFlowBlock
import firmware.FirmwareDownloadClient as FirmwareApiClient
import firmware.FirmwareUpdateRepository as FirmwareChecker
import firmwaremodel.FirmwareUpdate as FirmwareEntity
import java.util.Objects
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import q0.V_2
import rcu.RcuConnection
import rcu.ResumeCallback
import remote.di.AppModule
import report.ReportApiClient
import settings.PreferenceKeys
import status.StatusMonitor
import sync.SyncJob
import sync.SyncTask
import ui.ListsHolder
import rcu.RcuDataStore as FirmwareUpdateManager
import app.callbacks.CallbackDispatcher as IndexedFunction
import com.google.firebase.crashlytics.FirebaseCrashlytics
import devicedataimpl.DefaultDeviceDataService
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Multi-source cluster - 21 body types
 */
internal class MultiBodySuspendLambda : SuspendLambda,
    Function2<Any?, Any?, Any?> {
    /**
     * Picks which body invokeSuspend runs and is fixed for the life of the instance. The first
     * constructor always sets 15, and any value outside 0..19 falls through to the fallback report
     * body.
     */
    @JvmField
    val caseIndex: Int

    // Resume label; body 15 uses it as the number it stores.
    @JvmField
    var label: Int = 0

    /**
     * The receiver each body casts to its own type, such as a task, a repository or a preference
     * set. A wrong type for the chosen caseIndex fails with ClassCastException at the cast. For
     * body 15, create fills it with the value passed to invoke.
     */
    @JvmField
    var capturedValue: Any? = null

    /**
     * Used only for body 15. The label given here is the number that body later writes, not a
     * coroutine state, so it must not be treated as a resume point.
     */
    constructor(label: Int, completion: Continuation<Any?>?) : super(2, completion) {
        this.caseIndex = 15
        this.label = label
    }

    /**
     * Used for every body except 15. Label keeps its default of 0, so the first invokeSuspend
     * enters the start branch of the chosen body.
     */
    constructor(capturedValue: Any?, completion: Continuation<Any?>?, caseIndex: Int) : super(2, completion) {
        this.caseIndex = caseIndex
        this.capturedValue = capturedValue
    }

    /**
     * Builds a new continuation per call, so one lambda instance can be invoked many times without
     * sharing a resume state. Other bodies ignore value and reuse capturedValue, while body 15
     * takes value as its preference set.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (caseIndex) {
            15 -> {
                // Copies the stored number through the constructor, so each copy writes the same
                // value. For example, an instance built with 7 writes 7 every time it is invoked.
                val continuation = MultiBodySuspendLambda(label, completion as Continuation<Any?>?)
                continuation.capturedValue = value
                continuation as Continuation<Unit>
            }
            else -> MultiBodySuspendLambda(capturedValue, completion as Continuation<Any?>?, caseIndex) as Continuation<Unit>
        }
    }

    /**
     * Takes the receiver as a and the completion continuation as b. Non-15 bodies pass
     * invokeSuspend's result straight back, which may be COROUTINE_SUSPENDED, and body 15 always
     * returns Unit.
     */
    override fun invoke(a: Any?, b: Any?): Any? {
        return when (caseIndex) {
            15 -> {
                (create(a, b as Continuation<*>) as MultiBodySuspendLambda).invokeSuspend(Result.success(Unit))
                // Body 15 never suspends, so its result is dropped and Unit is returned.
                Unit
            }
            else -> (create(a, b as Continuation<*>) as MultiBodySuspendLambda).invokeSuspend(Result.success(Unit))
        }
    }

    /**
     * Each body follows the same pattern. State 0 does the setup, sets label to 1 before the
     * suspending call and returns COROUTINE_SUSPENDED if that call suspends. On resume, state 1
     * picks up from there. Any state the body does not know throws IllegalStateException.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // On the first run this is the Unit passed by invoke. On resume it is the value the
        // suspended call produced, which later steps cast to the type they need.
        var outcome: Any? = result.value
        val suspended = COROUTINE_SUSPENDED
        when (caseIndex) {
            0 -> {
                when (label) {
                    0 -> {
                        L1_2.U(outcome)
                        val task = capturedValue as CoroutineTask
                        // Label is set before the call so that, if the call suspends, the resume
                        // enters state 1 instead of starting the task again.
                        label = 1
                        if (task.execute(this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> L1_2.U(outcome)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // This point is reached either because the task finished without suspending or
                // because the body resumed in state 1, and both paths end with Unit.
                return Unit
            }

            1 -> {
                when (label) {
                    0 -> {
                        L1_2.U(outcome)
                        // Body 1 builds a collector with tag 0 over the source and hands it,
                        // together with this continuation, to the source's d.b.
                        val source = capturedValue as C5.J_2
                        val flow = source.d
                        val collector = C5.C_2(0, source)
                        label = 1
                        if (flow.b(collector, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> L1_2.U(outcome)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            2 -> {
                when (label) {
                    0 -> {
                        L1_2.U(outcome)
                        // Body 2 first fetches a map, then treats its values as the subscribers to
                        // notify about the new session id held in capturedValue.
                        val dependencies = D5.c_2.a
                        label = 1
                        outcome = dependencies.b(this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                    1 -> L1_2.U(outcome)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Only the map's values are used, and their keys are dropped. An empty map means
                // no subscriber is notified and nothing is logged.
                val subscribers = (outcome as Map<*, *>).values as Iterable<a5.i>
                val sessionId = capturedValue as String
                for (subscriber in subscribers) {
                    val details = D5.e_2(sessionId)
                    val message = "App Quality Sessions session changed: $details"
                    // Level 3 is Log.DEBUG, so the detailed message is built for every subscriber
                    // but only written when debug logging is enabled for that tag.
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", message, null)
                    }
                    val store = subscriber.b
                    // Compare and set run under the store's lock, so two sessions arriving at once
                    // cannot both pass the check. A repeat of the id already stored in store.c
                    // skips a5.h_2.a.
                    synchronized(store) {
                        if (!Objects.equals(store.c, sessionId)) {
                            a5.h_2.a(store.a, store.b, sessionId)
                            // Records the applied id so a later call with the same id is treated
                            // as already applied.
                            store.c = sessionId
                        }
                    }
                    // Logged for every subscriber, even when the store already held this id and
                    // nothing changed.
                    Log.d("SessionLifecycleClient", "Notified " + D5.d_2.CRASHLYTICS + " of new session " + sessionId)
                }
                return Unit
            }

            3 -> {
                when (label) {
                    0 -> {
                        L1_2.U(outcome)
                        // Body 3 resolves the serial provider lazily through the injector's
                        // serialProvider.value before starting the suspending lookup.
                        val injector = (capturedValue as RemoteApplication).remoteInjector
                        val provider = injector.serialProvider.value
                        label = 1
                        // Starts the lookup on this continuation without dispatching. The result
                        // is either the serial number at once or COROUTINE_SUSPENDED, with the
                        // value delivered later in state 1.
                        outcome = suspend { provider.getSerialNumber() }.startCoroutineUninterceptedOrReturn(this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                    1 -> L1_2.U(outcome)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A null serial number skips both the log line and Crashlytics, so the user id
                // stays unset.
                val serialNumber = outcome as String?
                if (serialNumber != null) {
                    RemoteApplication.logger.c("SerialNumber = ".plus(serialNumber))
                    val crashlytics = FirebaseCrashlytics.getInstance() as FirebaseCrashlytics?
                    if (crashlytics == null) {
                        // Raised when getInstance yields null, so the body fails instead of
                        // silently skipping the user id.
                        throw NullPointerException("FirebaseCrashlytics component is not present.")
                    }
                    // The serial number becomes the Crashlytics user id, so later crash reports
                    // carry it.
                    crashlytics.setUserId(serialNumber)
                }
                return Unit
            }

            4 -> {
                when (label) {
                    0 -> {
                        L1_2.U(outcome)
                        // Body 4 returns whatever the data source loads, so invoke passes the
                        // loaded value itself to its caller instead of Unit.
                        val dataSource = (capturedValue as DataRepository).dataSource
                        label = 1
                        outcome = dataSource.load(this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                    1 -> L1_2.U(outcome)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }

            5 -> {
                // Cast before the state switch so that a wrong capturedValue fails on every entry,
                // including resume.
                val appModule = capturedValue as AppModule
                when (label) {
                    0 -> {
                        L1_2.U(outcome)
                        val repository = appModule.connectionController.value
                        // The controller must be the simulated bluetooth implementation; any other
                        // type fails with ClassCastException here.
                        val pairingState = (repository as RcuPairingRepositoryMockImpl).pairingState
                        // The block is built over the module with tag 3 and passed, with the
                        // pairing state, to M7.c0_2.i, which receives this continuation.
                        val block = C5.H_2(appModule, null, 3)
                        label = 1
                        if (M7.c0_2.i(pairingState, block, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> L1_2.U(outcome)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            6 -> {
                when (label) {
                    0 -> {
                        L1_2.U(outcome)
                        val flow = capturedValue as M7.v_2
                        label = 1
                        // Body 6 passes N7.u_2.r and this continuation to the flow's b and returns
                        // Unit once that call completes.
                        if (flow.b(N7.u_2.r, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> L1_2.U(outcome)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            7 -> {
                val manager = capturedValue as FirmwareUpdateManager
                when (label) {
                    0 -> {
                        L1_2.U(outcome)
                        // With no pending update state, the body finishes at once with label still
                        // 0 and returns Unit without touching the repository.
                        val update = manager.firmwareUpdateState.value as RemoteFirmwareUpdateObject?
                        if (update != null) {
                            val repository = manager.updateFirmware
                            // The update block gets the repository and the current update with
                            // false for its flag. Its flow is collected by a collector tagged 1
                            // over the manager, started on this continuation.
                            val firmwareFlow = M7.c0_2.g(FirmwareUpdateFlowBlock(repository, update, null, false, null))
                            val collector = C5.C_2(1, manager)
                            label = 1
                            if (suspend { firmwareFlow.collect(collector) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                                return suspended
                            }
                        }
                    }
                    1 -> L1_2.U(outcome)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            8 -> {
                when (label) {
                    0 -> {
                        L1_2.U(outcome)
                        val task = capturedValue as SyncTask
                        label = 1
                        // Body 8 runs the sync task once; its result is not used, and the body
                        // returns Unit.
                        if (task.run(this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> L1_2.U(outcome)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            9 -> {
                when (label) {
                    0 -> {
                        L1_2.U(outcome)
                        val job = capturedValue as SyncJob
                        label = 1
                        // Body 9 starts the sync job in the same way as body 8 and discards its
                        // result.
                        if (job.start(this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> L1_2.U(outcome)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            10 -> {
                val monitor = capturedValue as StatusMonitor
                when (label) {
                    0 -> {
                        L1_2.U(outcome)
                        // Body 10 builds a block with tag 5 over the monitor and passes it, with
                        // the monitor's status flow, to M7.c0_2.i.
                        val statusFlow = monitor.statusSource.statusFlow()
                        val block = C5.H_2(monitor, null, 5)
                        label = 1
                        if (M7.c0_2.i(statusFlow, block, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> L1_2.U(outcome)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            11 -> {
                when (label) {
                    0 -> {
                        L1_2.U(outcome)
                        // Body 11 passes the value produced by i0 straight back as its own result.
                        val deferred = capturedValue as J7.o_2
                        label = 1
                        outcome = deferred.i0(this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                    1 -> L1_2.U(outcome)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }

            12 -> {
                // Body 12 casts its runner up front because the runner is read after the resume,
                // in state 1.
                val runner = capturedValue as U4.t_2
                when (label) {
                    0 -> {
                        L1_2.U(outcome)
                        label = 1
                        // Suspends in J7.A_2.k with 5000L before the runner is checked.
                        if (J7.A_2.k(5000L, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> L1_2.U(outcome)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // After the wait, a count of zero or less on runner.s means the job in runner.w is
                // passed to d(null) and the field is cleared. For example, a count of 0 clears it,
                // while a count of 2 keeps the job.
                if ((runner.s as androidx.lifecycle.g_2).c <= 0) {
                    val job: J7.k0? = runner.w as J7.D_2?
                    if (job != null) {
                        job.d(null)
                    }
                    runner.w = null
                }
                return Unit
            }

            13 -> {
                when (label) {
                    0 -> {
                        L1_2.U(outcome)
                        val connection = capturedValue as RcuConnection
                        label = 1
                        // Body 13 wraps this continuation with J7.i and C1_2.p. The request's
                        // callback receives it, so the result arrives when the callback resumes
                        // it.
                        val continuation = J7.i(1, C1_2.p(this))
                        continuation.v()
                        val manager = connection.bleManager
                        val callback = ResumeCallback(continuation)
                        // The manager's o is created once, on first use, and reused afterwards,
                        // and b() is called on it for every request.
                        if (manager.o == null) {
                            manager.o = u8.d_2(manager, null, 1)
                        }
                        manager.o!!.b()
                        // The request is queued on manager.i and then manager.i() is called, so
                        // the callback is attached before the request can be handled.
                        val request: v8.h_2 = v8.f_2(manager.a, callback)
                        request.b = callback
                        manager.i.add(request)
                        manager.i()
                        // Returns the callback's result directly if it is already available, or
                        // COROUTINE_SUSPENDED so the value arrives on resume.
                        outcome = continuation.u()
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                    1 -> L1_2.U(outcome)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }

            14 -> {
                val holder = capturedValue as ListsHolder
                when (label) {
                    0 -> {
                        L1_2.U(outcome)
                        label = 1
                        // Body 14 suspends in J7.A_2.k with 500L before clearing the lists.
                        if (J7.A_2.k(500L, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> L1_2.U(outcome)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Both lists receive the same empty list instance with null as the first argument,
                // secondary first and then primary.
                val secondary = holder.secondaryItems
                val empty = emptyList<Any?>()
                secondary.i(null, empty)
                val primary = holder.primaryItems
                primary.i(null, empty)
                return Unit
            }

            15 -> {
                // Stores the number given at construction under its preference key.
                L1_2.U(outcome)
                // Body 15 has no suspension point, so there is no state check. It writes once into
                // the MutablePreferences set in create, replacing any value already stored under
                // numberKey.
                val preferences = capturedValue as androidx.datastore.preferences.core.MutablePreferences
                val key = PreferenceKeys.numberKey
                preferences[key] = label
                return Unit
            }

            16 -> {
                when (label) {
                    0 -> {
                        L1_2.U(outcome)
                        // Body 16 has three states. State 0 fetches the last firmware record,
                        // state 1 handles the response and state 2 ends after the DAO write.
                        val service = FirmwareApiClient(IndexedFunction(28)).service
                        label = 1
                        outcome = suspend { service.fetchLastFirmware() }.startCoroutineUninterceptedOrReturn(this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                    1 -> L1_2.U(outcome)
                    2 -> {
                        L1_2.U(outcome)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // An unsuccessful response logs an error event and stores nothing. A successful
                // response with a null body does nothing at all.
                val response = outcome as retrofit2.Response<*>
                if (response.isSuccessful) {
                    val data = response.body() as LastFirmwareDataResponse?
                    if (data != null) {
                        val checker = capturedValue as FirmwareChecker
                        // The check is reported with the fetched version before anything is
                        // stored.
                        ReportLogger.logEvent("check_firmware", data.version, null)
                        val dao = checker.firmwareUpdateDao
                        val description = data.description
                        val version = data.version
                        // Every occurrence of the fixed prefix is removed from image_file, not
                        // only a leading one, and the remainder is stored as the image path.
                        val imageFile = data.image_file.replace("https://firmware-cdn.example", "")
                        val encryptionPassword = data.encryption_password
                        val entity = FirmwareEntity(version, description, imageFile, encryptionPassword)
                        // Label 2 is set before the write so that a resume after suspension
                        // returns Unit straight away instead of handling the response again.
                        label = 2
                        if (suspend { dao.setFirmware(entity) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                            return suspended
                        }
                    }
                } else {
                    ReportLogger.logAttributes(mapOf("errorType" to "check_firmware_error"), "ERROR")
                }
                return Unit
            }

            17 -> {
                // Starts as COROUTINE_SUSPENDED, so the first run of body 17 reports suspension
                // whatever M7.b0_2.j returns. Only a resume in state 1 yields Unit.
                var returned: Any? = suspended
                when (label) {
                    0 -> {
                        L1_2.U(outcome)
                        // Three fresh p6.s_2 holders and the node are given to the N7.j collector
                        // with tag 2, which then collects the node's p.a flow.
                        val firstRef = p6.s_2()
                        val secondRef = p6.s_2()
                        val thirdRef = p6.s_2()
                        val node = capturedValue as t.i
                        val sharedFlow = node.p.a
                        val collector = N7.j(firstRef, secondRef, thirdRef, node, 2)
                        label = 1
                        M7.b0_2.j(sharedFlow, collector, this)
                    }
                    1 -> {
                        L1_2.U(outcome)
                        returned = Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return returned
            }

            18 -> {
                when (label) {
                    0 -> {
                        L1_2.U(outcome)
                        // Body 18 sets label to 1 but never suspends, so it always finishes in a
                        // single run and returns Unit.
                        val node: R.n_2 = capturedValue as t.n_2
                        label = 1
                        val attached = node.b.o
                        if (attached) {
                            if (!attached) {
                                m0.a_2.b("visitAncestors called on an unattached node")
                            }
                            // Walks up the ancestors for the nearest node able to show a rectangle.
                            var ancestor: R.n_2? = node.b.f
                            // The search starts from the node's own ancestor in its chain and from
                            // its layout node, then climbs to each parent layout node in turn.
                            var layoutNode: p0.F_2? = p0.l_2.r(node)
                            var found: R.n_2? = null
                            search@ while (layoutNode != null) {
                                // Layout nodes whose aggregate flags lack bit 0x80000 are skipped
                                // whole, without scanning their chain.
                                if (((layoutNode.E_2.g as R.n_2).e and 0x80000) != 0) {
                                    while (ancestor != null) {
                                        if ((ancestor.d and 0x80000) != 0) {
                                            var current: R.n_2? = ancestor
                                            var stack: H.e_2? = null
                                            while (current != null) {
                                                // The first V_2 found ends the whole search and
                                                // becomes the responder.
                                                if (current is V_2) {
                                                    found = current
                                                    break@search
                                                }
                                                // For a delegating p0.k_2, its delegates carrying
                                                // the bit are visited. A single one is followed
                                                // directly, while two or more are pushed onto a
                                                // stack that starts with room for 16.
                                                if ((current.d and 0x80000) != 0 && current is p0.k_2) {
                                                    var delegate: R.n_2? = current.q
                                                    var count = 0
                                                    while (delegate != null) {
                                                        if ((delegate.d and 0x80000) != 0) {
                                                            if (++count == 1) {
                                                                current = delegate
                                                            } else {
                                                                if (stack == null) {
                                                                    stack = H.e_2(arrayOfNulls<R.n_2>(16))
                                                                }
                                                                if (current != null) {
                                                                    stack.b(current)
                                                                    current = null
                                                                }
                                                                stack.b(delegate)
                                                            }
                                                        }
                                                        delegate = delegate.g
                                                    }
                                                    // With exactly one matching delegate, the loop
                                                    // continues on it and skips the stack pop.
                                                    if (count == 1) {
                                                        continue
                                                    }
                                                }
                                                // Takes the next pending node from the stack through
                                                // p0.l_2.e, and the inner walk ends when that gives
                                                // null.
                                                current = p0.l_2.e(stack)
                                            }
                                        }
                                        ancestor = ancestor.f
                                    }
                                }
                                layoutNode = layoutNode.t()
                                val chain: F3.h_2? = layoutNode?.E_2
                                // Moving up one layout level resets the chain scan to the parent's
                                // E_2.f, or to null when there is no parent.
                                ancestor = if (chain != null) chain.f as p0.w0_2 else null
                            }
                            val responder = found as V_2?
                            if (responder != null) {
                                if (!node.b.o) {
                                    m0.a_2.b("Cannot get LayoutCoordinates, Modifier.Node is not attached.")
                                }
                                // The rectangle is the coordinator's size placed at its J0(0L)
                                // position, and it is only computed when the coordinator is
                                // attached.
                                val coordinator = p0.l_2.q(node, 2)
                                if (!coordinator.z0().o) {
                                    m0.a_2.b("LayoutCoordinates is not attached.")
                                }
                                val position = coordinator.J0(0L)
                                val attachedCoordinator: p0.d0_2? = if (!coordinator.z0().o) null else coordinator
                                val bounds: X.c_2? = if (attachedCoordinator != null) {
                                    Z3.a_2.b(0L, C1_2.u(attachedCoordinator.d))
                                } else {
                                    null
                                }
                                var rect: X.c_2? = null
                                if (bounds != null) {
                                    rect = bounds.c(position)
                                }
                                if (rect != null) {
                                    // The rectangle goes to the responder's p with false as the
                                    // second argument, and nothing happens when no bounds could be
                                    // computed.
                                    responder.p.requestRectangleOnScreen(Y.A_2.q(rect), false)
                                }
                            }
                        }
                    }
                    1 -> L1_2.U(outcome)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            19 -> {
                val state = capturedValue as t.x_2
                when (label) {
                    0 -> {
                        L1_2.U(outcome)
                        // Body 19 builds a snapshot flow from a producer over the state and hands
                        // it, with a block tagged 21, to M7.c0_2.i.
                        val producer = B.i(28, state)
                        val snapshotBlock = F.Q0_2(producer, null)
                        val snapshotFlow = M7.X_2(snapshotBlock)
                        val block = C5.o_2(state, null, 21)
                        label = 1
                        if (M7.c0_2.i(snapshotFlow, block, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> L1_2.U(outcome)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            else -> {
                when (label) {
                    0 -> {
                        L1_2.U(outcome)
                        // The fallback body fetches reports with argument 1 from the service built
                        // over IndexedFunction(28).
                        val service = ReportApiClient(IndexedFunction(28)).service
                        label = 1
                        outcome = service.fetch(1, this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                    1 -> L1_2.U(outcome)
                    2 -> {
                        L1_2.U(outcome)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A finished fetch does not return normally here: its outcome goes to E2.f, and
                // whatever that returns is thrown.
                throw E2.f(outcome)
            }
        }
    }
}
