// Stands in for androidx.privacysandbox.ads' WebTriggerRegistrationRequest; no members are called.
package measurement;

public final class WebTriggerRequest {
}
