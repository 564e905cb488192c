/*
 * Provides a GameDataPrinter implementation that declares no members of its own.
 */
package au.com.elnenix.spwords.app.util;

import au.com.elnenix.spwords.core.util.GameDataPrinter;

public class LogcatGameDataPrinter implements GameDataPrinter {}
