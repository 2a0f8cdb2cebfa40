/*
 * Plugin entry point that wires up the parkour commands and listeners and holds the state they
 * share. That state is the static NoParkour list of player names in a run, the tempo map from
 * player to scheduler task id, and the two clock items. Other classes reach it through
 * getInstance(), which is set only once onEnable has run, and through the plugin config, where
 * per-player data lives.
 */
package br.com.fendavik;

import br.com.fendavik.Evento.CkeckPoint;
import br.com.fendavik.Evento.Evento2;
import br.com.fendavik.Evento.Eventos;
import br.com.fendavik.Evento.GerenciadordeAquivos;
import br.com.fendavik.Evento.JoinSign;
import br.com.fendavik.Teleportes.Teleportes;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Main
  extends JavaPlugin
  implements Listener
{
  /**
   * Static and shared by every listener; it holds names, not Player objects, so a rejoining player
   * is matched by name.
   */
  public static ArrayList<String> NoParkour = new ArrayList();
  /**
   * Keyed by Player object; handlers cancel the task id stored here before removing the entry.
   */
  public HashMap<Player, Integer> tempo = new HashMap();
  public ItemStack clock;
  public ItemMeta clockMeta;
  public ItemStack clock2;
  public ItemMeta clockMeta2;
  public static Main instance;
  
  public void onEnable()
  {
    saveDefaultConfig();
    // Set before any listener or command can be called, since they all go through getInstance().
    instance = this;
    getInstance().reloadConfig();
    reloadConfig();
    getServer().getConsoleSender().sendMessage("§2===============================");
    getServer().getConsoleSender().sendMessage("§2Plugin TempleRunBR Ativado.");
    getServer().getConsoleSender().sendMessage("§2    Criador: AutorExemplo");
    getServer().getConsoleSender().sendMessage("§2===============================");
    
    // Each command gets its own Teleportes object, so these executors share no instance fields.
    getCommand("parkour").setExecutor(new Teleportes());
    getCommand("setarparkour").setExecutor(new Teleportes());
    getCommand("delparkour").setExecutor(new Teleportes());
    getCommand("checkpoint").setExecutor(new CkeckPoint());
    
    getServer().getPluginManager().registerEvents(new Evento2(), this);
    getServer().getPluginManager().registerEvents(new Eventos(), this);
    getServer().getPluginManager().registerEvents(new ScoreBoads(), this);
    getServer().getPluginManager().registerEvents(new JoinSign(), this);
    
    // The language file loads after the listeners are registered. This works because they read it
    // only when events arrive, after onEnable returns.
    GerenciadordeAquivos.carregar().entalar(this);
    
    getServer().getPluginManager().registerEvents(this, this);
  }
  
  public void onDisable()
  {
    // Removes every listener this plugin registered, not only Main.
    HandlerList.unregisterAll(this);
    getServer().getConsoleSender().sendMessage("§4===============================");
    getServer().getConsoleSender().sendMessage("§4Plugin TempleRunBR Dasativado.");
    getServer().getConsoleSender().sendMessage("§4    Criador: AutorExemplo");
    getServer().getConsoleSender().sendMessage("§4===============================");
  }
  
  public static Main getInstance()
  {
    return instance;
  }
}
