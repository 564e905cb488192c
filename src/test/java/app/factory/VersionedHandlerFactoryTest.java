/*
 * Sets the shared static SdkVersion.value and checks which Handler type VersionedHandlerFactory
 * creates: legacy for 33, modern for 34, and modern when the version is null.
 */
package app.factory;

import static org.junit.Assert.assertTrue;

import handler.LegacyHandler;
import modern.ModernHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VersionedHandlerFactoryTest {
    @Test
    public void legacyBelow34AndModernFrom34OrUnknown() {
        SdkVersion.value = 33;
        assertTrue(new VersionedHandlerFactory().createHandler() instanceof LegacyHandler);
        SdkVersion.value = 34;
        assertTrue(new VersionedHandlerFactory().createHandler() instanceof ModernHandler);
        // Null stands for an unknown version and must choose the modern handler, just as 34 does.
        SdkVersion.value = null;
        assertTrue(new VersionedHandlerFactory().createHandler() instanceof ModernHandler);
    }
}
