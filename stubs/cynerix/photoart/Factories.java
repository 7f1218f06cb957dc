/*
 * Each get() here builds a bare product from a no-argument constructor, or hands back a field of
 * the module it was given, and drops every other input it is handed, whereas a generated factory
 * of the SDK builds its product from those inputs.
 */
package cynerix.photoart;

import android.view.View;

import java.util.Collections;
import java.util.Set;
import java.util.UUID;
import java.util.function.Supplier;

import org.json.JSONObject;

/**
 * Stand-in for the ad SDK's generated factories: each is a provider whose get() builds a new
 * product, of the type of the field that the components store it in. The inputs that the
 * components hand a factory are taken and not used, as no ad is served; factories of a module's
 * own objects hand those on.
 */
class Factory<T> implements Provider<T> {
    private final Supplier<T> product;

    Factory(Supplier<T> product) {
        this.product = product;
    }

    @Override
    public T get() {
        return product.get();
    }

    /** A new listener entry. */
    static ListenerHolder<Object> entry() {
        return new ListenerHolder<>(new Object(), AdKeys.DEFAULT);
    }

    /** A new listener set, holding one new entry. */
    static Set<Object> entries() {
        return Collections.singleton(entry());
    }
}

/** Builds listener entries; raw, as the components store them under many listener types. */
class EntryFactory extends Factory {
    EntryFactory() {
        super(Factory::entry);
    }
}

/** Builds listener sets; raw, as the components store them under many listener types. */
class EntrySetFactory extends Factory {
    EntrySetFactory() {
        super(Factory::entries);
    }
}

