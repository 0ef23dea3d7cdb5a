/*
 * Supplies a default value picked by an integer mode fixed at construction. Several modes only
 * read a static field and discard it, so its class is initialized, then return null; others return
 * a new object, a shared descriptor or constant, or throw to report a missing local. Modes 23 and
 * 24 find SQLiteDatabase methods by reflection, 26 reads a file, and 15 picks a device profile
 * from build properties. Modes with no case return a new EmptyHolder.
 */
package app.support;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.Build;
import android.os.CancellationSignal;

import app.brand.BrandButtons;

import bluetoothscan.ScanConstants;
import bluetoothscan.ScanPresets;



import core.LazyValue;
import core.UnitValue;

import db.sqlite.SqliteReflection;

import defaults.DefaultValues;
import defaults.StaticDefaults;

import descriptors.BuiltDescriptor;
import descriptors.Descriptor;
import descriptors.DescriptorBuilder;
import descriptors.StructureKindValues;

import devicetype.SdmcCompatibleDevice;
import devicetype.OtherDevice;
import devicetype.SdmcDerivedDevice;
import devicetype.SdmcDevice;
import devicetype.SagemDevice;

import errors.UnexpectedCallError;

import functions.ValueProvider;

import holders.EmptyHolder;

import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.io.ByteStreamsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import json.ArrayElements;
import json.LiteralElements;
import json.NullElements;
import json.ObjectElements;
import json.PrimitiveElements;

import locals.OptionalLocals;
import locals.OverrideLocals;

import platform.PlatformLocals;

import provided.ProvidedLocals;

import runtime.DefaultedLocal;
import runtime.LocalKey;
import runtime.RuntimeErrors;

import state.StateHolder;


import strings.RegexPattern;


public final class ValueSupplier implements ValueProvider {
    public final int mode;

    public ValueSupplier(int mode) {
        this.mode = mode;
    }

