/*
 * Returns a random UUID string that identifies this installation. It is created on first use and
 * kept in encrypted preferences under "Installation.ID". The static field caches it, and
 * synchronized stops concurrent first calls in this process from creating two ids.
 */
package device.identity;

import android.content.Context;

import java.util.UUID;

import logging.LogFactory;
import storeaccess.StoreProvider;

public abstract class InstallationId {

    public static String installationId;

    static {

        LogFactory.getLogger(InstallationId.class);

        installationId = null;

    }

    public static synchronized String getInstallationId(Context context) {
        if (installationId == null) {
            installationId = ((PreferenceStore) StoreProvider.get(context)).get("Installation.ID");
            if (installationId == null) {
                installationId = UUID.randomUUID().toString();
                ((PreferenceStore) StoreProvider.get(context)).put("Installation.ID", installationId);
            }
        }
        return installationId;
    }
}
