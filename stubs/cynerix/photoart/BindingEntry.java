package cynerix.photoart;

/**
 * Stand-in for the ad SDK: a listener bound to the executor that calls it.
 */
public class BindingEntry<T> {
    public final T listener;
    public final Object executorOrKey;

    public BindingEntry(T listener, Object executor) {
        this.listener = listener;
        this.executorOrKey = executor;
    }
}

/** A listener bound to its key. */
class ListenerHolder<T> extends BindingEntry<T> {
    ListenerHolder(T listener, Object key) {
        super(listener, key);
    }
}
