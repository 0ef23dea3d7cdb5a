// Stands in for androidx.privacysandbox.ads' SourceRegistrationRequest; no members are called.
package measurement;

public final class SourceRequest {
}
