/*
 * A single flag that any thread may write.
 */
package app.pool;

/**
 * Pool membership of a pooled object: FactoryPool marks it taken on acquire and returned on
 * release.
 */
public class PoolState {

    /**
     * volatile makes each write visible to any thread that reads the field afterwards.
     */
    private volatile boolean inPool;

    public void setInPool(boolean inPool) {
        this.inPool = inPool;
    }
}
