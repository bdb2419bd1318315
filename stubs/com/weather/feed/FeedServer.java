// Stand-in for the weather service, which can't be had here: a local HTTP feed that serves the
// forecasts JSON file named on its command line. Run: java stubs/com/weather/feed/FeedServer.java PORT FILE
package com.weather.feed;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class FeedServer {
    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("Weather feed on port " + server.getAddress().getPort());
    }

    /** Serves the file, read anew on each request, on every path of the given port (0 picks one). */
    public static HttpServer start(int port, Path forecasts) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            byte[] body = Files.readAllBytes(forecasts);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
