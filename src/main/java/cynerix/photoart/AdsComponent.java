/*
 * Builds, for one ad context and one activity host, a graph of providers for ad loading,
 * listeners, tracking, rendering and media, taking app-wide inputs from parentComponent and its
 * appModule. The constructor creates each provider after the ones it depends on, wraps many of
 * them in DoubleCheck, and merges listener providers into SetFactory sets that feed aggregating
 * factories. A DelegateFactory placeholder closes the one cycle, between the display manager and
 * the request delegate. The overridden getters read from these providers, while
 * createSessionState, createSessionOptions, createAdRequestDelegate and buildAdEnvironment
 * assemble their results by hand on every call.
 */
package cynerix.photoart;

import android.content.Context;
import android.view.View;

import com.google.android.gms.internal.ads.zzazh;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONObject;

public final class AdsComponent extends ComponentBase {
    /**
     * Held so that the getters and buildAdEnvironment can keep reading app-wide providers, modules
     * and config objects after construction has finished.
     */
    public final ParentComponent parentComponent;
    /**
     * One registry shared by three factories: ListenerSetFactory, EventInfoListenerFactory and
     * AppEventListenerFactory.
     */
    public final ListenerRegistry listenerRegistry = new ListenerRegistry();
    /**
     * Only AdStateFactory uses this queue, where it is paired with the banner status provider.
     */
    public final TaskQueue taskQueue = new TaskQueue();
    /**
     * Many factories receive this, and createAdRequestDelegate and buildAdEnvironment also read
     * its fields and call createEnvironment on it directly.
     */
    public final ActivityModule activityHost;
    /**
     * Feeds SessionDataFactory, AdClientFactory, AdInfoFactory and AdTrackingFactory in the
     * constructor; the hand-built paths call the static create methods with it instead.
     */
    public final AdContext adRequestContext;
    /**
     * Created per component and given only to AdMediaLoaderFactory.
     */
    public final RequestCache requestCache;
    /**
     * Created per component and given only to AdMediaCacheFactory.
     */
    public final MetricsTracker metricsTracker;
    /**
     * The provider fields below are assigned once in the constructor; some hold DoubleCheck
     * wrappers and some hold bare factories, so the field type alone does not tell which.
     */
    public Provider<SessionData> sessionProvider;
    public Provider contextProvider;
    public Provider<BindingEntry<AdEvent>> adListenerProvider;
    public Provider<AdRequest> jsonConfigProvider;
    public Provider<JSONObject> sessionJsonProvider;
    public Provider<AdLoader> adLoaderProvider;
    public Provider<AdRequestor> appContextProvider;
    public Provider<AdRequestorConfig> adRequestorProvider;
    public Provider<AdMetadata> adMetadataProvider;
    public Provider<Set<BindingEntry<AdEvent>>> adListenersSetProvider;
    public Provider<AdViewSource> bannerInfoProvider;
    public Provider<AdPresenterState> bannerStatusProvider;
    public Provider<BindingEntry<AdEvent>> adStateListenerProvider;
    public Provider<Set<BindingEntry<AdEvent>>> interstitialListenersProvider;
    public Provider<SignalCollector> clientSignalProvider;
    public Provider<AdExecutor> executorProvider;
    public Provider<BindingEntry<AdBindingEvent>> adSignalListenerProvider;
    public Provider<AdClient> adsServiceProvider;
    public Provider<AdDelegate> adsConfigProvider;
    public Provider<AdViewer> adsSettingsProvider;
    public Provider<View> viewProvider;
    public Provider<AdConfigSource> adPresenterProvider;
    public Provider<BindingEntry<AdBindingEvent>> adPresenterListenerProvider;
    public Provider<Set<BindingEntry<AdBindingEvent>>> adPresenterListenersSetProvider;
    public Provider<Renderer> rendererProvider;
    public Provider<AdAccess> adRequestOptionsProvider;
    public Provider<BindingEntry<AdPresentation>> adAccessListenerProvider;
    public Provider<BindingEntry<AdPresentation>> adDelegateProvider;
    public Provider<BindingEntry<AdPresentation>> adViewerProvider;
    public Provider<Set<BindingEntry<AdPresentation>>> adViewerListenersSetProvider;
    public Provider<AdStatus> bannerCallbackProvider;
    public Provider<AdWebView> webViewProvider;
    public Provider<BindingEntry<AdTrackerEvent>> adTrackerListenerProvider;
    public Provider<BindingEntry<AdTrackerEvent>> adTrackerProvider;
    public Provider<BindingEntry<AdTrackerEvent>> adTrackerExecutorProvider;
    public Provider<BindingEntry<AdListenerEvent>> interstitialTrackerProvider;
    public Provider<Set<BindingEntry<AdListenerEvent>>> interstitialTrackersSetProvider;
    public Provider<AdInterstitial> adInterstitialProvider;
    public Provider<BindingEntry<AdTrackerEvent>> adCloseListenerProvider;
    public Provider<BindingEntry<AdTrackerEvent>> adShowListenerProvider;
    public Provider<Set<BindingEntry<AdTrackerEvent>>> adShowSetProvider;
    public Provider<Set<BindingEntry<AdTrackerEvent>>> adShowListenersSetProvider;
    public Provider<AdRequestState> adEventProvider;
    public Provider<AdSessionHolder> adDataProvider;
    public Provider<BindingEntry<AdSessionEvent>> adSessionListenerProvider;
    public Provider<Set<BindingEntry<AdSessionEvent>>> adSessionListenersSetProvider;
    public Provider<AdSignalHolder> adSessionProvider;
    public Provider<BindingEntry<AdImpressionEvent>> adImpressionListenerProvider;
    public Provider<BindingEntry<AdImpressionEvent>> adImpressionProvider;
    public Provider<Set<BindingEntry<AdImpressionEvent>>> adImpressionsSetProvider;
    public Provider<AdImpressionHandler> adImpressionHandlerProvider;
    public Provider<AdFormatSource> adFormatProvider;
    public Provider<BindingEntry<AdEventInfo>> adEventsProvider;
    public Provider<AdInfoHolder> adInfoProvider;
    public Provider<BindingEntry<AdAppEvent>> adEventListenerProvider;
    public Provider<BindingEntry<AdAppEvent>> adEventExecutorProvider;
    public Provider<Set<BindingEntry<AdAppEvent>>> adEventsSetProvider;
    public Provider<AdSignalRecord> adUnitProvider;
    public Provider<Set<BindingEntry<AdListeners.AdListener>>> adPreloadSetProvider;
    public Provider<AdLoaderHelper> adLoaderHelperProvider;
    public Provider<BindingEntry<AdViewEvent>> adViewListenerProvider;
    public Provider<Set<BindingEntry<AdViewEvent>>> adViewListenersSetProvider;
    public Provider<AdViewHolder> adViewHelperProvider;
    public Provider<BindingEntry<AdBannerEvent>> adBannerListenerProvider;
    public Provider<BindingEntry<AdBannerEvent>> adBannerProvider;
    public Provider<Set<BindingEntry<AdBannerEvent>>> adBannerListenersSetProvider;
    public Provider<AdBannerHolder> adBannerHelperProvider;
    public Provider<BindingEntry<AdFullscreenEvent>> adFullscreenListenerProvider;
    public Provider<Set<BindingEntry<AdFullscreenEvent>>> adFullscreenListenersSetProvider;
    public Provider<AdFullscreenHolder> adFullscreenProvider;
    public Provider<Set<BindingEntry<AdEventInfo>>> adFormatListenersProvider;
    public Provider<BindingEntry<AdEventInfo>> webViewListenerProvider;
    public Provider<BindingEntry<AdEventInfo>> contextListenerProvider;
    public Provider<BindingEntry<AdEventInfo>> adConfigListenerProvider;
    public Provider<Set<BindingEntry<AdEventInfo>>> adEventInfoSetProvider;
    public Provider<AdEnvironment> adEnvironmentProvider;
    public Provider<String> adTrackingProvider;
    public Provider<AdSessionSource> adSessionSourceProvider;
    public Provider<AdRequestHandler> adRequestHandlerProvider;
    public Provider<AdContextHolder> adContextHolderProvider;
    public Provider<CloseSource> closeSourceProvider;
    public Provider<AdDisplayManager> adDisplayManagerProvider;
    /**
     * Raw-typed because it holds the AdRequestDelegateFactory itself, which is also the inner
     * input of adRequestDelegateProvider.
     */
    public Provider requestDelegateProvider;
    public Provider<AdRequestDelegate> adRequestDelegateProvider;
    public Provider<Set<BindingEntry<AdMediaListener>>> adMediaListenersSetProvider;
    public Provider<AdMediaSink> adMediaSinkProvider;
    public Provider<AdMediaStore> adMediaStoreProvider;
    public Provider<BindingEntry<AdMediaListener>> adMediaListenerProvider;
    public Provider<Set<BindingEntry<AdMediaListener>>> adMediaMetadataSetProvider;
    public Provider<Set<BindingEntry<AdMediaListener>>> allMediaListenersProvider;
    public Provider<AdMediaRequest> adMediaRequestProvider;
    public Provider<AdMediaCache> adMediaCacheProvider;
    public Provider<AdMediaLoader> adMediaLoaderProvider;
    public Provider<BindingEntry<AdMediaManagerEvent>> adMediaManagerListenerProvider;
    public Provider<Set<BindingEntry<AdMediaManagerEvent>>> adMediaManagerListenersSetProvider;
    public Provider<AdMediaManager> adMediaManagerProvider;
    public Provider<AdMediaPresenter> adMediaPresenterProvider;

