/*
 * Looks up links in the shared DeepLinkRepository singleton against the entries of TestProvider
 * and of the app's own providers, both found by ServiceLoader. An app link is written with the
 * {app-scheme} placeholder and matched against the scheme given as second argument, ignoring case
 * in both the link and that scheme. An inapp link is found under its own scheme whatever the app
 * scheme. Koin with every deep-link condition met is started once for the class, before any
 * provider is built, and stopped after the last test.
 */
package com.jaldavik.mobile.lib;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class DeepLinkRepositoryTest {

    /** Registered for ServiceLoader in src/test/resources/META-INF/services. */
    public static class TestProvider implements InAppLocationProvider {
        static final DeepLinkEntry TRANSFER = new DeepLinkEntry(DeepLinkEntry.Type.ACTIVITY, Object.class,
                "{app-scheme}://transfer", () -> true,
                new Parameter[] {new ParameterImpl()});
        static final DeepLinkEntry SETTINGS = new DeepLinkEntry(DeepLinkEntry.Type.FRAGMENT, Object.class,
                "inapp://appsettings", () -> true, new Parameter[0]);

        @Override
        public List<DeepLinkEntry> getEntries() {
            return Arrays.asList(TRANSFER, SETTINGS);
        }
    }

    /** The app's providers, found beside TestProvider, read their conditions from Koin. */
    @BeforeClass
    public static void startKoin() {
        DeeplinkConditionsKoinKt.startKoinWithDeeplinkConditions();
    }

    @AfterClass
    public static void stopKoin() {
        DeeplinkConditionsKoinKt.stopDeeplinkKoin();
    }

    @Test
    public void linksAreFoundUnderTheAppSchemeWhateverTheirCase() {
        assertSame(TestProvider.TRANSFER, DeepLinkRepository.INSTANCE.get("myBank://Transfer", "mybank"));
        assertSame(TestProvider.SETTINGS, DeepLinkRepository.INSTANCE.get("inapp://appsettings", "mybank"));
    }

    @Test
    public void anAppSchemeWithCapitalsFindsItsLinks() {
        assertSame(TestProvider.TRANSFER, DeepLinkRepository.INSTANCE.get("mybank://transfer", "MyBank"));
    }

    @Test
    public void theAppsRegisteredProvidersAreFound() {
        assertSame(com.jaldavik.smob.android.preferences.PreferencesActivity.class,
                DeepLinkRepository.INSTANCE.get("mybank://appsettings", "mybank").getClazz());
    }

    @Test
    public void unknownLinksAndOtherSchemesFindNothing() {
        assertNull(DeepLinkRepository.INSTANCE.get("mybank://nowhere", "mybank"));
        // The path transfer exists, but the scheme differs from the one passed in.
        assertNull(DeepLinkRepository.INSTANCE.get("otherbank://transfer", "mybank"));
    }

    /** Java's way to make an instance of the annotation class Parameter. */
    @SuppressWarnings("ClassExplicitlyAnnotation")
    static class ParameterImpl implements Parameter {
        @Override
        public String key() {
            return "KEY_USER_INTENTION";
        }

        @Override
        public ParameterClass type() {
            return ParameterClass.INTEGER;
        }

        @Override
        public Class<? extends java.lang.annotation.Annotation> annotationType() {
            // A hand-written annotation instance reports its annotation interface here, as the
            // Annotation contract asks.
            return Parameter.class;
        }
    }
}
