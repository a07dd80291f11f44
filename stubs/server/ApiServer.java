/*
 * Stand-in for the SDK vendor's server (every URL in ApiConstants), which cannot be had here. The
 * app reaches it as its HTTP proxy (http.proxyHost and http.proxyPort), so ApiConstants stays as
 * written and no run calls the hosts it names. Each request is answered with the file its path
 * names under the folder given (default: stubs/server, which holds one small answer for each
 * endpoint), or 404 when there is none; each request's path and form body are printed and kept.
 *
 * Run: java stubs/server/ApiServer.java PORT [FOLDER]
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ApiServer {
    /** "path form-body" of each request, oldest first. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final HttpServer server;
    private volatile File folder;

    private ApiServer(int port, File answers) throws IOException {
        folder = answers;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                String request = path + " " + URLDecoder.decode(new String(readAll(exchange.getRequestBody()), "UTF-8"), "UTF-8");
                System.out.println("server <- " + exchange.getRequestMethod() + " " + request);
                requests.add(request);
                File file = new File(folder, path);
                byte[] answer = file.isFile() ? Files.readAllBytes(file.toPath()) : ("no answer for " + path).getBytes("UTF-8");
                exchange.sendResponseHeaders(file.isFile() ? 200 : 404, answer.length);
                OutputStream out = exchange.getResponseBody();
                out.write(answer);
                out.close();
            }
        });
        server.start();
    }

    /** Starts a server on the loopback port given (0: any free one) answering from folder. */
    public static ApiServer start(int port, File folder) throws IOException {
        return new ApiServer(port, folder);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** Answers later requests from another folder. */
    public void setFolder(File answers) {
        folder = answers;
    }

    public void stop() {
        server.stop(0);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        File folder = new File(args.length > 1 ? args[1] : "stubs/server");
        ApiServer server = start(Integer.parseInt(args[0]), folder);
        System.out.println("ApiServer on 127.0.0.1:" + server.getPort() + ", answering from " + folder);
    }
}
