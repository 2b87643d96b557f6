// Stand-in for a Minecraft server: loads plug-ins from their jars, then reads "<player> <text>" lines.
package standin;

import java.io.*;
import java.lang.reflect.Method;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server implements PluginManager, World {
  private record Cmd(JavaPlugin plugin, String usage) {}

  private final File pluginsFolder;
  private final PrintStream out;
  private final List<JavaPlugin> plugins = new ArrayList<>();
  private final Map<String, Cmd> commands = new HashMap<>();
  private final List<Listener> listeners = new ArrayList<>();
  public final Map<String, Player> players = new HashMap<>();
  private final CommandSender console = new CommandSender() {
    public void sendMessage(String message) { out.println("[to CONSOLE] " + message); }

    public String getName() { return "CONSOLE"; }
  };

  public Server(File pluginsFolder, PrintStream out) {
    this.pluginsFolder = pluginsFolder;
    this.out = out;
    Bukkit.server = this;
  }

  public static void main(String[] args) throws Exception {
    Server server = new Server(new File("plugins"), new PrintStream(System.out, true, StandardCharsets.UTF_8));
    for (String jar : args) server.load(new URLClassLoader(new URL[] {new File(jar).toURI().toURL()}));
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
    for (String line; (line = in.readLine()) != null; ) {
      try { server.line(line); } catch (Exception e) { e.printStackTrace(); }
    }
    server.disable();
  }

  public static String run(File pluginsFolder, ClassLoader loader, String... lines) throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Server server = new Server(pluginsFolder, new PrintStream(out, true, StandardCharsets.UTF_8));
    server.load(loader);
    for (String line : lines) server.line(line);
    server.disable();
    return out.toString(StandardCharsets.UTF_8);
  }

  public void load(ClassLoader loader) throws Exception {
    Map<String, Object> yml;
    try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
      yml = new Yaml().load(in);
    }
    JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
    plugin.init(new File(pluginsFolder, (String) yml.get("name")));
    Map<String, Map<String, String>> cmds = (Map) yml.get("commands");
    cmds.forEach((name, c) -> commands.put(name, new Cmd(plugin, c.get("usage"))));
    plugins.add(plugin);
    plugin.onEnable();
  }

  public void line(String line) throws Exception {
    String[] parts = line.split(" ", 2);
    // A name becomes an online player the first time a line uses it, and players never join or
    // leave as they do on a real server.
    CommandSender sender = parts[0].equals("CONSOLE") ? console : players.computeIfAbsent(parts[0], User::new);
    String text = parts.length > 1 ? parts[1] : "";
    if (text.startsWith("/")) {
      String[] words = text.substring(1).split(" ");
      Cmd cmd = commands.get(words[0]);
      String[] args = Arrays.copyOfRange(words, 1, words.length);
      if (cmd == null) sender.sendMessage("Unknown command.");
      else if (!cmd.plugin.onCommand(sender, new Command(words[0]) {}, words[0], args) && cmd.usage != null)
        sender.sendMessage(cmd.usage.replace("<command>", words[0]));
      return;
    }
    // Unlike Bukkit, which fires this event off the main thread, handlers run here synchronously.
    // They are found by reflection and called listener by listener in registration order, without
    // priorities.
    AsyncPlayerChatEvent event = new AsyncPlayerChatEvent((Player) sender, text);
    for (Listener listener : listeners)
      for (Method m : listener.getClass().getMethods())
        if (m.isAnnotationPresent(EventHandler.class) && Arrays.equals(m.getParameterTypes(), new Class<?>[] {AsyncPlayerChatEvent.class}))
          m.invoke(listener, event);
    out.println("<" + sender.getName() + "> " + event.getMessage());
  }

  public void disable() {
    for (JavaPlugin plugin : plugins) plugin.onDisable();
  }

  @Override
  public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }

  @Override
  public void playSound(Location location, Sound sound, float volume, float pitch) {
    out.println("[sound] " + sound + " at " + location + " volume " + volume + " pitch " + pitch);
  }

  @Override
  public String toString() { return "world"; }

  private class User implements Player {
    private final String name;
    /**
     * Players never move: x is the count of players known before this one, so the first stands at
     * 0,64,0.
     */
    private final Location location = new Location(Server.this, players.size(), 64, 0);

    User(String name) { this.name = name; }

    public String getName() { return name; }

    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)); }

    public World getWorld() { return Server.this; }

    public Location getLocation() { return location; }

    public void sendMessage(String message) { out.println("[to " + name + "] " + message); }
  }
}