// Factories of one product.
final class ActivityRequestDelegateFactory extends Factory<AdRequestDelegate> { ActivityRequestDelegateFactory(Object... inputs) { super(AdRequestDelegate::new); } }
final class AdBannerHelperFactory extends Factory<AdBannerHolder> { AdBannerHelperFactory(Object... inputs) { super(AdBannerHolder::new); } }
final class AdBillingHolderFactory extends Factory<AdBillingHolder> { AdBillingHolderFactory(Object... inputs) { super(AdBillingHolder::new); } }
final class AdConsentProviderFactory extends Factory<AdConsentProvider> { AdConsentProviderFactory(Object... inputs) { super(AdConsentProvider::new); } }
final class AdContextFactory extends Factory<Object> { AdContextFactory(Object... inputs) { super(Object::new); } }
final class AdDataFactory extends Factory<AdSessionHolder> { AdDataFactory(Object... inputs) { super(() -> new AdSessionHolder() {}); } }
final class AdDisplayManagerFactory extends Factory<AdDisplayManager> { AdDisplayManagerFactory(Object... inputs) { super(AdDisplayManager::new); } }
final class AdEnvironmentFactory extends Factory<AdEnvironment> { AdEnvironmentFactory(Object... inputs) { super(AdEnvironment::new); } }
final class AdEventFactory extends Factory<AdRequestState> { AdEventFactory(Object... inputs) { super(AdRequestState::new); } }
final class AdEventInfoHubFactory extends Factory<AdEventInfoHub> { AdEventInfoHubFactory(Object... inputs) { super(AdEventInfoHub::new); } }
final class AdEventRecordSetFactory extends Factory<AdEnvironment> { AdEventRecordSetFactory(Object... inputs) { super(AdEnvironment::new); } }
final class AdEventSetFactory extends Factory<AdRequestState> { AdEventSetFactory(Object... inputs) { super(AdRequestState::new); } }
final class AdEventsSetFactory extends Factory<AdSignalRecord> { AdEventsSetFactory(Object... inputs) { super(AdSignalRecord::new); } }
final class AdFormatFactory extends Factory<AdClient> { AdFormatFactory(Object... inputs) { super(AdClient::new); } }
final class AdFormatSetFactory extends Factory<AdFormatSource> { AdFormatSetFactory(Object... inputs) { super(AdFormatSource::new); } }
final class AdFullscreenFactory extends Factory<AdFullscreenHolder> { AdFullscreenFactory(Object... inputs) { super(AdFullscreenHolder::new); } }
final class AdImageLoaderFactory extends Factory<AdImageLoader> { AdImageLoaderFactory(Object... inputs) { super(AdImageLoader::new); } }
final class AdImageProviderFactory extends Factory<AdImageProvider> { AdImageProviderFactory(Object... inputs) { super(AdImageProvider::new); } }
final class AdImpressionHandlerFactory extends Factory<AdImpressionHandler> { AdImpressionHandlerFactory(Object... inputs) { super(AdImpressionHandler::new); } }
final class AdInfoFactory extends Factory<AdDelegate> { AdInfoFactory(Object... inputs) { super(AdDelegate::new); } }
final class AdInfoHolderFactory extends Factory<AdInfoHolder> { AdInfoHolderFactory(Object... inputs) { super(AdInfoHolder::new); } }
final class AdInfoSetFactory extends Factory<AdInfoHolder> { AdInfoSetFactory(Object... inputs) { super(AdInfoHolder::new); } }
final class AdLoaderFactory extends Factory<AdLoader> { AdLoaderFactory(Object... inputs) { super(AdLoader::new); } }
final class AdLocaleProviderFactory extends Factory<AdLocaleProvider> { AdLocaleProviderFactory(Object... inputs) { super(AdLocaleProvider::new); } }
final class AdManagerFactory extends Factory<AdRequestState> { AdManagerFactory(Object... inputs) { super(AdRequestState::new); } }
final class AdMediaFetcherFactory extends Factory<AdMediaFetcher> { AdMediaFetcherFactory(Object... inputs) { super(AdMediaFetcher::new); } }
final class AdMediaRequestFactory extends Factory<AdMediaRequest> { AdMediaRequestFactory(Object... inputs) { super(AdMediaRequest::new); } }
final class AdMediaRequestsSetFactory extends Factory<AdMediaCache> { AdMediaRequestsSetFactory(Object... inputs) { super(AdMediaCache::new); } }
final class AdMediaSinkFactory extends Factory<AdMediaSink> { AdMediaSinkFactory(Object... inputs) { super(AdMediaSink::new); } }
final class AdMediaStoreFactory extends Factory<AdMediaStore> { AdMediaStoreFactory(Object... inputs) { super(AdMediaStore::new); } }
final class AdNetworkStatusProviderFactory extends Factory<AdNetworkStatusProvider> { AdNetworkStatusProviderFactory(Object... inputs) { super(AdNetworkStatusProvider::new); } }
final class AdPreferenceProviderFactory extends Factory<AdPreferenceProvider> { AdPreferenceProviderFactory(Object... inputs) { super(AdPreferenceProvider::new); } }
final class AdPreloadSetFactory extends Factory<AdLoaderHelper> { AdPreloadSetFactory(Object... inputs) { super(AdLoaderHelper::new); } }
final class AdReporterSourceFactory extends Factory<AdReporterSource> { AdReporterSourceFactory(Object... inputs) { super(AdReporterSource::new); } }
final class AdRequestFactory extends Factory<AdRequest> { AdRequestFactory(Object... inputs) { super(AdRequest::new); } }
final class AdRequestFactoryProvider extends Factory<AdBannerRequest> { AdRequestFactoryProvider(Object... inputs) { super(AdBannerRequest::new); } }
final class AdRequestSessionFactory extends Factory<AdDelegate> { AdRequestSessionFactory(Object... inputs) { super(AdDelegate::new); } }
final class AdRequestorConfigFactory2 extends Factory<AdRequestorConfig> { AdRequestorConfigFactory2(Object... inputs) { super(AdRequestorConfig::new); } }
final class AdRewardProviderFactory extends Factory<AdRewardProvider> { AdRewardProviderFactory(Object... inputs) { super(AdRewardProvider::new); } }
final class AdSessionAccessFactory extends Factory<AdViewer> { AdSessionAccessFactory(Object... inputs) { super(AdViewer::new); } }
final class AdSessionFactory extends Factory { AdSessionFactory(Object... inputs) { super(AdSessionEntry::new); } }
final class AdSessionHolderFactory extends Factory<AdSessionHolder> { AdSessionHolderFactory(Object... inputs) { super(() -> new AdSessionHolder() {}); } }
final class AdSessionSourceFactory extends Factory<AdSessionSource> { AdSessionSourceFactory(Object... inputs) { super(AdSessionSource::new); } }
final class AdSignalRecordFactory extends Factory<AdSignalRecord> { AdSignalRecordFactory(Object... inputs) { super(AdSignalRecord::new); } }
final class AdStatusFactory extends Factory<AdStatus> { AdStatusFactory(Object... inputs) { super(AdStatus::new); } }
final class AdUiHolderFactory extends Factory<AdUiHolder> { AdUiHolderFactory(Object... inputs) { super(AdUiHolder::new); } }
final class AdViewListenersSetFactory extends Factory<AdViewHolder> { AdViewListenersSetFactory(Object... inputs) { super(AdViewHolder::new); } }
final class AdViewerSetFactory extends Factory<AdStatus> { AdViewerSetFactory(Object... inputs) { super(AdStatus::new); } }
final class AdWebViewFactory extends Factory<AdWebView> { AdWebViewFactory(Object... inputs) { super(AdWebView::new); } }
final class AdWrapperFactory extends Factory<AdWrapper> { AdWrapperFactory(Object... inputs) { super(AdWrapper::new); } }
final class AdsServiceFactory extends Factory<AdViewer> { AdsServiceFactory(Object... inputs) { super(AdViewer::new); } }
final class AdsSettingsFactoryHelper extends Factory<AdSettings> { AdsSettingsFactoryHelper(Object... inputs) { super(AdSettings::new); } }
final class AppContextFactory extends Factory<AdRequestor> { AppContextFactory(Object... inputs) { super(AdRequestor::new); } }
final class BannerStatusFactory extends Factory<AdPresenterState> { BannerStatusFactory(Object... inputs) { super(AdPresenterState::new); } }
final class ContextAdapterFactory extends Factory<Object> { ContextAdapterFactory(Object... inputs) { super(Object::new); } }
final class DataFetcherFactory extends Factory<AdFullscreenEvent> { DataFetcherFactory(Object... inputs) { super(AdFullscreenEvent::new); } }
final class InterstitialTrackersSetFactory extends Factory<AdInterstitial> { InterstitialTrackersSetFactory(Object... inputs) { super(AdInterstitial::new); } }
final class ListenerSetFactory2 extends Factory<SignalCollector> { ListenerSetFactory2(Object... inputs) { super(SignalCollector::new); } }
final class LoggerFactory extends Factory<AdTrackerRequest> { LoggerFactory(Object... inputs) { super(AdTrackerRequest::new); } }
final class MediaLoaderEventsSetFactory extends Factory<AdMediaManager> { MediaLoaderEventsSetFactory(Object... inputs) { super(AdMediaManager::new); } }
final class NetworkHelperFactory extends Factory<AdRequestInfo> { NetworkHelperFactory(Object... inputs) { super(AdRequestInfo::new); } }
final class RendererSetFactory extends Factory<Renderer> { RendererSetFactory(Object... inputs) { super(Renderer::new); } }
final class SessionJsonFactory extends Factory<JSONObject> { SessionJsonFactory(Object... inputs) { super(JSONObject::new); } }
final class SignalCollectorFactory extends Factory<SignalCollector> { SignalCollectorFactory(Object... inputs) { super(SignalCollector::new); } }
final class ViewStateFactory extends Factory<AdPresenterState> { ViewStateFactory(Object... inputs) { super(AdPresenterState::new); } }

