/*
 * Declares a binder class that adds nothing of its own to BinderBase.
 */
package app.ipc.binder;

import app.base.BinderBase;

public final class RemoteBinderService extends BinderBase {
}
