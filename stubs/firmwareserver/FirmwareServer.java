// Stand-in for the operator's firmware server: serves the remote-control firmware descriptor JSON and the image files over HTTP on loopback.
package firmwareserver;

import android.util.Log;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * A static file server over a folder: a GET of a path answers the file at that path under the
 * folder (200, JSON for ".json", bytes otherwise), or 404 when there is none. The folder holds the
 * descriptor at the path LastFirmwareFetcher asks for and the images the descriptors name. It
 * listens on a free loopback port; {@link #url()} is the address to set as the app's base URL.
 */
public final class FirmwareServer {
    private static final String TAG = "FirmwareServer";

    private final Path root;
    private final HttpServer server;

    public FirmwareServer(File folder) throws IOException {
        root = folder.getCanonicalFile().toPath();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
        Log.i(TAG, "serving " + root + " at " + url());
    }

    /** The server's address, ending in "/". */
    public String url() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Path file = root.resolve(path.substring(1)).normalize();
        boolean found = "GET".equals(exchange.getRequestMethod()) && file.startsWith(root) && Files.isRegularFile(file);
        byte[] body = found ? Files.readAllBytes(file) : new byte[0];
        Log.i(TAG, exchange.getRequestMethod() + " " + path + " -> " + (found ? 200 : 404) + ", " + body.length + " bytes");
        exchange.getResponseHeaders().set("Content-Type",
                path.endsWith(".json") ? "application/json" : "application/octet-stream");
        exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
