package uk.co.valroro.stubs.firebase;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesIncorrectManifestValueException;
import com.google.android.gms.common.GooglePlayServicesMissingManifestValueException;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;
import com.google.firebase.inject.Provider;
import com.google.firebase.events.Subscriber;
import com.google.firebase.messaging.FirebaseMessaging;
import java.util.UUID;
import java.util.concurrent.Executor;
import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;

/**
 * Stand-in for Firebase Cloud Messaging on this host, which has neither Google Play services nor
 * Google's token servers (device services): Robolectric shadows, registered for every test in
 * src/test/resources/robolectric.properties. {@link PlayServices}: Play services answers available
 * once the app's manifest names the Play services version it was built with, the meta-data the
 * library checks first (missing: GooglePlayServicesMissingManifestValueException, another
 * version: GooglePlayServicesIncorrectManifestValueException). {@link Messaging}: this
 * installation's registration token, made here on the first request and the same after, which the
 * app then registers with its server. {@link AndroidId}: the device's Android ID, which every device
 * has and Robolectric's device leaves unset; the app registers its token under it.
 */
public final class FirebaseMessagingShadow {

    private FirebaseMessagingShadow() {}

    @Implements(className = "com.google.android.gms.common.GooglePlayServicesUtilLight", isInAndroidSdk = false)
    public static class PlayServices {
        @Implementation
        protected static int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
            Bundle metaData;
            try {
                metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            } catch (PackageManager.NameNotFoundException e) {
                throw new IllegalStateException(e);
            }
            int version = metaData == null ? -1 : metaData.getInt("com.google.android.gms.version", -1);
            if (version == -1) throw new GooglePlayServicesMissingManifestValueException();
            if (version != GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) {
                throw new GooglePlayServicesIncorrectManifestValueException(version);
            }
            return ConnectionResult.SUCCESS;
        }
    }

    /** Settings.Secure as Robolectric keeps it, with the device's Android ID where no other was put. */
    @Implements(Settings.Secure.class)
    public static class AndroidId extends ShadowSettings.ShadowSecure {
        @Implementation
        protected static String getString(ContentResolver resolver, String name) {
            String value = ShadowSettings.ShadowSecure.getString(resolver, name);
            return value == null && Settings.Secure.ANDROID_ID.equals(name) ? "5eed1d0000c0ffee" : value;
        }
    }

    @Implements(className = "com.google.firebase.messaging.FirebaseMessaging", isInAndroidSdk = false)
    public static class Messaging {
        private static FirebaseMessaging instance;
        private static String token;

        @Implementation
        protected static synchronized FirebaseMessaging getInstance() {
            if (instance == null) {
                instance = Shadow.newInstance(FirebaseMessaging.class,
                    new Class<?>[] {FirebaseApp.class, FirebaseInstanceIdInternal.class, Provider.class, Subscriber.class,
                        libraryClass("com.google.firebase.messaging.Metadata"), libraryClass("com.google.firebase.messaging.GmsRpc"),
                        Executor.class, Executor.class, Executor.class},
                    new Object[9]);
            }
            return instance;
        }

        /** The library's own set-up (its Firebase project, token store and servers) is not run here. */
        @Implementation
        protected void __constructor__(FirebaseApp app, FirebaseInstanceIdInternal iid, Provider<?> transportFactory,
                                       Subscriber subscriber, @ClassName("com.google.firebase.messaging.Metadata") Object metadata,
                                       @ClassName("com.google.firebase.messaging.GmsRpc") Object gmsRpc,
                                       Executor taskExecutor, Executor initExecutor, Executor fileExecutor) {}

        private static Class<?> libraryClass(String name) {
            try {
                return Class.forName(name, false, FirebaseMessaging.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }

        @Implementation
        protected synchronized Task<String> getToken() {
            if (token == null) token = "fcm-" + UUID.randomUUID();
            return Tasks.forResult(token);
        }

        @Resetter
        public static synchronized void reset() {
            instance = null;
            token = null;
        }
    }
}
