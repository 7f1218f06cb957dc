/*
 * Builds and holds a graph of providers for ad loading, tracking and reporting objects, and
 * exposes them through accessors and several snapshot builders. The constructor creates every
 * provider in dependency order from the parent component, its shared component, the context module
 * and the network module. Most providers are wrapped in DoubleCheck, and listener providers from
 * the parent and from local factories are merged into sets through SetFactoryBuilder. Each later
 * provider takes the earlier ones as inputs. The accessor and build methods call get() on the
 * finished providers, so they depend on the constructor having assigned every field.
 * bindingRegistry, dispatcher, appComponent, module and networkModule are the state that many
 * factories share.
 */
package cynerix.photoart;

import android.content.Context;
import android.view.View;

import java.util.Objects;
import java.util.Set;

import org.json.JSONObject;

public final class PhotoEditorComponent extends BaseComponent {
  /**
   * Supplies the app-wide providers, and through sharedComponent a further set of them; both the
   * constructor and the build methods read from it.
   */
  public final ParentComponent appComponent;

  /**
   * Handed to many factories in the constructor, and read directly in buildReporter for adView,
   * adSlot and provideLoadListeners.
   */
  public final NetworkModule networkModule;

  /**
   * The AdContext received as contextModule; the config, client and request-session factories read
   * it, and so do the static provide calls in buildReporter.
   */
  public final AdContext module;
  /**
   * A RequestCache owned by this instance; the only place it goes is AdConsentProviderFactory.
   */
  public final RequestCache sessionHolder;
  /**
   * A MetricsTracker owned by this instance; the only place it goes is
   * AdPermissionProviderFactory.create.
   */
  public final MetricsTracker sessionFactory;

  /**
   * Holds the raw ConfigProviderFactory with no DoubleCheck around it; it is the input most widely
   * shared across the factories below.
   */
  public Provider<SessionData> configProvider;

  /**
   * Declared with the raw Provider type. It holds the DoubleCheck-wrapped ContextAdapterFactory,
   * which settingsSetProvider and httpListener both use.
   */
  public Provider storageProvider;

  public Provider<ListenerHolder<AdSignalRecord>> settingsSetProvider;

  public Provider<AdSettings> networkConfigProvider;

  public Provider<JSONObject> jsonProvider;

  public Provider<AdClientSource> clientProvider;

  public Provider<AdRequestor> cacheProvider;

  public Provider<AdRequestorConfig> requestProvider;

  public Provider<AdMetadata> responseProvider;

  /**
   * Despite its element type, this holds the set produced by AdMediaRequestsFactory. It joins
   * listenerSet as a whole collection, not as a single element.
   */
  public Provider<Set<ListenerHolder<AdSignalRecord>>> listenerSetProvider;

  public Provider<AdView2> featureProvider;

  public Provider<AdPresenterState> viewStateProvider;

  public Provider<ListenerHolder<AdSignalRecord>> sessionListener;

  /**
   * The merged signal-record listener set; it is left unwrapped and feeds loaderProvider.
   */
  public Provider<Set<ListenerHolder<AdSignalRecord>>> listenerSet;

  public Provider<SignalCollector> loaderProvider;

  public Provider<AdExecutor> executorProvider;

  public Provider<ListenerHolder<AdBannerEvent>> clientListener;

  public Provider<AdClient> requestFactory;

  public Provider<AdDelegate> tokenProvider;

  public Provider<AdViewer> sessionProvider;

  /**
   * Both viewProvider and listenerProvider yield a View from networkModule, but through different
   * factories: ViewFactory here and ListenerProviderFactory below.
   */
  public Provider<View> viewProvider;

  public Provider<AdConfigSource> adLoaderProvider;

  public Provider<ListenerHolder<AdBannerEvent>> adListener;

  public Provider<AdAccess> connectivityProvider;

  public Provider<ListenerHolder<AdViewEvent>> eventListener;

  public Provider<ListenerHolder<AdViewEvent>> impressionListener;

  public Provider<ListenerHolder<AdListenerEvent>> dataListener;

  public Provider<Set<ListenerHolder<AdListenerEvent>>> dataListeners;

  public Provider<AdFullscreenEvent> dataFetcher;

  public Provider<ListenerHolder<AdViewEvent>> clickListener;

  public Provider<ListenerHolder<AdViewEvent>> closeListener;

  public Provider<Set<ListenerHolder<AdViewEvent>>> eventListeners;

  public Provider<Set<ListenerHolder<AdViewEvent>>> allEventListeners;

  /**
   * Built from the nine-member view-event listener set and then fed into adRequestFactory, so
   * every view-event listener has to be registered before this is created.
   */
  public Provider<AdRequestState> adManager;

  public Provider<AdBannerRequest> adRequestFactory;

  public Provider<Set<ListenerHolder<AdBannerEvent>>> clientListeners;

  public Provider<AdTrackerRequest> logger;

  public Provider<View> listenerProvider;

  public Provider<AdPresenterHolder> adCache;

  public Provider<ListenerHolder<AdBannerEvent>> cacheListener;

  public Provider<Set<ListenerHolder<AdBannerEvent>>> cacheListeners;

  /**
   * Built over the banner-event listener set. Device info, the image loader, the SDK provider and
   * the reporter all reuse it.
   */
  public Provider<AdRequestInfo> settingsProvider;

  public Provider<ListenerHolder<AdPresentation>> pingListener;

  public Provider<ListenerHolder<AdPresentation>> viewListener;

  public Provider<ListenerHolder<AdPresentation>> trackingListener;

  public Provider<Set<ListenerHolder<AdPresentation>>> trackingListeners;

  /**
   * Built over the presentation listener set; it is the first argument of every snapshot and of
   * the SDK and reporter factories.
   */
  public Provider<AdStatus> adRepository;

  public Provider<AdWrapper> timerProvider;

  public Provider<ListenerHolder<AdSessionEvent>> timerListener;

  public Provider<Set<ListenerHolder<AdSessionEvent>>> timerListeners;

  public Provider<AdSessionHolder> mediaProvider;

  public Provider<ListenerHolder<AdEventRecord>> httpListener;

  public Provider<ListenerHolder<AdEventRecord>> retryListener;

  public Provider<AdSignalHolder> cookieProvider;

