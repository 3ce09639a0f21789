/*
 * Stand-in for a WPos label printer's HTTP print service (POST /pos_shianprint, port 9090 on the
 * device), used by the tests and the start command. It is not the vendor's code: it is written
 * from the app's WPosPrinter. It appends each posted label (its size fields and each text with its
 * place) to the printed-output file of the device stand-ins and answers as the app reads it.
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import standin.PrintedOutput;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class WPosPrinterServer {
    private final HttpServer http;

    /** Listens on 127.0.0.1 at {@code port}; the app always calls port 9090 of the WPos address. */
    public WPosPrinterServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/pos_shianprint", this::print);
    }

    public WPosPrinterServer start() {
        http.start();
        return this;
    }

    public void stop() { http.stop(0); }

    public int port() { return http.getAddress().getPort(); }

    private void print(HttpExchange ex) throws IOException {
        String reply;
        try {
            JsonObject label = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), UTF_8)).getAsJsonObject();
            StringBuilder line = new StringBuilder();
            for (Map.Entry<String, JsonElement> e : label.entrySet())
                if (e.getValue().isJsonPrimitive()) line.append(e.getKey()).append('=').append(e.getValue().getAsString()).append(' ');
            line.append("label:");
            for (JsonElement item : label.getAsJsonObject("map").getAsJsonArray("key")) {
                JsonObject i = item.getAsJsonObject();
                line.append(" | ").append(i.get("text").getAsString())
                        .append(" @").append(i.get("left").getAsInt()).append(',').append(i.get("top").getAsInt());
            }
            PrintedOutput.append("WPos", line.toString());
            reply = "{\"state\":1,\"msg\":\"打印成功\"}";
        } catch (RuntimeException e) {
            reply = "{\"state\":0,\"msg\":\"标签数据无效\"}";
        }
        byte[] out = reply.getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }
}
