/*
 * Runs a CompletableSource and, once it completes, switches to a fallback ObservableSource whose
 * items reach the observer. An error from either stage goes straight downstream, and the fallback
 * is never subscribed if the first stage fails. One subscriber serves both stages and holds the
 * active upstream Disposable, replacing it when the fallback subscribes.
 */
package app.operators;

import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.CompletableSource;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.disposables.DisposableHelper;

public final class ResumeOperator<R> extends Observable<R> {
    final CompletableSource source;

    final ObservableSource<? extends R> fallback;

    public ResumeOperator(CompletableSource source, ObservableSource<? extends R> fallback) {
        this.source = source;
        this.fallback = fallback;
    }

    @Override
    protected void subscribeActual(Observer<? super R> observer) {
        ResumeSubscriber<R> parent = new ResumeSubscriber<R>(observer, fallback);
        observer.onSubscribe(parent);
        source.subscribe(parent);
    }

    static final class ResumeSubscriber<R> extends AtomicReference<Disposable>
            implements Observer<R>, CompletableObserver, Disposable {

        final Observer<? super R> downstream;

        /**
         * Not final: it is cleared once used, which marks that the subscriber has moved to the
         * fallback stage.
         */
        ObservableSource<? extends R> fallback;

        ResumeSubscriber(Observer<? super R> actual, ObservableSource<? extends R> fallback) {
            this.fallback = fallback;
            this.downstream = actual;
        }

        @Override
        public void onSubscribe(Disposable d) {
            DisposableHelper.replace(this, d);
        }

        @Override
        public void onNext(R t) {
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            ObservableSource<? extends R> f = fallback;
            if (f == null) {
                downstream.onComplete();
            } else {
                // Clearing the field before subscribing makes the fallback's own onComplete take
                // the other branch and complete downstream, instead of subscribing the fallback a
                // second time.
                fallback = null;
                f.subscribe(this);
            }
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }
    }
}
