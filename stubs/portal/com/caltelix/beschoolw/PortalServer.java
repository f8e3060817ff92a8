/*
 * Stand-in for the school portal's sign-in, https://portal.example/login, for the tests: an HTTPS server on
 * 127.0.0.1:443 with the key pair that the build makes for portal.example (javax.net.ssl.keyStore). A sign-in
 * counts when its email and password match one of the accounts it is started with and its form carries a
 * firebase_token; it answers {"data":{"fullName":…,"role":…}}, and otherwise an answer without data.
 */
package com.caltelix.beschoolw;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLContext;

import org.json.JSONException;
import org.json.JSONObject;

public class PortalServer {

    /** Each account is {email, password, full name, role}. */
    public static HttpsServer start(String[]... accounts) throws Exception {
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext("/login", exchange -> {
            Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
            Map<String, String> body = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String answer = "{\"status\":false}";
            for (String[] account : accounts) {
                if (account[0].equals(query.get("email")) && account[1].equals(query.get("password"))
                        && !body.getOrDefault("firebase_token", "").isEmpty()) {
                    answer = data(account[2], account[3]);
                }
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return server;
    }

    private static String data(String fullName, String role) throws IOException {
        try {
            return new JSONObject().put("data", new JSONObject().put("fullName", fullName).put("role", role)).toString();
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static Map<String, String> form(String text) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : text == null ? new String[0] : text.split("&")) {
            String[] parts = pair.split("=", 2);
            fields.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                    parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return fields;
    }
}
