package cynerix.photoart;

/**
 * Stand-in for the ad SDK: the accessors of an activity-level ad component. Each is declared
 * under both of the names that the components use, the two names answering through each other,
 * so a component that overrides either name answers to both.
 */
public abstract class ComponentBase {
    public SignalCollector getSignals() {
        return signalCollector();
    }

    public SignalCollector signalCollector() {
        return getSignals();
    }

    public Renderer getRequestInfo() {
        return (Renderer) adRequestInfo();
    }

    public AdRequestInfo adRequestInfo() {
        return getRequestInfo();
    }

    public AdStatus getBannerConfig() {
        return adStatus();
    }

    public AdStatus adStatus() {
        return getBannerConfig();
    }

    public AdRequestState getAdFormat() {
        return adRequestState();
    }

    public AdRequestState adRequestState() {
        return getAdFormat();
    }

    public AdSignalHolder getAdFlow() {
        return adSignalHolder();
    }

    public AdSignalHolder adSignalHolder() {
        return getAdFlow();
    }

    public AdSessionState createSessionState() {
        return adSessionState();
    }

    public AdSessionState adSessionState() {
        return createSessionState();
    }

    public AdSessionOptions createSessionOptions() {
        return adSessionOptions();
    }

    public AdSessionOptions adSessionOptions() {
        return createSessionOptions();
    }

    /** Only a component that builds request delegates answers here. */
    public AdRequestDelegate createAdRequestDelegate() {
        throw new UnsupportedOperationException("This component builds no request delegate");
    }
}
