// Test helper: runs a plug-in on the stand-in server, its web traffic sent to proxyPort.
package standin;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;

public class TestServer {
	public final Path folder;
	public final int proxyPort;

	public TestServer() {
		try (ServerSocket socket = new ServerSocket(0)) {
			proxyPort = socket.getLocalPort();
			folder = Files.createTempDirectory(Path.of("target"), "server");
			Files.createSymbolicLink(Files.createDirectory(folder.resolve("plugins")).resolve("plugin.jar"), Path.of("../../classes"));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public String run(String permission, String input) throws IOException {
		Process process = new ProcessBuilder("java", "-Dfile.encoding=UTF-8", "-Dhttp.proxyHost=127.0.0.1", "-Dhttp.proxyPort=" + proxyPort, "-jar",
				"../../../stubs/target/stubs-1.0.jar", permission).directory(folder.toFile()).start();
		process.getOutputStream().write(input.getBytes(UTF_8));
		process.getOutputStream().close();
		return new String(process.getInputStream().readAllBytes(), UTF_8);
	}
}
