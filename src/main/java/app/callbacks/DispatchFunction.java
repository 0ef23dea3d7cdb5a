/*
 * A single Function1 that packs twenty-one unrelated callbacks into one class: the integer tag,
 * fixed at construction, picks a branch of invoke, which casts target and arg to the types that
 * branch expects and runs it. The branches cover a value transform, event forwarding, recomposer
 * shutdown, one-way binder callbacks that report firmware-update state, snapshot bucket writes,
 * database helpers including a firmware_update upsert, view text updates, toString helpers, a
 * device address match, data store cleanup and a default action. Each branch returns either a
 * computed value or Unit.INSTANCE. Any throwable raised in a branch, checked or not, leaves invoke
 * unchanged through rethrow.
 */
package app.callbacks;

import runtime.Emitter;
import runtime.Recomposer;
import runtime.RecomposerState;

import coroutines.Job;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.widget.TextView;

import app.bluetooth2.GattDevice;

import app.datastore.DataStoreError;
import app.datastore.DataStoreImpl;
import app.datastore.Storage;

import com.dalrera.androidtv.remote.app.R;
import com.dalrera.androidtv.remote.app.service.RcuService;
import com.dalrera.androidtv.remote.common.aidl.RemoteFirmwareUpdateObject;
import com.dalrera.androidtv.remote.common.aidl.RemoteFirmwareUpdateStatus;
import com.dalrera.androidtv.remote.common.aidl.RemoteFirmwareUpgradeStateObject;


import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlinx.coroutines.ExceptionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import collection.Collector;
import collection.Listener;

import snapshots.Bucket;
import snapshots.Event;
import snapshots.Store;

import iteration.Supplier;

import android.os.IInterface;

import rcu.Downloading;
import rcu.UpdateState;
import rcu.Installing;
import rcu.NotConnectedRcuNeedUpdate;
import rcu.Failed;
import rcu.Stopped;
import rcu.Success;
import rcu.UpToDate;


import aidl.AidlWriter;

import room.Config;
import room.Initializer;
import room.Repository;

import supportsqlite.SupportDatabase;

import ui.CounterView;
import databinding.Binding;

import sync.Poller;
import sync.Ticket;

import serialization.Formatter;

import collections.AbstractMap;

import lang.BaseCollection;
import lang.Uninitialized;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import firmwaremodel.FirmwareUpdate;

import io.Closeables;

import actions.Action;

import graphics.Frame;

