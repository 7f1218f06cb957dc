package cynerix.photoart;

/**
 * Stand-in for the ad SDK's dependency injection: a scoped provider. It calls its delegate once,
 * on the first get(), and hands out that same object after.
 */
public final class DoubleCheck<T> implements Provider<T> {
    public static final Object UNINITIALIZED = new Object();

    private Provider<T> provider;
    private volatile Object instance = UNINITIALIZED;

    public DoubleCheck(Provider<T> provider) {
        this.provider = provider;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = provider.get();
                    // Stored with no check that a re-entrant get() built a different object, which
                    // the imitated class rejects with IllegalStateException.
                    instance = result;
                    provider = null;
                }
            }
        }
        return (T) result;
    }

    /** A provider that builds nothing until its first get(), and then keeps what it built. */
    public static <T> DoubleCheck<T> lazy(Provider<T> provider) {
        return provider instanceof DoubleCheck ? (DoubleCheck<T>) provider : new DoubleCheck<>(provider);
    }
}