// Factories of listener entries.
final class AdAccessProviderFactory extends EntryFactory { AdAccessProviderFactory(Object... inputs) {} }
final class AdBannerFactory extends EntryFactory { AdBannerFactory(Object... inputs) {} }
final class AdBannerListenerFactory extends EntryFactory { AdBannerListenerFactory(Object... inputs) {} }
final class AdCloseFactory extends EntryFactory { AdCloseFactory(Object... inputs) {} }
final class AdConfigListenerFactory extends EntryFactory { AdConfigListenerFactory(Object... inputs) {} }
final class AdDelegateFactory extends EntryFactory { AdDelegateFactory(Object... inputs) {} }
final class AdEventExecutorFactory extends EntryFactory { AdEventExecutorFactory(Object... inputs) {} }
final class AdEventListenerFactory extends EntryFactory { AdEventListenerFactory(Object... inputs) {} }
final class AdFullscreenListenerFactory extends EntryFactory { AdFullscreenListenerFactory(Object... inputs) {} }
final class AdImpressionFactory extends EntryFactory { AdImpressionFactory(Object... inputs) {} }
final class AdListenerFactory extends EntryFactory { AdListenerFactory(Object... inputs) {} }
final class AdMediaManagerListenerFactory extends EntryFactory { AdMediaManagerListenerFactory(Object... inputs) {} }
final class AdPresenterFactory extends EntryFactory { AdPresenterFactory(Object... inputs) {} }
final class AdRewardedFactory extends EntryFactory { AdRewardedFactory(Object... inputs) {} }
final class AdShowFactory extends EntryFactory { AdShowFactory(Object... inputs) {} }
final class AdStateFactory extends EntryFactory { AdStateFactory(Object... inputs) {} }
final class AdTrackerExecutorFactory extends EntryFactory { AdTrackerExecutorFactory(Object... inputs) {} }
final class AdTrackerFactory extends EntryFactory { AdTrackerFactory(Object... inputs) {} }
final class AdTrackerModule extends EntryFactory { AdTrackerModule(Object... inputs) {} }
final class AdViewListenerFactory extends EntryFactory { AdViewListenerFactory(Object... inputs) {} }
final class AdViewerFactory extends EntryFactory { AdViewerFactory(Object... inputs) {} }
final class AppEventExecutorFactory extends EntryFactory { AppEventExecutorFactory(Object... inputs) {} }
final class AppEventListenerFactory extends EntryFactory { AppEventListenerFactory(Object... inputs) {} }
final class BannerEventListenerFactory extends EntryFactory { BannerEventListenerFactory(Object... inputs) {} }
final class CacheFileListenerFactory extends EntryFactory { CacheFileListenerFactory(Object... inputs) {} }
final class CacheListenerFactory extends EntryFactory { CacheListenerFactory(Object... inputs) {} }
final class ClickFactory extends EntryFactory { ClickFactory(Object... inputs) {} }
final class ClientListenerFactory extends EntryFactory { ClientListenerFactory(Object... inputs) {} }
final class CloseFactory extends EntryFactory { CloseFactory(Object... inputs) {} }
final class ConsentListenerFactory extends EntryFactory { ConsentListenerFactory(Object... inputs) {} }
final class ContextListenerFactory extends EntryFactory { ContextListenerFactory(Object... inputs) {} }
final class DataFactory extends EntryFactory { DataFactory(Object... inputs) {} }
final class EventFactory extends EntryFactory { EventFactory(Object... inputs) {} }
final class EventInfoListenerFactory extends EntryFactory { EventInfoListenerFactory(Object... inputs) {} }
final class FileListenerFactory extends EntryFactory { FileListenerFactory(Object... inputs) {} }
final class FullscreenEventListenerFactory extends EntryFactory { FullscreenEventListenerFactory(Object... inputs) {} }
final class HttpListenerFactory extends EntryFactory { HttpListenerFactory(Object... inputs) {} }
final class ImageListenerFactory extends EntryFactory { ImageListenerFactory(Object... inputs) {} }
final class ImpressionExecutorFactory extends EntryFactory { ImpressionExecutorFactory(Object... inputs) {} }
final class ImpressionFactory extends EntryFactory { ImpressionFactory(Object... inputs) {} }
final class ImpressionListenerFactory extends EntryFactory { ImpressionListenerFactory(Object... inputs) {} }
final class InterstitialTrackerFactory extends EntryFactory { InterstitialTrackerFactory(Object... inputs) {} }
final class ListenerSetFactory extends EntryFactory { ListenerSetFactory(Object... inputs) {} }
final class PingFactory extends EntryFactory { PingFactory(Object... inputs) {} }
final class PurchaseListenerFactory extends EntryFactory { PurchaseListenerFactory(Object... inputs) {} }
final class RequestListenerFactory extends EntryFactory { RequestListenerFactory(Object... inputs) {} }
final class RetryListenerFactory extends EntryFactory { RetryListenerFactory(Object... inputs) {} }
final class RewardListenerFactory extends EntryFactory { RewardListenerFactory(Object... inputs) {} }
final class SessionListenerFactory extends EntryFactory { SessionListenerFactory(Object... inputs) {} }
final class SignalFactory extends EntryFactory { SignalFactory(Object... inputs) {} }
final class StorageListenerFactory extends EntryFactory { StorageListenerFactory(Object... inputs) {} }
final class TimerListenerFactory extends EntryFactory { TimerListenerFactory(Object... inputs) {} }
final class TrackingListenerFactory extends EntryFactory { TrackingListenerFactory(Object... inputs) {} }
final class UiListenerFactory extends EntryFactory { UiListenerFactory(Object... inputs) {} }
final class ViewListenerFactory extends EntryFactory { ViewListenerFactory(Object... inputs) {} }
final class WebViewListenerFactory extends EntryFactory { WebViewListenerFactory(Object... inputs) {} }

