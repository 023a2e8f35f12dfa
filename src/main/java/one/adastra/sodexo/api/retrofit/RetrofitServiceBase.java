package one.adastra.sodexo.api.retrofit;

import cardapi.LocalDateTimeAdapter;

import dh.z_2;

import java.time.LocalDateTime;

import one.adastra.sodexo.application.Application;

import rc.f_2;

import rq.u_2;

public abstract class RetrofitServiceBase {

    /**
     * Builds Gson with the default date pattern.
     */
    protected rc.e_2 defaultGson() {
        return dateGson("yyyy-MM-dd'T'HH:mm:ss");
    }


    /**
     * Builds Gson with the given date pattern and a LocalDateTime adapter.
     */
    protected rc.e_2 dateGson(String pattern) {
        return new f_2()
                .d(pattern)
                .c(LocalDateTime.class, LocalDateTimeAdapter.INSTANCE)
                .b();
    }

    protected String getString(int resId) {
        Application app = Application.getInstance();
        return app.getString(resId);
    }

    protected u_2 buildRetrofit(String baseUrl, z_2 client, rc.e_2 gson) {
        return new u_2.b_2()
                .d(baseUrl)
                .b(sq.a_2.f(gson))
                .g(client)
                .a(ResultCallAdapterFactory.create(ef.a_2.c()))
                .e();
    }

}
