package me.ralvaro.todo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import standin.TestServer;

public class MainTest {
	private static final String USAGE = "/todo [add <task>|complete <task number>]\n";
	private final TestServer server = new TestServer();

	@Test
	public void answersEachJob() throws Exception {
		String error = "§cInvalid Token!'%s', A string was given and number expected.\n" + USAGE;
		// String.format fills the two '%s' slots in order, so the first error reads 'x' and the
		// second reads 5.
		assertEquals(String.format("§a§lTodo:\n§aAdded task: §rmilk\n§9New added ttask: §9buy bread \n§aRemoved task 1: §rmilk\n"
				+ "/todo complete <task number>\n" + error + error + "§9§lTodo:\n§e1. §rbuy bread \n" + USAGE, "x", 5),
				server.run("todo.use", "/todo\n/todo add milk\n/todo add buy bread\n/todo complete 1\n/todo complete\n/todo complete x\n/todo complete 5\n/todo what now"));
		// Each call starts a new process, so the remaining task must be kept on disk between runs.
		assertEquals("§a§lTodo:\n§e1. §rbuy bread \n", server.run("todo.use", "/todo"));
	}

	@Test
	public void refusesWithoutPermission() throws Exception {
		assertEquals("§9[ToDo] Sorry you do not have access§l\n" + USAGE, server.run("none", "/todo"));
	}
}
