/*
 * Wires up, in its constructor, a graph of Provider objects: each factory takes other providers
 * from this component, from the parent component or from parent.appModule, and most results are
 * wrapped in DoubleCheck and kept in public fields for later bindings and the accessor methods.
 * Listener providers of one event type are gathered by SetFactory builders into one set, which
 * feeds a set-level factory. Construction order matters, since a field read before it is assigned
 * is still null and that null is what the factory would receive. The accessors at the end call get
 * on the stored providers, and two of them combine nine providers into a new object.
 */
package cynerix.photoart;

import android.view.View;

import java.util.Set;

import org.json.JSONObject;

public final class AppComponent extends ComponentBase {
    public final AdContext adContext;
    public final SessionProvider sessionProvider;
    public final RequestCache requestCache;
    public final MetricsTracker metricsTracker;
    public final ParentComponent parent;
    /**
     * Initialised at its declaration, so it exists before the constructor body runs; the same
     * registry goes to ListenerSetFactory, AdEventsFactory and AdEventListenerFactory.
     */
    public final ListenerRegistry listenerRegistry = new ListenerRegistry();
    /**
     * Holds the SessionDataFactory built from adContext, stored without a DoubleCheck wrapper; it
     * is read by ten factories below, so it must stay the first binding assigned.
     */
    public Provider<SessionData> contextProvider;
    public Provider requestFactoryProvider;
    public Provider<BindingEntry<AdEvent>> executorFactoryProvider;
    public Provider<AppInfoProvider> adSignalFactoryProvider;
    public Provider<JSONObject> signalProvider;
    public Provider<RequestBuilder> activityRequestProvider;
    public Provider<AdRequestor> networkClientProvider;
    public Provider<AdRequestorConfig> jsonStoreProvider;
    public Provider<AdMetadata> requestParamsProvider;
    public Provider<Set<BindingEntry<AdEvent>>> unionSetFactoryProvider;
    /**
     * Fields named setFactoryProviderSet, plus Set2 to Set13, Set16 and Set17, hold the SetFactory
     * results unwrapped; Set14 and Set15 are instead listener-set factories that feed into Set16.
     */
    public Provider<Set<BindingEntry<AdEvent>>> setFactoryProviderSet;
    public Provider<SignalCollector> signalCollectorProvider;
    public Provider<AdExecutor> scheduledExecutorServiceProvider;
    public Provider<BindingEntry<AdBindingEvent>> backgroundExecutorProvider;
    public Provider<AdClient> delegateProvider;
    public Provider<AdDelegate> delegateProvider3;
    public Provider<AdViewer> adViewerProvider;
    public Provider<View> adIdProvider;
    public Provider<AdConfigSource> adLoaderProvider;
    public Provider<BindingEntry<AdBindingEvent>> optionalFactoryProvider;
    public Provider<Set<BindingEntry<AdBindingEvent>>> setFactoryProviderSet2;
    public Provider<AdRequestInfo> adAccessFactoryProvider;
    public Provider<AdAccess> requestInfoAdapterProvider;
    public Provider<BindingEntry<AdPresentation>> adViewerProvider2;
    public Provider<BindingEntry<AdPresentation>> viewListenerFactoryProvider;
    public Provider<BindingEntry<AdPresentation>> nativeAdOptionsFactoryProvider;
    public Provider<Set<BindingEntry<AdPresentation>>> setFactoryProviderSet3;
    public Provider<AdStatus> presentationHelperProvider;
    public Provider<BindingEntry<AdTrackerEvent>> adSignalFactoryProvider2;
    public Provider<BindingEntry<AdTrackerEvent>> webviewProvider;
    public Provider<BindingEntry<AdListenerEvent>> privateKeyFactoryProvider;
    public Provider<Set<BindingEntry<AdListenerEvent>>> setFactoryProviderSet4;
    public Provider<AdInterstitial> delegateProviderProvider;
    public Provider<BindingEntry<AdTrackerEvent>> adSignalFactoryProvider3;
    public Provider<BindingEntry<AdTrackerEvent>> webviewFactoryProvider2;
    public Provider<Set<BindingEntry<AdTrackerEvent>>> adInterstitialSetProvider;
    public Provider<Set<BindingEntry<AdTrackerEvent>>> setFactoryProviderSet5;
    public Provider<AdRequestState> mainHandlerProvider;
    public Provider<AdSessionHolder> adServiceHelperProvider;
    public Provider<BindingEntry<AdSessionEvent>> adContentServiceFactoryProvider;
    public Provider<Set<BindingEntry<AdSessionEvent>>> setFactoryProviderSet6;
    public Provider<AdSignalHolder> dynamicNativeExecutorProvider;
    public Provider<BindingEntry<AdImpressionEvent>> contextDelegateProvider;
    public Provider<BindingEntry<AdImpressionEvent>> webviewProvider3;
    public Provider<Set<BindingEntry<AdImpressionEvent>>> setFactoryProviderSet7;
    public Provider<AdImpressionHolder> adServiceProvider;
    public Provider<AdFormatSource> requestHandlerProvider;
    public Provider<Set<BindingEntry<AdEventRecord>>> requestExecutorProvider;
    public Provider<BindingEntry<AdEventRecord>> threadHandlerProvider;
    public Provider<BindingEntry<AdEventRecord>> requestManagerFactoryProvider2;
    public Provider<Set<BindingEntry<AdEventRecord>>> setFactoryProviderSet8;
    public Provider<AdEnvironment> cloudStorageProvider;
    public Provider<AdInfoHolder> appProvider;
    public Provider<BindingEntry<AdEventInfo>> webviewProvider4;
    public Provider<BindingEntry<AdEventInfo>> webviewFactoryProvider3;
    public Provider<Set<BindingEntry<AdEventInfo>>> setFactoryProviderSet9;
    public Provider<AdSignalRecord> launcherProvider;
    public Provider<Set<BindingEntry<AdListeners.AdListener>>> setFactoryProviderSet10;
    public Provider<AdPlacement> contextProvider4;
    public Provider<BindingEntry<AdViewEvent>> contextProvider5;
    public Provider<Set<BindingEntry<AdViewEvent>>> setFactoryProviderSet11;
    public Provider<AdViewHolder> adViewerProvider3;
    public Provider<BindingEntry<AdBannerEvent>> optionalFactoryProvider2;
    public Provider<BindingEntry<AdBannerEvent>> privateKeyFactoryProvider2;
    public Provider<Set<BindingEntry<AdBannerEvent>>> setFactoryProviderSet12;
    public Provider<AdBannerHolder> adServiceHelperProvider2;
    public Provider<BindingEntry<AdFullscreenEvent>> adContextProvider;
    public Provider<Set<BindingEntry<AdFullscreenEvent>>> setFactoryProviderSet13;
    public Provider<AdFullscreenHolder> adListenerProvider3;
    public Provider<Set<BindingEntry<AdMediaListener>>> setFactoryProviderSet14;
    public Provider<Set<BindingEntry<AdMediaListener>>> setFactoryProviderSet15;
    public Provider<Set<BindingEntry<AdMediaListener>>> setFactoryProviderSet16;
    public Provider<AdMediaCache> adMediaManagerFactoryProvider;
    public Provider<AdMediaRequest> adMediaRequestFactoryProvider;
    public Provider<AdMediaRequestSet> adMediaManagerProvider;
    public Provider<Set<BindingEntry<AdMediaLoaderEvent>>> setFactoryProviderSet17;
    public Provider<AdMediaManager> adMediaRequestProvider2;
    public Provider<AdMediaPresenter> adMediaPresenterProvider;

