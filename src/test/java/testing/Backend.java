package testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garrolin.libbase.server.ApiClient;
import com.garrolin.libbase.server.ServerConfig;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import server.BackendServer;

/**
 * Starts the backend replacement in-process on a free port for one test, points the app's server
 * setting at it, and lets the app settle (main looper idle, background requests answered).
 */
public class Backend extends ExternalResource {
    public BackendServer server;

    @Override
    protected void before() throws Throwable {
        server = new BackendServer(0).start();
        ServerConfig.get().setBaseUrl(server.baseUrl());
        // ARouter is set up once a JVM and keeps the first test's application; this test's
        // application is the one that starts activities.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Runs the main looper and waits for background work until the condition holds (at most 10 s). */
    public static boolean await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Lets queued work and requests in flight finish. */
    public static void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        await(() -> requestsRunning() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's requests not yet answered (ApiClient's Retrofit, none before its first request). */
    private static int requestsRunning() {
        try {
            Field retrofit = ApiClient.class.getDeclaredField("retrofit");
            retrofit.setAccessible(true);
            Retrofit client = (Retrofit) retrofit.get(null);
            return client == null ? 0 : ((OkHttpClient) client.callFactory()).dispatcher().runningCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
