// Stand-in for the Bukkit server (not Bukkit's code): one world, the online players, the plugin's
// commands and listeners, the scheduler and the console; every line it shows goes to `out`.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    public final PrintStream out;
    public final File folder;
    public final World world = new World("world");
    public final Map<String, Player> players = new LinkedHashMap<>();
    public final Map<String, Command> commands = new LinkedHashMap<>();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final PluginManager pluginManager = new PluginManager();
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) { print("console: " + message); }
        public boolean hasPermission(String permission) { return true; }
        public String getName() { return "CONSOLE"; }
    };

    public Server(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        Bukkit.server = this;
    }

    public void print(String line) { out.println(line); }

    public CommandSender getConsoleSender() { return console; }

    public PluginManager getPluginManager() { return pluginManager; }

    public BukkitScheduler getScheduler() { return scheduler; }

    public Logger getLogger() { return Logger.getLogger("Minecraft"); }

    /**
     * The owner is ignored here, where Bukkit keeps it as the inventory's holder.
     */
    public Inventory createInventory(InventoryHolder owner, int size, String title) { return new Inventory(size, title); }

    /** Runs "label args..." for the sender: the plugin command's executor, or "Unknown command". */
    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().split(" +");
        Command command = commands.get(words[0].toLowerCase());
        if (command == null || command.executor == null) {
            sender.sendMessage("Unknown command: " + line);
            return false;
        }
        // An exception from the executor is printed and the call still returns true, where
        // Bukkit's dispatchCommand throws a CommandException; no command permission is checked
        // first either.
        try {
            if (!command.executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))
                    && !command.usage.isEmpty()) {
                sender.sendMessage(command.usage.replace("<command>", words[0]));
            }
        } catch (RuntimeException e) {
            print("server: error in /" + words[0] + ": " + e);
            e.printStackTrace();
        }
        return true;
    }
}
