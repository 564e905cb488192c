/*
 * Subclasses decide which Handler implementation createHandler returns.
 */
package base;

import handler.Handler;

public abstract class HandlerFactory {
    public abstract Handler createHandler();
}
