/*
 * Exposes a DefaultedLocal whose default provider is ValueSupplier mode 0.
 */
package app.support;

import runtime.DefaultedLocal;

public abstract class Defaults {
    /**
     * Starts as null and is public and mutable.
     */
    public static Boolean cachedValue;
    public static final DefaultedLocal defaultProvider = new DefaultedLocal(new ValueSupplier(0));
}