  public Provider<ListenerHolder<AdEventRecord>> requestListener;

  public Provider<ListenerHolder<AdEventRecord>> responseListener;

  public Provider<Set<ListenerHolder<AdEventRecord>>> requestListeners;

  public Provider<AdEnvironment> userProvider;

  public Provider<AdInfoHolder> deviceProvider;

  public Provider<ListenerHolder<AdEventInfo>> storageListener;

  public Provider<ListenerHolder<AdEventInfo>> fileListener;

  public Provider<Set<ListenerHolder<AdEventInfo>>> fileListeners;

  public Provider<ListenerHolder<AdEventInfo>> cacheFileListener;

  public Provider<Set<ListenerHolder<AdEventInfo>>> cacheFileListeners;

  /**
   * Built over the event-info listener set; the image provider, the SDK provider and the reporter
   * all use it.
   */
  public Provider<AdEventInfoHub> sessionRepository;

  public Provider<Set<ListenerHolder<AdEvents.Listener>>> analyticsListeners;

  public Provider<AdMediaListener> analyticsProvider;

  public Provider<ListenerHolder<AdTrackerEvent>> uiListener;

  public Provider<Set<ListenerHolder<AdTrackerEvent>>> uiListeners;

  public Provider<Set<ListenerHolder<AdTrackerEvent>>> allUiListeners;

  public Provider<AdUiHolder> uiProvider;

  public Provider<ListenerHolder<AdRewardHolder>> adEventListener;

  public Provider<ListenerHolder<AdRewardHolder>> rewardListener;

  public Provider<Set<ListenerHolder<AdRewardHolder>>> rewardListeners;

  public Provider<Set<ListenerHolder<AdRewardHolder>>> allRewardListeners;

  public Provider<AdRewardProvider> rewardProvider;

  public Provider<ListenerHolder<AdPurchaseEvent>> purchaseListener;

  public Provider<Set<ListenerHolder<AdPurchaseEvent>>> purchaseListeners;

  public Provider<AdBillingHolder> billingProvider;

  public Provider<AdMediaStore> mediaStore;

  public Provider<Set<ListenerHolder<AdMediaEvent>>> mediaListeners;

  public Provider<Set<ListenerHolder<AdMediaEvent>>> allMediaListeners;

  public Provider<AdMediaFetcher> mediaFetcher;

  public Provider<AdImageProvider> imageProvider;

  public Provider<AdImageLoader> imageLoader;

  public Provider<ListenerHolder<AdImageEvent>> imageListener;

  public Provider<Set<ListenerHolder<AdImageEvent>>> imageListeners;

  public Provider<AdLocaleProvider> localeProvider;

  public Provider<Set<ListenerHolder<AdLocaleEvent>>> localeListeners;

  public Provider<Set<ListenerHolder<AdLocaleEvent>>> allLocaleListeners;

  public Provider<AdPreferenceProvider> preferenceProvider;

  public Provider<AdPermissionProvider> permissionProvider;

  public Provider<AdConsentProvider> consentProvider;

  public Provider<ListenerHolder<AdConsentEvent>> consentListener;

  public Provider<Set<ListenerHolder<AdConsentEvent>>> consentListeners;

  public Provider<AdNetworkStatusProvider> networkStatusProvider;

  public Provider<AdSdkProvider> sdkProvider;

  /**
   * Created last in the constructor because its factory takes ten providers that are assigned
   * earlier.
   */
  public Provider<AdReporterSource> reporterProvider;

  /**
   * Field initializers run before the constructor body, so this is already non-null when the
   * constructor passes it to ListenerSetFactory, HttpListenerFactory and StorageListenerFactory.
   */
  public final ListenerRegistry bindingRegistry = new ListenerRegistry();

  /**
   * Initialized at declaration like bindingRegistry; SessionListenerFactory is its only consumer.
   */
  public final TaskQueue dispatcher = new TaskQueue();

