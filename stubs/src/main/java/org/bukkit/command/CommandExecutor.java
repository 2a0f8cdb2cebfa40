// Stand-in for the Bukkit server (not Bukkit's code).
package org.bukkit.command;

public interface CommandExecutor {
    /** False makes the server show the command's usage. */
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
