/*
 * Extends SettableFutureBase; its setException override throws NullPointerException every call.
 */
package app.dispatch2;

public final class UnhandledErrorHandler extends SettableFutureBase {
  @Override
  public final boolean setException(Throwable t) {
    throw null;
  }
}