  /**
   * Wires the graph strictly top to bottom. Several factories read fields, not locals, and a field
   * read before its assignment would pass null into that factory, so steps can only be reordered
   * if every field they read is already set.
   */
  public PhotoEditorComponent(
      ParentComponent appComponent,
      AdContext contextModule,
      NetworkModule networkModule,
      ComponentOptions doNotUse) {
    // The three inputs are stored first; the build methods read appComponent, module and
    // networkModule long after the constructor has returned.
    this.appComponent = appComponent;
    this.module = contextModule;
    this.networkModule = networkModule;
    // Both helpers are created here, before any factory exists, so the permission and consent
    // factories further down receive live instances.
    this.sessionHolder = new RequestCache();
    this.sessionFactory = new MetricsTracker();
    // Kept as a typed local so it can go into ContextAdapterFactory directly, while configProvider
    // holds the same object for later steps.
    ConfigProviderFactory configFactory = new ConfigProviderFactory(contextModule);
    this.configProvider = configFactory;
    // Combines the app context, the config factory and the shared local storage into one provider.
    Provider storage =
        new ContextAdapterFactory(
            appComponent.appContextProvider,
            configFactory,
            appComponent.sharedComponent.localStorageProvider);
    // This pattern recurs throughout: a provider is wrapped in DoubleCheck unless it already is
    // one, so the wrapper is never applied twice.
    if (!(storage instanceof DoubleCheck)) {
      storage = new DoubleCheck<>(storage);
    }
    this.storageProvider = storage;
    // Takes the wrapped storage local, not the raw ContextAdapterFactory, so it shares the same
    // storage provider that storageProvider holds.
    Provider settingsSet = new ListenerSetFactory(bindingRegistry, storage);
    // The same wrap-unless-already-wrapped rule, written as a conditional expression.
    this.settingsSetProvider =
        !(settingsSet instanceof DoubleCheck) ? new DoubleCheck<>(settingsSet) : settingsSet;
    Provider networkConfig =
        new AdsSettingsFactoryHelper(appComponent.sharedComponent.adSettingsSourceProvider);
    this.networkConfigProvider =
        !(networkConfig instanceof DoubleCheck) ? new DoubleCheck<>(networkConfig) : networkConfig;
    // Reads configProvider, which is already set two steps above.
    Provider json = new SessionJsonFactory(configProvider);
    if (!(json instanceof DoubleCheck)) {
      json = new DoubleCheck<>(json);
    }
    this.jsonProvider = json;
    // A shared singleton instance, used only as the defaults input of AdRequestorFactory.
    RequestorDefaultsFactory requestorDefaults = RequestorDefaultsHolder.INSTANCE;
    Provider client =
        new AdRequestorFactory(
            configProvider, appComponent.sharedComponent.sdkInfoProvider, json, requestorDefaults);
    if (!(client instanceof DoubleCheck)) {
      client = new DoubleCheck<>(client);
    }
    this.clientProvider = client;
    // Receives the wrapped client local, so cacheProvider and clientProvider are built on the same
    // provider object.
    Provider cache = new AdRequestorConfigFactory(appComponent.contextProvider, client);
    this.cacheProvider = !(cache instanceof DoubleCheck) ? new DoubleCheck<>(cache) : cache;
    ConfigDefaultsFactory configDefaults = ConfigDefaultsHolder.INSTANCE;
    // Reads the clientProvider and networkConfigProvider fields, so both assignments above must
    // come first.
    Provider request =
        new AdRequestorConfigFactory2(clientProvider, networkConfigProvider, configDefaults);
    if (!(request instanceof DoubleCheck)) {
      request = new DoubleCheck<>(request);
    }
    this.requestProvider = request;
    // Built through a static create method rather than a constructor. The result is still typed as
    // Provider and wrapped by the same rule.
    Provider response =
        AdMetadataFactory.create(
            networkConfigProvider,
            cacheProvider,
            appComponent.sharedComponent.executorProvider,
            request,
            appComponent.sharedComponent.adMetadataConfigProvider);
    if (!(response instanceof DoubleCheck)) {
      response = new DoubleCheck<>(response);
    }
    this.responseProvider = response;
    ListenerDefaultsFactory listenerDefaults = ListenerDefaultsHolder.INSTANCE;
    // Mixes the local response with the jsonProvider field; both hold the wrapped providers set
    // just above.
    Provider mediaRequests =
        new AdMediaRequestsFactory(response, listenerDefaults, jsonProvider);
    this.listenerSetProvider =
        !(mediaRequests instanceof DoubleCheck) ? new DoubleCheck<>(mediaRequests) : mediaRequests;
    // The feature and view-state factories stay unwrapped, and viewState is built on the unwrapped
    // feature factory.
    FeatureFactory feature = new FeatureFactory(networkModule);
    this.featureProvider = feature;
    ViewStateFactory viewState = new ViewStateFactory(feature);
    this.viewStateProvider = viewState;
    // The session listener is neither wrapped nor shared; it joins listenerSet as a single
    // element.
    this.sessionListener = new SessionListenerFactory(dispatcher, viewState);
    // The two arguments equal the number of single-element and collection providers added next;
    // here 2 singles (settingsSetProvider, sessionListener) and 3 collections. Every newSetBuilder
    // call below follows this rule, so a provider added or removed means changing the matching
    // count.
    SetBuilder listenerSetBuilder = SetFactoryBuilder.newSetBuilder(2, 3);
    listenerSetBuilder.collectionProviders.add(appComponent.signalRecordListeners);
    listenerSetBuilder.collectionProviders.add(appComponent.extraSignalRecordListeners);
    listenerSetBuilder.individualProviders.add(settingsSetProvider);
    listenerSetBuilder.collectionProviders.add(listenerSetProvider);
    listenerSetBuilder.individualProviders.add(sessionListener);
    // Merges two parent collections, one local collection and two local single listeners into one
    // set provider.
    SetFactoryBuilder listenerSetFactory = listenerSetBuilder.build();
    this.listenerSet = listenerSetFactory;
    Provider loader = new ListenerSetFactory2(listenerSetFactory);
    this.loaderProvider = !(loader instanceof DoubleCheck) ? new DoubleCheck<>(loader) : loader;
    // A new DoubleCheck is created for each component, even though AdExecutorFactory.INSTANCE is
    // one shared object.
    Provider executor = AdExecutorFactory.INSTANCE;
    if (!(executor instanceof DoubleCheck)) {
      executor = new DoubleCheck<>(executor);
    }
    this.executorProvider = executor;
    // Uses two different executor providers: this component's wrapped executor and the shared
    // component's executorProvider.
    Provider clientListenerFactory =
        new ClientListenerFactory(executor, appComponent.sharedComponent.executorProvider);
    this.clientListener =
        !(clientListenerFactory instanceof DoubleCheck)
            ? new DoubleCheck<>(clientListenerFactory)
            : clientListenerFactory;
    // Left unwrapped; buildReporter does not use this field and calls
    // AdClientFactory.provideAdClient(module) directly.
    this.requestFactory = new AdClientFactory(contextModule);
    // Kept as a typed local so it serves both as tokenProvider and as the last input of
    // AdSessionAccessFactory.
    AdRequestSessionFactory requestSession = new AdRequestSessionFactory(contextModule);
    this.tokenProvider = requestSession;
    AdSessionAccessFactory sessionAccess =
        new AdSessionAccessFactory(
            appComponent.sharedComponent.adLoadQueueProvider,
            appComponent.sharedComponent.adCacheStoreProvider,
            configProvider,
            requestSession);
    Provider session;
    // The cast to Object keeps the instanceof check legal Java even when the declared factory type
    // could never be a DoubleCheck.
    if ((Object) sessionAccess instanceof DoubleCheck) {
      session = sessionAccess;
    } else {
      session = new DoubleCheck<>(sessionAccess);
    }
    this.sessionProvider = session;
    ViewFactory view = new ViewFactory(networkModule);
    this.viewProvider = view;
    // Needs requestFactory, configProvider, the wrapped session and the view factory, so all of
    // them must be assigned above. Its result becomes adLoaderProvider.
    Provider adLoader =
        AdsSettingsFactory.create(
            appComponent.contextProvider,
            listenerDefaults,
            appComponent.sharedComponent.scheduledExecutorProvider,
            requestFactory,
            configProvider,
            appComponent.adPageHandlerProvider,
            session,
            view,
            appComponent.sharedComponent.adTaskSchedulerProvider,
            appComponent.adRenderOptionsProvider,
            appComponent.sharedComponent.adRenderSettingsProvider);
    if (!(adLoader instanceof DoubleCheck)) {
      adLoader = new DoubleCheck<>(adLoader);
    }
    this.adLoaderProvider = adLoader;
    // This listener is not wrapped and joins the banner-event set as a single element.
    this.adListener = new AdListenerFactory(adLoader, listenerDefaults);
    // The wrapped result is reused for the event, ping, UI and purchase listeners.
    Provider connectivity =
        AdAccessFactory.create(
            appComponent.contextProvider,
            appComponent.sharedComponent.adAccessConfigProvider,
            appComponent.sharedComponent.adAccessStateProvider,
            requestFactory,
            configProvider,
            appComponent.sharedComponent.adLoadQueueProvider);
    if (!(connectivity instanceof DoubleCheck)) {
      connectivity = new DoubleCheck<>(connectivity);
    }
    this.connectivityProvider = connectivity;
    // Pairs connectivity with the shared listener defaults; the same pairing is repeated for the
    // ping, UI and purchase listeners.
    Provider event = new EventFactory(connectivity, listenerDefaults);
    this.eventListener = !(event instanceof DoubleCheck) ? new DoubleCheck<>(event) : event;
    // The impression, data, view, file and ad-event listeners are all built from the same two
    // executor providers.
    Provider impression =
        new ImpressionFactory(executorProvider, appComponent.sharedComponent.executorProvider);
    this.impressionListener =
        !(impression instanceof DoubleCheck) ? new DoubleCheck<>(impression) : impression;
    Provider data = new DataFactory(executorProvider, appComponent.sharedComponent.executorProvider);
    this.dataListener = !(data instanceof DoubleCheck) ? new DoubleCheck<>(data) : data;
    // One single (dataListener) and one collection (listenerEventListeners), matching the counts 1
    // and 1.
    SetBuilder dataListenersBuilder = SetFactoryBuilder.newSetBuilder(1, 1);
    dataListenersBuilder.collectionProviders.add(appComponent.listenerEventListeners);
    dataListenersBuilder.individualProviders.add(dataListener);
    SetFactoryBuilder dataListenersFactory = dataListenersBuilder.build();
    this.dataListeners = dataListenersFactory;
    // The fetcher depends on the whole data-listener set, so that set has to be built first.
    Provider fetcher = new DataFetcherFactory(dataListenersFactory, configProvider);
    if (!(fetcher instanceof DoubleCheck)) {
      fetcher = new DoubleCheck<>(fetcher);
    }
    this.dataFetcher = fetcher;
    // clickListener uses the local fetcher, while closeListener reads the adLoaderProvider field
    // assigned earlier.
    this.clickListener = new ClickFactory(fetcher, listenerDefaults);
    this.closeListener = new CloseFactory(adLoaderProvider, listenerDefaults);
    // Built from the same three inputs as listenerSetProvider, fileListeners and localeListeners:
    // the response provider, the listener defaults and jsonProvider.
    Provider events = new EventsFactory(responseProvider, listenerDefaults, jsonProvider);
    this.eventListeners = !(events instanceof DoubleCheck) ? new DoubleCheck<>(events) : events;
    // Counts 6 and 3: the parent's two single and two collection view-event listeners, plus four
    // local singles and eventListeners as the third collection.
    SetBuilder allEventListenersBuilder = SetFactoryBuilder.newSetBuilder(6, 3);
    allEventListenersBuilder.individualProviders.add(appComponent.viewEventListener);
    allEventListenersBuilder.individualProviders.add(appComponent.extraViewEventListener);
    allEventListenersBuilder.collectionProviders.add(appComponent.viewEventListeners);
    allEventListenersBuilder.collectionProviders.add(appComponent.extraViewEventListeners);
    allEventListenersBuilder.individualProviders.add(eventListener);
    allEventListenersBuilder.individualProviders.add(impressionListener);
    allEventListenersBuilder.individualProviders.add(clickListener);
    allEventListenersBuilder.individualProviders.add(closeListener);
    allEventListenersBuilder.collectionProviders.add(eventListeners);
    SetFactoryBuilder allEventListenersFactory = allEventListenersBuilder.build();
    this.allEventListeners = allEventListenersFactory;
    Provider manager = new AdManagerFactory(allEventListenersFactory);
    if (!(manager instanceof DoubleCheck)) {
      manager = new DoubleCheck<>(manager);
    }
    this.adManager = manager;
    // Combines the ad manager with the config, the shared scheduled executor and the listener
    // defaults. Its wrapped result later feeds clientListeners, uiListeners and rewardListeners.
    Provider bannerRequest =
        new AdRequestFactoryProvider(
            manager,
            configProvider,
            appComponent.sharedComponent.scheduledExecutorProvider,
            listenerDefaults);
    if (!(bannerRequest instanceof DoubleCheck)) {
      bannerRequest = new DoubleCheck<>(bannerRequest);
    }
    this.adRequestFactory = bannerRequest;
    // A collection provider built from networkModule and the banner request; it joins the
    // banner-event set as a whole.
    this.clientListeners = new ClientListenersFactory(networkModule, bannerRequest);
    // The logger and listener-provider factories stay unwrapped and go straight into
    // AdCacheFactory.create.
    LoggerFactory loggerFactory =
        new LoggerFactory(
            networkModule, appComponent.contextProvider, appComponent.adViewOptionsProvider);
    this.logger = loggerFactory;
    ListenerProviderFactory listenerProviderFactory = new ListenerProviderFactory(networkModule);
    this.listenerProvider = listenerProviderFactory;
    // This helper instance is also passed later to AdSignalHolderFactory.create.
    AdPresenterStateHelper presenterHelper = AdPresenterStateHelperFactory.INSTANCE;
    Provider presenterCache =
        AdCacheFactory.create(
            loggerFactory,
            appComponent.contextProvider,
            appComponent.sharedComponent.adMediaCacheProvider,
            listenerProviderFactory,
            presenterHelper);
    if (!(presenterCache instanceof DoubleCheck)) {
      presenterCache = new DoubleCheck<>(presenterCache);
    }
    this.adCache = presenterCache;
    this.cacheListener =
        new CacheListenerFactory(networkModule, presenterCache, listenerDefaults);
    // Counts 5 and 3. The parent supplies two singles and two collections; locally come
    // clientListener, adListener and cacheListener as singles and clientListeners as a collection.
    SetBuilder cacheListenersBuilder = SetFactoryBuilder.newSetBuilder(5, 3);
    cacheListenersBuilder.individualProviders.add(appComponent.bannerEventListener);
    cacheListenersBuilder.collectionProviders.add(appComponent.bannerEventListeners);
    cacheListenersBuilder.collectionProviders.add(appComponent.extraBannerEventListeners);
    cacheListenersBuilder.individualProviders.add(appComponent.extraBannerEventListener);
    cacheListenersBuilder.individualProviders.add(clientListener);
    cacheListenersBuilder.individualProviders.add(adListener);
    cacheListenersBuilder.collectionProviders.add(clientListeners);
    cacheListenersBuilder.individualProviders.add(cacheListener);
    SetFactoryBuilder cacheListenersFactory = cacheListenersBuilder.build();
    this.cacheListeners = cacheListenersFactory;
    // The result is the settingsProvider that device info, the image loader, the SDK provider and
    // the reporter use.
    Provider settings = new NetworkHelperFactory(cacheListenersFactory);
    this.settingsProvider = !(settings instanceof DoubleCheck) ? new DoubleCheck<>(settings) : settings;
    Provider ping = new PingFactory(connectivityProvider, listenerDefaults);
    this.pingListener = !(ping instanceof DoubleCheck) ? new DoubleCheck<>(ping) : ping;
    Provider viewListenerFactory =
        new ViewListenerFactory(executorProvider, appComponent.sharedComponent.executorProvider);
    this.viewListener =
        !(viewListenerFactory instanceof DoubleCheck)
            ? new DoubleCheck<>(viewListenerFactory)
            : viewListenerFactory;
    this.trackingListener =
        new TrackingListenerFactory(adLoaderProvider, listenerDefaults);
    // Counts 5 and 2. The parent supplies two presentation singles and two collections, and ping,
    // view and tracking listeners are added as singles.
    SetBuilder trackingListenersBuilder = SetFactoryBuilder.newSetBuilder(5, 2);
    trackingListenersBuilder.individualProviders.add(appComponent.presentationListener);
    trackingListenersBuilder.individualProviders.add(appComponent.extraPresentationListener);
    trackingListenersBuilder.collectionProviders.add(appComponent.presentationListeners);
    trackingListenersBuilder.collectionProviders.add(appComponent.extraPresentationListeners);
    trackingListenersBuilder.individualProviders.add(pingListener);
    trackingListenersBuilder.individualProviders.add(viewListener);
    trackingListenersBuilder.individualProviders.add(trackingListener);
    SetFactoryBuilder trackingListenersFactory = trackingListenersBuilder.build();
    this.trackingListeners = trackingListenersFactory;
    Provider status = new AdStatusFactory(trackingListenersFactory);
    this.adRepository = !(status instanceof DoubleCheck) ? new DoubleCheck<>(status) : status;
    // Uses the shared cache store together with config; timerListener is then built on this
    // wrapped provider.
    Provider wrapper =
        new AdWrapperFactory(configProvider, appComponent.sharedComponent.adCacheStoreProvider);
    if (!(wrapper instanceof DoubleCheck)) {
      wrapper = new DoubleCheck<>(wrapper);
    }
    this.timerProvider = wrapper;
    this.timerListener = new TimerListenerFactory(wrapper, listenerDefaults);
    // The parent's session-event collection plus the local timer listener, giving counts 1 and 1.
    SetBuilder timerListenersBuilder = SetFactoryBuilder.newSetBuilder(1, 1);
    timerListenersBuilder.collectionProviders.add(appComponent.sessionEventListeners);
    timerListenersBuilder.individualProviders.add(timerListener);
    SetFactoryBuilder timerListenersFactory = timerListenersBuilder.build();
    this.timerListeners = timerListenersFactory;
    Provider sessionHolderFactory = new AdSessionHolderFactory(timerListenersFactory);
    this.mediaProvider =
        !(sessionHolderFactory instanceof DoubleCheck)
            ? new DoubleCheck<>(sessionHolderFactory)
            : sessionHolderFactory;
    // Built from the same registry and storage pair as settingsSetProvider, through the field that
    // holds the wrapped storage.
    Provider http = new HttpListenerFactory(bindingRegistry, storageProvider);
    this.httpListener = !(http instanceof DoubleCheck) ? new DoubleCheck<>(http) : http;
    this.retryListener = new RetryListenerFactory(adLoaderProvider, listenerDefaults);
    // Needs the unwrapped featureProvider and configProvider plus the shared helper from earlier.
    // The wrapped result feeds both requestListener and cacheFileListener.
    Provider cookie =
        AdSignalHolderFactory.create(
            appComponent.contextProvider,
            featureProvider,
            configProvider,
            appComponent.sharedComponent.sdkInfoProvider,
            presenterHelper);
    if (!(cookie instanceof DoubleCheck)) {
      cookie = new DoubleCheck<>(cookie);
    }
    this.cookieProvider = cookie;
    this.requestListener = new RequestListenerFactory(networkModule, cookie);
    // The response listener is created by a static factory method and is left unwrapped.
    this.responseListener =
        ResponseListenerFactory.create(
            networkModule,
            appComponent.appContextProvider,
            appComponent.sharedComponent.sdkInfoProvider,
            configProvider,
            appComponent.adViewOptionsProvider);
    // Counts 8 and 3. The parent supplies four single event-record listeners and three
    // collections, and four local listeners are added as singles.
    SetBuilder requestListenersBuilder = SetFactoryBuilder.newSetBuilder(8, 3);
    requestListenersBuilder.individualProviders.add(appComponent.eventRecordListener);
    requestListenersBuilder.individualProviders.add(appComponent.secondEventRecordListener);
    requestListenersBuilder.individualProviders.add(appComponent.thirdEventRecordListener);
    requestListenersBuilder.collectionProviders.add(appComponent.eventRecordListeners);
    requestListenersBuilder.collectionProviders.add(appComponent.secondEventRecordListeners);
    requestListenersBuilder.collectionProviders.add(appComponent.thirdEventRecordListeners);
    requestListenersBuilder.individualProviders.add(appComponent.fourthEventRecordListener);
    requestListenersBuilder.individualProviders.add(httpListener);
    requestListenersBuilder.individualProviders.add(retryListener);
    requestListenersBuilder.individualProviders.add(requestListener);
    requestListenersBuilder.individualProviders.add(responseListener);
    SetFactoryBuilder requestListenersFactory = requestListenersBuilder.build();
    this.requestListeners = requestListenersFactory;
    Provider environment = new AdEnvironmentFactory(requestListenersFactory);
    this.userProvider =
        !(environment instanceof DoubleCheck) ? new DoubleCheck<>(environment) : environment;
    // Depends on settingsProvider, so it has to come after the banner-event set is built.
    Provider device = new AdInfoHolderFactory(settingsProvider);
    if (!(device instanceof DoubleCheck)) {
      device = new DoubleCheck<>(device);
    }
    this.deviceProvider = device;
    // Shares bindingRegistry with the other two registry-based factories, but pairs it with device
    // info instead of storage.
    this.storageListener = new StorageListenerFactory(bindingRegistry, device);
    Provider file = new FileListenerFactory(executorProvider, appComponent.sharedComponent.executorProvider);
    this.fileListener = !(file instanceof DoubleCheck) ? new DoubleCheck<>(file) : file;
    Provider files = new FileListenersFactory(responseProvider, listenerDefaults, jsonProvider);
    this.fileListeners = !(files instanceof DoubleCheck) ? new DoubleCheck<>(files) : files;
    this.cacheFileListener = new CacheFileListenerFactory(networkModule, cookieProvider);
    // Counts 3 and 2: the parent's event-info collection and fileListeners as collections, and the
    // storage, file and cache-file listeners as singles.
    SetBuilder cacheFileListenersBuilder = SetFactoryBuilder.newSetBuilder(3, 2);
    cacheFileListenersBuilder.collectionProviders.add(appComponent.eventInfoListeners);
    cacheFileListenersBuilder.individualProviders.add(storageListener);
    cacheFileListenersBuilder.individualProviders.add(fileListener);
    cacheFileListenersBuilder.collectionProviders.add(fileListeners);
    cacheFileListenersBuilder.individualProviders.add(cacheFileListener);
    SetFactoryBuilder cacheFileListenersFactory = cacheFileListenersBuilder.build();
    this.cacheFileListeners = cacheFileListenersFactory;
    Provider eventInfoHub = new AdEventInfoHubFactory(cacheFileListenersFactory);
    this.sessionRepository =
        !(eventInfoHub instanceof DoubleCheck) ? new DoubleCheck<>(eventInfoHub) : eventInfoHub;
    // The only member is the parent's collection, so the single count is 0.
    SetBuilder analyticsListenersBuilder = SetFactoryBuilder.newSetBuilder(0, 1);
    analyticsListenersBuilder.collectionProviders.add(appComponent.adEventsListeners);
    SetFactoryBuilder analyticsListenersFactory = analyticsListenersBuilder.build();
    this.analyticsListeners = analyticsListenersFactory;
    Provider analytics = new AdMediaListenerFactory(analyticsListenersFactory);
    this.analyticsProvider =
        !(analytics instanceof DoubleCheck) ? new DoubleCheck<>(analytics) : analytics;
    // The UI set combines one connectivity-based single with one collection built from the banner
    // request.
    Provider ui = new UiListenerFactory(connectivityProvider, listenerDefaults);
    this.uiListener = !(ui instanceof DoubleCheck) ? new DoubleCheck<>(ui) : ui;
    this.uiListeners = new UiListenersFactory(networkModule, adRequestFactory);
    SetBuilder allUiListenersBuilder = SetFactoryBuilder.newSetBuilder(1, 1);
    allUiListenersBuilder.individualProviders.add(uiListener);
    allUiListenersBuilder.collectionProviders.add(uiListeners);
    SetFactoryBuilder allUiListenersFactory = allUiListenersBuilder.build();
    this.allUiListeners = allUiListenersFactory;
    Provider uiHolder = new AdUiHolderFactory(allUiListenersFactory);
    this.uiProvider = !(uiHolder instanceof DoubleCheck) ? new DoubleCheck<>(uiHolder) : uiHolder;
    // The reward set joins the parent's reward collection, two local singles and one local
    // collection, hence counts 2 and 2.
    Provider adEvent =
        new AdEventListenerFactory(executorProvider, appComponent.sharedComponent.executorProvider);
    this.adEventListener = !(adEvent instanceof DoubleCheck) ? new DoubleCheck<>(adEvent) : adEvent;
    this.rewardListener = new RewardListenerFactory(adLoaderProvider, listenerDefaults);
    this.rewardListeners = new RewardListenersFactory(networkModule, adRequestFactory);
    SetBuilder allRewardListenersBuilder = SetFactoryBuilder.newSetBuilder(2, 2);
    allRewardListenersBuilder.collectionProviders.add(appComponent.rewardHolderListeners);
    allRewardListenersBuilder.individualProviders.add(adEventListener);
    allRewardListenersBuilder.individualProviders.add(rewardListener);
    allRewardListenersBuilder.collectionProviders.add(rewardListeners);
    SetFactoryBuilder allRewardListenersFactory = allRewardListenersBuilder.build();
    this.allRewardListeners = allRewardListenersFactory;
    // Left unwrapped and passed straight into the billing factory.
    this.rewardProvider = new AdRewardProviderFactory(allRewardListenersFactory);
    Provider purchase = new PurchaseListenerFactory(connectivityProvider, listenerDefaults);
    this.purchaseListener = !(purchase instanceof DoubleCheck) ? new DoubleCheck<>(purchase) : purchase;
    // The purchase set holds only one local single listener, with no parent collection, hence
    // counts 1 and 0.
    SetBuilder purchaseListenersBuilder = SetFactoryBuilder.newSetBuilder(1, 0);
    purchaseListenersBuilder.individualProviders.add(purchaseListener);
    SetFactoryBuilder purchaseListenersFactory = purchaseListenersBuilder.build();
    this.purchaseListeners = purchaseListenersFactory;
    Provider billing =
        new AdBillingHolderFactory(rewardProvider, purchaseListenersFactory, listenerDefaults);
    this.billingProvider = !(billing instanceof DoubleCheck) ? new DoubleCheck<>(billing) : billing;
    // Reads loaderProvider, which holds the wrapped signal-collector provider set much earlier.
    Provider store = new AdMediaStoreFactory(loaderProvider);
    if (!(store instanceof DoubleCheck)) {
      store = new DoubleCheck<>(store);
    }
    this.mediaStore = store;
    // The media listener collection is derived from the store; it is the only member of
    // allMediaListeners.
    this.mediaListeners = new MediaListenersFactory(store);
    SetBuilder allMediaListenersBuilder = SetFactoryBuilder.newSetBuilder(0, 1);
    allMediaListenersBuilder.collectionProviders.add(mediaListeners);
    SetFactoryBuilder allMediaListenersFactory = allMediaListenersBuilder.build();
    this.allMediaListeners = allMediaListenersFactory;
    Provider mediaFetcherFactory = new AdMediaFetcherFactory(allMediaListenersFactory);
    if (!(mediaFetcherFactory instanceof DoubleCheck)) {
      mediaFetcherFactory = new DoubleCheck<>(mediaFetcherFactory);
    }
    this.mediaFetcher = mediaFetcherFactory;
    // Joins the event-info hub with the media fetcher chain; getImageProvider returns what this
    // yields.
    Provider image = new AdImageProviderFactory(sessionRepository, mediaFetcherFactory);
    this.imageProvider = !(image instanceof DoubleCheck) ? new DoubleCheck<>(image) : image;
    // Reuses settingsProvider and configProvider; the wrapped loader then feeds the single image
    // listener.
    Provider imageLoaderFactory = new AdImageLoaderFactory(settingsProvider, configProvider);
    if (!(imageLoaderFactory instanceof DoubleCheck)) {
      imageLoaderFactory = new DoubleCheck<>(imageLoaderFactory);
    }
    this.imageLoader = imageLoaderFactory;
    this.imageListener = new ImageListenerFactory(networkModule, imageLoaderFactory);
    SetBuilder imageListenersBuilder = SetFactoryBuilder.newSetBuilder(1, 0);
    imageListenersBuilder.individualProviders.add(imageListener);
    SetFactoryBuilder imageListenersFactory = imageListenersBuilder.build();
    this.imageListeners = imageListenersFactory;
    // The locale provider depends only on the image listener set, which has one element.
    Provider locale = new AdLocaleProviderFactory(imageListenersFactory);
    this.localeProvider = !(locale instanceof DoubleCheck) ? new DoubleCheck<>(locale) : locale;
    Provider localeListenersFactory =
        new LocaleListenersFactory(responseProvider, listenerDefaults, jsonProvider);
    this.localeListeners =
        !(localeListenersFactory instanceof DoubleCheck)
            ? new DoubleCheck<>(localeListenersFactory)
            : localeListenersFactory;
    // Two collections and no singles: the parent's locale listeners and the response-based locale
    // listeners.
    SetBuilder allLocaleListenersBuilder = SetFactoryBuilder.newSetBuilder(0, 2);
    allLocaleListenersBuilder.collectionProviders.add(appComponent.localeEventListeners);
    allLocaleListenersBuilder.collectionProviders.add(localeListeners);
    SetFactoryBuilder allLocaleListenersFactory = allLocaleListenersBuilder.build();
    this.allLocaleListeners = allLocaleListenersFactory;
    Provider preference =
        new AdPreferenceProviderFactory(
            appComponent.appContextProvider, allLocaleListenersFactory, configProvider);
    this.preferenceProvider =
        !(preference instanceof DoubleCheck) ? new DoubleCheck<>(preference) : preference;
    // The sessionFactory field, a MetricsTracker, is the first argument; the rest come from the
    // app and shared components and config.
    Provider permission =
        AdPermissionProviderFactory.create(
            sessionFactory,
            appComponent.appContextProvider,
            appComponent.sharedComponent.sdkInfoProvider,
            configProvider,
            appComponent.sharedComponent.permissionStateProvider);
    if (!(permission instanceof DoubleCheck)) {
      permission = new DoubleCheck<>(permission);
    }
    this.permissionProvider = permission;
    // Takes the sessionHolder field and the wrapped permission local, so permission has to be
    // built first.
    Provider consent =
        new AdConsentProviderFactory(sessionHolder, appComponent.appContextProvider, permission);
    this.consentProvider = !(consent instanceof DoubleCheck) ? new DoubleCheck<>(consent) : consent;
    this.consentListener =
        new ConsentListenerFactory(networkModule, appComponent.sharedComponent.executorProvider);
    SetBuilder consentListenersBuilder = SetFactoryBuilder.newSetBuilder(1, 1);
    consentListenersBuilder.collectionProviders.add(appComponent.consentEventListeners);
    consentListenersBuilder.individualProviders.add(consentListener);
    SetFactoryBuilder consentListenersFactory = consentListenersBuilder.build();
    this.consentListeners = consentListenersFactory;
    // Uses the same Object cast as the session-access check, for the same reason.
    AdNetworkStatusProviderFactory networkStatus =
        new AdNetworkStatusProviderFactory(consentListenersFactory);
    Provider networkStatusSource;
    if ((Object) networkStatus instanceof DoubleCheck) {
      networkStatusSource = networkStatus;
    } else {
      networkStatusSource = new DoubleCheck<>(networkStatus);
    }
    this.networkStatusProvider = networkStatusSource;
    // Sixteen positional inputs that have to follow the create method's parameter order. Every
    // field it reads is already assigned, which is why it sits near the end of the constructor.
    Provider sdk =
        AdSdkProviderFactory.create(
            adRepository,
            settingsProvider,
            appComponent.adRequestHandlerProvider,
            sessionRepository,
            appComponent.adClickHandlerProvider,
            appComponent.sharedComponent.executorProvider,
            preferenceProvider,
            responseProvider,
            consentProvider,
            loaderProvider,
            permissionProvider,
            appComponent.sharedComponent.adTaskSchedulerProvider,
            networkStatusSource,
            appComponent.sharedComponent.adLoadQueueProvider,
            appComponent.sharedComponent.adCacheStoreProvider,
            appComponent.sharedComponent.adAccessStateProvider);
    this.sdkProvider = !(sdk instanceof DoubleCheck) ? new DoubleCheck<>(sdk) : sdk;
    // Ten positional inputs, most of them the wrapped holders built above, with the click handler
    // taken from the parent component.
    Provider reporter =
        new AdReporterSourceFactory(
            adRepository,
            adManager,
            settingsProvider,
            userProvider,
            billingProvider,
            appComponent.adClickHandlerProvider,
            analyticsProvider,
            sessionRepository,
            localeProvider,
            uiProvider);
    this.reporterProvider = !(reporter instanceof DoubleCheck) ? new DoubleCheck<>(reporter) : reporter;
  }

