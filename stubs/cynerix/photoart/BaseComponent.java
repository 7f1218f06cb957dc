package cynerix.photoart;

/**
 * Stand-in for the ad SDK: the accessors of a screen-level ad component.
 */
public abstract class BaseComponent {
    public abstract AdRequestSnapshot buildRequestState();

    public abstract AdSdkProvider getSdk();

    public abstract AdEventInfoHub getSessionRepository();

    public abstract AdImageProvider getImageProvider();

    public abstract AdLocaleProvider getLocaleProvider();

    public abstract AdReporterSource getReporter();

    public abstract AdReporter buildReporter();

    public abstract SignalCollector getLoader();

    public abstract AdRequestInfo getDeviceSettings();

    public abstract AdStatus getAdRepository();

    public abstract AdRequestState getAdManager();

    public abstract AdSessionHolder getMediaProvider();

    public abstract AdSessionSnapshot buildSnapshot();

    public abstract AdConfigSnapshot buildConfig();
}
