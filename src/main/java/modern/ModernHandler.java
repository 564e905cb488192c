/*
 * Empty Handler that the factory test expects from SDK 34, or when the version is unknown.
 */
package modern;

import handler.Handler;

public class ModernHandler implements Handler {
}
