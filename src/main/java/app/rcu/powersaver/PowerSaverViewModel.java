/*
 * View model for the remote's power-saver delay setting. On construction it fixes the list of
 * offered delays and reads the stored delay flow from the preferences storage. It wraps that flow
 * in a DelayFlow with itself as owner and shares the result as powerSaverState, which starts at
 * InitialState. It then launches a PairingBlock coroutine in viewModelScope. The three-argument
 * constructor runs all of this first and only then stores the remotes' sessions.
 */
package app.rcu.powersaver;

import app.coroutines.Coroutines;
import app.datastore.DataStorage;
import app.datastore.PreferencesStorage;
import app.flow.SharingStartedFactory;
import app.logging.Loggers;
import app.rcu.pairing.DelayFlow;
import app.rcu.pairing.PairingBlock;
import app.rcu.coroutines.T4hDelegate;

import controller.RcuConnectionController;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.google.android.gms.internal.measurement.RcuDialogPowerSaverDelayKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Rcu PowerSaver ViewModel
 */
public final class PowerSaverViewModel extends ViewModel {

    public final RcuConnectionController rcuCurrentRepository;

    /**
     * Nullable, so a missing delay can be held as null rather than a number.
     */
    public Integer currentDelay;

    public List<RcuPowerSaver> powerSaverDelays;

    public final DataStorage dataStoreStorage;

    public final StateFlow powerSaverState;

    /** The sessions of the paired remotes, to which a selected delay is written; null: none. */
    public T4hDelegate t4hDelegate;

    static {
        Loggers.getLogger(PowerSaverViewModel.class);
    }

    public PowerSaverViewModel(RcuConnectionController rcuCurrentRepository, DataStorage dataStoreStorage) {
        super();

        Intrinsics.checkNotNullParameter(rcuCurrentRepository, "rcuCurrentRepository");
        Intrinsics.checkNotNullParameter(dataStoreStorage, "dataStoreStorage");

        this.rcuCurrentRepository = rcuCurrentRepository;
        this.dataStoreStorage = dataStoreStorage;

        // Offers 30, 60 and 0 minutes, in that order. The 30 and 60 entries share one string
        // resource, and 0 uses a different one.
        this.powerSaverDelays = CollectionsKt.listOf(new RcuPowerSaver[]{
                new RcuPowerSaver(30, 2131886172),
                new RcuPowerSaver(60, 2131886172),
                new RcuPowerSaver(0, 2131886171)
        });

        // The cast requires the storage to be a PreferencesStorage; any other DataStorage
        // implementation throws ClassCastException here.
        PreferencesStorage preferencesStorage = (PreferencesStorage) dataStoreStorage;
        // The stored delay (minutes, null when none was chosen) of the preferences DataStore.
        Flow mappedData = preferencesStorage.getPowerSaverDelay();

        // Until DelayFlow produces a value, subscribers see InitialState. The sharing is tied to
        // viewModelScope, so it ends when the view model is cleared.
        this.powerSaverState = FlowKt.stateIn(
                new DelayFlow(mappedData, 5, this),
                ViewModelKt.getViewModelScope(this),
                SharingStartedFactory.create(2),
                InitialState.INSTANCE
        );

        // The block is given this view model, and runs in viewModelScope, so clearing the view
        // model cancels it.
        Coroutines.launch(ViewModelKt.getViewModelScope(this), null, null, new PairingBlock(this, null, 13), 3);

    }

    /**
     * As above, with the remotes' sessions: a selected delay is also written to each remote.
     */
    public PowerSaverViewModel(RcuConnectionController rcuCurrentRepository, DataStorage dataStoreStorage,
                               T4hDelegate t4hDelegate) {
        this(rcuCurrentRepository, dataStoreStorage);
        // The session holder is assigned only after the state flow and the launched block have
        // been set up by the other constructor.
        this.t4hDelegate = t4hDelegate;
    }
}
