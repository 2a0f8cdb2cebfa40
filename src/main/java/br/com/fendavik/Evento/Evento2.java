/*
 * Listeners that enforce the rules of a parkour run for players named in Main.NoParkour. Touching
 * water or lava sends them to their saved start point, most commands are blocked, and damage,
 * hunger and item drops are cancelled. Leaving by /spawn, quitting or dying takes them out of the
 * run. Leaving clears per-player state spread across the plugin config (Blocos,
 * Statos.<name>.Tempo, Homes) and the scheduler task id kept in Main.tempo, state these handlers
 * share with other classes through Main.
 */
package br.com.fendavik.Evento;

import br.com.fendavik.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class Evento2
  implements Listener
{
  @EventHandler
  public void agua(PlayerMoveEvent e)
  {
    Player p = e.getPlayer();
    // The check uses the block at the player's feet, so it fires on every move event while
    // standing in any of the four fluid types, teleporting each time.
    if ((Main.NoParkour.contains(p.getName())) && ((p.getLocation().getBlock().getType() == Material.WATER) || (p.getLocation().getBlock().getType() == Material.STATIONARY_WATER) || (p.getLocation().getBlock().getType() == Material.LAVA) || (p.getLocation().getBlock().getType() == Material.STATIONARY_LAVA)))
    {
  	// Reads the first saved point, whose keys lack the 2 that /checkpoint uses. Each missing key
  	// defaults to the player's current value, so with nothing saved the player is teleported to
  	// where they already are.
  	String world = Main.getInstance().getConfig().getString("Homes." + p.getName() + ".Homes" + ".mundo", p.getWorld().getName());
  	double x = Main.getInstance().getConfig().getDouble("Homes." + p.getName() + ".Homes" + ".x", p.getLocation().getX());
   	double y = Main.getInstance().getConfig().getDouble("Homes." + p.getName() + ".Homes" + ".y", p.getLocation().getY());
   	double z = Main.getInstance().getConfig().getDouble("Homes." + p.getName() + ".Homes" + ".z", p.getLocation().getZ());
   	float yaw = (float)Main.getInstance().getConfig().getDouble("Homes." + p.getName() + ".Homes" + ".yaw", p.getLocation().getYaw());
   	float pitch = (float)Main.getInstance().getConfig().getDouble("Homes." + p.getName() + ".Homes" + ".pitch", p.getLocation().getPitch());
   	Location mina = new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);
      p.teleport(mina);
      p.sendMessage(GerenciadordeAquivos.carregar().obtertraducao().getString("InicioDoParkour").replace("&", "§"));
    }
  }
  
  @EventHandler
  public void anticomandos(PlayerCommandPreprocessEvent e)
  {
    if (Main.NoParkour.contains(e.getPlayer().getName()))
    {
      // Only the exact text /spawn, in any letter case, takes this branch. The event is not
      // cancelled, so the command still runs after the cleanup.
      if (e.getMessage().toLowerCase().equalsIgnoreCase("/spawn"))
      {
        Main.NoParkour.remove(e.getPlayer().getName());
        Player p = e.getPlayer();
        p.sendMessage(GerenciadordeAquivos.carregar().obtertraducao().getString("SairParaSpawn").replace("&", "§"));
        Main.getInstance().getConfig().set("Blocos." + e.getPlayer().getName(), 0.0D);
        Main.getInstance().saveConfig();
        // The teleport to the world spawn happens here, before the /spawn command itself runs.
        e.getPlayer().teleport(e.getPlayer().getWorld().getSpawnLocation());
        p.getInventory().remove(Main.getInstance().clock);
        p.getInventory().remove(Main.getInstance().clock2);
        Main.getInstance().getConfig().set("Statos." + p.getName() + ".Tempo", 0.0D);
        // Cancels the run's timer using the task id stored for this player, then drops the
        // mapping.
        Bukkit.getScheduler().cancelTask(Main.getInstance().tempo.get(p));
        Main.getInstance().tempo.remove(p);
        // Makes every online player visible to this player again.
        for (Player players : Bukkit.getOnlinePlayers()) {
          p.showPlayer(players);
        }
        // Counts a give-up: Desistiu goes from 2.0 to 3.0, and starts from 0.0 when absent.
        Main.getInstance().getConfig().set("Statos." + p.getName() + ".Desistiu", Main.getInstance().getConfig().getDouble("Statos." + p.getName() + ".Desistiu") + 1.0D);
        // When no Homes section exists the method ends here, skipping the save below.
        if (!Main.getInstance().getConfig().contains("Homes." + e.getPlayer().getName() + ".Homes")) {
          return;
        }
        Main.getInstance().getConfig().set("Homes." + e.getPlayer().getName() + ".Homes", null);
        Main.getInstance().saveConfig();
      }
      // Compares the whole message, so an allowed command with extra arguments, such as /g hello,
      // is blocked. /spawn passes this test after the cleanup above.
      if ((!e.getMessage().toLowerCase().equalsIgnoreCase("/spawn")) && (!e.getMessage().toLowerCase().equalsIgnoreCase("/checkpoint")) && (!e.getMessage().toLowerCase().equalsIgnoreCase("/parkour perfil")) && (!e.getMessage().toLowerCase().equalsIgnoreCase("/g")) && (!e.getMessage().toLowerCase().equalsIgnoreCase("/parkour criador")) && (!e.getMessage().toLowerCase().equalsIgnoreCase("/list")) && (!e.getMessage().toLowerCase().equalsIgnoreCase("/listas")))
      {
        e.getPlayer().sendMessage(GerenciadordeAquivos.carregar().obtertraducao().getString("AntiComandos").replace("&", "§"));
        e.setCancelled(true);
      }
    }
  }
  
  @EventHandler
  public void dano(EntityDamageEvent e)
  {
    // PvP is read from the translation file on every damage event, so reloading that file changes
    // this without a restart.
    boolean pvp = GerenciadordeAquivos.carregar().obtertraducao().getBoolean("PvP");
    if (pvp)
    {
      if (!(e.getEntity() instanceof Player)) {
        return;
      }
      Player p = (Player)e.getEntity();
      // Only fall, melee, fire and burning damage are cancelled; other causes still hurt players
      // in a run.
      if ((Main.NoParkour.contains(p.getName())) && ((e.getCause().equals(EntityDamageEvent.DamageCause.FALL)) || (e.getCause().equals(EntityDamageEvent.DamageCause.ENTITY_ATTACK)) || (e.getCause().equals(EntityDamageEvent.DamageCause.FIRE)) || (e.getCause().equals(EntityDamageEvent.DamageCause.FIRE_TICK)))) {
        e.setCancelled(true);
      }
    }
  }
  
  @EventHandler
  public void fome(FoodLevelChangeEvent e)
  {
    if (Main.NoParkour.contains(e.getEntity().getName()))
    {
      e.setCancelled(true);
      return;
    }
  }
  
  @EventHandler
  public void droparItem(PlayerDropItemEvent e)
  {
    if (Main.NoParkour.contains(e.getPlayer().getName()))
    {
      e.setCancelled(true);
      e.getPlayer().sendMessage(GerenciadordeAquivos.carregar().obtertraducao().getString("DropEvento").replace("&", "§"));
    }
  }
  
  @EventHandler
  public void sairDoSever(PlayerQuitEvent e)
  {
    // Blocks walked are reset for every quitting player, whether or not they are in a run.
    Main.getInstance().getConfig().set("Blocos." + e.getPlayer().getName(), 0.0D);
    Main.getInstance().saveConfig();
    if (Main.NoParkour.contains(e.getPlayer().getName()))
    {
      Main.NoParkour.remove(e.getPlayer().getName());
      // Teleports while the player is quitting, so the next join starts from the world spawn.
      e.getPlayer().teleport(e.getPlayer().getLocation().getWorld().getSpawnLocation());
      Player p = e.getPlayer();
      Main.getInstance().getConfig().set("Statos." + p.getName() + ".Tempo", 0.0D);
      Bukkit.getScheduler().cancelTask(Main.getInstance().tempo.get(p));
      Main.getInstance().tempo.remove(p);
      for (Player players : Bukkit.getOnlinePlayers()) {
        p.showPlayer(players);
      }
      Main.getInstance().getConfig().set("Statos." + p.getName() + ".Desistiu", Main.getInstance().getConfig().getDouble("Statos." + p.getName() + ".Desistiu") + 1.0D);
    }
    // Saved points are removed for any quitting player who has them, in a run or not.
    if (!Main.getInstance().getConfig().contains("Homes." + e.getPlayer().getName() + ".Homes")) {
      return;
    }
    Main.getInstance().getConfig().set("Homes." + e.getPlayer().getName() + ".Homes", null);
    Main.getInstance().saveConfig();
  }
  
  @EventHandler
  public void death(PlayerDeathEvent e)
  {
    // A death ends the run without a teleport, item removal or Desistiu count, unlike /spawn and
    // quitting.
    if (Main.NoParkour.contains(e.getEntity().getName()))
    {
      Main.NoParkour.remove(e.getEntity().getName());
      Player p = e.getEntity();
      // getKiller is null when no player caused the death.
      Player p2 = e.getEntity().getKiller();
      Main.getInstance().getConfig().set("Statos." + p.getName() + ".Tempo", 0.0D);
      Bukkit.getScheduler().cancelTask(Main.getInstance().tempo.get(p));
      Main.getInstance().tempo.remove(p);
      // Only a killer who is in a run has a timer to reset, and leaves the run with it.
      if ((p2 != null) && (Main.NoParkour.contains(p2.getName())))
      {
        Main.NoParkour.remove(p2.getName());
        Main.getInstance().getConfig().set("Statos." + p2.getName() + ".Tempo", 0.0D);
        // The killer's timer is cancelled too.
        Bukkit.getScheduler().cancelTask(Main.getInstance().tempo.get(p2));
        Main.getInstance().tempo.remove(p2);
      }
    }
  }
}
