/*
 * Builds object pools on top of androidx SynchronizedPool that always hand out an object.
 * FactoryPool wraps a delegate pool, creates a fresh object through a Factory when the delegate is
 * empty, and runs a Resetter on each object as it is released. Objects that implement Poolable
 * also have their PoolState flag set on acquire and release. createListPool supplies an ArrayList
 * factory and a resetter that clears each list, while createPool uses a shared no-op resetter for
 * Poolable types.
 */
package app.pool;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers that wrap {@link androidx.core.util.Pools.Pool} pools so that an empty pool creates new objects and
 * released objects are reset.
 */
public final class Pools {
    @SuppressWarnings({"unchecked"})
    private static final Resetter<Object> noOpResetter = new Resetter<Object>() {
        @Override
        public void reset(Object o) {
            // no op
        }
    };

    /**
     * Creates a list pool that makes a new empty list when it has none and clears lists when
     * they are released.
     *
     * @param maxPoolSize The maximum number of elements to store in the pool.
     * @return The new list pool.
     */
    public static <T> androidx.core.util.Pools.Pool<List<T>> createListPool(int maxPoolSize) {
        // SynchronizedPool locks around acquire and release, so lists can be taken and returned
        // from different threads.
        return newFactoryPool(
                new androidx.core.util.Pools.SynchronizedPool<List<T>>(maxPoolSize),
                new Pools.Factory<List<T>>() {
                    @Override
                    public List<T> create() {
                        return new ArrayList<>();
                    }
                },
                new Pools.Resetter<List<T>>() {
                    @Override
                    public void reset(List<T> elements) {
                        // Clearing on release means every list handed out starts empty, whether it
                        // is new or reused.
                        elements.clear();
                    }
                });
    }

    /**
     * Creates a pool that uses the factory to make a new element when it has none.
     *
     * @param maxPoolSize The maximum number of elements to store in the pool.
     * @param factory     The factory to create new elements.
     * @return The new pool.
     */
    public static <T extends Poolable> androidx.core.util.Pools.Pool<T> createPool(int maxPoolSize, Factory<T> factory) {
        // maxPoolSize limits only how many idle objects are kept. acquire still creates new ones
        // when all stored objects are out.
        return withFactory(new androidx.core.util.Pools.SynchronizedPool<T>(maxPoolSize), factory);
    }

    private static <T extends Poolable> androidx.core.util.Pools.Pool<T> withFactory(androidx.core.util.Pools.Pool<T> pool,
                                                                 Factory<T> factory) {
        return newFactoryPool(pool, factory, Pools.<T>getNoOpResetter());
    }

    private static <T> androidx.core.util.Pools.Pool<T> newFactoryPool(androidx.core.util.Pools.Pool<T> pool,
                                                   Factory<T> factory,
                                                   Resetter<T> resetter) {
        return new FactoryPool<>(pool, factory, resetter);
    }

    private static <T> Resetter<T> getNoOpResetter() {
        return (Resetter<T>) noOpResetter;
    }

    /**
     * Creates a list pool that stores at most 20 lists.
     *
     * @return The new list pool.
     */
    public static <T> androidx.core.util.Pools.Pool<List<T>> createDefaultListPool() {
        return createListPool(20);
    }

    //region App Plumbing Classes
    /**
     * Allows a class to keep track of its pool membership.
     */
    public interface Poolable {
        /**
         * Returns the PoolState of this object.
         * <p>
         * Do not call this unless you are implementing this interface.
         *
         * @return The {@link PoolState} of this object.
         */
        PoolState getPoolState();
    }

    /**
     * Resetter to remove object specific states before an object is recycled.
     */
    public interface Resetter<T> {

        void reset(T object);
    }

    /**
     * Factory to create objects if there aren't enough objects in the pool.
     */
    public interface Factory<T> {

        T create();
    }

    /**
     * Decorates a Pool with a Factory that allows it to be automatically repopulated when it is
     * empty, as well as a Resetter that can reset acquired objects before they are returned to
     * pool.
     */
    private static final class FactoryPool<T> implements androidx.core.util.Pools.Pool<T> {

        private final androidx.core.util.Pools.Pool<T> delegate;
        private final Factory<T> factory;
        private final Resetter<T> resetter;

        FactoryPool(androidx.core.util.Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.delegate = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // The delegate returns null when it holds nothing, which is the cue to build a new
            // object.
            T result = delegate.acquire();
            if (result == null) {
                result = this.factory.create();

                if (Log.isLoggable("FactoryPools", 2)) {
                    String logMsg = "Created new " + result.getClass();
                }
            }

            // Marks the object as out of the pool, so code holding it can tell it is in use.
            if (result instanceof Poolable) {
                ((Poolable) result).getPoolState().setInPool(false);
            }

            return result;
        }

        @Override
        public boolean release(T instance) {
            // By the time the delegate is asked, the object is already flagged and reset.
            // SynchronizedPool returns false when it is full, and in that case the object is just
            // not stored.
            if (instance instanceof Poolable) {
                ((Poolable) instance).getPoolState().setInPool(true);
            }

            resetter.reset(instance);

            return delegate.release(instance);
        }
    }
//endregion
}