// Factories of listener sets.
final class AdCloseSetFactory extends EntrySetFactory { AdCloseSetFactory(Object... inputs) {} }
final class AdListenersFactory extends EntrySetFactory { AdListenersFactory(Object... inputs) {} }
final class AdMediaListenersFactory extends EntrySetFactory { AdMediaListenersFactory(Object... inputs) {} }
final class AdMediaMetadataFactory extends EntrySetFactory { AdMediaMetadataFactory(Object... inputs) {} }
final class AdMediaRequestsFactory extends EntrySetFactory { AdMediaRequestsFactory(Object... inputs) {} }
final class AdShowSetFactory extends EntrySetFactory { AdShowSetFactory(Object... inputs) {} }
final class ClientListenersFactory extends EntrySetFactory { ClientListenersFactory(Object... inputs) {} }
final class EventsFactory extends EntrySetFactory { EventsFactory(Object... inputs) {} }
final class FileListenersFactory extends EntrySetFactory { FileListenersFactory(Object... inputs) {} }
final class LocaleListenersFactory extends EntrySetFactory { LocaleListenersFactory(Object... inputs) {} }
final class MediaListenersFactory extends EntrySetFactory { MediaListenersFactory(Object... inputs) {} }
final class MetadataMediaListenersFactory extends EntrySetFactory { MetadataMediaListenersFactory(Object... inputs) {} }
final class RewardListenersFactory extends EntrySetFactory { RewardListenersFactory(Object... inputs) {} }
final class SessionEventRecordsFactory extends EntrySetFactory { SessionEventRecordsFactory(Object... inputs) {} }
final class UiListenersFactory extends EntrySetFactory { UiListenersFactory(Object... inputs) {} }

