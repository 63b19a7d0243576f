/*
 * Stand-in for the places web service that PlacesList asks (no such service is reachable here).
 * It answers only the app's nearby search, GET /?location=LAT,LNG&radius=METRES, with the places
 * of a file ("name|address|latitude|longitude" a line) that lie within the radius of the location,
 * as {"status":"OK","results":[{"name","vicinity","geometry":{"location":{"lat","lng"}}}]}.
 * Run: java -cp target/classes placesserver.PlacesServer PORT stubs/placesserver/places.txt
 * It listens on 127.0.0.1 only.
 */
package placesserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlacesServer {

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("Places server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}

	/** Starts the server on 127.0.0.1 at that port (0: any free one). */
	public static HttpServer start(int port, File placesFile) throws IOException {
		final List<String[]> places = new ArrayList<String[]>();
		for (String line : Files.readAllLines(placesFile.toPath(), StandardCharsets.UTF_8)) {
			if (!line.trim().isEmpty()) {
				places.add(line.split("\\|"));
			}
		}
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				Map<String, String> query = new HashMap<String, String>();
				for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
					String[] kv = pair.split("=", 2);
					query.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
				}
				String[] at = query.get("location").split(",");
				double lat = Double.parseDouble(at[0]);
				double lng = Double.parseDouble(at[1]);
				double radius = Double.parseDouble(query.get("radius"));
				// Only location and radius are read here, and the status is always OK. A real
				// nearby search answers ZERO_RESULTS when no place is found, whereas this one
				// gives OK with an empty results list.
				StringBuilder json = new StringBuilder("{\"status\":\"OK\",\"results\":[");
				String comma = "";
				for (String[] place : places) {
					double placeLat = Double.parseDouble(place[2]);
					double placeLng = Double.parseDouble(place[3]);
					if (distance(lat, lng, placeLat, placeLng) <= radius) {
						json.append(comma).append("{\"name\":").append(quote(place[0])).append(",\"vicinity\":")
								.append(quote(place[1])).append(",\"geometry\":{\"location\":{\"lat\":").append(placeLat)
								.append(",\"lng\":").append(placeLng).append("}}}");
						comma = ",";
					}
				}
				byte[] body = json.append("]}").toString().getBytes(StandardCharsets.UTF_8);
				exchange.getResponseHeaders().set("Content-Type", "application/json");
				exchange.sendResponseHeaders(200, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
		return server;
	}

	/** Great-circle distance in metres. */
	static double distance(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double h = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
		return 2 * 6371008.8 * Math.asin(Math.sqrt(h));
	}

	static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