/**
 * Single-argument function whose behaviour is chosen by {@link #tag};
 * {@link #target} is the object the selected case works on.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public final class DispatchFunction implements Function1 {
    // Values 0 through 19 have their own branches. Any other value, including a negative one,
    // falls into the default branch, which treats target as an Action.
    public final int tag;
    // The type this must have depends on tag and is only checked by the cast inside invoke, so a
    // mismatched pair fails there with ClassCastException, not at construction.
    public final Object target;

    // Stores both values without validating that tag and target belong together.
    public DispatchFunction(int tag, Object target) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        // Wrapping the whole switch lets checked exceptions from transact, Callable.call and the
        // like escape invoke, which does not declare them.
        try {
            switch (tag) {
                case 0:
                    TransformParams params = (TransformParams) arg;
                    // Copies the incoming params with the first field replaced by null and the
                    // other four kept, resolves that copy and unwraps the result with getValue.
                    return ((Transformer) target).resolve(new TransformParams(null, params.weight, params.style, params.synthesis, params.cacheKey)).getValue();
                case 1:
                    ((Emitter) target).emit(arg);
                    return Unit.INSTANCE;
                case 2:
                    Recomposer recomposer = (Recomposer) target;
                    var cause = (Throwable) arg;
                    // The cancellation wraps the incoming cause, so the original failure stays
                    // reachable from whichever branch below uses it.
                    CancellationException cancellation = ExceptionsKt.CancellationException("Recomposer effect job completed", cause);
                    // Reading runnerJob and moving the state both happen under recomposer.lock, so
                    // other code holding the same lock sees the two changes together.
                    synchronized (recomposer.lock) {
                        Job job = recomposer.runnerJob;
                        if (job != null) {
                            // With a running job the shutdown happens in steps: the state becomes
                            // ShuttingDown, the job is cancelled, workContinuation is dropped, and
                            // a Sequence built with the recomposer, 3 and the original cause is
                            // registered to run when the job completes.
                            recomposer.state.updateState(null, RecomposerState.ShuttingDown);
                            job.cancel(cancellation);
                            recomposer.workContinuation = null;
                            job.invokeOnCompletion(new Sequence(recomposer, 3, cause));
                        } else {
                            // With no job there is nothing to wait for, so the cancellation is
                            // kept as closeCause and the state goes straight to ShutDown.
                            recomposer.closeCause = cancellation;
                            recomposer.state.updateState(null, RecomposerState.ShutDown);
                        }
                    }
                    return Unit.INSTANCE;
                case 3:
                    Listener listener = (Listener) target;
                    // Only Event arguments get flag 4 added. Any other value reaches the listener
                    // unchanged.
                    if (arg instanceof Event) {
                        ((Event) arg).addFlags(4);
                    }
                    listener.onEvent(arg);
                    return Unit.INSTANCE;
                case 4:
                    Supplier supplier = (Supplier) target;
                    // The argument is checked only for null and is otherwise ignored. The result
                    // comes entirely from the supplier.
                    Intrinsics.checkNotNullParameter(arg, "it");
                    return supplier.get();
                case 5:
                    UpdateState state = (UpdateState) target;
                    IInterface remoteConnection = (IInterface) arg;
                    Intrinsics.checkNotNullParameter(remoteConnection, "it");
                    int serviceId = RcuService.serviceId;
                    RemoteFirmwareUpgradeStateObject stateObject;
                    // Only Downloading and Installing carry their own progress; every other state
                    // reports 0. A state outside this list throws NoWhenBranchMatchedException instead of
                    // sending anything.
                    if (Intrinsics.areEqual(state, Stopped.INSTANCE)) {
                        stateObject = new RemoteFirmwareUpgradeStateObject(0, RemoteFirmwareUpdateStatus.Stopped);
                    } else if (state instanceof Downloading) {
                        stateObject = new RemoteFirmwareUpgradeStateObject(((Downloading) state).progress, RemoteFirmwareUpdateStatus.Downloading);
                    } else if (Intrinsics.areEqual(state, Failed.INSTANCE)) {
                        stateObject = new RemoteFirmwareUpgradeStateObject(0, RemoteFirmwareUpdateStatus.Failed);
                    } else if (state instanceof Installing) {
                        stateObject = new RemoteFirmwareUpgradeStateObject(((Installing) state).progress, RemoteFirmwareUpdateStatus.Installing);
                    } else if (Intrinsics.areEqual(state, Success.INSTANCE)) {
                        stateObject = new RemoteFirmwareUpgradeStateObject(0, RemoteFirmwareUpdateStatus.Success);
                    } else if (Intrinsics.areEqual(state, NotConnectedRcuNeedUpdate.INSTANCE)) {
                        stateObject = new RemoteFirmwareUpgradeStateObject(0, RemoteFirmwareUpdateStatus.NotConnectedRcuNeedUpdate);
                    } else {
                        if (!Intrinsics.areEqual(state, UpToDate.INSTANCE)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        stateObject = new RemoteFirmwareUpgradeStateObject(0, RemoteFirmwareUpdateStatus.UpToDate);
                    }
                    // The parcel comes from the platform pool and is recycled in finally, so it is
                    // returned even when writing or transact throws.
                    Parcel parcel = Parcel.obtain();
                    try {
                        // The interface token is written before the payload. The call uses
                        // transaction code 2, no reply parcel and flag 1, which is
                        // IBinder.FLAG_ONEWAY, so it returns without waiting for the remote side.
                        parcel.writeInterfaceToken("com.dalrera.androidtv.remote.common.aidl.IRemoteControlServiceCallback");
                        AidlWriter.write(parcel, stateObject);
                        remoteConnection.asBinder().transact(2, parcel, null, 1);
                    } finally {
                        parcel.recycle();
                    }
                    return Unit.INSTANCE;
                case 6:
                    // Same framing as the state callback, but it sends the update object held in
                    // target with transaction code 3.
                    RemoteFirmwareUpdateObject remoteFirmwareUpdateObject = (RemoteFirmwareUpdateObject) target;
                    IInterface remoteConnection2 = (IInterface) arg;
                    Intrinsics.checkNotNullParameter(remoteConnection2, "it");
                    Parcel parcel2 = Parcel.obtain();
                    try {
                        parcel2.writeInterfaceToken("com.dalrera.androidtv.remote.common.aidl.IRemoteControlServiceCallback");
                        AidlWriter.write(parcel2, remoteFirmwareUpdateObject);
                        remoteConnection2.asBinder().transact(3, parcel2, null, 1);
                    } finally {
                        parcel2.recycle();
                    }
                    return Unit.INSTANCE;
                case 7:
                    Store store = (Store) target;
                    // The whole read-modify-write runs under store.lock. Both the bucket and its
                    // key must be non-null, or checkNotNull throws before anything is written.
                    synchronized (store.lock) {
                        Bucket bucket = store.bucket;
                        Intrinsics.checkNotNull(bucket);
                        Object key = bucket.key;
                        Intrinsics.checkNotNull(key);
                        int i = bucket.index;
                        Collector record = bucket.collector;
                        // The first write for a bucket creates its Collector, caches it on the
                        // bucket and registers it in collectors under the key, so later writes
                        // reuse the same record.
                        if (record == null) {
                            record = new Collector();
                            bucket.collector = record;
                            bucket.collectors.put(key, record);
                        }
                        bucket.write(arg, i, key, record);
                    }
                    return Unit.INSTANCE;
                case 8:
                    Callable task = (Callable) target;
                    // The connection is required to be non-null but is not passed on. The Callable
                    // runs on its own, and any checked exception it throws is rethrown unchanged.
                    Intrinsics.checkNotNullParameter((SQLiteConnection) arg, "it");
                    return task.call();
                case 9:
                    Initializer initializer = (Initializer) target;
                    SupportDatabase database = (SupportDatabase) arg;
                    Intrinsics.checkNotNullParameter(database, "db");
                    // Replaces any database stored earlier on the initializer.
                    initializer.database = database;
                    return Unit.INSTANCE;
                case 10:
                    Repository repository = (Repository) target;
                    Config config = (Config) arg;
                    Intrinsics.checkNotNullParameter(config, "config");
                    // The config must be non-null. The repository's result is returned as it is.
                    return repository.load(config);
                case 11:
                    Function0 function = (Function0) target;
                    // Same shape as tag 8, but with a Function0 instead of a Callable.
                    Intrinsics.checkNotNullParameter((SQLiteConnection) arg, "it");
                    return function.invoke();
                case 12:
                    CounterView counterView = (CounterView) target;
                    Integer count = (Integer) arg;
                    Binding binding = counterView.binding;
                    // If either the binding or its countText view is null, nothing is updated.
                    // Otherwise the count is formatted into the string resource, for example 3
                    // becomes "3", and a null count becomes "null".
                    if (binding != null) {
                        TextView countText = (TextView) binding.countText;
                        if (countText != null) {
                            countText.setText(counterView.getString(R.string.INFO_RCU_ITEM_NUMBER, String.valueOf(count)));
                        }
                    }
                    return Unit.INSTANCE;
                case 13:
                    Poller poller = (Poller) target;
                    Throwable pollCause = (Throwable) arg;
                    // The cause is ignored, and the poller is released with null whether the
                    // completion was normal or a failure.
                    poller.release(null);
                    return Unit.INSTANCE;
                case 14:
                    Formatter formatter = (Formatter) target;
                    int index = (Integer) arg;
                    // Pairs an element's name with its descriptor's name. For example, index 2
                    // named "x" whose descriptor is named "T" yields "x: T".
                    return formatter.elementName(index) + ": " + formatter.elementDescriptor(index).name();
                case 15:
                    // The identity check makes an element that is the collection itself print as
                    // "(this Collection)" instead of formatting the collection again inside
                    // itself.
                    return arg == (BaseCollection) target ? "(this Collection)" : String.valueOf(arg);
                case 16:
                    AbstractMap map = (AbstractMap) target;
                    Map.Entry entry = (Map.Entry) arg;
                    Intrinsics.checkNotNullParameter(entry, "it");
                    StringBuilder builder = new StringBuilder();
                    Object key = entry.getKey();
                    // Key and value are each compared by identity with the map. For example, an
                    // entry whose key is the map and whose value is 5 yields "(this Map)=5".
                    StringBuilder keyPart = builder.append(key == map ? "(this Map)" : String.valueOf(key)).append('=');
                    Object value = entry.getValue();
                    return keyPart.append(value != map ? String.valueOf(value) : "(this Map)").toString();
                case 17:
                    GattDevice gattDevice = (GattDevice) target;
                    var gattDeviceListItem = (GattDevice) arg;
                    Intrinsics.checkNotNullParameter(gattDeviceListItem, "it");
                    // The argument's device is read without a null check. Only the target side is
                    // null-guarded.
                    String address = gattDeviceListItem.device.getAddress();
                    String otherAddress = null;
                    // A null target or a target without a device leaves otherAddress null. The
                    // result is then true only if the argument's address is also null, since
                    // areEqual treats two nulls as equal.
                    if (gattDevice != null) {
                        BluetoothDevice device = gattDevice.device;
                        if (device != null) {
                            otherAddress = device.getAddress();
                        }
                    }
                    return Intrinsics.areEqual(address, otherAddress);
                case 18:
                    FirmwareUpdate firmwareUpdate = (FirmwareUpdate) target;
                    SQLiteConnection connection = (SQLiteConnection) arg;
                    Intrinsics.checkNotNullParameter(connection, "_connection");
                    // INSERT OR REPLACE overwrites a row that conflicts on a unique key instead of
                    // failing.
                    SQLiteStatement statement = connection.prepare("INSERT OR REPLACE INTO `firmware_update` (`version`,`description`,`uri`,`encrypted_password`) VALUES (?,?,?,?)");
                    try {
                        Intrinsics.checkNotNullParameter(statement, "statement");
                        statement.bindText(1, firmwareUpdate.version);
                        statement.bindText(2, firmwareUpdate.description);
                        statement.bindText(3, firmwareUpdate.uri);
                        String encryptedPassword = firmwareUpdate.encryptedPassword;
                        // Only the fourth column is nullable here, so a missing encrypted password
                        // is bound as SQL NULL instead of text.
                        if (encryptedPassword == null) {
                            statement.bindNull(4);
                        } else {
                            statement.bindText(4, encryptedPassword);
                        }
                        statement.step();
                    } catch (Throwable e) {
                        Closeables.closeFinally(statement, e);
                        throw e;
                    }
                    Closeables.closeFinally(statement, null);
                    // changes() reports how many rows the last statement on this connection
                    // modified. It decides whether the new row id is meaningful.
                    SQLiteStatement changes = connection.prepare("SELECT changes()");
                    long changeCount;
                    try {
                        changes.step();
                        changeCount = changes.getLong(0);
                    } catch (Throwable e) {
                        Closeables.closeFinally(changes, e);
                        throw e;
                    }
                    Closeables.closeFinally(changes, null);
                    long rowId;
                    // Zero changed rows returns -1. Otherwise last_insert_rowid() supplies the id,
                    // which is returned as a boxed Long.
                    if ((int) changeCount == 0) {
                        rowId = -1L;
                    } else {
                        SQLiteStatement lastRowId = connection.prepare("SELECT last_insert_rowid()");
                        try {
                            lastRowId.step();
                            rowId = lastRowId.getLong(0);
                        } catch (Throwable e) {
                            Closeables.closeFinally(lastRowId, e);
                            throw e;
                        }
                        Closeables.closeFinally(lastRowId, null);
                    }
                    return rowId;
                case 19:
                    DataStoreImpl dataStore = (DataStoreImpl) target;
                    Throwable error = (Throwable) arg;
                    // A null argument means completion without an error, so no DataStoreError is
                    // pushed into the channel.
                    if (error != null) {
                        dataStore.channel.update(new DataStoreError(error));
                    }
                    // getValue is called only once the holder no longer holds
                    // Uninitialized.INSTANCE, so the storage is closed only if it was set up.
                    if (dataStore.requestResultToJson.value != Uninitialized.INSTANCE) {
                        ((Storage) dataStore.requestResultToJson.getValue()).close();
                    }
                    return Unit.INSTANCE;
                default:
                    Action action = (Action) target;
                    // The frame argument is cast but not used. The branch only performs the
                    // action.
                    Frame frame = (Frame) arg;
                    action.perform();
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Fixes the tag at 13 for a poller target. The ticket is not stored.
    public DispatchFunction(Poller target, Ticket ticket) {
        tag = 13;
        this.target = target;
    }

    // The first parameter is ignored. The result is the same as the two-argument constructor.
    public DispatchFunction(Object unused, int tag, Object target) {
        this.tag = tag;
        this.target = target;
    }

    // Rethrows checked exceptions (e.g. from transact or call) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of erasure the cast to T is unchecked and does nothing at run time, so the
        // original throwable is thrown as it is. The RuntimeException return type lets callers
        // write throw rethrow(...) so the compiler treats the path as ending.
        throw (T) thrown;
    }
}
