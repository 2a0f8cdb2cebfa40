// Stand-in for the Bukkit server (not Bukkit's code): an online player. What the player is shown
// or made to do is printed as a line that starts with the player's name.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.util.Vector;

public class Player implements CommandSender {
    private final String name;
    private final boolean op;
    private final Set<String> permissions = new HashSet<>();
    private final Inventory inventory = new Inventory(36, "Inventory");
    public Location location;
    public Vector velocity = new Vector(0, 0, 0);
    public GameMode gameMode = GameMode.SURVIVAL;
    public double health = 20;
    public int food = 20;
    public boolean flying;
    public Inventory open;
    public Player killer;
    private int teleports;

    public Player(String name, boolean op, Iterable<String> permissions, Location location) {
        this.name = name;
        this.op = op;
        for (String permission : permissions) {
            this.permissions.add(permission.toLowerCase());
        }
        this.location = location;
    }

    private void print(String line) { Bukkit.getServer().print(name + " " + line); }

    public String getName() { return name; }

    public void sendMessage(String message) { Bukkit.getServer().print(name + ": " + message); }

    public boolean isOp() { return op; }

    /**
     * An op has every permission here; in Bukkit an op lacks those whose default is false, and
     * anyone gets those whose default is true.
     */
    public boolean hasPermission(String permission) { return op || permissions.contains(permission.toLowerCase()); }

    public Location getLocation() { return location.copy(); }

    public World getWorld() { return location.getWorld(); }

    /**
     * No PlayerTeleportEvent is called here, unlike Bukkit, so no listener can cancel or alter the
     * teleport.
     */
    public boolean teleport(Location target) {
        location = target.copy();
        teleports++;
        print("teleport " + location);
        return true;
    }

    /** A move: PlayerMoveEvent, then the player is there unless a handler cancelled it or teleported. */
    public void move(Location to) {
        int before = teleports;
        if (Bukkit.getServer().getPluginManager().callEvent(new PlayerMoveEvent(this, getLocation(), to)) && teleports == before) {
            location = to;
        }
    }

    public void setVelocity(Vector velocity) {
        this.velocity = velocity;
        print("velocity " + velocity);
    }

    public Vector getVelocity() { return velocity; }

    public void addPotionEffect(PotionEffect effect) { print("potion " + effect); }

    public void hidePlayer(Player other) { print("hide " + other.getName()); }

    public void showPlayer(Player other) { print("show " + other.getName()); }

    public void setGameMode(GameMode gameMode) { this.gameMode = gameMode; }

    /**
     * Any value is kept here, where Bukkit throws IllegalArgumentException for health below zero
     * or above the maximum.
     */
    public void setHealth(double health) { this.health = health; }

    public void setFoodLevel(int food) { this.food = food; }

    public void setFlying(boolean flying) { this.flying = flying; }

    public void updateInventory() {
    }

    public Inventory getInventory() { return inventory; }

    /** Slot 0 is the held slot; AIR when it is empty. */
    public ItemStack getItemInHand() {
        ItemStack held = inventory.getContents()[0];
        return held == null ? new ItemStack(Material.AIR) : held;
    }

    public void openInventory(Inventory inventory) {
        if (open != null) {
            open.getViewers().remove(this);
        }
        open = inventory;
        inventory.getViewers().add(this);
        print("inventory " + inventory);
    }

    public void closeInventory() {
        if (open != null) {
            open.getViewers().remove(this);
        }
        open = null;
        print("closes the inventory");
    }

    /** Text starting with / is a command: PlayerCommandPreprocessEvent, then the command unless cancelled. */
    public void chat(String text) {
        if (!text.startsWith("/")) {
            // No chat event is called for plain text here, unlike Bukkit.
            Bukkit.getServer().print("<" + name + "> " + text);
        } else if (Bukkit.getServer().getPluginManager().callEvent(new PlayerCommandPreprocessEvent(this, text))) {
            Bukkit.getServer().dispatchCommand(this, text.substring(1));
        }
    }

    public void setScoreboard(Scoreboard scoreboard) { print("sidebar " + scoreboard); }

    public Player getKiller() { return killer; }
}
