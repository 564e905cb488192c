package au.com.elnenix.spwords.core.util;

/**
 * Receives generated game data for printing (see {@code GameDataService}).
 */
public interface GameDataPrinter {
}