    public AppComponent(ParentComponent parent,
                        AdContext adContext,
                        SessionProvider sessionProvider,
                        AppModuleHost module) {
        this.parent = parent;
        this.adContext = adContext;
        this.sessionProvider = sessionProvider;
        // Both objects are new for each component; inside this class requestCache is read only by
        // AdMediaManagerFactory and metricsTracker only by AdMediaLoaderFactory.
        this.requestCache = new RequestCache();
        this.metricsTracker = new MetricsTracker();
        // The assignment stores the factory in contextProvider and the cast recovers its concrete
        // type, so the local and the field are the same instance.
        SessionDataFactory sessionDataFactory = (SessionDataFactory) (this.contextProvider = new SessionDataFactory(adContext));
        // Note parent has both appContextProvider and applicationContextProvider; this factory and
        // the media factories take the former, while AppContextFactory, AdsSettingsFactory and
        // AdRequestOptionsFactory take the latter.
        Provider requestFactory = new AdContextFactory(parent.appContextProvider, sessionDataFactory,
                parent.appModule.adContextSourceProvider);
        // Each scoped binding is wrapped in a DoubleCheck unless it already is one.
        if (!(requestFactory instanceof DoubleCheck)) {
            // The local is reassigned, so ListenerSetFactory on the next line receives the same
            // wrapped object that ends up in requestFactoryProvider; AdEventsFactory reads that
            // field later.
            requestFactory = new DoubleCheck<>(requestFactory);
        }
        this.requestFactoryProvider = requestFactory;
        Provider adEventListener = new ListenerSetFactory(this.listenerRegistry, requestFactory);
        // Ternary form of the same wrap-unless-already-wrapped rule; later bindings read the
        // field, not the unwrapped local.
        this.executorFactoryProvider = !(adEventListener instanceof DoubleCheck) ? new DoubleCheck<>(adEventListener) : adEventListener;
        Provider adRequest = new AdRequestFactory(parent.appModule.requestSourceProvider);
        // adSignalFactoryProvider must be set here because AdRequestorConfigFactory and
        // AdMetadataFactory both read it a few steps later.
        this.adSignalFactoryProvider = !(adRequest instanceof DoubleCheck) ? new DoubleCheck<>(adRequest) : adRequest;
        // Reads contextProvider, which is already assigned; the wrapped result is the
        // signalProvider handed to AdLoaderFactory, AdListenersFactory, AdShowSetFactory and
        // MetadataMediaListenersFactory.
        Provider sessionJson = new SessionJsonFactory(this.contextProvider);
        if (!(sessionJson instanceof DoubleCheck)) {
            sessionJson = new DoubleCheck<>(sessionJson);
        }
        this.signalProvider = sessionJson;
        // A shared instance passed straight in as an argument rather than kept in a field of this
        // component.
        AdDefaultsFactory adDefaults = AdDefaults.INSTANCE;
        // Receives the wrapped sessionJson local, which is the same object as signalProvider.
        Provider adLoader = new AdLoaderFactory(this.contextProvider, parent.appModule.uiConfigProvider, sessionJson, adDefaults);
        if (!(adLoader instanceof DoubleCheck)) {
            adLoader = new DoubleCheck<>(adLoader);
        }
        this.activityRequestProvider = adLoader;
        // Takes the wrapped adLoader local, the same object stored in activityRequestProvider just
        // above.
        Provider appContext = new AppContextFactory(parent.applicationContextProvider, adLoader);
        this.networkClientProvider = !(appContext instanceof DoubleCheck) ? new DoubleCheck<>(appContext) : appContext;
        RequestDefaultsProvider requestDefaults = RequestDefaults.INSTANCE;
        // Reads two fields set earlier, activityRequestProvider and adSignalFactoryProvider, plus
        // the shared RequestDefaults instance.
        Provider requestorConfig = new AdRequestorConfigFactory(this.activityRequestProvider, this.adSignalFactoryProvider,
                requestDefaults);
        if (!(requestorConfig instanceof DoubleCheck)) {
            requestorConfig = new DoubleCheck<>(requestorConfig);
        }
        this.jsonStoreProvider = requestorConfig;
        // Combines the ad request provider, the network client, the config from above and two
        // executors from appModule; the wrapped result, requestParamsProvider, feeds
        // AdListenersFactory, AdShowSetFactory, MetadataMediaListenersFactory and
        // AdMediaPresenterFactory.
        Provider metadata = AdMetadataFactory.create(this.adSignalFactoryProvider,
                this.networkClientProvider,
                parent.appModule.executorProvider,
                requestorConfig,
                parent.appModule.configExecutorProvider);
        if (!(metadata instanceof DoubleCheck)) {
            metadata = new DoubleCheck<>(metadata);
        }
        this.requestParamsProvider = metadata;
        // This single listenerExecutor instance is passed to most listener factories
        // below. Replacing it here changes the executor for all of them at once.
        ListenerExecutorProvider listenerExecutor = ListenerExecutors.INSTANCE;
        // Produces a whole set of ad event listeners, so it is added below as a collection
        // contributor rather than an individual one.
        Provider adListeners = new AdListenersFactory(metadata, listenerExecutor, this.signalProvider);
        this.unionSetFactoryProvider = !(adListeners instanceof DoubleCheck) ? new DoubleCheck<>(adListeners) : adListeners;
        // The two arguments match the adds that follow: one individual provider and three
        // collection providers; in every builder here the first count is individual providers and
        // the second is collection providers, so adding a contributor means raising the matching
        // count.
        SetFactoryBuilder adEventSetBuilder = SetFactory.builder(1, 3);
        adEventSetBuilder.collectionProviders.add(parent.adEventListenersProvider);
        adEventSetBuilder.collectionProviders.add(parent.secondAdEventListenersProvider);
        adEventSetBuilder.individualProviders.add(this.executorFactoryProvider);
        adEventSetBuilder.collectionProviders.add(this.unionSetFactoryProvider);
        // The assignment stores the set in setFactoryProviderSet and the cast gives back the
        // SetFactory type for the next factory; later builders repeat this pattern.
        SetFactory adEventSet = (SetFactory) (this.setFactoryProviderSet = adEventSetBuilder.build());
        // The resulting signalCollectorProvider is what signalCollector() returns and is also one
        // of AdMediaPresenterFactory's inputs.
        Provider signalCollector = new ListenerSetFactory2(adEventSet);
        this.signalCollectorProvider = !(signalCollector instanceof DoubleCheck) ? new DoubleCheck<>(signalCollector) : signalCollector;
        Provider adSignalSource = AdSignalSource.INSTANCE;
        if (!(adSignalSource instanceof DoubleCheck)) {
            adSignalSource = new DoubleCheck<>(adSignalSource);
        }
        // This provider, paired with parent.appModule.executorProvider, is shared by seven
        // factories: SignalFactory, AdViewerFactory, AdTrackerExecutorFactory,
        // InterstitialTrackerFactory, ImpressionExecutorFactory, AdEventExecutorFactory and
        // AdBannerListenerFactory.
        this.scheduledExecutorServiceProvider = adSignalSource;
        Provider signal = new SignalFactory(adSignalSource, parent.appModule.executorProvider);
        this.backgroundExecutorProvider = !(signal instanceof DoubleCheck) ? new DoubleCheck<>(signal) : signal;
        // Both adContext-based factories are stored unwrapped; delegateProvider goes to
        // AdsSettingsFactory and AdRequestOptionsFactory, while delegateProvider3 goes only to
        // AdsServiceFactory.
        this.delegateProvider = new AdFormatFactory(adContext);
        AdInfoFactory adInfoFactory = (AdInfoFactory) (this.delegateProvider3 = new AdInfoFactory(adContext));
        AdsServiceFactory adsService = new AdsServiceFactory(parent.appModule.trackerSourceProvider,
                parent.appModule.timeSourceProvider,
                this.contextProvider,
                adInfoFactory);
        Provider adsServiceProvider;
        // The local is declared with its concrete factory type, so the test is made through
        // Object; otherwise it follows the same wrap-unless-already-wrapped rule.
        if ((Object) adsService instanceof DoubleCheck) {
            adsServiceProvider = adsService;
        } else {
            adsServiceProvider = new DoubleCheck<>(adsService);
        }
        this.adViewerProvider = adsServiceProvider;
        // ViewFactory is built from sessionProvider, stored unwrapped in adIdProvider and passed
        // on to AdsSettingsFactory.
        ViewFactory viewFactory = (ViewFactory) (this.adIdProvider = new ViewFactory(sessionProvider));
        // Takes eleven inputs, among them the wrapped AdsServiceFactory local and the unwrapped
        // ViewFactory; argument order must match the create method's parameters.
        Provider adsSettings = AdsSettingsFactory.create(parent.applicationContextProvider,
                listenerExecutor,
                parent.appModule.scheduledExecutorProvider,
                this.delegateProvider,
                this.contextProvider,
                parent.adTimerProvider,
                adsServiceProvider,
                viewFactory,
                parent.appModule.schedulerProvider,
                parent.deviceInfoProvider,
                parent.appModule.localeInfoProvider);
        if (!(adsSettings instanceof DoubleCheck)) {
            adsSettings = new DoubleCheck<>(adsSettings);
        }
        // The wrapped adLoaderProvider is shared by five listener factories: AdBannerFactory,
        // AdDelegateFactory, AdShowFactory, AdRewardedFactory and BannerEventListenerFactory.
        this.adLoaderProvider = adsSettings;
        // Stored unwrapped, unlike most bindings; it is added to the binding event set right
        // below.
        this.optionalFactoryProvider = new AdBannerFactory(adsSettings, listenerExecutor);
        // Three individual providers (one from the parent, backgroundExecutorProvider and
        // optionalFactoryProvider) and two collection providers from the parent; both local
        // providers must already be assigned at this point.
        SetFactoryBuilder bindingEventSetBuilder = SetFactory.builder(3, 2);
        bindingEventSetBuilder.individualProviders.add(parent.bindingEventListenerProvider);
        bindingEventSetBuilder.collectionProviders.add(parent.bindingEventListenersProvider);
        bindingEventSetBuilder.collectionProviders.add(parent.secondBindingEventListenersProvider);
        bindingEventSetBuilder.individualProviders.add(this.backgroundExecutorProvider);
        bindingEventSetBuilder.individualProviders.add(this.optionalFactoryProvider);
        SetFactory bindingEventSet = (SetFactory) (this.setFactoryProviderSet2 = bindingEventSetBuilder.build());
        Provider renderer = new RendererSetFactory(bindingEventSet);
        // adAccessFactoryProvider is returned by adRequestInfo(), read by AdInfoSetFactory and
        // AdMediaPresenterFactory, and passed as the third value to both session objects.
        this.adAccessFactoryProvider = !(renderer instanceof DoubleCheck) ? new DoubleCheck<>(renderer) : renderer;
        Provider requestOptions = AdRequestOptionsFactory.create(parent.applicationContextProvider,
                parent.appModule.signalSourceProvider,
                parent.appModule.clientInfoProvider,
                this.delegateProvider,
                this.contextProvider,
                parent.appModule.trackerSourceProvider);
        if (!(requestOptions instanceof DoubleCheck)) {
            requestOptions = new DoubleCheck<>(requestOptions);
        }
        // requestInfoAdapterProvider feeds four listener factories: AdAccessFactory,
        // AdAccessProviderFactory, AdViewListenerFactory and FullscreenEventListenerFactory.
        this.requestInfoAdapterProvider = requestOptions;
        Provider adAccess = new AdAccessFactory(requestOptions, listenerExecutor);
        this.adViewerProvider2 = !(adAccess instanceof DoubleCheck) ? new DoubleCheck<>(adAccess) : adAccess;
        Provider adViewer = new AdViewerFactory(this.scheduledExecutorServiceProvider, parent.appModule.executorProvider);
        this.viewListenerFactoryProvider = !(adViewer instanceof DoubleCheck) ? new DoubleCheck<>(adViewer) : adViewer;
        this.nativeAdOptionsFactoryProvider = new AdDelegateFactory(this.adLoaderProvider, listenerExecutor);
        // Five individual providers (two from the parent and three built just above) and two
        // collection providers from the parent.
        SetFactoryBuilder presentationSetBuilder = SetFactory.builder(5, 2);
        presentationSetBuilder.individualProviders.add(parent.presentationListenerProvider);
        presentationSetBuilder.individualProviders.add(parent.secondPresentationListenerProvider);
        presentationSetBuilder.collectionProviders.add(parent.presentationListenersProvider);
        presentationSetBuilder.collectionProviders.add(parent.secondPresentationListenersProvider);
        presentationSetBuilder.individualProviders.add(this.adViewerProvider2);
        presentationSetBuilder.individualProviders.add(this.viewListenerFactoryProvider);
        presentationSetBuilder.individualProviders.add(this.nativeAdOptionsFactoryProvider);
        SetFactory presentationSet = (SetFactory) (this.setFactoryProviderSet3 = presentationSetBuilder.build());
        Provider adViewerSet = new AdViewerSetFactory(presentationSet);
        // presentationHelperProvider is what adStatus() returns, the first value of both session
        // objects and the first input of AdMediaPresenterFactory.
        this.presentationHelperProvider = !(adViewerSet instanceof DoubleCheck) ? new DoubleCheck<>(adViewerSet) : adViewerSet;
        Provider adAccessProvider = new AdAccessProviderFactory(this.requestInfoAdapterProvider, listenerExecutor);
        this.adSignalFactoryProvider2 = !(adAccessProvider instanceof DoubleCheck) ? new DoubleCheck<>(adAccessProvider) : adAccessProvider;
        Provider trackerExecutor = new AdTrackerExecutorFactory(this.scheduledExecutorServiceProvider, parent.appModule.executorProvider);
        this.webviewProvider = !(trackerExecutor instanceof DoubleCheck) ? new DoubleCheck<>(trackerExecutor) : trackerExecutor;
        Provider interstitialTracker = new InterstitialTrackerFactory(this.scheduledExecutorServiceProvider,
                parent.appModule.executorProvider);
        this.privateKeyFactoryProvider = !(interstitialTracker instanceof DoubleCheck)
                ? new DoubleCheck<>(interstitialTracker) : interstitialTracker;
        // One collection provider from the parent and one individual provider, the interstitial
        // tracker built just above.
        SetFactoryBuilder listenerEventSetBuilder = SetFactory.builder(1, 1);
        listenerEventSetBuilder.collectionProviders.add(parent.listenerEventListenersProvider);
        listenerEventSetBuilder.individualProviders.add(this.privateKeyFactoryProvider);
        SetFactory listenerEventSet = (SetFactory) (this.setFactoryProviderSet4 = listenerEventSetBuilder.build());
        // Combines the listener event set with contextProvider; the wrapped result feeds
        // AdCloseFactory and ImpressionListenerFactory.
        Provider interstitial = new InterstitialTrackersSetFactory(listenerEventSet, this.contextProvider);
        if (!(interstitial instanceof DoubleCheck)) {
            interstitial = new DoubleCheck<>(interstitial);
        }
        this.delegateProviderProvider = interstitial;
        // These two, like AdShowFactory's sibling factories, are stored unwrapped and only used as
        // tracker set contributors.
        this.adSignalFactoryProvider3 = new AdCloseFactory(interstitial, listenerExecutor);
        this.webviewFactoryProvider2 = new AdShowFactory(this.adLoaderProvider, listenerExecutor);
        Provider adShowSet = new AdShowSetFactory(this.requestParamsProvider, listenerExecutor, this.signalProvider);
        this.adInterstitialSetProvider = !(adShowSet instanceof DoubleCheck) ? new DoubleCheck<>(adShowSet) : adShowSet;
        // Six individual providers (two from the parent, four built above) and three collection
        // providers; adInterstitialSetProvider is a collection because AdShowSetFactory yields a
        // whole set.
        SetFactoryBuilder trackerEventSetBuilder = SetFactory.builder(6, 3);
        trackerEventSetBuilder.individualProviders.add(parent.trackerEventListenerProvider);
        trackerEventSetBuilder.individualProviders.add(parent.secondTrackerEventListenerProvider);
        trackerEventSetBuilder.collectionProviders.add(parent.trackerEventListenersProvider);
        trackerEventSetBuilder.collectionProviders.add(parent.secondTrackerEventListenersProvider);
        trackerEventSetBuilder.individualProviders.add(this.adSignalFactoryProvider2);
        trackerEventSetBuilder.individualProviders.add(this.webviewProvider);
        trackerEventSetBuilder.individualProviders.add(this.adSignalFactoryProvider3);
        trackerEventSetBuilder.individualProviders.add(this.webviewFactoryProvider2);
        trackerEventSetBuilder.collectionProviders.add(this.adInterstitialSetProvider);
        SetFactory trackerEventSet = (SetFactory) (this.setFactoryProviderSet5 = trackerEventSetBuilder.build());
        Provider adEventSetProvider = new AdEventSetFactory(trackerEventSet);
        // mainHandlerProvider is what adRequestState() returns, the second value of both session
        // objects, and an input of AdFormatSetFactory.
        this.mainHandlerProvider = !(adEventSetProvider instanceof DoubleCheck) ? new DoubleCheck<>(adEventSetProvider) : adEventSetProvider;
        Provider sessionHolder = new AdSessionFactory(this.contextProvider, parent.appModule.timeSourceProvider);
        if (!(sessionHolder instanceof DoubleCheck)) {
            sessionHolder = new DoubleCheck<>(sessionHolder);
        }
        this.adServiceHelperProvider = sessionHolder;
        // Stored unwrapped and added as the single individual contributor of the session event set
        // below.
        this.adContentServiceFactoryProvider = new AdSessionSetFactory(sessionHolder, listenerExecutor);
        SetFactoryBuilder sessionEventSetBuilder = SetFactory.builder(1, 1);
        sessionEventSetBuilder.collectionProviders.add(parent.sessionEventListenersProvider);
        sessionEventSetBuilder.individualProviders.add(this.adContentServiceFactoryProvider);
        SetFactory sessionEventSet = (SetFactory) (this.setFactoryProviderSet6 = sessionEventSetBuilder.build());
        Provider impressionSet = new AdImpressionSetFactory(sessionEventSet);
        // dynamicNativeExecutorProvider is read in this class only by adSignalHolder().
        this.dynamicNativeExecutorProvider = !(impressionSet instanceof DoubleCheck) ? new DoubleCheck<>(impressionSet) : impressionSet;
        Provider impressionExecutor = new ImpressionExecutorFactory(this.scheduledExecutorServiceProvider,
                parent.appModule.executorProvider);
        this.contextDelegateProvider = !(impressionExecutor instanceof DoubleCheck)
                ? new DoubleCheck<>(impressionExecutor) : impressionExecutor;
        this.webviewProvider3 = new ImpressionListenerFactory(this.delegateProviderProvider, listenerExecutor);
        // Two individual providers, the impression executor and the impression listener built from
        // delegateProviderProvider, plus one collection from the parent.
        SetFactoryBuilder impressionEventSetBuilder = SetFactory.builder(2, 1);
        impressionEventSetBuilder.collectionProviders.add(parent.impressionEventListenersProvider);
        impressionEventSetBuilder.individualProviders.add(this.contextDelegateProvider);
        impressionEventSetBuilder.individualProviders.add(this.webviewProvider3);
        SetFactory impressionEventSet = (SetFactory) (this.setFactoryProviderSet7 = impressionEventSetBuilder.build());
        Provider impressionHolder = new AdImpressionHandlerFactory(impressionEventSet);
        if (!(impressionHolder instanceof DoubleCheck)) {
            impressionHolder = new DoubleCheck<>(impressionHolder);
        }
        this.adServiceProvider = impressionHolder;
        // Needs mainHandlerProvider and the impression holder, so it can only be built after both
        // the tracker and impression chains; the result feeds SessionEventRecordsFactory and
        // MediaListenersFactory, each with sessionProvider.
        Provider formatSource = new AdFormatSetFactory(this.contextProvider, this.mainHandlerProvider, impressionHolder);
        if (!(formatSource instanceof DoubleCheck)) {
            formatSource = new DoubleCheck<>(formatSource);
        }
        this.requestHandlerProvider = formatSource;
        // Stored unwrapped and added as a collection contributor of the event record set.
        this.requestExecutorProvider = new SessionEventRecordsFactory(sessionProvider, formatSource);
        // Shares listenerRegistry and requestFactoryProvider with ListenerSetFactory, so both
        // bindings draw on the same registry and request factory.
        Provider adEvents = new AdEventsFactory(this.listenerRegistry, this.requestFactoryProvider);
        this.threadHandlerProvider = !(adEvents instanceof DoubleCheck) ? new DoubleCheck<>(adEvents) : adEvents;
        this.requestManagerFactoryProvider2 = new AdRewardedFactory(this.adLoaderProvider, listenerExecutor);
        // Six individual providers (four from the parent, threadHandlerProvider and
        // requestManagerFactoryProvider2) and four collection providers (three from the parent and
        // requestExecutorProvider).
        SetFactoryBuilder eventRecordSetBuilder = SetFactory.builder(6, 4);
        eventRecordSetBuilder.individualProviders.add(parent.eventRecordListenerProvider);
        eventRecordSetBuilder.individualProviders.add(parent.secondEventRecordListenerProvider);
        eventRecordSetBuilder.individualProviders.add(parent.thirdEventRecordListenerProvider);
        eventRecordSetBuilder.collectionProviders.add(parent.eventRecordListenersProvider);
        eventRecordSetBuilder.collectionProviders.add(parent.secondEventRecordListenersProvider);
        eventRecordSetBuilder.collectionProviders.add(parent.thirdEventRecordListenersProvider);
        eventRecordSetBuilder.individualProviders.add(parent.fourthEventRecordListenerProvider);
        eventRecordSetBuilder.collectionProviders.add(this.requestExecutorProvider);
        eventRecordSetBuilder.individualProviders.add(this.threadHandlerProvider);
        eventRecordSetBuilder.individualProviders.add(this.requestManagerFactoryProvider2);
        SetFactory eventRecordSet = (SetFactory) (this.setFactoryProviderSet8 = eventRecordSetBuilder.build());
        Provider eventRecords = new AdEventRecordSetFactory(eventRecordSet);
        // cloudStorageProvider is the fourth value passed to both session objects.
        this.cloudStorageProvider = !(eventRecords instanceof DoubleCheck) ? new DoubleCheck<>(eventRecords) : eventRecords;
        // Reads adAccessFactoryProvider, so it must follow the renderer binding; the wrapped
        // appProvider is then paired with listenerRegistry in AdEventListenerFactory.
        Provider infoHolder = new AdInfoSetFactory(this.adAccessFactoryProvider);
        if (!(infoHolder instanceof DoubleCheck)) {
            infoHolder = new DoubleCheck<>(infoHolder);
        }
        this.appProvider = infoHolder;
        this.webviewProvider4 = new AdEventListenerFactory(this.listenerRegistry, infoHolder);
        Provider eventExecutor = new AdEventExecutorFactory(this.scheduledExecutorServiceProvider, parent.appModule.executorProvider);
        this.webviewFactoryProvider3 = !(eventExecutor instanceof DoubleCheck) ? new DoubleCheck<>(eventExecutor) : eventExecutor;
        SetFactoryBuilder eventInfoSetBuilder = SetFactory.builder(2, 1);
        eventInfoSetBuilder.collectionProviders.add(parent.eventInfoListenersProvider);
        eventInfoSetBuilder.individualProviders.add(this.webviewProvider4);
        eventInfoSetBuilder.individualProviders.add(this.webviewFactoryProvider3);
        SetFactory eventInfoSet = (SetFactory) (this.setFactoryProviderSet9 = eventInfoSetBuilder.build());
        Provider adEventsSet = new AdEventsSetFactory(eventInfoSet);
        // launcherProvider is an input of AdMediaPresenterFactory and the sixth value of both
        // session objects.
        this.launcherProvider = !(adEventsSet instanceof DoubleCheck) ? new DoubleCheck<>(adEventsSet) : adEventsSet;
        // No individual provider and one collection, so this set holds only the parent's ad
        // listeners; the wrapped preload set becomes the seventh session value.
        SetFactoryBuilder adListenerSetBuilder = SetFactory.builder(0, 1);
        adListenerSetBuilder.collectionProviders.add(parent.adListenersProvider);
        SetFactory adListenerSet = (SetFactory) (this.setFactoryProviderSet10 = adListenerSetBuilder.build());
        Provider preloadSet = new AdPreloadSetFactory(adListenerSet);
        this.contextProvider4 = !(preloadSet instanceof DoubleCheck) ? new DoubleCheck<>(preloadSet) : preloadSet;
        Provider viewListener = new AdViewListenerFactory(this.requestInfoAdapterProvider, listenerExecutor);
        this.contextProvider5 = !(viewListener instanceof DoubleCheck) ? new DoubleCheck<>(viewListener) : viewListener;
        // One individual provider and no collection, so the set holds just the view listener built
        // above; its wrapper is the eighth session value.
        SetFactoryBuilder viewEventSetBuilder = SetFactory.builder(1, 0);
        viewEventSetBuilder.individualProviders.add(this.contextProvider5);
        SetFactory viewEventSet = (SetFactory) (this.setFactoryProviderSet11 = viewEventSetBuilder.build());
        Provider viewListeners = new AdViewListenersSetFactory(viewEventSet);
        this.adViewerProvider3 = !(viewListeners instanceof DoubleCheck) ? new DoubleCheck<>(viewListeners) : viewListeners;
        Provider bannerListener = new AdBannerListenerFactory(this.scheduledExecutorServiceProvider, parent.appModule.executorProvider);
        this.optionalFactoryProvider2 = !(bannerListener instanceof DoubleCheck) ? new DoubleCheck<>(bannerListener) : bannerListener;
        this.privateKeyFactoryProvider2 = new BannerEventListenerFactory(this.adLoaderProvider, listenerExecutor);
        SetFactoryBuilder bannerEventSetBuilder = SetFactory.builder(2, 1);
        bannerEventSetBuilder.collectionProviders.add(parent.bannerEventListenersProvider);
        bannerEventSetBuilder.individualProviders.add(this.optionalFactoryProvider2);
        bannerEventSetBuilder.individualProviders.add(this.privateKeyFactoryProvider2);
        SetFactory bannerEventSet = (SetFactory) (this.setFactoryProviderSet12 = bannerEventSetBuilder.build());
        // Stored unwrapped and read only by AdFullscreenFactory, together with the fullscreen
        // event set.
        this.adServiceHelperProvider2 = new AdBannerHelperFactory(bannerEventSet);
        Provider fullscreenListener = new FullscreenEventListenerFactory(this.requestInfoAdapterProvider, listenerExecutor);
        this.adContextProvider = !(fullscreenListener instanceof DoubleCheck)
                ? new DoubleCheck<>(fullscreenListener) : fullscreenListener;
        SetFactoryBuilder fullscreenEventSetBuilder = SetFactory.builder(1, 0);
        fullscreenEventSetBuilder.individualProviders.add(this.adContextProvider);
        SetFactory fullscreenEventSet = (SetFactory) (this.setFactoryProviderSet13 = fullscreenEventSetBuilder.build());
        Provider fullscreen = new AdFullscreenFactory(this.adServiceHelperProvider2, fullscreenEventSet, listenerExecutor);
        // adListenerProvider3 is the ninth and last value passed to both session objects.
        this.adListenerProvider3 = !(fullscreen instanceof DoubleCheck) ? new DoubleCheck<>(fullscreen) : fullscreen;
        // setFactoryProviderSet14 is stored unwrapped and setFactoryProviderSet15 is wrapped; both
        // join the parent's media listeners as the three collection contributors of the next set.
        this.setFactoryProviderSet14 = new MediaListenersFactory(sessionProvider, this.requestHandlerProvider);
        Provider metadataMediaListeners = new MetadataMediaListenersFactory(this.requestParamsProvider,
                listenerExecutor, this.signalProvider);
        this.setFactoryProviderSet15 = !(metadataMediaListeners instanceof DoubleCheck)
                ? new DoubleCheck<>(metadataMediaListeners) : metadataMediaListeners;
        SetFactoryBuilder mediaListenerSetBuilder = SetFactory.builder(0, 3);
        mediaListenerSetBuilder.collectionProviders.add(parent.mediaListenersProvider);
        mediaListenerSetBuilder.collectionProviders.add(this.setFactoryProviderSet14);
        mediaListenerSetBuilder.collectionProviders.add(this.setFactoryProviderSet15);
        SetFactory mediaListenerSet = (SetFactory) (this.setFactoryProviderSet16 = mediaListenerSetBuilder.build());
        // The wrapped result, adMediaManagerFactoryProvider, is one of AdMediaPresenterFactory's
        // inputs.
        Provider mediaRequests = new AdMediaRequestsSetFactory(parent.appContextProvider, mediaListenerSet, this.contextProvider);
        this.adMediaManagerFactoryProvider = !(mediaRequests instanceof DoubleCheck) ? new DoubleCheck<>(mediaRequests) : mediaRequests;
        // This component's own metricsTracker is passed first; the local is then reassigned to its
        // wrapper, so AdMediaManagerFactory gets the same object as adMediaRequestFactoryProvider.
        Provider mediaRequest = AdMediaLoaderFactory.create(this.metricsTracker,
                parent.appContextProvider,
                parent.appModule.uiConfigProvider,
                this.contextProvider,
                parent.appModule.mediaRequestSourceProvider);
        if (!(mediaRequest instanceof DoubleCheck)) {
            mediaRequest = new DoubleCheck<>(mediaRequest);
        }
        this.adMediaRequestFactoryProvider = mediaRequest;
        // Uses this component's requestCache together with the wrapped media loader from above.
        Provider mediaManagerFactory = new AdMediaManagerFactory(this.requestCache, parent.appContextProvider, mediaRequest);
        this.adMediaManagerProvider = !(mediaManagerFactory instanceof DoubleCheck)
                ? new DoubleCheck<>(mediaManagerFactory) : mediaManagerFactory;
        SetFactoryBuilder mediaLoaderEventSetBuilder = SetFactory.builder(0, 1);
        mediaLoaderEventSetBuilder.collectionProviders.add(parent.mediaLoaderEventListenersProvider);
        SetFactory mediaLoaderEventSet = (SetFactory) (this.setFactoryProviderSet17 = mediaLoaderEventSetBuilder.build());
        MediaLoaderEventsSetFactory mediaLoaderEvents = new MediaLoaderEventsSetFactory(mediaLoaderEventSet);
        Provider mediaManager;
        // Same Object-typed test as for AdsServiceFactory, since the local has its concrete type.
        if ((Object) mediaLoaderEvents instanceof DoubleCheck) {
            mediaManager = mediaLoaderEvents;
        } else {
            mediaManager = new DoubleCheck<>(mediaLoaderEvents);
        }
        // The local mediaManager, not the field, is what AdMediaPresenterFactory receives; both
        // refer to the same object.
        this.adMediaRequestProvider2 = mediaManager;
        // Built last because it takes sixteen providers, eleven of them from this component, all
        // of which must already be assigned; argument order must match the create method's
        // parameters.
        Provider mediaPresenter = AdMediaPresenterFactory.create(this.presentationHelperProvider,
                this.adAccessFactoryProvider,
                parent.lifecycleMonitorProvider,
                this.launcherProvider,
                parent.adMediaHolderProvider,
                parent.appModule.executorProvider,
                this.adMediaManagerFactoryProvider,
                this.requestParamsProvider,
                this.adMediaManagerProvider,
                this.signalCollectorProvider,
                this.adMediaRequestFactoryProvider,
                parent.appModule.schedulerProvider,
                mediaManager,
                parent.appModule.trackerSourceProvider,
                parent.appModule.timeSourceProvider,
                parent.appModule.clientInfoProvider);
        this.adMediaPresenterProvider = !(mediaPresenter instanceof DoubleCheck) ? new DoubleCheck<>(mediaPresenter) : mediaPresenter;
    }

