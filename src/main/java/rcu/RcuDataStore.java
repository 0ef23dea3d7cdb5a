package rcu;

import checks.NullChecks;

import com.google.android.gms.internal.measurement.L1_2;

import controller.RcuConnectionController;
import dispatch.ContextScope;
import firmware.FirmwareUpdateContract;
import flow.Flows;
import flow.MutableState;
import flow.ReadOnlyState;
import flow.Sharing;
import app.flow.SuspendWrapper;
import logging.LogFactory;
import scopes.Scope;
import usecase.UpdateFirmwareUseCase;

/**
 * Shared state for the remote: firmware update progress, update status and the list of remote
 * states, all bound to scope.
 */
public final class RcuDataStore {
    public final ReadOnlyState firmwareUpdateState;
    public final MutableState updateStatus;
    public final MutableState updateStatusShared;
    public final Scope scope;
    public final UpdateFirmwareUseCase updateFirmware;
    public final ReadOnlyState rcuState;

    static {
        LogFactory.getLogger(RcuDataStore.class);
    }

    public RcuDataStore(
            ContextScope scope,
            UpdateFirmwareUseCase updateFirmwareUseCase,
            FirmwareUpdateContract firmwareUpdateRepository,
            RcuConnectionController rcuCurrentRepository
    ) {
        // Every dependency is checked before any field is assigned.
        NullChecks.checkParameter(scope, "scope");
        NullChecks.checkParameter(updateFirmwareUseCase, "updateFirmwareUseCase");
        NullChecks.checkParameter(firmwareUpdateRepository, "firmwareUpdateRepository");
        NullChecks.checkParameter(rcuCurrentRepository, "rcuCurrentRepository");
        this.scope = scope;
        this.updateFirmware = updateFirmwareUseCase;
        // Holds null until the repository emits.
        this.firmwareUpdateState = Flows.stateIn(
                firmwareUpdateRepository.updates(),
                scope,
                Sharing.withPolicy(2),
                null
        );
        this.updateStatus = Flows.mutableState(UpdateIdle.INSTANCE);
        // Same object as updateStatus, exposed under a second name.
        this.updateStatusShared = this.updateStatus;
        // Starts from a value built from IdleState.Idle, the same fallback the binder sends for an
        // empty state list.
        this.rcuState = Flows.stateIn(
                new SuspendWrapper(rcuCurrentRepository.states(), 1),
                scope,
                Sharing.DEFAULT,
                L1_2.H(IdleState.Idle)
        );
    }
}
