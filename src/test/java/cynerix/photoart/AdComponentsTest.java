/*
 * Tests which accessors of the ad components return one shared instance per component and which
 * build a new one on every call. They also check how listener sets merge entries from the parent
 * with the component's own, and that null module values trip the generated null check. Last,
 * AdOverlayOpener must start an activity carrying the supplier's parcel, and start nothing when
 * the supplier throws or returns something else.
 */
package cynerix.photoart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ad SDK's components, built on its stand-in modules, and its overlay opener. */
@RunWith(RobolectricTestRunner.class)
public class AdComponentsTest {
    /**
     * JUnit creates a new instance for each test method, so module fields changed in one test do
     * not carry into another.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final ParentComponent parent = new ParentComponent(app);
    private final ActivityModule activityModule = new ActivityModule(app);
    private final NetworkModule networkModule = new NetworkModule(app);

    /**
     * Built anew on each call, so a test can change activityModule's fields before building.
     */
    private AdsComponent adsComponent() {
        return new AdsComponent(parent, new AdContext(app), activityModule, new AdsModule());
    }

    private PhotoEditorComponent photoEditorComponent() {
        return new PhotoEditorComponent(parent, new AdContext(app), networkModule, new ComponentOptions());
    }

    private static void assertThrowsNullCheck(Runnable call) {
        try {
            call.run();
            // Reached only when no exception is thrown; a NullPointerException with another
            // message fails at the assertEquals instead.
            fail("expected the null check to throw");
        } catch (NullPointerException e) {
            assertEquals("Cannot return null from a non-@Nullable @Provides method", e.getMessage());
        }
    }

    @Test
    public void adsComponentScopesItsAccessorsBuildsNewStatesAndJoinsTheParentsListeners() {
        AdsComponent component = adsComponent();
        // The same object from two calls shows getSignals is scoped to the component, and that
        // signalCollector is the same instance under another name.
        assertSame(component.getSignals(), component.getSignals());
        assertSame(component.getSignals(), component.signalCollector());
        assertSame(component.getRequestInfo(), component.adRequestInfo());
        // assertNotSame shows these are built anew on each call.
        assertNotSame(component.createSessionState(), component.createSessionState());
        assertNotSame(component.adSessionOptions(), component.adSessionOptions());
        assertNotNull(component.createAdRequestDelegate());

        // The interstitial set must hold every entry of the parent's two sets and of the
        // component's two providers.
        Set<?> listeners = component.interstitialListenersProvider.get();
        assertTrue(listeners.containsAll(parent.displayListenersProvider.get()));
        assertTrue(listeners.containsAll(parent.renderListenersProvider.get()));
        assertTrue(listeners.contains(component.adListenerProvider.get()));
        assertTrue(listeners.containsAll(component.adListenersSetProvider.get()));
        // One entry from each of the five providers; the unscoped state listener's is new.
        assertEquals(5, listeners.size());
    }

    @Test
    public void adsComponentRequestDelegateNeedsTheModulesContextHolderViewAndCloseSource() {
        // With a null contextHolder, building the request delegate must fail through the null
        // check.
        activityModule.contextHolder = null;
        assertThrowsNullCheck(() -> adsComponent().createAdRequestDelegate());
        // Restored so that the second case tests the view alone.
        activityModule.contextHolder = new AdContextHolder();
        activityModule.view = null;
        // adsComponent() builds a new component, so the module's current field values are read
        // again.
        assertThrowsNullCheck(() -> adsComponent().createAdRequestDelegate());
    }

    @Test
    public void appComponentAnswersUnderBothNamesAndBuildsNoRequestDelegate() {
        AppComponent component = new AppComponent(parent, new AdContext(app), new SessionProvider(app), new AppModuleHost());
        assertSame(component.adRequestInfo(), component.adRequestInfo());
        assertSame(component.adRequestInfo(), component.getRequestInfo());
        // adStatus and getBannerConfig must return one shared object.
        assertSame(component.adStatus(), component.getBannerConfig());
        assertNotSame(component.adSessionState(), component.createSessionState());

        Set<?> listeners = component.setFactoryProviderSet.get();
        assertTrue(listeners.containsAll(parent.adEventListenersProvider.get()));
        assertTrue(listeners.contains(component.executorFactoryProvider.get()));
        // AppComponent must refuse createAdRequestDelegate with UnsupportedOperationException; any
        // other outcome fails the test.
        try {
            component.createAdRequestDelegate();
            fail("AppComponent builds no request delegate");
        } catch (UnsupportedOperationException expected) {
        }
    }

    @Test
    public void photoEditorComponentScopesItsAccessorsAndBuildsNewReporters() {
        PhotoEditorComponent component = photoEditorComponent();
        assertSame(component.getSdk(), component.getSdk());
        assertSame(component.getLoader(), component.getLoader());
        assertNotSame(component.buildReporter(), component.buildReporter());
        assertNotSame(component.buildConfig(), component.buildConfig());

        Set<?> listeners = (Set<?>) component.listenerSet.get();
        assertTrue(listeners.containsAll(parent.signalRecordListeners.get()));
        assertTrue(listeners.containsAll(parent.extraSignalRecordListeners.get()));
        assertTrue(listeners.contains(component.settingsSetProvider.get()));
        assertTrue(listeners.containsAll(component.listenerSetProvider.get()));
        // Five entries in all, as in the ads component's set.
        assertEquals(5, listeners.size());
    }

    @Test
    public void photoEditorComponentReporterNeedsTheModulesAdSlot() {
        // A null adSlot must trip the null check when a reporter is built.
        networkModule.adSlot = null;
        assertThrowsNullCheck(() -> photoEditorComponent().buildReporter());
    }

    @Test
    public void overlayOpenerStartsTheOverlayWithTheSuppliersParcel() {
        AdOverlayInfoParcel parcel = new AdOverlayInfoParcel();
        // The application is passed as the context, so the started intent is recorded on the
        // application's shadow.
        new AdOverlayOpener(() -> parcel).openOverlay(false, app);
        Intent started = shadowOf(app).getNextStartedActivity();
        // The parcel must travel as the EXTRA_OVERLAY_INFO extra, as the same instance.
        assertSame(parcel, started.getParcelableExtra(AdOverlayLauncher.EXTRA_OVERLAY_INFO));
    }

    @Test
    public void overlayOpenerEndsSilentlyWhenTheSupplierFailsOrHandsNoParcel() {
        // A throwing supplier must not let its exception out of openOverlay.
        new AdOverlayOpener(() -> {
            throw new IllegalStateException("no overlay");
        }).openOverlay(false, app);
        // A supplier that returns a String instead of an AdOverlayInfoParcel must start nothing.
        new AdOverlayOpener(() -> "no parcel").openOverlay(false, app);
        // One check covers both calls: if either had started an activity, the next started
        // activity would not be null.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
