/*
 * Turns a single-value source into a stream. Once the SingleSource succeeds, its value is mapped
 * to an ObservableSource, and the same subscriber then subscribes to that source and relays its
 * items, error or completion downstream. The subscriber, being an AtomicReference, stores its
 * current upstream Disposable in itself, so one dispose call cancels whichever stage is active.
 */
package app.operators;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;

import io.reactivex.exceptions.Exceptions;

import io.reactivex.functions.Function;

import io.reactivex.internal.disposables.DisposableHelper;

import io.reactivex.internal.functions.ObjectHelper;

public final class FlatMapObservable<T, R> extends Observable<R> {
    final SingleSource<T> source;

    final Function<? super T, ? extends ObservableSource<? extends R>> mapper;

    public FlatMapObservable(SingleSource<T> source, Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    protected void subscribeActual(Observer<? super R> downstream) {
        FlatMapSubscriber<T, R> parent = new FlatMapSubscriber<T, R>(downstream, mapper);
        // Downstream gets its Disposable before the source is subscribed, so it can cancel before
        // any event arrives.
        downstream.onSubscribe(parent);
        source.subscribe(parent);
    }

    static final class FlatMapSubscriber<T, R> extends AtomicReference<Disposable>
    implements Observer<R>, SingleObserver<T>, Disposable {

        final Observer<? super R> downstream;

        final Function<? super T, ? extends ObservableSource<? extends R>> mapper;

        FlatMapSubscriber(Observer<? super R> actual, Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
            this.downstream = actual;
            this.mapper = mapper;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Called first by the Single and later by the mapped source. replace swaps in the
            // newer Disposable without disposing the old one, and it disposes the new one if this
            // subscriber was already disposed.
            DisposableHelper.replace(this, d);
        }

        @Override
        public void onSuccess(T t) {
            ObservableSource<? extends R> o;

            try {
                o = ObjectHelper.requireNonNull(mapper.apply(t), "The mapper returned a null Publisher");
            } catch (Throwable ex) {
                // Fatal errors are rethrown here; any other mapper failure, including a null
                // result, ends the stream with onError.
                Exceptions.throwIfFatal(ex);
                downstream.onError(ex);
                return;
            }

            o.subscribe(this);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onNext(R t) {
            downstream.onNext(t);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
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
