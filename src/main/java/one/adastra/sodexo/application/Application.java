/*
 * Application subclass that installs MultiDex, initializes Firebase and logging at start, and
 * exposes itself through a static getInstance plus a lazily built dependency graph from
 * getComponent.
 */
package one.adastra.sodexo.application;

import android.content.Context;

import androidx.multidex.MultiDex;

import com.google.firebase.FirebaseApp;

import di.AppComponent;
import di.AppInjector;

import modules.AppModule;

import app.logging.Logger;
import com.uber.rxdogtag.RxDogTag;
import timber.log.Timber;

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
        // MultiDex must be installed here, before onCreate, so classes in secondary dex files can
        // load.
        MultiDex.install(this);
    }

    private AppComponent component;

    public AppComponent getComponent() {
        if (component == null) {
            // Built on the first call and reused afterwards; the AppModule receives this
            // Application.
            component = AppInjector.newBuilder()
                    .setAppModule(new AppModule(this))
                    .build();
        }
        return component;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that getInstance returns non-null for code running in the initializers
        // below.
        instance = this;
        FirebaseApp.initializeApp(this);
        RxDogTag.install();
        Timber.plant(new Timber.DebugTree());
        Logger.LogForest.plant(new Logger.TimberTree());

    }
}
