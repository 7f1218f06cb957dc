package cynerix.photoart;

import android.content.Context;
import android.view.View;

import java.util.Collections;
import java.util.Set;

/*
 * Stand-in for the ad SDK: the modules that the ad components are built from. Each holds the
 * objects that it provides; the ones that a component checks for null may be set to null.
 */

/** A module that provides the ad's view. */
class AdModule {
    public View view;

    AdModule(Context context) {
        view = new View(context);
    }
}

final class AdContext {
    final Context context;

    AdContext(Context context) {
        this.context = context;
    }
}

final class ActivityModule extends AdModule {
    public AdContextHolder contextHolder = new AdContextHolder();
    public AdViewSource viewSource = new AdViewSource();
    public CloseSource closeSource = new CloseSource();

    ActivityModule(Context context) {
        super(context);
    }

    AdEnvironment createEnvironment(SetFactory listeners) {
        return new AdEnvironment();
    }
}

final class SessionProvider extends AdModule {
    SessionProvider(Context context) {
        super(context);
    }
}

class BaseNetworkModule extends AdModule {
    public AdView2 adView = new AdView2();
    public AdSlot adSlot = new AdSlot();

    BaseNetworkModule(Context context) {
        super(context);
    }
}

final class NetworkModule extends BaseNetworkModule {
    NetworkModule(Context context) {
        super(context);
    }

    /** The module adds no load listener of its own. */
    Set<ListenerHolder<AdLoadEvent>> provideLoadListeners(AdBannerRequest request) {
        return Collections.emptySet();
    }
}

final class AdsModule {}

final class AppModuleHost {}

final class ComponentOptions {}
