// Stands in for the library node base class that app.session.SessionBase extends; no members are called.
package node;

public abstract class BaseNode {
}
