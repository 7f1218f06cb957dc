/*
 * Nearly every type here is empty, and the constructors that take parts discard them, so objects
 * built here hold no state. Only AdOptional keeps its value, and AdClientModule and
 * AdContextProvider return the same instance, made with the module, on every call.
 */
package cynerix.photoart;

import android.content.Context;

import com.google.android.gms.internal.ads.zzazh;

import java.util.Collections;
import java.util.Set;

/*
 * Stand-in for the ad SDK: the objects that its object graph builds and hands around. No ad is
 * served, so they are plain types; only the ones that the components take apart have members.
 */

// The events that listener entries are registered for.
interface AdEvent {}
interface AdBindingEvent {}
interface AdPresentation {}
interface AdTrackerEvent {}
interface AdListenerEvent {}
interface AdSessionEvent {}
interface AdImpressionEvent {}
interface AdEventRecord {}
interface AdEventInfo {}
interface AdViewEvent {}
interface AdBannerEvent {}
interface AdAppEvent {}
interface AdMediaManagerEvent {}
interface AdMediaLoaderEvent {}
interface AdRewardHolder {}
interface AdPurchaseEvent {}
interface AdMediaEvent {}
interface AdImageEvent {}
interface AdLocaleEvent {}
interface AdConsentEvent {}
interface AdLoadEvent {}

final class AdListeners {
    interface AdListener {}
}

final class AdEvents {
    interface Listener {}
}

// What the factories build. A type that two components store under two names is one object.
class SessionData {}
class AppInfoProvider {}
class RequestBuilder {}
class AdLoader extends RequestBuilder {}
class AdRequestor {}
class AdRequestorConfig {}
class AdMetadata {}
class AdViewSource {}
class AdPresenterState {}
class SignalCollector {}
class AdExecutor {}
class AdClient {}
class AdDelegate {}
class AdViewer {}
class AdConfigSource {}
class AdRequestInfo {}
class Renderer extends AdRequestInfo {}
class AdAccess {}
class AdStatus {}
class AdWebView {}
class AdInterstitial {}
class AdRequestState {}
interface AdSessionHolder {}
class AdSessionEntry extends ListenerHolder<Object> implements AdSessionHolder {
    AdSessionEntry() {
        super(new Object(), AdKeys.DEFAULT);
    }
}
class AdSignalHolder {}
class AdImpressionHolder {}
class AdImpressionHandler extends AdImpressionHolder {}
class AdFormatSource {}
class AdInfoHolder {}
class AdSignalRecord {}
class AdPlacement {}
class AdLoaderHelper extends AdPlacement {}
class AdViewHolder {}
class AdBannerHolder {}
class AdFullscreenHolder {}
class AdEnvironment {}
class CloseSource {}
class AdDisplayManager {}
class AdRequestDelegate {}
class AdMediaSink {}
class AdMediaStore {}
class AdMediaRequest {}
class AdMediaCache {}
class AdMediaLoader {}
class AdMediaManager {}
class AdMediaPresenter {}
class AdMediaRequestSet {}
class AdSettings {}
class AdClientSource {}
class AdView2 {}
class AdFullscreenEvent {}
class AdBannerRequest {}
class AdTrackerRequest {}
class AdPresenterHolder {}
class AdWrapper {}
class AdEventInfoHub {}
class AdMediaListener {}
class AdUiHolder {}
class AdRewardProvider {}
class AdBillingHolder {}
class AdMediaFetcher {}
class AdImageProvider {}
class AdImageLoader {}
class AdLocaleProvider {}
class AdPreferenceProvider {}
class AdPermissionProvider {}
class AdConsentProvider {}
class AdNetworkStatusProvider {}
class AdSdkProvider {}
class AdReporterSource {}
class AdSlot {}
class AdContextSource {}
class AdFlowSource {}
class AdRequestSource {}
class ExecutorHolder {}
class AdPresenterStateHelper {}
class AdTaskExecutor {}
class RequestCache {}
class MetricsTracker {}
class ListenerRegistry {}
class TaskQueue {}

// Built by the components themselves, from the parts that they hand in.
class AdSessionState {
    AdSessionState(Object... parts) {}
}
class AdSessionOptions {
    AdSessionOptions(Object... parts) {}
}
class AdRequestSnapshot {
    AdRequestSnapshot(Object... parts) {}
}
class AdSessionSnapshot {
    AdSessionSnapshot(Object... parts) {}
}
class AdConfigSnapshot {
    AdConfigSnapshot(Object... parts) {}
}
class AdReporter {
    AdReporter(Object... parts) {}
}
class AdRequestFactoryImpl {
    AdRequestFactoryImpl(Object... parts) {}
}
class AdRequestHandler {
    AdRequestHandler(Object... parts) {}
}
class AdSessionSource {
    AdSessionSource(Object... parts) {}
}
class AdContextHolder {
    AdContextHolder(Object... parts) {}
}
class AdLoaderHolder {
    AdLoaderHolder(Object... parts) {}
}
class AdSignalFactory {
    AdSignalFactory(Object... parts) {}
}

final class AdOptional {
    final Object value;

    private AdOptional(Object value) {
        this.value = value;
    }

    static AdOptional of(Object value) {
        return new AdOptional(value);
    }
}

final class AdKeys {
    static final String DEFAULT = "default";
}

final class AdExecutors {
    static final AdTaskExecutor LISTENER_EXECUTOR = new AdTaskExecutor();
    static final AdTaskExecutor WEB_VIEW_EXECUTOR = new AdTaskExecutor();
}

final class AdFlowListenerSets {
    static Set<BindingEntry<AdFlowSource>> create(AdFlowSource flowSource, AdTaskExecutor executor) {
        return Collections.singleton(new BindingEntry<>(flowSource, executor));
    }
}

final class AppNameProvider {
    static String provideAppName(AdContext module) {
        Context context = module.context;
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}

final class AdClientModule {
    final zzazh versionInfo = new zzazh();

    static zzazh provide(AdClientModule module) {
        return module.versionInfo;
    }
}

final class AdContextProvider {
    final AdContextSource contextSource = new AdContextSource();

    static AdContextSource provide(AdContextProvider module) {
        return module.contextSource;
    }
}
