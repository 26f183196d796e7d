package com.solrotra.core.rxhttp.core;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the requests started by one screen; destroy() cancels those still running, so no
 * callback reaches a screen that is gone.
 */
public class RxLife {

    private final CompositeDisposable disposables = new CompositeDisposable();

    public static RxLife create() {
        return new RxLife();
    }

    /** Keeps a running request; one added after destroy() is cancelled at once. */
    public void add(Disposable disposable) {
        disposables.add(disposable);
    }

    public void remove(Disposable disposable) {
        disposables.delete(disposable);
    }

    public void destroy() {
        disposables.dispose();
    }
}
