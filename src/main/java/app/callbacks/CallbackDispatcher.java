/*
 * Maps an integer kind, fixed at construction, to one small function of a single argument, so one
 * class can serve as many different callbacks. invoke switches on the kind, casts the argument to
 * the type that case expects, and returns either a computed value or the shared
 * UnitResult.INSTANCE. The cases cover byte-to-hex formatting, null checks, reading SQLite
 * statements, creating the firmware database and finding its latest row, conversion of animation
 * values, building a JSON descriptor, and canonical file paths. Any kind above 28 falls to the
 * default case.
 */
package app.callbacks;

import android.content.Context;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import androidx.compose.animation.core.AnimationVector1D;
import app.datastore.CanonicalPath;
import app.rcu.powersaver.RcuPowerSaver;
import app.support.ValueSupplier;
import builders.ListBuilder;

import com.dalrera.androidtv.remote.repository.rcu.current.model.RcuCurrent;
import com.dalrera.androidtv.remote.repository.rcu.firmwareupdate.database.FirmwareUpdateDataBase;
import com.google.android.gms.internal.measurement.E2;

import contexts.ContextElement;
import database.DatabaseBuilder;
import database.DatabaseFactory;
import dbsetup.DatabaseCallback;
import dbutil.Columns;
import descriptors.DescriptorBuilder;
import drawing.DrawTarget;
import elementtypes.MatchedElement;
import firmwaremodel.FirmwareUpdate;
import functions.UnaryFunction;
import jsondescriptors.DeferredDescriptor;
import listutil.ListBuilders;
import runtime.RuntimeChecks;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import sequences.IterableSequence;
import snapshots.SnapshotEntry;
import snapshots.SnapshotRegistry;
import targets.Target;
import androidx.compose.ui.unit.Density;
import units.Dimension;
import values.UnitResult;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlinx.serialization.json.JsonObject;

// Runs one of several small callbacks, chosen by kind.
public final class CallbackDispatcher implements UnaryFunction {

    /**
     * Chooses the case that invoke runs. The field is final, so one instance always runs the same
     * case.
     */
    public final int kind;

    public CallbackDispatcher(int i) {
        this.kind = i;
    }

    /**
     * The Density argument is not used. This constructor always sets kind 0, whose invoke throws
     * the result of E2.f for its argument.
     */
    public CallbackDispatcher(Density density) {
        this.kind = 0;
    }