    // Wires the provider graph; scoped bindings are wrapped in DoubleCheck once.
    public AdsComponent(ParentComponent parentComponent, AdContext adContext, ActivityModule activityHost, AdsModule adsModule) {
        this.parentComponent = parentComponent;
        this.activityHost = activityHost;
        this.adRequestContext = adContext;
        // These two plain objects are created before any factory, because the media loader and
        // media cache factories near the end take them as constructor arguments.
        this.requestCache = new RequestCache();
        this.metricsTracker = new MetricsTracker();
        // Left unwrapped, so each factory below that takes sessionProvider gets this
        // SessionDataFactory directly.
        SessionDataFactory sessionDataFactory = new SessionDataFactory(adContext);
        this.sessionProvider = sessionDataFactory;
        Provider<Context> applicationContext = parentComponent.applicationContextProvider;
        Provider<ExecutorHolder> executorHolder = parentComponent.appModule.executorHolderProvider;
        // Combines the application context, the session data factory and the app executor holder;
        // the wrapped adapter, not the bare factory, is what the listener factories below receive.
        Provider contextAdapter = new ContextAdapterFactory(applicationContext, sessionDataFactory, executorHolder);
        // The instanceof test stops an already wrapped provider from being wrapped again; the same
        // test recurs below, either as an if block or as a ternary.
        if (!(contextAdapter instanceof DoubleCheck)) {
            contextAdapter = new DoubleCheck<>(contextAdapter);
        }
        this.contextProvider = contextAdapter;
        Provider listenerEntry = new ListenerSetFactory(this.listenerRegistry, contextAdapter);
        // Ties the scoped context adapter into listenerRegistry; this entry later joins the
        // interstitial listener set as an individual provider.
        this.adListenerProvider = !(listenerEntry instanceof DoubleCheck) ? new DoubleCheck<>(listenerEntry) : listenerEntry;
        Provider<AdRequestSource> adRequestSource = parentComponent.appModule.adRequestSourceProvider;
        // Built only from the app-level request source; the result feeds the ad loader's requestor
        // config and the metadata factory.
        Provider adRequest = new AdRequestFactory(adRequestSource);
        this.jsonConfigProvider = !(adRequest instanceof DoubleCheck) ? new DoubleCheck<>(adRequest) : adRequest;
        // Session JSON is derived from session data and shared by the ad loader,
        // AdListenersFactory, AdShowSetFactory and AdMediaMetadataFactory.
        Provider sessionJson = new SessionJsonFactory(this.sessionProvider);
        if (!(sessionJson instanceof DoubleCheck)) {
            sessionJson = new DoubleCheck<>(sessionJson);
        }
        this.sessionJsonProvider = sessionJson;
        Provider<zzazh> versionInfo = parentComponent.appModule.versionInfoProvider;
        AdLoaderDefaultsFactory adLoaderDefaults = AdLoaderDefaultsHolder.INSTANCE;
        // The loader takes session data, the zzazh provider from appModule, the wrapped session
        // JSON and a shared defaults singleton, so sessionJson must be wrapped before this line.
        Provider adLoader = new AdLoaderFactory(this.sessionProvider, versionInfo, sessionJson, adLoaderDefaults);
        if (!(adLoader instanceof DoubleCheck)) {
            adLoader = new DoubleCheck<>(adLoader);
        }
        this.adLoaderProvider = adLoader;
        // The AdRequestor goes into the field named appContextProvider; it combines the parent's
        // context provider with the wrapped loader.
        Provider adRequestor = new AppContextFactory(parentComponent.contextProvider, adLoader);
        this.appContextProvider = !(adRequestor instanceof DoubleCheck) ? new DoubleCheck<>(adRequestor) : adRequestor;
        EmptyOptionalFactory emptyOptional = EmptyOptionalHolder.INSTANCE;
        // The requestor config reads the loader and request providers, with the shared
        // empty-optional instance as its third input.
        Provider requestorConfig = new AdRequestorFactory(this.adLoaderProvider, this.jsonConfigProvider, emptyOptional);
        if (!(requestorConfig instanceof DoubleCheck)) {
            requestorConfig = new DoubleCheck<>(requestorConfig);
        }
        this.adRequestorProvider = requestorConfig;
        AppModule appModule = parentComponent.appModule;
        // Metadata needs the request, requestor, app executor, requestor config and metadata
        // config providers, so all of them are built above this line.
        Provider metadata = AdMetadataFactory.create(this.jsonConfigProvider, this.appContextProvider, appModule.executorProvider, requestorConfig, appModule.metadataConfigProvider);
        if (!(metadata instanceof DoubleCheck)) {
            metadata = new DoubleCheck<>(metadata);
        }
        this.adMetadataProvider = metadata;
        // This one singleton executor factory is passed to every listener factory below that takes
        // a directExecutor argument.
        DirectExecutorFactory directExecutor = DirectExecutorHolder.INSTANCE;
        // Listener set built from wrapped metadata and session JSON; it is added as a collection
        // to the interstitial listener set.
        Provider adListeners = new AdListenersFactory(metadata, directExecutor, this.sessionJsonProvider);
        this.adListenersSetProvider = !(adListeners instanceof DoubleCheck) ? new DoubleCheck<>(adListeners) : adListeners;
        // Banner info and status come from activityHost and stay unwrapped; bannerInfoProvider is
        // reused later by the web view and the request delegate.
        BannerInfoFactory bannerInfoFactory = new BannerInfoFactory(activityHost);
        this.bannerInfoProvider = bannerInfoFactory;
        BannerStatusFactory bannerStatusFactory = new BannerStatusFactory(bannerInfoFactory);
        this.bannerStatusProvider = bannerStatusFactory;
        this.adStateListenerProvider = new AdStateFactory(this.taskQueue, bannerStatusFactory);
        // The builder counts are individual providers first, collection providers second: the adds
        // that follow are two individual (adListener, adStateListener) and three collections
        // (display, render, adListenersSet).
        SetFactoryBuilder eventListenersBuilder = SetFactory.builder(2, 3);
        eventListenersBuilder.collectionProviders.add(parentComponent.displayListenersProvider);
        eventListenersBuilder.collectionProviders.add(parentComponent.renderListenersProvider);
        eventListenersBuilder.individualProviders.add(this.adListenerProvider);
        eventListenersBuilder.collectionProviders.add(this.adListenersSetProvider);
        eventListenersBuilder.individualProviders.add(this.adStateListenerProvider);
        // One statement both stores the built set in the field and casts it to SetFactory, because
        // SignalCollectorFactory takes a SetFactory argument.
        SetFactory eventListeners = (SetFactory) (this.interstitialListenersProvider = eventListenersBuilder.build());
        Provider signalCollector = new SignalCollectorFactory(eventListeners);
        // The scoped signal collector is returned by getSignals and is also an input to the
        // request handler and the media presenter.
        this.clientSignalProvider = !(signalCollector instanceof DoubleCheck) ? new DoubleCheck<>(signalCollector) : signalCollector;
        // Wrapped once here and shared as executorProvider; the signal, viewer, tracker,
        // interstitial, impression, app-event and banner listener factories each pair it with the
        // app executor provider.
        Provider adExecutor = AdExecutorFactory.INSTANCE;
        if (!(adExecutor instanceof DoubleCheck)) {
            adExecutor = new DoubleCheck<>(adExecutor);
        }
        this.executorProvider = adExecutor;
        Provider<Executor> executor = parentComponent.appModule.executorProvider;
        Provider signalListener = new SignalFactory(adExecutor, executor);
        this.adSignalListenerProvider = !(signalListener instanceof DoubleCheck) ? new DoubleCheck<>(signalListener) : signalListener;
        // Client and ad-info providers read adContext directly and are left unwrapped.
        this.adsServiceProvider = new AdClientFactory(adContext);
        AdInfoFactory adInfoFactory = new AdInfoFactory(adContext);
        this.adsConfigProvider = adInfoFactory;
        // The settings service takes service config, settings, session data and the ad-info
        // factory, and is scoped.
        Provider adsService = new AdsServiceFactory(parentComponent.appModule.serviceConfigProvider, parentComponent.appModule.settingsProvider, this.sessionProvider, adInfoFactory);
        if (!(adsService instanceof DoubleCheck)) {
            adsService = new DoubleCheck<>(adsService);
        }
        this.adsSettingsProvider = adsService;
        // Supplies the activity's View; passed to the settings factory here and to the request
        // delegate later.
        ViewModule viewModule = new ViewModule(activityHost);
        this.viewProvider = viewModule;
        AppModule settingsModule = parentComponent.appModule;
        Provider<ScheduledExecutorService> scheduledExecutor = settingsModule.scheduledExecutorProvider;
        // Eleven inputs, including the scoped settings service and the view module; the scoped
        // result becomes adPresenterProvider, which the presenter, delegate, show, banner and
        // config listener factories all receive.
        Provider adPlacements = AdsSettingsFactory.create(parentComponent.contextProvider, directExecutor, scheduledExecutor, this.adsServiceProvider, this.sessionProvider, parentComponent.requestMonitorProvider, adsService, viewModule, settingsModule.eventLoggerProvider, parentComponent.presenterSettingsProvider, settingsModule.presenterConfigProvider);
        if (!(adPlacements instanceof DoubleCheck)) {
            adPlacements = new DoubleCheck<>(adPlacements);
        }
        this.adPresenterProvider = adPlacements;
        this.adPresenterListenerProvider = new AdPresenterFactory(adPlacements, directExecutor);
        // Three individual providers (tracking binding, adSignal, adPresenter listener) and two
        // collections (registered and injected binding listeners) follow.
        SetFactoryBuilder bindingListenersBuilder = SetFactory.builder(3, 2);
        bindingListenersBuilder.individualProviders.add(parentComponent.trackingBindingListenerProvider);
        bindingListenersBuilder.collectionProviders.add(parentComponent.registeredBindingListenersProvider);
        bindingListenersBuilder.collectionProviders.add(parentComponent.injectedBindingListenersProvider);
        bindingListenersBuilder.individualProviders.add(this.adSignalListenerProvider);
        bindingListenersBuilder.individualProviders.add(this.adPresenterListenerProvider);
        SetFactory bindingListeners = (SetFactory) (this.adPresenterListenersSetProvider = bindingListenersBuilder.build());
        Provider renderer = new RendererSetFactory(bindingListeners);
        // The renderer aggregates the binding listener set; getRequestInfo returns it, and
        // AdInfoSetFactory and the media presenter take it as input.
        this.rendererProvider = !(renderer instanceof DoubleCheck) ? new DoubleCheck<>(renderer) : renderer;
        AppModule optionsModule = parentComponent.appModule;
        // Request options combine context, access config, options config, client, session and
        // service config; the access, tracker, view and fullscreen listener factories all take
        // this scoped result.
        Provider adAccess = AdRequestOptionsFactory.create(parentComponent.contextProvider, optionsModule.accessConfigProvider, optionsModule.optionsConfigProvider, this.adsServiceProvider, this.sessionProvider, optionsModule.serviceConfigProvider);
        if (!(adAccess instanceof DoubleCheck)) {
            adAccess = new DoubleCheck<>(adAccess);
        }
        this.adRequestOptionsProvider = adAccess;
        Provider accessListener = new AdAccessFactory(adAccess, directExecutor);
        this.adAccessListenerProvider = !(accessListener instanceof DoubleCheck) ? new DoubleCheck<>(accessListener) : accessListener;
        Provider viewerListener = new AdViewerFactory(this.executorProvider, parentComponent.appModule.executorProvider);
        this.adDelegateProvider = !(viewerListener instanceof DoubleCheck) ? new DoubleCheck<>(viewerListener) : viewerListener;
        this.adViewerProvider = new AdDelegateFactory(this.adPresenterProvider, directExecutor);
        // Five individual providers (two parent presentation listeners, access, delegate, viewer)
        // and two parent collections follow.
        SetFactoryBuilder presentationBuilder = SetFactory.builder(5, 2);
        presentationBuilder.individualProviders.add(parentComponent.presentationListenerProvider);
        presentationBuilder.individualProviders.add(parentComponent.requestPresentationListenerProvider);
        presentationBuilder.collectionProviders.add(parentComponent.presentationListenersProvider);
        presentationBuilder.collectionProviders.add(parentComponent.presenterListenersProvider);
        presentationBuilder.individualProviders.add(this.adAccessListenerProvider);
        presentationBuilder.individualProviders.add(this.adDelegateProvider);
        presentationBuilder.individualProviders.add(this.adViewerProvider);
        SetFactory presentationListeners = (SetFactory) (this.adViewerListenersSetProvider = presentationBuilder.build());
        Provider adStatus = new AdViewerSetFactory(presentationListeners);
        // The aggregated presentation set becomes bannerCallbackProvider, which getBannerConfig,
        // both session builders and the media presenter read.
        this.bannerCallbackProvider = !(adStatus instanceof DoubleCheck) ? new DoubleCheck<>(adStatus) : adStatus;
        // The scoped web view depends on the parent context, banner info, session data and zzazh;
        // the tracker module, the web-view listener and buildAdEnvironment all use it.
        Provider webView = new AdWebViewFactory(parentComponent.contextProvider, this.bannerInfoProvider, this.sessionProvider, parentComponent.appModule.versionInfoProvider);
        if (!(webView instanceof DoubleCheck)) {
            webView = new DoubleCheck<>(webView);
        }
        this.webViewProvider = webView;
        this.adTrackerListenerProvider = new AdTrackerModule(activityHost, webView);
        Provider accessTracker = new AdTrackerFactory(this.adRequestOptionsProvider, directExecutor);
        this.adTrackerProvider = !(accessTracker instanceof DoubleCheck) ? new DoubleCheck<>(accessTracker) : accessTracker;
        Provider trackerExecutor = new AdTrackerExecutorFactory(this.executorProvider, parentComponent.appModule.executorProvider);
        this.adTrackerExecutorProvider = !(trackerExecutor instanceof DoubleCheck) ? new DoubleCheck<>(trackerExecutor) : trackerExecutor;
        Provider interstitialTracker = new InterstitialTrackerFactory(this.executorProvider, parentComponent.appModule.executorProvider);
        this.interstitialTrackerProvider = !(interstitialTracker instanceof DoubleCheck) ? new DoubleCheck<>(interstitialTracker) : interstitialTracker;
        // One parent collection of manager listeners and one individual interstitial tracker.
        SetFactoryBuilder managerBuilder = SetFactory.builder(1, 1);
        managerBuilder.collectionProviders.add(parentComponent.managerListenersProvider);
        managerBuilder.individualProviders.add(this.interstitialTrackerProvider);
        SetFactory managerListeners = (SetFactory) (this.interstitialTrackersSetProvider = managerBuilder.build());
        // The scoped interstitial is built from the manager listener set and session data; both
        // AdCloseFactory and AdImpressionSetFactory depend on it.
        Provider interstitial = new InterstitialTrackersSetFactory(managerListeners, this.sessionProvider);
        if (!(interstitial instanceof DoubleCheck)) {
            interstitial = new DoubleCheck<>(interstitial);
        }
        this.adInterstitialProvider = interstitial;
        this.adCloseListenerProvider = new AdCloseFactory(interstitial, directExecutor);
        // Close and show listeners stay unwrapped and pair their sources with the direct executor;
        // the show set below is scoped.
        this.adShowListenerProvider = new AdShowFactory(this.adPresenterProvider, directExecutor);
        Provider showSet = new AdShowSetFactory(this.adMetadataProvider, directExecutor, this.sessionJsonProvider);
        this.adShowSetProvider = !(showSet instanceof DoubleCheck) ? new DoubleCheck<>(showSet) : showSet;
        // Seven individual providers (two parent trackers, tracker module, access tracker, tracker
        // executor, close, show) and three collections (manager, watch, show set) follow.
        SetFactoryBuilder trackerBuilder = SetFactory.builder(7, 3);
        trackerBuilder.individualProviders.add(parentComponent.impressionTrackerProvider);
        trackerBuilder.individualProviders.add(parentComponent.stoppedTrackerProvider);
        trackerBuilder.collectionProviders.add(parentComponent.managerTrackersProvider);
        trackerBuilder.collectionProviders.add(parentComponent.watchTrackersProvider);
        trackerBuilder.individualProviders.add(this.adTrackerListenerProvider);
        trackerBuilder.individualProviders.add(this.adTrackerProvider);
        trackerBuilder.individualProviders.add(this.adTrackerExecutorProvider);
        trackerBuilder.individualProviders.add(this.adCloseListenerProvider);
        trackerBuilder.individualProviders.add(this.adShowListenerProvider);
        trackerBuilder.collectionProviders.add(this.adShowSetProvider);
        SetFactory trackerListeners = (SetFactory) (this.adShowListenersSetProvider = trackerBuilder.build());
        Provider requestState = new AdEventFactory(trackerListeners);
        // The request state aggregates all tracker listeners; getAdFormat returns it, and
        // AdEventsFactory takes it when building the format source.
        this.adEventProvider = !(requestState instanceof DoubleCheck) ? new DoubleCheck<>(requestState) : requestState;
        // Session holder from session data and app settings; its listener entry uses the direct
        // executor and stays unwrapped.
        Provider sessionHolder = new AdDataFactory(this.sessionProvider, parentComponent.appModule.settingsProvider);
        if (!(sessionHolder instanceof DoubleCheck)) {
            sessionHolder = new DoubleCheck<>(sessionHolder);
        }
        this.adDataProvider = sessionHolder;
        this.adSessionListenerProvider = new AdSessionFactory(sessionHolder, directExecutor);
        // One parent collection plus this component's session listener.
        SetFactoryBuilder sessionBuilder = SetFactory.builder(1, 1);
        sessionBuilder.collectionProviders.add(parentComponent.sessionListenersProvider);
        sessionBuilder.individualProviders.add(this.adSessionListenerProvider);
        SetFactory sessionListeners = (SetFactory) (this.adSessionListenersSetProvider = sessionBuilder.build());
        Provider signalHolder = new AdSessionSetFactory(sessionListeners);
        // The scoped signal holder is returned by getAdFlow and is passed to the request delegate,
        // both through the factory and in createAdRequestDelegate.
        this.adSessionProvider = !(signalHolder instanceof DoubleCheck) ? new DoubleCheck<>(signalHolder) : signalHolder;
        Provider impressionListener = new AdImpressionFactory(this.executorProvider, parentComponent.appModule.executorProvider);
        this.adImpressionListenerProvider = !(impressionListener instanceof DoubleCheck) ? new DoubleCheck<>(impressionListener) : impressionListener;
        this.adImpressionProvider = new AdImpressionSetFactory(this.adInterstitialProvider, directExecutor);
        // One parent collection and two individual entries: the executor-paired impression
        // listener and the interstitial-backed impression entry.
        SetFactoryBuilder impressionBuilder = SetFactory.builder(2, 1);
        impressionBuilder.collectionProviders.add(parentComponent.impressionListenersProvider);
        impressionBuilder.individualProviders.add(this.adImpressionListenerProvider);
        impressionBuilder.individualProviders.add(this.adImpressionProvider);
        SetFactory impressionListeners = (SetFactory) (this.adImpressionsSetProvider = impressionBuilder.build());
        Provider impressionHandler = new AdImpressionHandlerFactory(impressionListeners);
        if (!(impressionHandler instanceof DoubleCheck)) {
            impressionHandler = new DoubleCheck<>(impressionHandler);
        }
        this.adImpressionHandlerProvider = impressionHandler;
        // The format source joins session data, request state and the impression handler;
        // AdCloseSetFactory, AdMediaListenersFactory and buildAdEnvironment use it.
        Provider formatSource = new AdEventsFactory(this.sessionProvider, this.adEventProvider, impressionHandler);
        this.adFormatProvider = !(formatSource instanceof DoubleCheck) ? new DoubleCheck<>(formatSource) : formatSource;
        Provider eventInfoListener = new EventInfoListenerFactory(this.listenerRegistry, this.contextProvider);
        this.adEventsProvider = !(eventInfoListener instanceof DoubleCheck) ? new DoubleCheck<>(eventInfoListener) : eventInfoListener;
        // The info holder is built from the scoped renderer, and the app event listener on the
        // next line ties it into listenerRegistry.
        Provider infoHolder = new AdInfoSetFactory(this.rendererProvider);
        if (!(infoHolder instanceof DoubleCheck)) {
            infoHolder = new DoubleCheck<>(infoHolder);
        }
        this.adInfoProvider = infoHolder;
        this.adEventListenerProvider = new AppEventListenerFactory(this.listenerRegistry, infoHolder);
        Provider appEventExecutor = new AppEventExecutorFactory(this.executorProvider, parentComponent.appModule.executorProvider);
        this.adEventExecutorProvider = !(appEventExecutor instanceof DoubleCheck) ? new DoubleCheck<>(appEventExecutor) : appEventExecutor;
        // One parent collection of app event listeners plus the registry entry and the
        // executor-paired entry.
        SetFactoryBuilder appEventBuilder = SetFactory.builder(2, 1);
        appEventBuilder.collectionProviders.add(parentComponent.appEventListenersProvider);
        appEventBuilder.individualProviders.add(this.adEventListenerProvider);
        appEventBuilder.individualProviders.add(this.adEventExecutorProvider);
        SetFactory appEventListeners = (SetFactory) (this.adEventsSetProvider = appEventBuilder.build());
        Provider signalRecord = new AdSignalRecordFactory(appEventListeners);
        // The scoped signal record is stored as adUnitProvider, which both session builders and
        // the media presenter read.
        this.adUnitProvider = !(signalRecord instanceof DoubleCheck) ? new DoubleCheck<>(signalRecord) : signalRecord;
        // With zero individual providers and one collection, the preload set holds only what the
        // parent's collection yields.
        SetFactoryBuilder preloadBuilder = SetFactory.builder(0, 1);
        preloadBuilder.collectionProviders.add(parentComponent.preloadListenersProvider);
        SetFactory preloadListeners = (SetFactory) (this.adPreloadSetProvider = preloadBuilder.build());
        Provider loaderHelper = new AdPreloadSetFactory(preloadListeners);
        this.adLoaderHelperProvider = !(loaderHelper instanceof DoubleCheck) ? new DoubleCheck<>(loaderHelper) : loaderHelper;
        Provider viewListener = new AdViewListenerFactory(this.adRequestOptionsProvider, directExecutor);
        this.adViewListenerProvider = !(viewListener instanceof DoubleCheck) ? new DoubleCheck<>(viewListener) : viewListener;
        SetFactoryBuilder viewBuilder = SetFactory.builder(1, 0);
        viewBuilder.individualProviders.add(this.adViewListenerProvider);
        SetFactory viewListeners = (SetFactory) (this.adViewListenersSetProvider = viewBuilder.build());
        Provider viewHolder = new AdViewListenersSetFactory(viewListeners);
        this.adViewHelperProvider = !(viewHolder instanceof DoubleCheck) ? new DoubleCheck<>(viewHolder) : viewHolder;
        Provider bannerListener = new AdBannerListenerFactory(this.executorProvider, parentComponent.appModule.executorProvider);
        this.adBannerListenerProvider = !(bannerListener instanceof DoubleCheck) ? new DoubleCheck<>(bannerListener) : bannerListener;
        this.adBannerProvider = new AdBannerFactory(this.adPresenterProvider, directExecutor);
        SetFactoryBuilder bannerBuilder = SetFactory.builder(2, 1);
        bannerBuilder.collectionProviders.add(parentComponent.bannerListenersProvider);
        bannerBuilder.individualProviders.add(this.adBannerListenerProvider);
        bannerBuilder.individualProviders.add(this.adBannerProvider);
        SetFactory bannerListeners = (SetFactory) (this.adBannerListenersSetProvider = bannerBuilder.build());
        // Left unwrapped; AdFullscreenFactory receives this provider itself, not a built instance.
        this.adBannerHelperProvider = new AdBannerHelperFactory(bannerListeners);
        Provider fullscreenListener = new AdFullscreenListenerFactory(this.adRequestOptionsProvider, directExecutor);
        this.adFullscreenListenerProvider = !(fullscreenListener instanceof DoubleCheck) ? new DoubleCheck<>(fullscreenListener) : fullscreenListener;
        SetFactoryBuilder fullscreenBuilder = SetFactory.builder(1, 0);
        fullscreenBuilder.individualProviders.add(this.adFullscreenListenerProvider);
        SetFactory fullscreenListeners = (SetFactory) (this.adFullscreenListenersSetProvider = fullscreenBuilder.build());
        Provider fullscreenHolder = new AdFullscreenFactory(this.adBannerHelperProvider, fullscreenListeners, directExecutor);
        this.adFullscreenProvider = !(fullscreenHolder instanceof DoubleCheck) ? new DoubleCheck<>(fullscreenHolder) : fullscreenHolder;
        // These four event-info contributions are each keyed to activityHost or to the presenter;
        // they feed the event-info set below and have matching hand-built entries in
        // buildAdEnvironment.
        this.adFormatListenersProvider = new AdCloseSetFactory(activityHost, this.adFormatProvider);
        this.webViewListenerProvider = new WebViewListenerFactory(activityHost, this.webViewProvider);
        this.contextListenerProvider = new ContextListenerFactory(activityHost, parentComponent.applicationContextProvider, parentComponent.appModule.versionInfoProvider, this.sessionProvider, parentComponent.adContextSourceProvider);
        this.adConfigListenerProvider = new AdConfigListenerFactory(this.adPresenterProvider, directExecutor);
        // Eight individual providers and four collections follow; buildAdEnvironment adds the same
        // twelve kinds of contribution in the same order.
        SetFactoryBuilder eventInfoBuilder = SetFactory.builder(8, 4);
        eventInfoBuilder.individualProviders.add(parentComponent.outputListenerProvider);
        eventInfoBuilder.individualProviders.add(parentComponent.clickListenerProvider);
        eventInfoBuilder.individualProviders.add(parentComponent.completionListenerProvider);
        eventInfoBuilder.collectionProviders.add(parentComponent.eventManagerListenersProvider);
        eventInfoBuilder.collectionProviders.add(parentComponent.eventManagersProvider);
        eventInfoBuilder.collectionProviders.add(parentComponent.extraEventListenersProvider);
        eventInfoBuilder.individualProviders.add(parentComponent.dataListenerProvider);
        eventInfoBuilder.collectionProviders.add(this.adFormatListenersProvider);
        eventInfoBuilder.individualProviders.add(this.webViewListenerProvider);
        eventInfoBuilder.individualProviders.add(this.contextListenerProvider);
        eventInfoBuilder.individualProviders.add(this.adEventsProvider);
        eventInfoBuilder.individualProviders.add(this.adConfigListenerProvider);
        SetFactory eventInfoListeners = (SetFactory) (this.adEventInfoSetProvider = eventInfoBuilder.build());
        // The environment factory stays unwrapped and is passed to the request handler factory,
        // while buildAdEnvironment builds the same set by hand.
        AdEnvironmentFactory environmentFactory = new AdEnvironmentFactory(activityHost, eventInfoListeners);
        this.adEnvironmentProvider = environmentFactory;
        AdTrackingFactory trackingFactory = new AdTrackingFactory(adContext);
        this.adTrackingProvider = trackingFactory;
        // Session source combines session data, the tracking string and the parent's placement
        // config.
        AdSessionSourceFactory sessionSourceFactory = new AdSessionSourceFactory(this.sessionProvider, trackingFactory, parentComponent.placementConfigProvider);
        this.adSessionSourceProvider = sessionSourceFactory;
        // Seven inputs; createAdRequestDelegate passes the matching values to the AdRequestHandler
        // constructor in the same order.
        AdRequestHandlerFactory requestHandlerFactory = AdRequestHandlerFactory.create(this.adsServiceProvider, this.sessionProvider, this.clientSignalProvider, environmentFactory, parentComponent.requestHandlerConfigProvider, sessionSourceFactory, this.executorProvider);
        this.adRequestHandlerProvider = requestHandlerFactory;
        AdContextHolderFactory contextHolderFactory = new AdContextHolderFactory(activityHost);
        this.adContextHolderProvider = contextHolderFactory;
        CloseSourceFactory closeSourceFactory = new CloseSourceFactory(activityHost);
        this.closeSourceProvider = closeSourceFactory;
        DelegateFactory displayManager = new DelegateFactory<>();
        this.adDisplayManagerProvider = displayManager;
        Provider<Context> delegateContext = parentComponent.applicationContextProvider;
        // Ten inputs, including the placeholder display manager; the delegate factory is also
        // stored raw in requestDelegateProvider.
        AdRequestDelegateFactory requestDelegateFactory = new AdRequestDelegateFactory(requestHandlerFactory, delegateContext, contextHolderFactory, this.viewProvider, this.bannerInfoProvider, closeSourceFactory, parentComponent.screenTrackerProvider, this.adSessionProvider, displayManager, parentComponent.appModule.executorProvider);
        this.requestDelegateProvider = requestDelegateFactory;
        // Wraps the delegate factory with activityHost; this wrapped provider is the one handed to
        // the display manager factory.
        ActivityRequestDelegateFactory requestDelegate = new ActivityRequestDelegateFactory(activityHost, requestDelegateFactory);
        this.adRequestDelegateProvider = requestDelegate;
        // Completes the cycle: the display manager now resolves through the activity-scoped
        // request delegate provider.
        DelegateFactory.setDelegate(displayManager, new AdDisplayManagerFactory(delegateContext, parentComponent.displayConfigProvider, parentComponent.adContextSourceProvider, requestDelegate));
        this.adMediaListenersSetProvider = new AdMediaListenersFactory(activityHost, this.adFormatProvider);
        // The media sink reads the parent context and context source through activityHost; the
        // scoped store built from it feeds the media listener.
        AdMediaSinkFactory mediaSinkFactory = new AdMediaSinkFactory(activityHost, parentComponent.contextProvider, parentComponent.adContextSourceProvider);
        this.adMediaSinkProvider = mediaSinkFactory;
        Provider mediaStore = new AdMediaStoreFactory(mediaSinkFactory);
        if (!(mediaStore instanceof DoubleCheck)) {
            mediaStore = new DoubleCheck<>(mediaStore);
        }
        this.adMediaStoreProvider = mediaStore;
        this.adMediaListenerProvider = new AdMediaListenerFactory(activityHost, mediaStore, directExecutor);
        Provider mediaMetadata = new AdMediaMetadataFactory(this.adMetadataProvider, directExecutor, this.sessionJsonProvider);
        this.adMediaMetadataSetProvider = !(mediaMetadata instanceof DoubleCheck) ? new DoubleCheck<>(mediaMetadata) : mediaMetadata;
        // One individual media listener and three collections (parent, format-based and
        // metadata-based sets) follow.
        SetFactoryBuilder mediaBuilder = SetFactory.builder(1, 3);
        mediaBuilder.collectionProviders.add(parentComponent.mediaListenersProvider);
        mediaBuilder.collectionProviders.add(this.adMediaListenersSetProvider);
        mediaBuilder.individualProviders.add(this.adMediaListenerProvider);
        mediaBuilder.collectionProviders.add(this.adMediaMetadataSetProvider);
        SetFactory mediaListeners = (SetFactory) (this.allMediaListenersProvider = mediaBuilder.build());
        // The scoped media request combines the application context, all media listeners and
        // session data.
        Provider mediaRequest = new AdMediaRequestFactory(parentComponent.applicationContextProvider, mediaListeners, this.sessionProvider);
        this.adMediaRequestProvider = !(mediaRequest instanceof DoubleCheck) ? new DoubleCheck<>(mediaRequest) : mediaRequest;
        AppModule cacheModule = parentComponent.appModule;
        // The cache factory takes the component's metricsTracker, so the same tracker object backs
        // every cache it creates.
        Provider mediaCache = AdMediaCacheFactory.create(this.metricsTracker, parentComponent.applicationContextProvider, cacheModule.versionInfoProvider, this.sessionProvider, cacheModule.mediaCacheConfigProvider);
        if (!(mediaCache instanceof DoubleCheck)) {
            mediaCache = new DoubleCheck<>(mediaCache);
        }
        this.adMediaCacheProvider = mediaCache;
        // The media loader takes the component's requestCache together with the scoped cache.
        Provider mediaLoader = new AdMediaLoaderFactory(this.requestCache, parentComponent.applicationContextProvider, mediaCache);
        this.adMediaLoaderProvider = !(mediaLoader instanceof DoubleCheck) ? new DoubleCheck<>(mediaLoader) : mediaLoader;
        this.adMediaManagerListenerProvider = new AdMediaManagerListenerFactory(activityHost, parentComponent.mediaTrackerProvider);
        // One parent collection of media manager listeners and one activity-based listener,
        // aggregated into the scoped media manager.
        SetFactoryBuilder mediaManagerBuilder = SetFactory.builder(1, 1);
        mediaManagerBuilder.collectionProviders.add(parentComponent.mediaManagerListenersProvider);
        mediaManagerBuilder.individualProviders.add(this.adMediaManagerListenerProvider);
        SetFactory mediaManagerListeners = (SetFactory) (this.adMediaManagerListenersSetProvider = mediaManagerBuilder.build());
        Provider mediaManager = new AdMediaManagerFactory(mediaManagerListeners);
        if (!(mediaManager instanceof DoubleCheck)) {
            mediaManager = new DoubleCheck<>(mediaManager);
        }
        this.adMediaManagerProvider = mediaManager;
        AppModule presenterModule = parentComponent.appModule;
        // Sixteen inputs, drawn from nearly every scoped provider built above, which is why this
        // is the final step.
        Provider mediaPresenter = AdMediaPresenterFactory.create(this.bannerCallbackProvider, this.rendererProvider, parentComponent.adKeyProvider, this.adUnitProvider, parentComponent.adConfigurationProvider, presenterModule.executorProvider, this.adMediaRequestProvider, this.adMetadataProvider, this.adMediaLoaderProvider, this.clientSignalProvider, this.adMediaCacheProvider, presenterModule.eventLoggerProvider, mediaManager, presenterModule.serviceConfigProvider, presenterModule.settingsProvider, presenterModule.optionsConfigProvider);
        this.adMediaPresenterProvider = !(mediaPresenter instanceof DoubleCheck) ? new DoubleCheck<>(mediaPresenter) : mediaPresenter;
    }

