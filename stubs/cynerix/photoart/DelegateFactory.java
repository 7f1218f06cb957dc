package cynerix.photoart;

/**
 * Stand-in for the ad SDK's dependency injection: a provider whose delegate is set after it is
 * handed on, so that a binding can depend on one built later. get() forwards to the delegate.
 */
public final class DelegateFactory<T> implements Provider<T> {
    private Provider<T> delegate;

    public static <T> void setDelegate(DelegateFactory<T> delegateFactory, Provider<T> delegate) {
        // Unlike the imitated class, which throws IllegalStateException, this stub accepts a
        // second delegate, and get() before any delegate is set throws NullPointerException.
        delegateFactory.delegate = delegate;
    }

    @Override
    public T get() {
        return delegate.get();
    }
}