    @Override
    public final Object invoke(Object p1) {
        // Each case casts p1 to its own type. An argument of the wrong type raises
        // ClassCastException instead of returning a value.
        switch (this.kind) {
            case 0: throw E2.f(p1);
            case 1: {
                Byte b = (Byte) p1;
                // Gives two lowercase hex digits. For example, (byte) -1 gives "ff", because %x on
                // a Byte formats the unsigned value by adding 256.
                return String.format("%02x", b.byteValue());
            }
            case 2:
                // Kinds 2 to 7 only reject a null argument and otherwise have no effect.
                RuntimeChecks.checkNotNullParameter((SemanticsPropertyReceiver) p1, "$this$semantics");
                return UnitResult.INSTANCE;
            case 3:
                RuntimeChecks.checkNotNullParameter((Target) p1, "it");
                return UnitResult.INSTANCE;
            case 4:
                RuntimeChecks.checkNotNullParameter((Target) p1, "it");
                return UnitResult.INSTANCE;
            case 5:
                RuntimeChecks.checkNotNullParameter((Target) p1, "it");
                return UnitResult.INSTANCE;
            case 6:
                RuntimeChecks.checkNotNullParameter((Target) p1, "it");
                return UnitResult.INSTANCE;
            case 7:
                RuntimeChecks.checkNotNullParameter((Target) p1, "it");
                return UnitResult.INSTANCE;
            case 8: {
                IterableSequence sequence = (IterableSequence) p1;
                RuntimeChecks.checkNotNullParameter(sequence, "it");
                // Returns a new iterator over the sequence, not the sequence itself.
                return sequence.iterator();
            }
            case 9: return p1;
            // Returns a boxed Boolean that is true only for a null argument.
            case 10: return p1 == null;
            case 11: {
                ContextElement element = (ContextElement) p1;
                // Narrows the element to MatchedElement and gives null for any other element type,
                // including null.
                return element instanceof MatchedElement ? (MatchedElement) element : null;
            }
            case 12:
                // notify every registered observer while holding the registry lock
                synchronized (SnapshotRegistry.lock) {
                    Object observers = SnapshotRegistry.observers;
                    // The size is read once, under the lock. The indexed reads that follow depend
                    // on no other code changing the list while the loop runs, and the lock only
                    // excludes code that holds the same lock.
                    int size = ((Collection) observers).size();
                    for (int i = 0; i < size; i++) {
                        ((UnaryFunction) ((List) observers).get(i)).invoke(p1);
                    }
                }
                return UnitResult.INSTANCE;
            case 13: {
                SnapshotEntry entry = (SnapshotEntry) p1;
                var callback = SnapshotRegistry.defaultCallback;
                return UnitResult.INSTANCE;
            }
            case 14: {
                SQLiteStatement statement = (SQLiteStatement) p1;
                RuntimeChecks.checkNotNullParameter(statement, "it");
                // Advances the statement by one row and returns whether a row was there.
                return statement.step();
            }
            case 15: {
                SQLiteStatement statement = (SQLiteStatement) p1;
                RuntimeChecks.checkNotNullParameter(statement, "statement");
                ListBuilder ids = new ListBuilder();
                // Collects column 0 of each remaining row. The cast keeps only the low 32 bits of
                // each long, so a value outside the int range wraps around.
                while (statement.step()) {
                    ids.add((int) statement.getLong(0));
                }
                return ListBuilders.build(ids);
            }
            case 16: {
                RcuCurrent current = (RcuCurrent) p1;
                RuntimeChecks.checkNotNullParameter(current, "it");
                // For example, address "x" with battery 80 gives "x - 80%".
                return current.getAddress() + " - " + current.getBattery() + "%";
            }
            // Kind 17 reports whether the power saver delay is zero, and kind 18 returns the delay
            // itself.
            case 17: return ((RcuPowerSaver) p1).delay == 0;
            case 18: return ((RcuPowerSaver) p1).delay;
            case 19: {
                DescriptorBuilder builder = (DescriptorBuilder) p1;
                RuntimeChecks.checkNotNullParameter(builder, "$this$buildSerialDescriptor");
                // Adds five named elements, one after another. Each one wraps a ValueSupplier
                // whose kind runs from 17 to 21 in the same order.
                DescriptorBuilder.element(builder, "JsonPrimitive", new DeferredDescriptor(new ValueSupplier(17)));
                DescriptorBuilder.element(builder, "JsonNull", new DeferredDescriptor(new ValueSupplier(18)));
                DescriptorBuilder.element(builder, "JsonLiteral", new DeferredDescriptor(new ValueSupplier(19)));
                DescriptorBuilder.element(builder, "JsonObject", new DeferredDescriptor(new ValueSupplier(20)));
                DescriptorBuilder.element(builder, "JsonArray", new DeferredDescriptor(new ValueSupplier(21)));
                return UnitResult.INSTANCE;
            }
            case 20: return JsonObject.b((Map.Entry) p1);
            case 21: {
                Context context = (Context) p1;
                RuntimeChecks.checkNotNullParameter(context, "it");
                // Builds FirmwareUpdateDataBase on a database named firmware_update_db. A
                // DatabaseCallback is added before build, so that callback is registered on the
                // database that build returns.
                DatabaseBuilder builder = DatabaseFactory.databaseBuilder(context, FirmwareUpdateDataBase.class, "firmware_update_db");
                builder.callbacks.add(new DatabaseCallback());
                builder.requireMigration = false;
                builder.allowDestructiveDowngrade = true;
                return (FirmwareUpdateDataBase) builder.build();
            }
            case 22: {
                SQLiteConnection connection = (SQLiteConnection) p1;
                RuntimeChecks.checkNotNullParameter(connection, "_connection");
                // DESC with LIMIT 1 keeps only the row with the greatest version, so this case
                // builds at most one FirmwareUpdate.
                SQLiteStatement statement = connection.prepare("SELECT * FROM firmware_update ORDER BY version DESC LIMIT 1");
                FirmwareUpdate latest = null;
                try {
                    // Column indexes are looked up by name before stepping, so the order of
                    // columns in the table does not matter.
                    int versionIndex = Columns.columnIndex(statement, "version");
                    int descriptionIndex = Columns.columnIndex(statement, "description");
                    int uriIndex = Columns.columnIndex(statement, "uri");
                    int passwordIndex = Columns.columnIndex(statement, "encrypted_password");
                    // On an empty table, step returns false and the case returns null.
                    if (statement.step()) {
                        String version = statement.getText(versionIndex);
                        String description = statement.getText(descriptionIndex);
                        String uri = statement.getText(uriIndex);
                        String encryptedPassword = null;
                        // Only the password column is checked for SQL NULL. When it is NULL, the
                        // model's password stays null.
                        if (!statement.isNull(passwordIndex)) {
                            encryptedPassword = statement.getText(passwordIndex);
                        }
                        latest = new FirmwareUpdate(version, description, uri, encryptedPassword);
                    }
                } finally {
                    // Closes the statement whether the read succeeds or throws.
                    statement.close();
                }
                return latest;
            }
            // Kinds 23 to 26 convert plain floats and Dimension values to one-dimensional
            // animation vectors and back again.
            case 23: return new AnimationVector1D((Float) p1);
            case 24: return ((AnimationVector1D) p1).getValue();
            case 25: return new AnimationVector1D(((Dimension) p1).value);
            case 26: return new Dimension(((AnimationVector1D) p1).getValue());
            case 27: {
                File file = (File) p1;
                RuntimeChecks.checkNotNullParameter(file, "it");
                String absolutePath;
                try {
                    // The canonical form resolves symbolic links and "." or ".." segments, so two
                    // paths to the same file give the same text. An IOException from the file
                    // system is thrown on unchanged, without being wrapped.
                    absolutePath = file.getCanonicalFile().getAbsolutePath();
                } catch (IOException e) {
                    throw rethrow(e);
                }
                RuntimeChecks.checkNotNullValue(absolutePath, "getAbsolutePath(...)");
                return new CanonicalPath(absolutePath);
            }
            case 28:
                ((Integer) p1).getClass();
                return UnitResult.INSTANCE;
            default: {
                // The cast rejects anything that is not a DrawTarget. A null argument passes the
                // cast.
                DrawTarget target = (DrawTarget) p1;
                return UnitResult.INSTANCE;
            }
        }
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased at run time, so the original checked exception propagates unchanged. The
        // RuntimeException return type lets callers write "throw rethrow(e)", which tells the
        // compiler that branch ends.
        throw (T) thrown;
    }
}
