/*
 * Turns repository flows into state flows held in one coroutine scope: one for firmware update
 * state and one for paired remote states, plus a mutable update status. The firmware use case is
 * only stored here for callers that hold this object.
 */
package rcu;

import checks.NullChecks;

import com.google.android.gms.internal.measurement.L1_2;

import controller.RcuConnectionController;
import dispatch.ContextScope;
import firmware.FirmwareUpdateContract;
import flow.Flows;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import flow.Sharing;
import firmware.FirmwareUpdateStateMachine;
import logging.LogFactory;
import kotlinx.coroutines.CoroutineScope;

public final class RcuDataStore {
    public final StateFlow firmwareUpdateState;
    public final MutableStateFlow updateStatus;
    public final MutableStateFlow updateStatusShared;
    public final CoroutineScope scope;
    public final FirmwareUpdateStateMachine updateFirmware;
    public final StateFlow rcuState;

    static {
        LogFactory.getLogger(RcuDataStore.class);
    }

    public RcuDataStore(
            ContextScope scope,
            FirmwareUpdateStateMachine updateFirmwareUseCase,
            FirmwareUpdateContract firmwareUpdateRepository,
            RcuConnectionController rcuCurrentRepository
    ) {
        // Each dependency is checked by name before any field is assigned.
        NullChecks.checkParameter(scope, "scope");
        NullChecks.checkParameter(updateFirmwareUseCase, "updateFirmwareUseCase");
        NullChecks.checkParameter(firmwareUpdateRepository, "firmwareUpdateRepository");
        NullChecks.checkParameter(rcuCurrentRepository, "rcuCurrentRepository");
        this.scope = scope;
        this.updateFirmware = updateFirmwareUseCase;
        // Starts from a null value and is shared under policy 2.
        this.firmwareUpdateState = Flows.stateIn(
                firmwareUpdateRepository.state(),
                scope,
                Sharing.withPolicy(2),
                null
        );
        this.updateStatus = Flows.mutableState(Stopped.INSTANCE);
        // Both fields name the same flow object, which starts at Stopped.INSTANCE, so a write
        // through either is seen by both.
        this.updateStatusShared = this.updateStatus;
        // The initial value is built from IdleState.Idle rather than from the paired flow.
        this.rcuState = Flows.stateIn(
                RcuStates.of(rcuCurrentRepository.getPairedFlow()),
                scope,
                Sharing.DEFAULT,
                L1_2.H(IdleState.Idle)
        );
    }
}