    /**
     * Each getter returns whatever its provider yields; for the wrapped ones, that is the
     * DoubleCheck built in the constructor.
     */
    @Override
    public final SignalCollector getSignals() {
        return this.clientSignalProvider.get();
    }

    @Override
    public final Renderer getRequestInfo() {
        return this.rendererProvider.get();
    }

    @Override
    public final AdStatus getBannerConfig() {
        return this.bannerCallbackProvider.get();
    }

    @Override
    public final AdRequestState getAdFormat() {
        return this.adEventProvider.get();
    }

    @Override
    public final AdSignalHolder getAdFlow() {
        return this.adSessionProvider.get();
    }

    @Override
    public final AdSessionState createSessionState() {
        return new AdSessionState(
                this.bannerCallbackProvider.get(),
                this.adEventProvider.get(),
                this.rendererProvider.get(),
                this.buildAdEnvironment(),
                this.parentComponent.adConfigurationProvider.get(),
                this.adUnitProvider.get(),
                this.adLoaderHelperProvider.get(),
                this.adViewHelperProvider.get(),
                this.adFullscreenProvider.get());
    }

    @Override
    public final AdSessionOptions createSessionOptions() {
        return new AdSessionOptions(
                this.bannerCallbackProvider.get(),
                this.adEventProvider.get(),
                this.rendererProvider.get(),
                this.buildAdEnvironment(),
                this.parentComponent.adConfigurationProvider.get(),
                this.adUnitProvider.get(),
                this.adLoaderHelperProvider.get(),
                this.adViewHelperProvider.get(),
                this.adFullscreenProvider.get());
    }

