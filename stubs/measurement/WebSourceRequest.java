// Stands in for androidx.privacysandbox.ads' WebSourceRegistrationRequest; no members are called.
package measurement;

public final class WebSourceRequest {
}
