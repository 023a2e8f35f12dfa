package one.adastra.sodexo.application;

import android.content.Context;

import d1.a_2;

import di.AppComponent;
import di.AppInjector;

import module.AppModule;

import t7.c_2;

public class Application extends android.app.Application {
    private static Application instance;


    public static Application fromContext(Context context) {
        return (Application) context.getApplicationContext();
    }

    public static Application getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        a_2.l(this);
    }

    private AppComponent component;

    public AppComponent getComponent() {
        if (component == null) {
            component = AppInjector.newBuilder()
                    .appModule(new AppModule(this))
                    .build();
        }
        return component;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        c_2.a(this);
        ei.a_2.a();

    }
}
