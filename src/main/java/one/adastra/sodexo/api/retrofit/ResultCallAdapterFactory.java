/*
 * Decorates Retrofit's RxJava 2 call adapters so that failed calls surface as ApiException instead
 * of raw Retrofit or I/O errors. get() asks an inner RxJava2CallAdapterFactory for an adapter and,
 * when there is one, wraps it in ResultCallAdapter. At adapt time the wrapper lets the inner
 * adapter build the Rx type. It then attaches an error-resume step that converts the Throwable
 * through toResultError and re-emits it as an error of the same Rx type.
 */
package one.adastra.sodexo.api.retrofit;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Wraps the Rx call adapters so that their errors are mapped to {@link ApiException}.
 */
public class ResultCallAdapterFactory extends CallAdapter.Factory {
    private final RxJava2CallAdapterFactory errorParser;

    private ResultCallAdapterFactory(Scheduler errorParserSource) {
        // Calls made through these adapters are subscribed on the given scheduler, so requests do
        // not run on the subscribing thread.
        errorParser = RxJava2CallAdapterFactory.createWithScheduler(errorParserSource);
    }

    public static CallAdapter.Factory create(Scheduler errorParserSource) {
        return new ResultCallAdapterFactory(errorParserSource);
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        @SuppressWarnings("unchecked")
        CallAdapter<Object, Object> delegate = (CallAdapter<Object, Object>) errorParser.get(returnType, annotations, retrofit);
        // A null delegate means the return type is not an Rx type this factory handles; returning
        // null lets Retrofit try the next registered factory.
        if (delegate == null) {
            return null;
        }
        return new ResultCallAdapter<>(retrofit, delegate);
    }

    private static class ResultCallAdapter<R> implements CallAdapter<R, Object> {
        private final Retrofit retrofit;
        private final CallAdapter<R, Object> delegate;

        public ResultCallAdapter(Retrofit retrofit, CallAdapter<R, Object> delegate) {
            this.retrofit = retrofit;
            this.delegate = delegate;
        }

        /**
         * Checks HttpException first, then IOException, then falls back, so each error reaches
         * exactly one ApiException factory; for HTTP errors the URL is read from the raw OkHttp
         * request behind the response.
         */
        private ApiException toResultError(Throwable throwable) {
            if (throwable instanceof HttpException) {
                Response<?> response = ((HttpException) throwable).response();
                String requestUrl = response.raw().request().url().toString();
                return ApiException.fromResponse(requestUrl, response, retrofit);
            } else if (throwable instanceof IOException) {
                return ApiException.fromIOException((IOException) throwable);
            } else {
                return ApiException.fromThrowable(throwable);
            }
        }

        private SingleSource<Object> mapSingleError(Throwable value) {
            return Single.error(toResultError(value));
        }

        private ObservableSource<Object> mapMaybeError(Throwable value) {
            return Observable.error(toResultError(value));
        }

        private CompletableSource mapCompletableError(Throwable throwable) {
            return Completable.error(toResultError(throwable));
        }

        @Override
        public Type responseType() {
            // Reports the delegate's body type so Retrofit picks the same converter it would use
            // without this wrapper.
            return delegate.responseType();
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object adapt(Call<R> call) {
            // The delegate builds the Rx type first; the instanceof chain then picks the matching
            // error-resume operator, since Single, Observable and Completable each need their own
            // source type.
            Object adapted = delegate.adapt(call);
            if (adapted instanceof Single) {
                Single<Object> single = (Single<Object>) adapted;
                Function<Throwable, SingleSource<Object>> mapper = this::mapSingleError;
                return single.onErrorResumeNext(mapper);
            }
            if (adapted instanceof Observable) {
                Observable<Object> observable = (Observable<Object>) adapted;
                Function<Throwable, ObservableSource<Object>> mapper = this::mapMaybeError;
                return observable.onErrorResumeNext(mapper);
            }
            // Completable is reassigned rather than returned directly; any other adapted type,
            // such as Flowable or Maybe, falls through and is returned without error mapping.
            if (adapted instanceof Completable) {
                Completable completable = (Completable) adapted;
                adapted = completable.onErrorResumeNext(this::mapCompletableError);
            }
            return adapted;
        }

    }
}
