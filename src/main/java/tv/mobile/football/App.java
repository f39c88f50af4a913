package tv.mobile.football;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import tv.mobile.football.di.component.AppComponent;
import tv.mobile.football.di.component.DaggerAppComponent;
import tv.mobile.football.di.modules.AppModule;
import tv.mobile.football.di.modules.StorageModule;

/**
 * Holds the app-wide Dagger component and sets up the image loader.
 */
public class App extends Application {

    private AppComponent mAppComponent;

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onCreate() {
        super.onCreate();
        mAppComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .storageModule(new StorageModule())
                .build();
        // UIL throws on displayImage until it is initialised.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public static App get(Context context) {
        return (App) context.getApplicationContext();
    }

    public AppComponent getAppComponent() {
        return mAppComponent;
    }

    /**
     * One tracker for the whole app, created on first use.
     */
    public synchronized FirebaseAnalytics getDefaultFBTracker() {
        if (mFirebaseAnalytics == null) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        }
        return mFirebaseAnalytics;
    }

    // No font file ships with the app, so both use the system typeface.
    public static Typeface getNormalTypeface(Context context) {
        return Typeface.DEFAULT;
    }

    public static Typeface getDialogTypeface(Context context) {
        return Typeface.DEFAULT;
    }
}
