/*
 * Empty Handler that the factory test expects below SDK 34.
 */
package handler;

public class LegacyHandler implements Handler {
}
