// Stands in for room-runtime's pooled connection base type as SessionHost hands it out.
package app.rcu.session.base

abstract class SessionBase
