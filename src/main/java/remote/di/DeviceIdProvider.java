/*
 * Resolves the device id and caches it in the static cache of AndroidIdProvider, which also holds
 * the serial, Android id and installation id slots. The first call, when no id is cached, locks
 * AndroidIdProvider.instance and fills any empty slot from its source. When the stored id is
 * missing or blank, it then chooses a replacement and writes it to the preference store under
 * Device.ID. Once the cache holds an id, calls return it without locking or reading storage.
 */
package remote.di;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

import runtime.Intrinsics;

import device.identity.AndroidIdProvider;
import device.identity.InstallationId;
import device.identity.PreferenceStore;

import identitycache.IdCache;

import storeaccess.StoreProvider;

import storage.KeyValueStore;

public final class DeviceIdProvider {

    public final AppModule module;

    public DeviceIdProvider(AppModule appModule) {
        this.module = appModule;
    }

    // Resolves the device id once: stored value, then serial, Android id, installation id, else a fallback.
    public final String getDeviceId() {
        Context context = module.application.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "getApplicationContext(...)");
        AndroidIdProvider androidIdProvider = AndroidIdProvider.instance;
        Resources resources2 = context.getResources();
        Intrinsics.checkNotNullParameter(resources2, "resources");
        IdCache cache = AndroidIdProvider.cache;
        // The unlocked check is repeated under the lock through each slot's null test. A thread
        // that waited while another resolved the id refills only a still-null serial. It does not
        // persist again, because the stored id is then non-blank.
        if (cache.deviceId == null) {
            synchronized (AndroidIdProvider.instance) {
                String storedId = cache.deviceId;
                cache.deviceId = storedId == null
                        ? ((PreferenceStore) StoreProvider.get(context)).get("Device.ID") : storedId;
                String androidId = cache.androidId;
                cache.androidId = androidId == null ? AndroidIdProvider.getAndroidId(context) : androidId;
                String installationId = cache.installationId;
                cache.installationId = installationId == null ? InstallationId.getInstallationId(context) : installationId;
                String str = cache.serial;
                String str6 = null;
                if (str == null) {
                    // Bool resource that allows reading the hardware serial.
                    if (resources2.getBoolean(2131034114)) {
                        // Build.getSerial throws SecurityException when the app lacks the needed
                        // permission, and that case counts as having no serial.
                        try {
                            str = Build.getSerial();
                        } catch (SecurityException unused) {
                            str = null;
                        }
                    } else {
                        str = null;
                    }
                    // A serial is kept only when it is non-empty and not unknown in any letter
                    // case; for example, UNKNOWN lowercases to unknown and becomes null.
                    if (str != null && str.length() > 0) {
                        String lowerCase = str.toLowerCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                        if (lowerCase.equals("unknown")) {
                            str = null;
                        }
                    } else {
                        str = null;
                    }
                }
                // The serial slot is written even when null, so a later pass under the lock tries
                // to read it again.
                cache.serial = str;
                String str4 = (String) AndroidIdProvider.cache.deviceId;
                String trimmedId;
                if (str4 != null) {
                    // Trims characters with code 32 or below from both ends, like String.trim: i0
                    // walks in from the left until it finds a non-blank, then length0 walks in
                    // from the right. For "  ab " i0 stops at 2 and length0 at 3, giving "ab". An
                    // all-blank string leaves i0 past length0 and yields an empty string.
                    int length0 = str4.length() - 1;
                    boolean z0 = false;
                    int i0 = 0;
                    while (i0 <= length0) {
                        boolean blank = Intrinsics.compare(str4.charAt(!z0 ? i0 : length0), 32) <= 0;
                        if (!z0) {
                            if (!blank) {
                                z0 = true;
                            } else {
                                i0++;
                            }
                        } else if (!blank) {
                            break;
                        } else {
                            length0--;
                        }
                    }
                    trimmedId = str4.subSequence(i0, length0 + 1).toString();
                } else {
                    trimmedId = null;
                }
                // The trimmed copy only decides blankness: a non-blank stored id is kept and
                // returned with any surrounding spaces, and nothing is persisted.
                if (trimmedId == null || trimmedId.length() == 0) {
                    IdCache iVar6 = AndroidIdProvider.cache;
                    String serial = (String) iVar6.serial;
                    // A cached serial is used as-is, without trimming, since it was already
                    // filtered when read.
                    if (serial != null) {
                        iVar6.deviceId = serial;
                    } else {
                        String str2;
                        String str5 = (String) iVar6.androidId;
                        if (str5 != null) {
                            int length = str5.length() - 1;
                            boolean z = false;
                            int i1 = 0;
                            while (i1 <= length) {
                                boolean z2 = Intrinsics.compare(str5.charAt(!z ? i1 : length), 32) <= 0;
                                if (!z) {
                                    if (!z2) {
                                        z = true;
                                    } else {
                                        i1++;
                                    }
                                } else if (!z2) {
                                    break;
                                } else {
                                    length--;
                                }
                            }
                            str2 = str5.subSequence(i1, length + 1).toString();
                        } else {
                            str2 = null;
                        }
                        if (str2 != null && str2.length() != 0) {
                            IdCache iVar7 = AndroidIdProvider.cache;
                            // As with the stored id, the untrimmed Android id is stored; its
                            // trimmed copy only proved it is not blank.
                            iVar7.deviceId = (String) iVar7.androidId;
                        } else {
                            String str7 = (String) AndroidIdProvider.cache.installationId;
                            if (str7 != null) {
                                int length2 = str7.length() - 1;
                                boolean z3 = false;
                                int i2 = 0;
                                while (i2 <= length2) {
                                    boolean z4 =
                                            Intrinsics.compare(str7.charAt(!z3 ? i2 : length2), 32) <= 0;
                                    if (!z3) {
                                        if (!z4) {
                                            z3 = true;
                                        } else {
                                            i2++;
                                        }
                                    } else if (!z4) {
                                        break;
                                    } else {
                                        length2--;
                                    }
                                }
                                str6 = str7.subSequence(i2, length2 + 1).toString();
                            }
                            // The installation id is the last candidate; when it too is null or
                            // blank, the fixed fallback string becomes the id.
                            if (str6 != null && str6.length() != 0) {
                                IdCache iVar10 = AndroidIdProvider.cache;
                                iVar10.deviceId = (String) iVar10.installationId;
                            } else {
                                AndroidIdProvider.cache.deviceId =
                                        "generic_error_device_id";
                            }
                        }
                    }
                    // Whichever id was chosen, the fallback included, is persisted, so a later
                    // process start reads it back as the stored id and skips this selection.
                    KeyValueStore a2 = StoreProvider.get(context);
                    String str9 = (String) AndroidIdProvider.cache.deviceId;
                    ((PreferenceStore) a2).put("Device.ID", str9);
                }
            }
        }
        return (String) AndroidIdProvider.cache.deviceId;
    }

}