    /**
     * Returns the collector built over the combined ad event set, whose contributors come from the
     * parent and from this component.
     */
    @Override
    public final SignalCollector signalCollector() {
        return signalCollectorProvider.get();
    }

    @Override
    public final AdRequestInfo adRequestInfo() {
        return adAccessFactoryProvider.get();
    }

    @Override
    public final AdStatus adStatus() {
        return presentationHelperProvider.get();
    }

    @Override
    public final AdRequestState adRequestState() {
        return mainHandlerProvider.get();
    }

    @Override
    public final AdSignalHolder adSignalHolder() {
        return dynamicNativeExecutorProvider.get();
    }

    /**
     * Builds a new AdSessionState on each call from nine providers, eight of this component and
     * the parent's adMediaHolderProvider fifth; argument order must match the AdSessionState
     * constructor.
     */
    @Override
    public final AdSessionState adSessionState() {
        return new AdSessionState(presentationHelperProvider.get(),
                mainHandlerProvider.get(),
                adAccessFactoryProvider.get(),
                cloudStorageProvider.get(),
                parent.adMediaHolderProvider.get(),
                launcherProvider.get(),
                contextProvider4.get(),
                adViewerProvider3.get(),
                adListenerProvider3.get());
    }

    /**
     * Passes exactly the same nine values, in the same order, as adSessionState, differing only in
     * the type it constructs.
     */
    @Override
    public final AdSessionOptions adSessionOptions() {
        return new AdSessionOptions(presentationHelperProvider.get(),
                mainHandlerProvider.get(),
                adAccessFactoryProvider.get(),
                cloudStorageProvider.get(),
                parent.adMediaHolderProvider.get(),
                launcherProvider.get(),
                contextProvider4.get(),
                adViewerProvider3.get(),
                adListenerProvider3.get());
    }
}
