package app.factory;

import base.HandlerFactory;
import handler.Handler;
import handler.LegacyHandler;
import modern.ModernHandler;

/**
 * Handler choice is fixed per call; final prevents subclasses from changing it.
 */
public class VersionedHandlerFactory extends HandlerFactory {
    @Override
    public final Handler createHandler() {
        // Legacy handler only when the SDK version is known and below 34
        Integer sdkVersion = SdkVersion.value;
        // A null version falls through to ModernHandler, so an unknown SDK version gets the modern
        // handler.
        return sdkVersion != null && sdkVersion.intValue() < 34
                ? new LegacyHandler()
                : new ModernHandler();
    }
}
