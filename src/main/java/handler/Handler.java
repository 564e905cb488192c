/*
 * Marker interface with no methods, implemented by LegacyHandler and ModernHandler.
 */
package handler;

public interface Handler {
}