    @Override
    public final AdRequestDelegate createAdRequestDelegate() {
        // Builds the handler directly rather than through adRequestHandlerProvider;
        // SessionDataFactory.create runs twice, once for the handler and once for its session
        // source.
        AdRequestHandler requestHandler = new AdRequestHandler(
                AdClientFactory.create(this.adRequestContext),
                SessionDataFactory.create(this.adRequestContext),
                clientSignalProvider.get(),
                buildAdEnvironment(),
                parentComponent.adSetModule.requestSettings,
                new AdSessionSource(
                        SessionDataFactory.create(this.adRequestContext),
                        AdTrackingFactory.create(this.adRequestContext),
                        parentComponent.placementConfigProvider.get()),
                executorProvider.get()
        );

        // Each non-null check throws NullPointerException with the given message if the activity
        // host has not set that field; viewSource is passed through without such a check.
        Context context = parentComponent.applicationContextProvider.get();
        AdContextHolder contextHolder = this.activityHost.contextHolder;
        Objects.requireNonNull(contextHolder,
                "Cannot return null from a non-@Nullable @Provides method");
        View container = this.activityHost.view;
        Objects.requireNonNull(container,
                "Cannot return null from a non-@Nullable @Provides method");
        AdViewSource viewSource = activityHost.viewSource;
        CloseSource closeSource = activityHost.closeSource;
        Objects.requireNonNull(closeSource,
                "Cannot return null from a non-@Nullable @Provides method");
        // Uses the parent's presentation config wrapped in AdOptional and a lazy display manager
        // rather than a resolved one, which matches the constructor, where the display manager
        // itself depends on the request delegate.
        return AdRequestDelegateFactory.create(
                requestHandler,
                context,
                contextHolder,
                container,
                viewSource,
                closeSource,
                AdOptional.of(parentComponent.presentationConfig),
                adSessionProvider.get(),
                DoubleCheck.lazy(adDisplayManagerProvider),
                parentComponent.appModule.executorProvider.get());
    }

