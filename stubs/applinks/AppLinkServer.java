// Stand-in for the app-link list server, which cannot be reached here: a loopback HTTP server that
// serves the files of a folder (stubs/applinks/www holds the list and its placeholder icons). In a
// JSON file it writes its own address where the file says {host}.
package applinks;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class AppLinkServer {

    private final HttpServer server;
    private final String host;

    /**
     * Serves the folder on a free loopback port until stop().
     */
    public AppLinkServer(final File folder) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        host = "http://" + loopback.getHostAddress() + ":" + server.getAddress().getPort();
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                File file = new File(folder, exchange.getRequestURI().getPath());
                byte[] body = null;
                if (file.isFile() && file.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator)) {
                    body = Files.readAllBytes(file.toPath());
                    if (file.getName().endsWith(".json")) {
                        body = new String(body, "UTF-8").replace("{host}", host).getBytes("UTF-8");
                    }
                }
                exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
                if (body != null) {
                    OutputStream out = exchange.getResponseBody();
                    out.write(body);
                    out.close();
                }
                exchange.close();
            }
        });
        server.start();
    }

    /**
     * The address of a file of the folder.
     */
    public String url(String fileName) {
        return host + "/" + fileName;
    }

    public void stop() {
        server.stop(0);
    }
}