// Factories that build one of two products, after the inputs that they are handed.
final class AdEventsFactory extends Factory {
    AdEventsFactory(Object sessionData, Object requestState, Object impressions) { super(AdFormatSource::new); }
    AdEventsFactory(Object registry, Object context) { super(Factory::entry); }
}
final class AdImpressionSetFactory extends Factory {
    AdImpressionSetFactory(Object listeners) { super(AdSignalHolder::new); }
    AdImpressionSetFactory(Object interstitial, Object executor) { super(Factory::entry); }
}
final class AdMediaListenerFactory extends Factory {
    AdMediaListenerFactory(Object listeners) { super(AdMediaListener::new); }
    AdMediaListenerFactory(Object module, Object mediaStore, Object executor) { super(Factory::entry); }
}
final class AdMediaManagerFactory extends Factory {
    AdMediaManagerFactory(Object listeners) { super(AdMediaManager::new); }
    AdMediaManagerFactory(Object requestCache, Object context, Object mediaRequest) { super(AdMediaRequestSet::new); }
}
final class AdRequestorConfigFactory extends Factory {
    AdRequestorConfigFactory(Object context, Object client) { super(AdRequestor::new); }
    AdRequestorConfigFactory(Object loader, Object request, Object defaults) { super(AdRequestorConfig::new); }
}
final class AdRequestorFactory extends Factory {
    AdRequestorFactory(Object loader, Object request, Object defaults) { super(AdRequestorConfig::new); }
    AdRequestorFactory(Object sessionData, Object sdkInfo, Object json, Object defaults) { super(AdClientSource::new); }
}
final class AdSessionSetFactory extends Factory {
    AdSessionSetFactory(Object listeners) { super(AdSignalHolder::new); }
    AdSessionSetFactory(Object sessionHolder, Object executor) { super(Factory::entry); }
}