    public final AdEnvironment buildAdEnvironment() {
        // Collects listener entries in the same order as the eventInfoBuilder set in the
        // constructor, but calls providers and static factories directly on each call.
        SetBuilder setBuilder = EntrySets.newBuilder(12);

        // The parent's output, click and completion listeners come first, matching the first three
        // individual providers in the constructor's set.
        setBuilder.add(parentComponent.outputListenerProvider.get());
        setBuilder.add(parentComponent.clickListenerProvider.get());
        setBuilder.add(parentComponent.completionListenerProvider.get());

        // The flow source is paired with the direct executor.
        Set flowListeners =
                AdFlowListenerSets.create(parentComponent.flowSourceProvider.get(), DirectExecutorFactory.provide());
        // Each collection is checked for null before addAll, so a null from any source fails here
        // with the shown message.
        Objects.requireNonNull(flowListeners,
                "Cannot return null from a non-@Nullable @Provides method");
        setBuilder.addAll(flowListeners);

        // The parent's preassembled event-info listeners, read straight from adSetModule.
        Set<BindingEntry<AdEventInfo>> eventInfoListeners =
                parentComponent.adSetModule.eventInfoListeners;
        Objects.requireNonNull(eventInfoListeners,
                "Cannot return null from a non-@Nullable @Provides method");
        setBuilder.addAll(eventInfoListeners);

        // The empty set contributes no entries; it only keeps the collection step in the order of
        // the constructor's set.
        Set emptyListeners = Collections.emptySet();
        Objects.requireNonNull(emptyListeners,
                "Cannot return null from a non-@Nullable @Provides method");
        setBuilder.addAll(emptyListeners);

        // The parent's data listener follows, as it does in the constructor's individual list.
        setBuilder.add(parentComponent.dataListenerProvider.get());

        AdFormatSource formatSource = adFormatProvider.get();
        // The same listener executor pairs both the format source here and the signal factory
        // entry below.
        AdTaskExecutor listenerExecutor = AdExecutors.LISTENER_EXECUTOR;
        Set formatListeners =
                Collections.singleton(new BindingEntry<>(formatSource, listenerExecutor));
        Objects.requireNonNull(formatListeners,
                "Cannot return null from a non-@Nullable @Provides method");
        setBuilder.addAll(formatListeners);

        // The scoped web view is paired with its own executor constant rather than the listener
        // executor.
        AdWebView webView = webViewProvider.get();
        setBuilder.add(new BindingEntry<>(webView, AdExecutors.WEB_VIEW_EXECUTOR));

        Context context = parentComponent.applicationContextProvider.get();
        // These four values match the inputs ContextListenerFactory takes in the constructor,
        // minus activityHost.
        zzazh versionInfo = AdClientModule.provide(parentComponent.appModule.clientModule);
        SessionData sessionData = SessionDataFactory.create(adRequestContext);
        AdContextSource contextSource = AdContextProvider.provide(parentComponent.adContextModule);
        setBuilder.add(new BindingEntry<>(new AdSignalFactory(context, versionInfo, sessionData, contextSource), listenerExecutor));

        // The registry-backed event-info listener, the same scoped provider used in the
        // constructor's set.
        setBuilder.add(adEventsProvider.get());

        // The scoped presenter paired with the direct executor, mirroring AdConfigListenerFactory.
        AdConfigSource configSource = adPresenterProvider.get();
        AdTaskExecutor directExecutor = DirectExecutorFactory.provide();
        setBuilder.add(new BindingEntry<>(configSource, directExecutor));

        // The activity host turns the finished set into the environment; a null result fails the
        // check below.
        AdEnvironment environment =
                activityHost.createEnvironment(setBuilder.build());
        Objects.requireNonNull(environment,
                "Cannot return null from a non-@Nullable @Provides method");
        return environment;
    }
}
