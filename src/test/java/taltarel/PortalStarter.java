package taltarel;

import java.io.File;
import java.io.IOException;
import java.net.Socket;

/**
 * Запускает заглушку портала stubs/PortalServer.java на порту из http.proxyPort (его задает pom.xml),
 * если там еще никто не отвечает; ее вывод (очередь детей) пишется в target/portal.log.
 */
public final class PortalStarter {
	public static final File LOG = new File("target/portal.log");

	public static void start() throws Exception {
		int port = Integer.parseInt(System.getProperty("http.proxyPort"));
		if (answers(port))
			return;
		Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Dfile.encoding=UTF-8",
				"stubs/PortalServer.java", String.valueOf(port)).redirectErrorStream(true).redirectOutput(LOG).start();
		Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
		for (int i = 0; i < 300 && !answers(port); i++)
			Thread.sleep(100);
	}

	private static boolean answers(int port) {
		try (Socket socket = new Socket("127.0.0.1", port)) {
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