// Factories that the components get through create().
final class AdMetadataFactory extends Factory<AdMetadata> {
    private AdMetadataFactory() { super(AdMetadata::new); }
    static AdMetadataFactory create(Object... inputs) { return new AdMetadataFactory(); }
}
final class AdsSettingsFactory extends Factory<AdConfigSource> {
    private AdsSettingsFactory() { super(AdConfigSource::new); }
    static AdsSettingsFactory create(Object... inputs) { return new AdsSettingsFactory(); }
}
final class AdRequestOptionsFactory extends Factory<AdAccess> {
    private AdRequestOptionsFactory() { super(AdAccess::new); }
    static AdRequestOptionsFactory create(Object... inputs) { return new AdRequestOptionsFactory(); }
}
final class AdMediaCacheFactory extends Factory<AdMediaCache> {
    private AdMediaCacheFactory() { super(AdMediaCache::new); }
    static AdMediaCacheFactory create(Object... inputs) { return new AdMediaCacheFactory(); }
}
final class AdMediaPresenterFactory extends Factory<AdMediaPresenter> {
    private AdMediaPresenterFactory() { super(AdMediaPresenter::new); }
    static AdMediaPresenterFactory create(Object... inputs) { return new AdMediaPresenterFactory(); }
}
final class AdRequestHandlerFactory extends Factory<AdRequestHandler> {
    private AdRequestHandlerFactory() { super(AdRequestHandler::new); }
    static AdRequestHandlerFactory create(Object... inputs) { return new AdRequestHandlerFactory(); }
}
final class AdSignalHolderFactory extends Factory<AdSignalHolder> {
    private AdSignalHolderFactory() { super(AdSignalHolder::new); }
    static AdSignalHolderFactory create(Object... inputs) { return new AdSignalHolderFactory(); }
}
final class AdCacheFactory extends Factory<AdPresenterHolder> {
    private AdCacheFactory() { super(AdPresenterHolder::new); }
    static AdCacheFactory create(Object... inputs) { return new AdCacheFactory(); }
}
final class AdPermissionProviderFactory extends Factory<AdPermissionProvider> {
    private AdPermissionProviderFactory() { super(AdPermissionProvider::new); }
    static AdPermissionProviderFactory create(Object... inputs) { return new AdPermissionProviderFactory(); }
}
final class AdSdkProviderFactory extends Factory<AdSdkProvider> {
    private AdSdkProviderFactory() { super(AdSdkProvider::new); }
    static AdSdkProviderFactory create(Object... inputs) { return new AdSdkProviderFactory(); }
}
final class ResponseListenerFactory extends EntryFactory {
    static ResponseListenerFactory create(Object... inputs) { return new ResponseListenerFactory(); }
}

// Factories with a second product, or the same one, through a static method.
final class AdAccessFactory extends EntryFactory {
    AdAccessFactory(Object... inputs) {}
    static Provider<AdAccess> create(Object... inputs) { return new Factory<>(AdAccess::new); }
}
final class AdMediaLoaderFactory extends Factory<AdMediaLoader> {
    AdMediaLoaderFactory(Object... inputs) { super(AdMediaLoader::new); }
    static Provider<AdMediaRequest> create(Object... inputs) { return new Factory<>(AdMediaRequest::new); }
}
final class AdRequestDelegateFactory extends Factory<AdRequestDelegate> {
    AdRequestDelegateFactory(Object... inputs) { super(AdRequestDelegate::new); }
    /**
     * This create() drops its inputs and returns a new delegate with nothing set, while a
     * generated create() of the SDK builds the delegate from the inputs it is handed.
     */
    static AdRequestDelegate create(Object... inputs) { return new AdRequestDelegate(); }
}
final class AdClientFactory extends Factory<AdClient> {
    AdClientFactory(AdContext module) { super(AdClient::new); }
    static AdClient create(AdContext module) { return new AdClient(); }
    /**
     * Both static methods ignore the module and build a new client on each call, while a generated
     * provide method of the SDK gets its product from the module it is handed.
     */
    static AdClient provideAdClient(AdContext module) { return new AdClient(); }
}
final class SessionDataFactory extends Factory<SessionData> {
    SessionDataFactory(AdContext module) { super(SessionData::new); }
    /**
     * The module is ignored here, and each call gives a new empty SessionData rather than one
     * built from the module.
     */
    static SessionData create(AdContext module) { return new SessionData(); }
}
final class ConfigProviderFactory extends Factory<SessionData> {
    ConfigProviderFactory(AdContext module) { super(SessionData::new); }
    /**
     * As with create() in SessionDataFactory, the module is ignored here and each call gives a new
     * empty SessionData.
     */
    static SessionData provideSessionData(AdContext module) { return new SessionData(); }
}
final class AdTrackingFactory extends Factory<String> {
    AdTrackingFactory(AdContext module) { super(() -> create(module)); }
    /** A new tracking id for each request. */
    static String create(AdContext module) { return UUID.randomUUID().toString(); }
}

