/*
 * Checks a NoSpam build through the stub Server: defaults are saved on start, the banner shows on
 * stop, and a chat cooldown is read from a config.yml written before a new Server is built, so
 * onEnable loads it without any reload.
 */
package com.Melvovik;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.*;

public class MainTest {
  private final File config = new File("plugins/NoSpam/config.yml");
  private Server server;

  @Before
  public void start() throws Exception {
    config.delete();
    server = new Server();
  }

  @Test
  public void startWritesConfigAndStopPrintsBanner() throws Exception {
    assertTrue(new String(Files.readAllBytes(config.toPath()), "UTF-8").equals("{cooldown: 4, spam-message: §3Please Dont Spam Message}\n"));
    server.stop();
    assertTrue(server.dispatch().matches("(?s).*NoSpam.*enabled.*NoSpam.*disabled.*"));
  }

  @Test
  public void chatCooldownFromEditedConfig() throws Exception {
    // Written before the next Server is built so its onEnable reads it; &c and %cooldown% come
    // back as §c and 1 in Bob's warning.
    Files.write(config.toPath(), "cooldown: 1\nspam-message: '&cWait %cooldown%'".getBytes());
    server = new Server();
    server.dispatch("Bob: one", "Bob: two", "op Ann", "Ann: one", "Ann: two", "perm Cy spam.cant", "Cy: one", "Cy: two");
    Thread.sleep(1500);
    // The 1.5 s sleep outlasts the cooldown of 1 shown in the warning, so Bob's third message is
    // printed.
    assertTrue(server.dispatch("Bob: three").endsWith("<Bob> one\n[Bob] §cWait 1\n<Ann> one\n<Ann> two\n<Cy> one\n<Cy> two\n<Bob> three\n"));
    Files.write(config.toPath(), "cooldown: 0".getBytes());
    (server = new Server()).dispatch("Bob: one");
    Thread.sleep(1500);
    assertTrue(server.dispatch("Bob: two").endsWith("<Bob> two\n"));
  }
}
