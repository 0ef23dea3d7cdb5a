// Stands in for androidx.privacysandbox.ads' AppSourcesRegistrationRequest; no members are called.
package measurement;

public final class AppSourceRequest {
}
