/*
 * Runs the plug-in end to end through the stub Server: each test deletes the saved config and
 * boots a fresh server so onEnable writes defaults, then feeds chat, console, op and perm lines to
 * dispatch and matches the whole returned log. A file written after start takes effect only once a
 * reload command runs.
 */
package com.Melvovik;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.*;

public class MainTest {
	private final File config = new File("plugins/NoSwearing/config.yml");
	private Server server;

	@Before
	public void start() throws Exception {
		config.delete();
		server = new Server();
	}

	private String config() throws Exception {
		return new String(Files.readAllBytes(config.toPath()), "UTF-8");
	}

	@Test
	public void startWritesConfigAndStopPrintsBanner() throws Exception {
		// The defaults must be saved in block style, with these four keys in this order, an empty
		// filters map and a %cooldown% placeholder in spam-message.
		assertTrue(config().matches("ignore-case: true\nfilters: \\{}\ncooldown: 2\nspam-message: .+%cooldown%.+\n"));
		server.stop();
		assertTrue(server.dispatch().matches("(?s).*NoSwearing.*enabled.*NoSwearing.*disabled.*"));
	}

	@Test
	public void noswearNeedsPermission() throws Exception {
		// Bob, without noswear.admin, gets the refusal and then a usage line; Ann, once granted
		// it, gets the help text instead.
		assertTrue(server.dispatch("Bob: /noswear", "perm Ann noswear.admin", "Ann: /noswear").matches(
				"(?s).*\\[Bob] §cYou don't have permissions.\n\\[Bob] /noswear \\[reload.*\n\\[Ann] §e/noswear reload.*"));
	}

	@Test
	public void addFilter() throws Exception {
		// BAD matches the new filter because ignore-case defaults to true, and the filter is saved
		// to the file as bad: good.
		assertTrue(server.dispatch("noswear add x", "noswear add bad good", "op Bob", "Bob: BAD x").matches("(?s).*Syntax.*Added.*<Bob> good x\n"));
		assertTrue(config().contains("bad: good"));
	}

	@Test
	public void reloadUsesEditedRegexFiltersAndCancelsEmptiedMessages() throws Exception {
		Files.write(config.toPath(), "ignore-case: false\nfilters: {'h[ae]ck': '*', 'x+': ''}".getBytes());
		// After the reload matching is case-sensitive, so HECK stays while heck and hack become *;
		// xx becomes empty, so that message is cancelled and never printed.
		assertTrue(server.dispatch("noswear reload", "op Bob", "Bob: heck hack HECK", "Bob: xx").matches("(?s).*reloaded!\n<Bob> \\* \\* HECK\n"));
	}

	@Test
	public void chatCooldown() throws Exception {
		Files.write(config.toPath(), "cooldown: 0".getBytes());
		server.dispatch("Bob: one", "Bob: two", "op Ann", "Ann: one", "Ann: two", "perm Cy spam.cant", "Cy: one", "Cy: two", "noswear reload", "Dan: one");
		// Waits longer than the cooldown of 2 shown in Bob's warning, so his third message passes;
		// the expected log also shows Ann as op and Cy with spam.cant never held back.
		Thread.sleep(2500);
		assertTrue(server.dispatch("Bob: three", "Dan: two").matches("(?s).*<Bob> one\n\\[Bob] .*wait for §42 §c!\n\\* 2 FLAME .*ORB_PICKUP\n"
				+ "<Ann> one\n<Ann> two\n<Cy> one\n<Cy> two\n.*<Bob> three\n<Dan> two\n"));
	}
}
