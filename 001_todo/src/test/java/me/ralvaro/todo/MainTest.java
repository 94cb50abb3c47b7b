package me.ralvaro.todo;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {
	private static final String USAGE = "/todo [add <task>|complete <task number>]\n";

	@Rule
	public TemporaryFolder server = new TemporaryFolder();

	@Before
	public void install() throws Exception {
		Files.copy(new File("target/001_todo-1.0.jar").toPath(), server.newFolder("plugins").toPath().resolve("todo.jar"));
	}

	private String run(String permission, String input) throws Exception {
		Process process = new ProcessBuilder("java", "-Dfile.encoding=UTF-8", "-jar", new File("../stubs/target/stubs-1.0.jar").getAbsolutePath(), permission).directory(server.getRoot()).start();
		process.getOutputStream().write(input.getBytes(UTF_8));
		process.getOutputStream().close();
		return new String(process.getInputStream().readAllBytes(), UTF_8);
	}

	@Test
	public void listsNoTasksOnNewServer() throws Exception {
		assertEquals("§a§lTodo:\n", run("todo.use", "/todo"));
	}

	@Test
	public void addsOneWordAndSeveralJoinedEachFollowedBySpace() throws Exception {
		assertEquals("§aAdded task: §rmilk\n" + USAGE + "§9New added ttask: §9buy bread \n" + USAGE + "§a§lTodo:\n§e1. §rmilk\n§e2. §rbuy bread \n",
				run("todo.use", "/todo add milk\n/todo add buy bread\n/todo"));
	}

	@Test
	public void completeRemovesTaskAndTheRestIsKeptAfterReload() throws Exception {
		assertTrue(run("todo.use", "/todo add milk\n/todo add bread\n/todo complete 1").endsWith("§aRemoved task 1: §rmilk\n" + USAGE));
		assertEquals("todo: [bread]\n", Files.readString(server.getRoot().toPath().resolve("plugins/Todo/config.yml")));
		assertEquals("§a§lTodo:\n§e1. §rbread\n", run("todo.use", "/todo"));
	}

	@Test
	public void completeWithWordOrOutOfRangeNumberGetsError() throws Exception {
		String error = "§cInvalid Token!'%s', A string was given and number expected.\n" + USAGE;
		assertEquals(String.format(error + error, "x", 1), run("todo.use", "/todo complete x\n/todo complete 1"));
	}

	@Test
	public void completeAloneGetsHint() throws Exception {
		assertEquals("/todo complete <task number>\n", run("todo.use", "/todo complete"));
	}

	@Test
	public void unknownSubCommandGetsListThenUsage() throws Exception {
		String list = "§9§lTodo:\n§e1. §rmilk\n";
		assertTrue(run("todo.use", "/todo add milk\n/todo what\n/todo what now\n/todo what now then").endsWith(list + list + USAGE + list + USAGE));
	}

	@Test
	public void playerWithoutPermissionIsRefused() throws Exception {
		assertEquals("§9[ToDo] Sorry you do not have access§l\n" + USAGE, run("none", "/todo"));
	}
}
