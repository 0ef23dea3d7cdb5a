package app.rcu.powersaver;

import app.coroutines.Coroutines;
import app.datastore.DataStorage;
import app.datastore.PreferencesStorage;
import app.datastore.core.CorruptionHandler;
import app.datastore.core.FileStorage;
import app.datastore.core.LocalDataStore;
import app.datastore.preferences.PreferenceDataStoreDelegate;
import app.datastore.preferences.core.PreferenceDataStore;
import app.flow.MappedFlow;
import app.flow.SharingStartedFactory;
import app.lambdas.DataStoreFileProducer;
import app.lambdas.FileProducerAdapter;
import app.logging.Loggers;
import app.rcu.pairing.DelayFlow;
import app.rcu.pairing.PairingBlock;
import app.rcu.repository.RcuConnectionController;
import app.support.DefaultCorruptionHandler;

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

    public Integer currentDelay;

    /**
     * Three choices with delays of 30, 60 and 0 minutes. The 0 entry has its own string resource,
     * while 30 and 60 share one.
     */
    public List<RcuPowerSaver> powerSaverDelays;

    public final DataStorage dataStoreStorage;

    public final StateFlow powerSaverState;

    static {
        Loggers.getLogger(PowerSaverViewModel.class);
    }

    public PowerSaverViewModel(RcuConnectionController rcuCurrentRepository, DataStorage dataStoreStorage) {
        super();

        Intrinsics.checkNotNullParameter(rcuCurrentRepository, "rcuCurrentRepository");
        Intrinsics.checkNotNullParameter(dataStoreStorage, "dataStoreStorage");

        this.rcuCurrentRepository = rcuCurrentRepository;
        // dataStoreStorage must be a PreferencesStorage. Any other DataStorage makes the cast
        // below throw ClassCastException in the constructor.
        this.dataStoreStorage = dataStoreStorage;

        this.powerSaverDelays = CollectionsKt.listOf(new RcuPowerSaver[]{
                new RcuPowerSaver(30, 2131886172),
                new RcuPowerSaver(60, 2131886172),
                new RcuPowerSaver(0, 2131886171)
        });

        // resolve the preferences data store lazily, creating it once under the delegate's lock
        PreferencesStorage preferencesStorage = (PreferencesStorage) dataStoreStorage;
        Context context = preferencesStorage.context;
        PreferenceDataStoreDelegate delegate = preferencesStorage.dataStoreDelegate;
        KProperty property = PreferencesStorage.delegatedProperties[0];
        Intrinsics.checkNotNullParameter(property, "property");
        PreferenceDataStore instance = delegate.instance;
        // Double-checked creation. The first read is unlocked, and the second runs under the lock
        // so only one thread builds the store. Every later view model reuses delegate.instance.
        if(instance == null) {
            synchronized (delegate.lock) {
                if(delegate.instance == null) {
                    Context applicationContext = context.getApplicationContext();
                    CorruptionHandler corruptionHandler = delegate.corruptionHandler;
                    Function1 produceMigrations = delegate.produceMigrations;
                    Intrinsics.checkNotNull(applicationContext);
                    // Migrations are produced once, from the application context, when the store
                    // is first built.
                    List migrations = (List) produceMigrations.invoke(applicationContext);
                    CoroutineScope scope = delegate.scope;
                    DataStoreFileProducer fileProducer = new DataStoreFileProducer(applicationContext, 7, delegate);
                    Intrinsics.checkNotNullParameter(migrations, "migrations");
                    Intrinsics.checkNotNullParameter(scope, "scope");
                    FileStorage storage = new FileStorage(new FileProducerAdapter(2, fileProducer));
                    // A null corruption handler falls back to a default one.
                    CorruptionHandler handler = corruptionHandler == null ? new DefaultCorruptionHandler(20) : corruptionHandler;
                    List initializers = RcuDialogPowerSaverDelayKt.listOf(new PairingBlock(migrations, null, 21));
                    LocalDataStore dataStore = new LocalDataStore(storage, initializers, handler, scope);
                    PreferenceDataStore preferenceDataStore = new PreferenceDataStore(dataStore);
                    delegate.instance = new PreferenceDataStore(preferenceDataStore);
                }
                instance = delegate.instance;
                // After the lock, instance is either the one built above or one another thread
                // built first.
                Intrinsics.checkNotNull(instance);
            }
        }

        Flow data = instance.delegate.getData();
        MappedFlow mappedData = new MappedFlow(data, 2);

        // Consumers see InitialState until the mapped data flow emits. Sharing is tied to
        // viewModelScope.
        this.powerSaverState = FlowKt.stateIn(
                new DelayFlow(mappedData, 5, this),
                ViewModelKt.getViewModelScope(this),
                SharingStartedFactory.create(2),
                InitialState.INSTANCE
        );

        // Launched last so every field, powerSaverState included, is assigned before the block,
        // which receives this, can run.
        Coroutines.launch(ViewModelKt.getViewModelScope(this), null, null, new PairingBlock(this, null, 13), 3);

    }

}
