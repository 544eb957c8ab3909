package app.device.info;

import java.util.concurrent.Semaphore;

/** A lock with one permit that a second release does not widen. */
public class BinaryLock extends Semaphore {
    public BinaryLock() {
        super(1);
    }

    @Override
    public void release() {
        synchronized (this) {
            if (availablePermits() == 0) super.release();
        }
    }
}
