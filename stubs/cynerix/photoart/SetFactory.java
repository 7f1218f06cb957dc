/*
 * get() reads every provider again on each call, so each call returns a new unmodifiable set.
 * build() copies the builder's lists into a SetFactory, so later changes to the builder do not
 * reach it.
 */
package cynerix.photoart;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the ad SDK's dependency injection: set bindings. A set is built afresh on each
 * get() from every individual provider's value, every collection provider's values and any
 * entries added; the counts given to the builders are sizing hints.
 */
public final class SetFactory extends SetFactoryBuilder {
    SetFactory(SetFactoryBuilder parts) {
        super(parts.individualProviders.size(), parts.collectionProviders.size());
        individualProviders.addAll(parts.individualProviders);
        collectionProviders.addAll(parts.collectionProviders);
        entries.addAll(parts.entries);
    }

    public static SetFactoryBuilder builder(int individualCount, int collectionCount) {
        return new SetFactoryBuilder(individualCount, collectionCount);
    }
}

/** The providers and entries of a set binding; build() freezes them into a SetFactory. */
class SetFactoryBuilder implements Provider {
    public final List<Provider> individualProviders;
    public final List<Provider> collectionProviders;
    final List<Object> entries = new ArrayList<>();

    SetFactoryBuilder(int individualCount, int collectionCount) {
        individualProviders = new ArrayList<>(individualCount);
        collectionProviders = new ArrayList<>(collectionCount);
    }

    public static SetBuilder newSetBuilder(int individualCount, int collectionCount) {
        return new SetBuilder(individualCount, collectionCount);
    }

    public SetFactory build() {
        return new SetFactory(this);
    }

    @Override
    public Set<Object> get() {
        Set<Object> set = new LinkedHashSet<>();
        // A null value goes into the set as is, whereas Dagger's SetFactory throws
        // NullPointerException on a null element.
        for (Provider provider : individualProviders) {
            set.add(provider.get());
        }
        for (Provider provider : collectionProviders) {
            set.addAll((Collection<?>) provider.get());
        }
        set.addAll(entries);
        return Collections.unmodifiableSet(set);
    }
}

/** A set builder that also takes entries directly. */
final class SetBuilder extends SetFactoryBuilder {
    SetBuilder(int individualCount, int collectionCount) {
        super(individualCount, collectionCount);
    }

    SetBuilder add(Object entry) {
        entries.add(entry);
        return this;
    }

    SetBuilder addAll(Collection<?> moreEntries) {
        entries.addAll(moreEntries);
        return this;
    }
}

final class EntrySets {
    static SetBuilder newBuilder(int expectedSize) {
        return new SetBuilder(0, 0);
    }
}

/** An unmodifiable set, built once. */
final class ReadOnlySet extends AbstractSet<Object> {
    private final Set<Object> elements;

    ReadOnlySet(Set<Object> elements) {
        this.elements = elements;
    }

    static ReadOnlySetBuilder builderWithExpectedSize(int expectedSize) {
        return new ReadOnlySetBuilder(expectedSize);
    }

    @Override
    public Iterator<Object> iterator() {
        return Collections.unmodifiableSet(elements).iterator();
    }

    @Override
    public int size() {
        return elements.size();
    }
}

final class ReadOnlySetBuilder {
    private final Set<Object> elements;

    ReadOnlySetBuilder(int expectedSize) {
        elements = new LinkedHashSet<>(expectedSize);
    }

    ReadOnlySetBuilder add(Object element) {
        elements.add(element);
        return this;
    }

    ReadOnlySetBuilder addAll(Collection<?> moreElements) {
        elements.addAll(moreElements);
        return this;
    }

    ReadOnlySet build() {
        return new ReadOnlySet(new LinkedHashSet<>(elements));
    }
}
