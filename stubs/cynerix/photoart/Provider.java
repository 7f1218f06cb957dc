package cynerix.photoart;

/**
 * Stand-in for the ad SDK's dependency injection: the source of one kind of object.
 */
public interface Provider<T> {
    T get();
}
