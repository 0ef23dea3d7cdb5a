package identitycache;

/**
 * Process-wide cache of the ids the device id is chosen from. A field left null is read again on
 * the next request.
 */
public final class IdCache {

    public String deviceId;

    public String androidId;

    public String installationId;

    public String serial;
}
