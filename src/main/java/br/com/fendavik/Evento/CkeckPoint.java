/*
 * Handles the /checkpoint command. It sends a player in a parkour run back to the second saved
 * point under Homes.<name>.Homes, read from the plugin config with keys ending in 2. Only players
 * named in Main.NoParkour can use it. Messages come from the translation file held by
 * GerenciadordeAquivos, with & turned into the § colour prefix.
 */
package br.com.fendavik.Evento;

import br.com.fendavik.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CkeckPoint implements CommandExecutor
{
  public boolean onCommand(CommandSender sender, Command comando, String label, String[] args)
  {
    // Console and other non-player senders get a message and true, so no usage text is shown.
    if (!(sender instanceof Player))
    {
      sender.sendMessage("comando desativado no cmd.");
      return true;
    }
    if (comando.getName().equalsIgnoreCase("checkpoint"))
    {
      Player p = (Player)sender;
      // Returning false here makes the server also print the command's usage text after the
      // message.
      if (!Main.NoParkour.contains(p.getName()))
      {
        p.sendMessage(GerenciadordeAquivos.carregar().obtertraducao().getString("AntiCheckPoint").replace("&", "§"));
        return false;
      }
      if (args.length == 0)
      {
        // This checks only that the Homes section exists. Any missing key under it falls back to
        // the player's current world, position or facing, so with no x2 saved the player keeps the
        // current x.
        if (!Main.getInstance().getConfig().contains("Homes." + p.getName() + ".Homes"))
        {
          p.sendMessage(GerenciadordeAquivos.carregar().obtertraducao().getString("MsgCheckPoint").replace("&", "§"));
          return true;
        }
    	String world = Main.getInstance().getConfig().getString("Homes." + p.getName() + ".Homes.mundo2", p.getWorld().getName());
    	double x = Main.getInstance().getConfig().getDouble("Homes." + p.getName() + ".Homes" + ".x2", p.getLocation().getX());
    	double y = Main.getInstance().getConfig().getDouble("Homes." + p.getName() + ".Homes" + ".y2", p.getLocation().getY());
    	double z = Main.getInstance().getConfig().getDouble("Homes." + p.getName() + ".Homes" + ".z2", p.getLocation().getZ());
    	float yaw = (float)Main.getInstance().getConfig().getDouble("Homes." + p.getName() + ".Homes" + ".yaw2", p.getLocation().getYaw());
    	float pitch = (float)Main.getInstance().getConfig().getDouble("Homes." + p.getName() + ".Homes" + ".pitch2", p.getLocation().getPitch());
    	Location mina = new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);
        p.teleport(mina);
        return true;
      }
    }
    // Reached when arguments are given, which lets the server show usage.
    return false;
  }
}
