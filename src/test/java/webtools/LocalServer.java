package webtools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;

import java.io.OutputStream;
import java.net.*;
import java.util.Map;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import webtools.config.Constant;

/** An HTTP server on this machine, at the port of Constant.URL_JUDGE, serving the bodies put by path (large ones slowly); and the main looper. */
public class LocalServer {
    /**
     * Keyed by URI path only, so any query string is ignored; a missing path or an empty body
     * answers 404.
     */
    public static final Map<String, byte[]> bodies = new ConcurrentHashMap<>();
    /**
     * Counts every request, 404s included.
     */
    public static final AtomicInteger requests = new AtomicInteger();
    private static String base;

    public static synchronized String start() throws Exception {
        // Synchronized with a null check, so the server is created only once; later calls return
        // the same base, and bodies persist across tests.
        if (base == null) {
            // getPort gives -1 when the URL names no explicit port, and InetSocketAddress then
            // throws IllegalArgumentException.
            int port = new URL(Constant.URL_JUDGE).getPort();
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", exchange -> {
                requests.incrementAndGet();
                byte[] body = bodies.getOrDefault(exchange.getRequestURI().getPath(), new byte[0]);
                // A length of -1 sends the 404 with no body; a 200 carries the exact byte count.
                exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
                try (OutputStream out = exchange.getResponseBody()) {
                    // Writes in 32 KB chunks and, above 100000 bytes, sleeps 40 ms after each one:
                    // 400000 bytes makes 13 chunks, about 520 ms in all, so a download can be seen
                    // midway.
                    for (int i = 0; i < body.length; i += 32768) {
                        out.write(body, i, Math.min(32768, body.length - i));
                        if (body.length > 100000) {
                            Thread.sleep(40);
                        }
                    }
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            });
            // A cached pool keeps a slow transfer from holding up other requests.
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
            base = "http://127.0.0.1:" + port;
        }
        return base;
    }

    /** Runs the main looper until done, for at most tries * 50 ms. */
    public static boolean await(int tries, BooleanSupplier done) throws InterruptedException {
        // Checks done before each sleep and returns a last check, so a condition met on the final
        // idle still counts.
        for (int i = 0; i < tries && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            // Runs the tasks already posted to the main looper, where the app's callbacks land.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }

    /** Opens the screen an intent names, as the system would. */
    public static Activity follow(Intent next) throws ClassNotFoundException {
        // Needs an explicit component, or getComponent is null; a class that is not an Activity
        // throws ClassCastException.
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, next).setup().get();
    }
}
