package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Plain stand-in for the banner server (the ad server is not rebuilt). Given a port and a folder
 * of images it serves, at "/", the banner list {"adbanner":[{"packageName":...,"urlImage":...}]}
 * with one entry per image (the file's name less its extension is the package name), and each
 * image at "/" + its file name. Anything else is answered 404 with an empty body.
 * Run: java stubs/server/BannerServer.java PORT FOLDER
 */
public class BannerServer {

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("Banner server on port " + args[0] + ", banner.url=http://localhost:" + args[0] + "/");
	}

	public static HttpServer start(int port, File folder) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", exchange -> serve(exchange, folder));
		server.start();
		return server;
	}

	private static void serve(HttpExchange exchange, File folder) throws IOException {
		String path = exchange.getRequestURI().getPath();
		File image = new File(folder, path.substring(1));
		if (path.equals("/")) {
			send(exchange, 200, "application/json", bannerList(exchange, folder).getBytes(StandardCharsets.UTF_8));
		} else if (path.indexOf('/', 1) < 0 && image.isFile()) {
			send(exchange, 200, Files.probeContentType(image.toPath()), Files.readAllBytes(image.toPath()));
		} else {
			send(exchange, 404, "text/plain", new byte[0]);
		}
	}

	private static String bannerList(HttpExchange exchange, File folder) {
		String[] names = folder.list();
		Arrays.sort(names);
		StringBuilder json = new StringBuilder("{\"adbanner\":[");
		for (String name : names) {
			if (name.lastIndexOf('.') < 0 || !new File(folder, name).isFile()) {
				continue;
			}
			if (json.charAt(json.length() - 1) == '}') {
				json.append(',');
			}
			json.append("{\"packageName\":\"").append(name, 0, name.lastIndexOf('.'))
					.append("\",\"urlImage\":\"http://").append(exchange.getRequestHeaders().getFirst("Host"))
					.append('/').append(name).append("\"}");
		}
		return json.append("]}").toString();
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
