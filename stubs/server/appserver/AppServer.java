// Stand-in for the app's server at http://app-host.example/, which can't be had here. It answers
// the app's form POSTs (ad_main: the apps for the posted package; category; description: the texts
// of the posted category) from stubs/server/data.json, and serves the files under stubs/server/www
// (the PNGs). Tests and the start command run it on 127.0.0.1:80, where stubs/hosts points
// app-host.example.
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppServer {
	static final Path ROOT = Paths.get("stubs/server");
	static HttpServer server;

	public static void start() throws Exception {
		JSONObject data = new JSONObject(new String(Files.readAllBytes(ROOT.resolve("data.json")), StandardCharsets.UTF_8));
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", exchange -> {
			try {
				answer(data, exchange);
			} catch (Exception e) {
				exchange.sendResponseHeaders(500, -1);
			}
			exchange.close();
		});
		server.start();
	}

	public static void stop() {
		server.stop(0);
	}

	static void answer(JSONObject data, HttpExchange exchange) throws Exception {
		String path = exchange.getRequestURI().getPath();
		if (!exchange.getRequestMethod().equals("POST")) {
			Path file = ROOT.resolve("www" + path).normalize();
			if (!file.startsWith(ROOT.resolve("www")) || !Files.isRegularFile(file)) {
				exchange.sendResponseHeaders(404, -1);
				return;
			}
			exchange.getResponseHeaders().set("Content-Type", "image/png");
			send(exchange, Files.readAllBytes(file));
			return;
		}
		String pid = "";
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			if (pair.startsWith("pid=")) {
				pid = URLDecoder.decode(pair.substring(4), StandardCharsets.UTF_8);
			}
		}
		JSONArray list;
		switch (path) {
		case "/ad_main": list = data.getJSONObject("apps").optJSONArray(pid); break;
		case "/category": list = data.getJSONArray("categories"); break;
		case "/description": list = data.getJSONObject("texts").optJSONArray(pid); break;
		default: exchange.sendResponseHeaders(404, -1); return;
		}
		JSONObject reply = new JSONObject().put("success", list == null ? 0 : 1)
				.put("app_list", list == null ? new JSONArray() : list);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		send(exchange, reply.toString().getBytes(StandardCharsets.UTF_8));
	}

	static void send(HttpExchange exchange, byte[] body) throws IOException {
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
