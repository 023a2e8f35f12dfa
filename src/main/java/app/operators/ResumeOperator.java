package app.operators;

import he.CompletableObserver;
import he.Observable;
import he.ObservableSource;
import he.Observer;
import he.d_2;

import java.util.concurrent.atomic.AtomicReference;

import ke.Disposable;

import ne.DisposableHelper;

public final class ResumeOperator<R> extends Observable<R> {
    final d_2 source;

    final ObservableSource<? extends R> fallback;

    public ResumeOperator(d_2 source, ObservableSource<? extends R> fallback) {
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

        ObservableSource<? extends R> fallback;

        ResumeSubscriber(Observer<? super R> actual, ObservableSource<? extends R> fallback) {
            this.fallback = fallback;
            this.downstream = actual;
        }

        @Override
        public void onSubscribe(Disposable d) {
            DisposableHelper.h(this, d);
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
