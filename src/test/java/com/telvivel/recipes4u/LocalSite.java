/*
 * Starts the server in before() and stops it in after(). Its one handler sits on the root context
 * so that it sees every path; it records each request before answering it.
 */
package com.telvivel.recipes4u;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.rules.ExternalResource;

/**
 * The recipe site and the ad servers on this machine's port 80, where stubs/hosts points their
 * names: serves the files under stubs/ (or {@link #override}) and keeps each request as host and
 * path; a class rule.
 */
public class LocalSite extends ExternalResource {
	public final BlockingQueue<String> requests = new LinkedBlockingQueue<String>();
	/**
	 * Written by tests and read on the server's thread, hence volatile. While it is set, it
	 * answers every path, even paths with no file.
	 */
	public volatile String override;
	private HttpServer server;

	@Override
	protected void before() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", exchange -> {
			requests.add(exchange.getRequestHeaders().getFirst("Host") + exchange.getRequestURI());
			Path file = Paths.get("stubs", exchange.getRequestURI().getPath());
			byte[] body = override != null ? override.getBytes(StandardCharsets.UTF_8)
					: Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
			// A length of -1 sends no body, as a 404 needs; a 200 sends the exact byte count.
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				if (body != null) {
					out.write(body);
				}
			}
		});
		server.start();
	}

	@Override
	protected void after() {
		server.stop(0);
	}
}
