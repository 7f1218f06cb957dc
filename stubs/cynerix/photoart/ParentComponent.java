package cynerix.photoart;

import android.content.Context;

import com.google.android.gms.internal.ads.zzazh;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Stand-in for the ad SDK: the app-level graph that the ad components are built on. Every member
 * that they read is a working provider: of the app's context, of an app-level service (created
 * once; the ones that no component takes apart are plain objects), or of a listener entry or
 * listener set that the app level adds to a component's listener sets.
 */
public final class ParentComponent {
    public final Provider<Context> applicationContextProvider;
    public final Provider<Context> appContextProvider;
    public final Provider<Context> contextProvider;
    public final AppModule appModule = new AppModule();
    /** The same module, under the name that the screen-level component reads. */
    public final AppModule sharedComponent = appModule;
    public final AdSetModule adSetModule = new AdSetModule();
    public final AdSetModule coreModule = new AdSetModule();
    public final AdContextProvider adContextModule = new AdContextProvider();
    public final Object presentationConfig = new Object();

    public final Provider<AdRequestHandler> adRequestHandlerProvider = new DoubleCheck<>(AdRequestHandler::new);
    public final Provider<AdFlowSource> flowSourceProvider = new DoubleCheck<>(AdFlowSource::new);
    public final Provider<AdContextSource> adContextSourceProvider = () -> AdContextProvider.provide(adContextModule);
    public final Provider<Object> adClickHandlerProvider = service(),
            adConfigurationProvider = service(),
            adIdentityProvider = service(),
            adKeyProvider = service(),
            adMediaHolderProvider = service(),
            adPageHandlerProvider = service(),
            adRenderOptionsProvider = service(),
            adTimerProvider = service(),
            adViewOptionsProvider = service(),
            deviceInfoProvider = service(),
            displayConfigProvider = service(),
            lifecycleMonitorProvider = service(),
            mediaTrackerProvider = service(),
            placementConfigProvider = service(),
            presenterSettingsProvider = service(),
            requestHandlerConfigProvider = service(),
            requestMonitorProvider = service(),
            screenTrackerProvider = service();

    public final Provider<ListenerHolder<Object>> bannerEventListener = entry(),
            bindingEventListenerProvider = entry(),
            clickListenerProvider = entry(),
            completionListenerProvider = entry(),
            dataListenerProvider = entry(),
            eventRecordListener = entry(),
            eventRecordListenerProvider = entry(),
            extraBannerEventListener = entry(),
            extraPresentationListener = entry(),
            extraViewEventListener = entry(),
            fourthEventRecordListener = entry(),
            fourthEventRecordListenerProvider = entry(),
            impressionTrackerProvider = entry(),
            outputListenerProvider = entry(),
            presentationListener = entry(),
            presentationListenerProvider = entry(),
            requestPresentationListenerProvider = entry(),
            secondEventRecordListener = entry(),
            secondEventRecordListenerProvider = entry(),
            secondPresentationListenerProvider = entry(),
            secondTrackerEventListenerProvider = entry(),
            stoppedTrackerProvider = entry(),
            thirdEventRecordListener = entry(),
            thirdEventRecordListenerProvider = entry(),
            trackerEventListenerProvider = entry(),
            trackingBindingListenerProvider = entry(),
            viewEventListener = entry();

    public final Provider<Set<Object>> adEventListenersProvider = entries(),
            adEventsListeners = entries(),
            adListenersProvider = entries(),
            appEventListenersProvider = entries(),
            bannerEventListeners = entries(),
            bannerEventListenersProvider = entries(),
            bannerListenersProvider = entries(),
            bindingEventListenersProvider = entries(),
            consentEventListeners = entries(),
            displayListenersProvider = entries(),
            eventInfoListeners = entries(),
            eventInfoListenersProvider = entries(),
            eventManagerListenersProvider = entries(),
            eventManagersProvider = entries(),
            eventRecordListeners = entries(),
            eventRecordListenersProvider = entries(),
            extraBannerEventListeners = entries(),
            extraEventListenersProvider = entries(),
            extraPresentationListeners = entries(),
            extraSignalRecordListeners = entries(),
            extraViewEventListeners = entries(),
            impressionEventListenersProvider = entries(),
            impressionListenersProvider = entries(),
            injectedBindingListenersProvider = entries(),
            listenerEventListeners = entries(),
            listenerEventListenersProvider = entries(),
            localeEventListeners = entries(),
            managerListenersProvider = entries(),
            managerTrackersProvider = entries(),
            mediaListenersProvider = entries(),
            mediaLoaderEventListenersProvider = entries(),
            mediaManagerListenersProvider = entries(),
            preloadListenersProvider = entries(),
            presentationListeners = entries(),
            presentationListenersProvider = entries(),
            presenterListenersProvider = entries(),
            registeredBindingListenersProvider = entries(),
            renderListenersProvider = entries(),
            rewardHolderListeners = entries(),
            secondAdEventListenersProvider = entries(),
            secondBindingEventListenersProvider = entries(),
            secondEventRecordListeners = entries(),
            secondEventRecordListenersProvider = entries(),
            secondPresentationListenersProvider = entries(),
            secondTrackerEventListenersProvider = entries(),
            sessionEventListeners = entries(),
            sessionEventListenersProvider = entries(),
            sessionListenersProvider = entries(),
            signalRecordListeners = entries(),
            thirdEventRecordListeners = entries(),
            thirdEventRecordListenersProvider = entries(),
            trackerEventListenersProvider = entries(),
            viewEventListeners = entries(),
            watchTrackersProvider = entries();

