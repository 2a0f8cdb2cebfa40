// Stand-in for the Bukkit server (not Bukkit's code): the host. It loads a plugin jar (or classes
// folder) by its plugin.yml, enables it, carries out one action per line of a script, then
// disables it. Usage: java -jar bukkit-standin.jar PLUGIN.jar [SERVER_FOLDER] < script
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Runner {
    public static void main(String[] args) throws Exception {
        BufferedReader script = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        PrintStream out = new PrintStream(System.out, true, "UTF-8");
        run(new File(args[0]), new File(args.length > 1 ? args[1] : "."), script, out);
    }

    /** Runs the script on a new server in the folder; returns the server as the script left it. */
    @SuppressWarnings("unchecked")
    public static Server run(File plugin, File folder, BufferedReader script, PrintStream out) throws Exception {
        Server server = new Server(folder, out);
        URLClassLoader loader = new URLClassLoader(new URL[] {plugin.toURI().toURL()}, Runner.class.getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) description.getOrDefault("commands", Collections.emptyMap());
        for (Map.Entry<String, Map<String, Object>> command : commands.entrySet()) {
            Object usage = command.getValue() == null ? null : command.getValue().get("usage");
            server.commands.put(command.getKey().toLowerCase(), new Command(command.getKey(), usage == null ? "" : usage.toString()));
        }
        JavaPlugin main = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        main.init(server, (String) description.get("name"));
        // Goes straight from construction to onEnable; a Bukkit server would call onLoad first,
        // which this runner never does.
        main.onEnable();
        for (String line; (line = script.readLine()) != null; ) {
            line = line.trim();
            if (!line.isEmpty() && !line.startsWith("#")) {
                try {
                    act(server, line);
                } catch (RuntimeException e) {
                    out.println("server: cannot run '" + line + "': " + e);
                }
            }
        }
        main.onDisable();
        return server;
    }

    private static void act(Server server, String line) {
        String[] w = line.split(" ");
        World world = server.world;
        PluginManager events = server.getPluginManager();
        switch (w[0]) {
            case "join":
                boolean op = w.length > 2 && w[2].equals("op");
                server.players.put(w[1], new Player(w[1], op, Arrays.asList(w).subList(op ? 3 : 2, w.length), world.getSpawnLocation()));
                return;
            case "block":
                Block placed = block(world, w, 1);
                placed.type = Material.valueOf(w[4]);
                placed.lines = w.length > 5 ? lines(line.split(" ", 6)[5]) : null;
                return;
            case "console":
                server.dispatchCommand(server.getConsoleSender(), line.split(" ", 2)[1]);
                return;
            case "tick":
                server.getScheduler().tick(Integer.parseInt(w[1]));
                return;
        }
        Player p = server.players.get(w[0]);
        if (p == null) {
            throw new IllegalArgumentException("no player or action " + w[0]);
        }
        switch (w[1]) {
            case "chat":
                p.chat(line.split(" ", 3)[2]);
                break;
            case "move":
                boolean turned = w.length > 6;
                p.move(new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]),
                        turned ? Float.parseFloat(w[5]) : p.location.getYaw(), turned ? Float.parseFloat(w[6]) : p.location.getPitch()));
                break;
            case "sign":
                Block sign = block(world, w, 2);
                SignChangeEvent written = new SignChangeEvent(p, lines(line.split(" ", 6)[5]));
                if (events.callEvent(written)) {
                    sign.type = sign.type == Material.AIR ? Material.SIGN_POST : sign.type;
                    sign.lines = written.lines;
                }
                break;
            case "click":
                events.callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, block(world, w, 2)));
                break;
            case "use":
                events.callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, null));
                break;
            case "give":
                p.getInventory().addItem(new ItemStack(Material.valueOf(w[2])));
                break;
            case "slot":
                events.callEvent(new InventoryClickEvent(p, p.open, Integer.parseInt(w[2])));
                break;
            case "hit":
                events.callEvent(new BlockDamageEvent(p));
                break;
            case "damage":
                if (events.callEvent(new EntityDamageEvent(p, EntityDamageEvent.DamageCause.valueOf(w[2])))) {
                    // The damage taken is the script's number, not a value read back from the
                    // event. Unlike Bukkit, a listener can only cancel it, not change the amount.
                    p.health -= Double.parseDouble(w[3]);
                    if (p.health <= 0) {
                        p.killer = w.length > 4 ? server.players.get(w[4]) : null;
                        events.callEvent(new PlayerDeathEvent(p));
                        // Respawn follows death at once, in the same action, whereas on Bukkit it
                        // waits until the player chooses to respawn.
                        PlayerRespawnEvent respawn = new PlayerRespawnEvent(p, world.getSpawnLocation());
                        events.callEvent(respawn);
                        p.health = 20;
                        p.teleport(respawn.respawn);
                    }
                }
                break;
            case "hunger":
                if (events.callEvent(new FoodLevelChangeEvent(p))) {
                    // Food always drops by exactly one here; Bukkit's event carries the new level,
                    // which a listener may change.
                    p.food--;
                }
                break;
            case "drop":
                if (events.callEvent(new PlayerDropItemEvent(p))) {
                    p.getInventory().setItem(0, null);
                }
                break;
            case "quit":
                events.callEvent(new PlayerQuitEvent(p));
                server.players.remove(w[0]);
                break;
            default:
                throw new IllegalArgumentException("no action " + w[1]);
        }
    }

    private static Block block(World world, String[] w, int at) {
        return world.getBlockAt(Integer.parseInt(w[at]), Integer.parseInt(w[at + 1]), Integer.parseInt(w[at + 2]));
    }

    /** "L1|L2|L3|L4" as four lines, missing ones empty. */
    private static String[] lines(String text) {
        String[] lines = {"", "", "", ""};
        String[] given = text.split("\\|", -1);
        System.arraycopy(given, 0, lines, 0, Math.min(4, given.length));
        return lines;
    }
}
