// Stands in for the library node hook interface that app.session.SessionBase implements; no members are called.
package hooks;

public interface Hook {
}