    public ParentComponent(Context context) {
        Context applicationContext = context.getApplicationContext();
        applicationContextProvider = () -> applicationContext;
        appContextProvider = applicationContextProvider;
        contextProvider = applicationContextProvider;
    }

    static Provider<Object> service() {
        return new DoubleCheck<>(Object::new);
    }

    static Provider<ListenerHolder<Object>> entry() {
        return new DoubleCheck<>(Factory::entry);
    }

    static Provider<Set<Object>> entries() {
        return new DoubleCheck<>(Factory::entries);
    }
}

/** The app-level services. */
final class AppModule {
    public final AdClientModule clientModule = new AdClientModule();
    public final Provider<zzazh> versionInfoProvider = () -> AdClientModule.provide(clientModule);
    public final Provider<Executor> executorProvider = () -> Runnable::run;
    public final Provider<ScheduledExecutorService> scheduledExecutorProvider =
            new DoubleCheck<>(Executors::newSingleThreadScheduledExecutor);
    public final Provider<ExecutorHolder> executorHolderProvider = new DoubleCheck<>(ExecutorHolder::new);
    public final Provider<AdRequestSource> adRequestSourceProvider = new DoubleCheck<>(AdRequestSource::new);
    public final Provider<AdContextSource> adContextSourceProvider = new DoubleCheck<>(AdContextSource::new);
    public final Provider<AdMediaCache> adMediaCacheProvider = new DoubleCheck<>(AdMediaCache::new);
    public final Provider<Object> accessConfigProvider = ParentComponent.service(),
            adAccessConfigProvider = ParentComponent.service(),
            adAccessStateProvider = ParentComponent.service(),
            adCacheStoreProvider = ParentComponent.service(),
            adLoadQueueProvider = ParentComponent.service(),
            adMetadataConfigProvider = ParentComponent.service(),
            adRenderSettingsProvider = ParentComponent.service(),
            adSettingsSourceProvider = ParentComponent.service(),
            adTaskSchedulerProvider = ParentComponent.service(),
            adTelemetryProvider = ParentComponent.service(),
            clientInfoProvider = ParentComponent.service(),
            configExecutorProvider = ParentComponent.service(),
            eventLoggerProvider = ParentComponent.service(),
            localStorageProvider = ParentComponent.service(),
            localeInfoProvider = ParentComponent.service(),
            mediaCacheConfigProvider = ParentComponent.service(),
            mediaRequestSourceProvider = ParentComponent.service(),
            metadataConfigProvider = ParentComponent.service(),
            optionsConfigProvider = ParentComponent.service(),
            permissionStateProvider = ParentComponent.service(),
            presenterConfigProvider = ParentComponent.service(),
            requestSourceProvider = ParentComponent.service(),
            schedulerProvider = ParentComponent.service(),
            sdkInfoProvider = ParentComponent.service(),
            serviceConfigProvider = ParentComponent.service(),
            settingsProvider = ParentComponent.service(),
            signalSourceProvider = ParentComponent.service(),
            timeSourceProvider = ParentComponent.service(),
            trackerSourceProvider = ParentComponent.service(),
            uiConfigProvider = ParentComponent.service();
}

/** The settings that requests are made with, and the listeners that the app adds to them. */
final class AdSetModule {
    public final Object requestSettings = new Object();
    public final Object requestConfig = new Object();
    public final Set eventInfoListeners = Factory.entries();
}
