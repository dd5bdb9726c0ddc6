package com.zaltavik.analysis.upload.queue;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A queue drained on its own thread. The items and the two dispatch flags share one lock.
 */
public abstract class AbstractEventQueue<T> {
    /**
     * Guarded by the shared lock; touch it only between lockItems and unlockItems.
     */
    protected List<T> items = new ArrayList<>();
    protected Handler mHandler;
    /** A dispatch task is running. */
    protected boolean dispatchRunning;
    /** A dispatch task is posted and has not started yet. */
    protected boolean dispatchPending;

    /**
     * One reentrant lock serves both items and state. Taking "both" is a second hold on the same
     * lock, so two queue threads can't deadlock on lock order.
     */
    private final ReentrantLock lock = new ReentrantLock();

    /**
     * Each instance starts a thread of its own, named after the concrete class. The thread runs
     * until its looper is quit.
     */
    protected AbstractEventQueue() {
        HandlerThread thread = new HandlerThread(getClass().getSimpleName());
        thread.start();
        mHandler = new Handler(thread.getLooper());
    }

    /**
     * Every lockItems or lockState needs exactly one matching unlock, because the hold count is
     * shared.
     */
    protected void lockItems() {
        lock.lock();
    }

    protected void unlockItems() {
        lock.unlock();
    }

    protected void lockState() {
        lock.lock();
    }

    protected void unlockState() {
        lock.unlock();
    }
}
