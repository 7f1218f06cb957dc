package cynerix.photoart;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the ad SDK: a request for an ad, with the devices that are to get test ads.
 */
public class AdRequest extends AppInfoProvider {
    public final Set<String> d = new HashSet<>();

    public static final class Builder {
        /** The request being built. */
        public final AdRequest a = new AdRequest();

        public AdRequest build() {
            return a;
        }
    }
}
