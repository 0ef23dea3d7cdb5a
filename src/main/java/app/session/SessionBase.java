/*
 * Abstract BaseNode and Hook whose subclasses all share one static Pool built with 20.
 */
package app.session;

import node.BaseNode;

import pools.Pool;

import hooks.Hook;

public abstract class SessionBase extends BaseNode implements Hook {
    public static final Pool pool = new Pool(20);
}