// Factories that hand on what a module holds.
final class ViewModule extends Factory<View> {
    ViewModule(ActivityModule module) { super(() -> module.view); }
}
final class ViewFactory extends Factory<View> {
    ViewFactory(AdModule module) { super(() -> module.view); }
}
final class ListenerProviderFactory extends Factory<View> {
    ListenerProviderFactory(AdModule module) { super(() -> module.view); }
}
final class FeatureFactory extends Factory<AdView2> {
    FeatureFactory(BaseNetworkModule module) { super(() -> module.adView); }
}
final class BannerInfoFactory extends Factory<AdViewSource> {
    BannerInfoFactory(ActivityModule module) { super(() -> module.viewSource); }
}
final class CloseSourceFactory extends Factory<CloseSource> {
    CloseSourceFactory(ActivityModule module) { super(() -> module.closeSource); }
}
final class AdContextHolderFactory extends Factory<AdContextHolder> {
    AdContextHolderFactory(ActivityModule module) { super(() -> module.contextHolder); }
}

// Shared factories, one instance each.
final class AdExecutorFactory extends Factory<AdExecutor> {
    static final AdExecutorFactory INSTANCE = new AdExecutorFactory();
    private AdExecutorFactory() { super(AdExecutor::new); }
}
final class AdSignalSource extends Factory<AdExecutor> {
    static final AdSignalSource INSTANCE = new AdSignalSource();
    private AdSignalSource() { super(AdExecutor::new); }
}
final class AdPresenterStateHelperFactory {
    static final AdPresenterStateHelper INSTANCE = new AdPresenterStateHelper();
}
final class DirectExecutorFactory extends Factory<AdTaskExecutor> {
    private static final AdTaskExecutor DIRECT_EXECUTOR = new AdTaskExecutor();
    DirectExecutorFactory() { super(DirectExecutorFactory::provide); }
    static AdTaskExecutor provide() { return DIRECT_EXECUTOR; }
}
final class DirectExecutorHolder {
    static final DirectExecutorFactory INSTANCE = new DirectExecutorFactory();
}
final class ListenerExecutorProvider extends Factory<AdTaskExecutor> {
    ListenerExecutorProvider() { super(() -> AdExecutors.LISTENER_EXECUTOR); }
}
final class ListenerExecutors {
    static final ListenerExecutorProvider INSTANCE = new ListenerExecutorProvider();
}
final class ListenerDefaultsFactory extends Factory<AdTaskExecutor> {
    ListenerDefaultsFactory() { super(() -> AdExecutors.LISTENER_EXECUTOR); }
}
final class ListenerDefaultsHolder {
    static final ListenerDefaultsFactory INSTANCE = new ListenerDefaultsFactory();
}

// The defaults that a request starts from: none is set.
final class EmptyOptionalFactory extends Factory<AdOptional> {
    EmptyOptionalFactory() { super(() -> AdOptional.of(null)); }
}
final class EmptyOptionalHolder {
    static final EmptyOptionalFactory INSTANCE = new EmptyOptionalFactory();
}
final class RequestDefaultsProvider extends Factory<AdOptional> {
    RequestDefaultsProvider() { super(() -> AdOptional.of(null)); }
}
final class RequestDefaults {
    static final RequestDefaultsProvider INSTANCE = new RequestDefaultsProvider();
}
final class ConfigDefaultsFactory extends Factory<AdOptional> {
    ConfigDefaultsFactory() { super(() -> AdOptional.of(null)); }
}
final class ConfigDefaultsHolder {
    static final ConfigDefaultsFactory INSTANCE = new ConfigDefaultsFactory();
}
final class AdLoaderDefaultsFactory extends Factory<AdOptional> {
    AdLoaderDefaultsFactory() { super(() -> AdOptional.of(null)); }
}
final class AdLoaderDefaultsHolder {
    static final AdLoaderDefaultsFactory INSTANCE = new AdLoaderDefaultsFactory();
}
final class AdDefaultsFactory extends Factory<AdOptional> {
    AdDefaultsFactory() { super(() -> AdOptional.of(null)); }
}
final class AdDefaults {
    static final AdDefaultsFactory INSTANCE = new AdDefaultsFactory();
}
final class RequestorDefaultsFactory extends Factory<AdOptional> {
    RequestorDefaultsFactory() { super(() -> AdOptional.of(null)); }
}
final class RequestorDefaultsHolder {
    static final RequestorDefaultsFactory INSTANCE = new RequestorDefaultsFactory();
}