  /**
   * Calls get() on nine providers in a fixed order that must match the AdRequestSnapshot
   * constructor's parameter order.
   */
  @Override
  public final AdRequestSnapshot buildRequestState() {
    return new AdRequestSnapshot(
        adRepository.get(),
        adManager.get(),
        settingsProvider.get(),
        userProvider.get(),
        appComponent.adClickHandlerProvider.get(),
        sessionRepository.get(),
        analyticsProvider.get(),
        uiProvider.get(),
        billingProvider.get());
  }

  /**
   * Returns what sdkProvider yields; that provider was the last but one built in the constructor.
   */
  @Override
  public final AdSdkProvider getSdk() {
    return sdkProvider.get();
  }

  @Override
  public final AdEventInfoHub getSessionRepository() {
    return sessionRepository.get();
  }

  /**
   * Delegates to imageProvider, which sits on the event-info hub and the media fetcher chain.
   */
  @Override
  public final AdImageProvider getImageProvider() {
    return imageProvider.get();
  }

  @Override
  public final AdLocaleProvider getLocaleProvider() {
    return localeProvider.get();
  }

  /**
   * Returns the reporter source, while buildReporter builds a separate AdReporter object on each
   * call.
   */
  @Override
  public final AdReporterSource getReporter() {
    return reporterProvider.get();
  }

