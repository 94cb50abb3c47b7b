package me.ralvaro.todo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.nio.file.Files;

import org.junit.Test;

import standin.TestServer;
import standin.UpdateSite;

public class MainTest {
	private static final String USAGE = "/todo [add <task>|complete <task number>]\n";
	private final TestServer server = new TestServer();

	@Test
	public void answersEachJob() throws Exception {
		String list = "§9§lTodo:\n§e1. §rbuy bread \n";
		// The unknown subcommand 'what now' prints the list, then the usage line.
		assertEquals("§aAdded task: §rmilk\n§aAdded task: §rbuy bread \n§aRemoved task 1: §rmilk\n"
				+ "/todo complete <task number>\n§cUnexpected number 'x', A string was given and number expected.\n" + USAGE + list + USAGE,
				server.run("todo.use", "/todo add milk\n/todo add buy bread\n/todo complete 1\n/todo complete\n/todo complete x\n/todo what now"));
		assertEquals(list, server.run("todo.use", "/todo"));
	}

	@Test
	public void refusesWithoutPermission() throws Exception {
		assertEquals("Unknown command. Type \"/help\" for help.\n" + USAGE, server.run("none", "/todo"));
	}

	@Test
	public void startResetsConfigAndUpdates() throws Exception {
		var site = Files.createDirectories(server.folder.resolve("site/plugins/todo"));
		// Requests go through the proxy port to UpdateSite, so the host is never resolved and only
		// the URL path picks a file.
		Files.writeString(site.resolve("plugin.html"), "2.1\nhttp://updates.example/plugins/todo/todo-2.1.jar");
		Files.writeString(site.resolve("todo-2.1.jar"), "2.1");
		UpdateSite.main(new String[] {"" + server.proxyPort, server.folder + "/site"});
		var config = Files.createDirectories(server.folder.resolve("plugins/Todo")).resolve("config.yml");
		// Without autoUpdate, startup only fills in the missing keys and downloads nothing.
		Files.writeString(config, "checkForUpdates: true\n");
		server.run("todo.use", "");
		assertEquals("checkForUpdates: true\ntodo: []\nresetConfigNextLoad: false\nautoUpdate: false\n", Files.readString(config));
		assertFalse(Files.exists(server.folder.resolve("plugins/update")));
		Files.writeString(config, "checkForUpdates: true\nautoUpdate: true\n");
		server.run("todo.use", "");
		assertEquals("2.1", Files.readString(server.folder.resolve("plugins/update/todo-2.1.jar")));
	}
}