    /**
     * The second argument is accepted but not stored; the result is the same as the one-argument
     * constructor.
     */
    public ValueSupplier(int mode, Object ignored) {
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        // Each mode produces a different default value.
        switch (this.mode) {
            // Modes 12, 11, 10, 8, 7, 3 and 0 all read a static field, discard it and return null.
            case 12:
                DefaultedLocal overrideLocal = OverrideLocals.local;
                return null;
            case 11:
                DefaultedLocal optionalLocal = OptionalLocals.local;
                return null;
            case 10:
                DefaultedLocal providedLocal = ProvidedLocals.local;
                return null;
            case 9:
                // A new StateHolder on every call, so two calls never share one.
                return new StateHolder();
            case 8:
                var typography = BrandButtons.typography;
                return null;
            case 7:
                LocalKey platformLocal = PlatformLocals.local;
                return null;
            case 6:
                // Reports the error first, then throws, so this mode never returns a value.
                RuntimeErrors.report("Unexpected call to default provider");
                throw new UnexpectedCallError(0);
            case 5:
                // Modes 5 and 22 throw, naming the local that has no provided value.
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 4:
                return DefaultValues.value;
            case 3:
                LocalKey staticLocal = StaticDefaults.local;
                return null;
            case 2:
                // Matches one code point in the Unicode "Other" category, such as control or
                // format characters.
                return new RegexPattern("\\p{C}");
            case 1:
                // Matches a run of one or more nonspacing combining marks.
                return new RegexPattern("\\p{Mn}+");
            case 0:
                DefaultedLocal textLocal = Defaults.defaultProvider;
                return null;
            // Builds a descriptor named kotlin.Unit of object kind with no type parameters.
            case 16:
                StructureKindValues kind = StructureKindValues.objectKind;
                Descriptor[] typeParameters = new Descriptor[0];
                // The name is a non-blank literal, so this check always passes.
                if (StringsKt.isBlank("kotlin.Unit")) {
                    throw new IllegalArgumentException("Blank serial names are prohibited");
                }
                if (kind.equals(StructureKindValues.classKind)) {
                    throw new IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
                }
                DescriptorBuilder builder = new DescriptorBuilder("kotlin.Unit");
                // Read right after the builder is created with nothing added, so it is the
                // builder's initial element count.
                int size = builder.elementNames.size();
                List typeParameterList = ArraysKt.asList(typeParameters);
                return new BuiltDescriptor("kotlin.Unit", kind, size, typeParameterList, builder);
            case 17:
                // Modes 17 to 21 each return a shared descriptor held in a static field.
                return PrimitiveElements.descriptor;
            case 18:
                return NullElements.descriptor;
            case 19:
                return LiteralElements.descriptor;
            case 20:
                return ObjectElements.descriptor;
            case 21:
                return ArrayElements.descriptor;
            case 22:
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            case 23:
                // Hidden SQLiteDatabase method, looked up reflectively; null when unavailable.
                try {
                    // A null parameter-type array is treated as empty, so this looks up the
                    // no-argument overload.
                    Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", null);
                    // Any failure, here or in the lookup, is caught below and turns into null.
                    declaredMethod.setAccessible(true);
                    return declaredMethod;
                } catch (Throwable ignored) {
                    return null;
                }
            case 24:
                try {
                    // Builds on the method held by SqliteReflection; if that is null the result is
                    // null.
                    Method method = (Method) ((LazyValue) SqliteReflection.threadSessionMethod).getValue();
                    if (method != null) {
                        Class<?> returnType = method.getReturnType();
                        if (returnType != null) {
                            // Looks up beginTransaction(int, SQLiteTransactionListener, int,
                            // CancellationSignal) on the session type that method returns.
                            return returnType.getDeclaredMethod("beginTransaction", Integer.TYPE, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class);
                        }
                    }
                    return null;
                } catch (Throwable ignored) {
                    // Any reflection failure gives null instead of an exception.
                    return null;
                }
            case 25:
                return UnitValue.INSTANCE;
            case 26:
                try {
                    // Reads the whole file at a path relative to the working directory.
                    return ByteStreamsKt.readBytes(new FileInputStream("local/file"));
                } catch (Exception e) {
                    // Checked exceptions such as FileNotFoundException propagate unchanged rather
                    // than wrapped.
                    throw rethrowUnchecked(e);
                }
            case 27:
                // The flag is read but only the preset is returned.
                int flag = ScanConstants.flag;
                return ScanPresets.preset;
            case 15:
                // Picks a device profile from the product name first, then from the model.
                String product = Build.PRODUCT;
                // Three name groups: the first gives SdmcDevice, the second, which also matches a
                // prefix, gives SagemDevice, and any other product gives null.
                Object profile = (Intrinsics.areEqual(product, "ohm") || Intrinsics.areEqual(product, "ohm_gtv") || Intrinsics.areEqual(product, "SFR_CONNECT_TV_V3_SDMC") || Intrinsics.areEqual(product, "raman")) ? SdmcDevice.INSTANCE : (Intrinsics.areEqual(product, "SFR_CONNECT_TV_V3_BELVONOR") || StringsKt.startsWith(product, "SFR_CONNECT_TV_V3_BELVONOR_", false) || product.equals("peyto")) ? SagemDevice.INSTANCE : null;
                String model = Build.MODEL;
                Object modelProfile = null;
                if (model != null) {
                    // Each exact model match maps to one profile; for example a model in the third
                    // group gives SdmcCompatibleDevice, and an unlisted or null model leaves
                    // modelProfile null.
                    modelProfile = model.equals("DIW377_ALT_FR") ? SagemDevice.INSTANCE : model.equals("DV8945-KFS") ? SdmcDevice.INSTANCE : (model.equals("DV8219") || model.equals("DV8219_SFR") || model.equals("SDMC1821") || model.equals("Ampere")) ? SdmcCompatibleDevice.INSTANCE : (model.equals("DV8555-SFR") || model.equals("Connect TV de SFR")) ? SdmcDerivedDevice.INSTANCE : null;
                }
                // Fallback order is product profile, then model profile. Only if both are null is
                // a new OtherDevice built, once per call.
                if (profile == null) {
                    if (modelProfile == null) {
                        return new OtherDevice();
                    }
                    profile = modelProfile;
                }
                return profile;
            default:
                // Covers every mode with no case, such as 13, 14, 28 or a negative value, and
                // returns a new holder each time.
                return new EmptyHolder();
        }
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