  /**
   * Builds a new AdReporter on every call. It takes several parts straight from the modules
   * through static provide calls rather than from the provider fields, then merges the network
   * module's load listeners with the presenter cache listener.
   */
  @Override
  public final AdReporter buildReporter() {
    // provideSessionData(module) is called three times in this method; each call is a separate
    // invocation rather than a read of configProvider.
    AdRequestFactoryImpl requestFactoryImpl =
        new AdRequestFactoryImpl(
            AdClientFactory.provideAdClient(module),
            ConfigProviderFactory.provideSessionData(module),
            loaderProvider.get(),
            userProvider.get(),
            appComponent.coreModule.requestConfig,
            new AdContextHolder(
                ConfigProviderFactory.provideSessionData(module),
                AppNameProvider.provideAppName(module),
                appComponent.adIdentityProvider.get()),
            executorProvider.get());
    // The context comes from the parent component's appContextProvider, not from the context
    // module.
    Context context = appComponent.appContextProvider.get();
    // Reading networkModule as a BaseNetworkModule gives direct access to its adView and adSlot
    // fields.
    BaseNetworkModule baseModule = this.networkModule;
    AdView2 adView = baseModule.adView;
    AdSlot adSlot = baseModule.adSlot;
    // Throws NullPointerException with this message when the module's adSlot is null.
    Objects.requireNonNull(adSlot, "Cannot return null from a non-@Nullable @Provides method");
    ReadOnlySetBuilder loadListenersBuilder = ReadOnlySet.builderWithExpectedSize(2);
    // The module builds its load listeners from the current banner request, and a null result is
    // rejected the same way as a null adSlot.
    Set<ListenerHolder<AdLoadEvent>> moduleListeners =
        this.networkModule.provideLoadListeners(adRequestFactory.get());
    Objects.requireNonNull(moduleListeners, "Cannot return null from a non-@Nullable @Provides method");
    loadListenersBuilder.addAll(moduleListeners);
    // The presenter cache joins the module's listeners as one more holder keyed with
    // AdKeys.DEFAULT.
    loadListenersBuilder.add(new ListenerHolder<>(adCache.get(), AdKeys.DEFAULT));
    ReadOnlySet loadListeners = loadListenersBuilder.build();
    // All ten arguments are positional; billing, the request handler, device info, session data
    // and telemetry are fetched fresh on each call.
    return new AdReporter(
        requestFactoryImpl,
        context,
        adView,
        adSlot,
        new AdLoaderHolder(loadListeners),
        billingProvider.get(),
        appComponent.adRequestHandlerProvider.get(),
        deviceProvider.get(),
        ConfigProviderFactory.provideSessionData(module),
        appComponent.sharedComponent.adTelemetryProvider.get());
  }

