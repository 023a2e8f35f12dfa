package one.adastra.sodexo.api.retrofit;

import he.d_2;
import he.p_2;
import he.v_2;
import he.w_2;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import rq.b_2;
import rq.c_2;
import rq.t_2;
import rq.u_2;

import xd.g_2;

/**
 * Wraps the Rx call adapters so that their errors are mapped to {@link ApiException}.
 */
public class ResultCallAdapterFactory extends c_2.a_2 {
    private final g_2 errorParser;

    private ResultCallAdapterFactory(v_2 errorParserSource) {
        errorParser = g_2.d(errorParserSource);
    }

    public static c_2.a_2 create(v_2 errorParserSource) {
        return new ResultCallAdapterFactory(errorParserSource);
    }

    @Override
    public c_2<?, ?> a(Type returnType, Annotation[] annotations, u_2 retrofit) {
        return new ResultCallAdapter<>(retrofit, errorParser.a(returnType, annotations, retrofit));
    }

    private static class ResultCallAdapter<R> implements c_2<R, Object> {
        private final u_2 retrofit;
        private final c_2<R, ?> delegate;

        public ResultCallAdapter(u_2 retrofit, c_2<R, Object> delegate) {
            this.retrofit = retrofit;
            this.delegate = delegate;
        }

        private ApiException toResultError(Throwable throwable) {
            if (throwable instanceof xd.c_2) {
                t_2 response = ((xd.c_2) throwable).b();
                String requestUrl = response.g().q0().k().toString();
                return ApiException.fromResponse(requestUrl, response, retrofit);
            } else if (throwable instanceof IOException) {
                return ApiException.fromIOException((IOException) throwable);
            } else {
                return ApiException.fromThrowable(throwable);
            }
        }

        private Object mapSingleError(Object value) {
            return w_2.k(toResultError((Throwable) value));
        }

        private Object mapMaybeError(Object value) {
            return p_2.s(toResultError((Throwable) value));
        }

        private d_2 mapCompletableError(Throwable throwable) {
            return he.b_2.j(toResultError(throwable));
        }

        @Override
        public Type a() {
            return delegate.a();
        }

        @Override
        public Object b(b_2<R> call) {
            Object adapted = delegate.b(call);
            if (adapted instanceof w_2) {
                w_2 single = ((w_2) adapted);
                return single.s(value -> {
                    return mapSingleError(value);
                });
            }
            if (adapted instanceof p_2) {
                p_2 observable = ((p_2) adapted);
                return observable.L(value -> mapMaybeError(value));
            }
            if (adapted instanceof he.b_2) {
                he.b_2 completable = ((he.b_2) adapted);
                adapted = completable.p(throwable -> mapCompletableError(throwable));
            }
            return adapted;
        }

    }
}