  /**
   * Returns the signal collector that the merged signal-record listener set feeds.
   */
  @Override
  public final SignalCollector getLoader() {
    return loaderProvider.get();
  }

  @Override
  public final AdRequestInfo getDeviceSettings() {
    return settingsProvider.get();
  }

  @Override
  public final AdStatus getAdRepository() {
    return adRepository.get();
  }

  @Override
  public final AdRequestState getAdManager() {
    return adManager.get();
  }

  @Override
  public final AdSessionHolder getMediaProvider() {
    return mediaProvider.get();
  }

  /**
   * Passes the same nine providers in the same order as buildRequestState, but produces an
   * AdSessionSnapshot.
   */
  @Override
  public final AdSessionSnapshot buildSnapshot() {
    return new AdSessionSnapshot(
        adRepository.get(),
        adManager.get(),
        settingsProvider.get(),
        userProvider.get(),
        appComponent.adClickHandlerProvider.get(),
        sessionRepository.get(),
        analyticsProvider.get(),
        uiProvider.get(),
        billingProvider.get());
  }

  /**
   * Adds localeProvider as a tenth argument and changes the order: billing comes before the click
   * handler, and analytics comes before sessionRepository.
   */
  @Override
  public final AdConfigSnapshot buildConfig() {
    return new AdConfigSnapshot(
        adRepository.get(),
        adManager.get(),
        settingsProvider.get(),
        userProvider.get(),
        billingProvider.get(),
        appComponent.adClickHandlerProvider.get(),
        analyticsProvider.get(),
        sessionRepository.get(),
        localeProvider.get(),
        uiProvider.get());
  }
}
