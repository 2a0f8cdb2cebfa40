/*
 * Two Bukkit listeners handle parkour join signs. mexerComPlaca checks a sign as it is written and
 * rewrites it into a fixed marked layout. clickEvent acts on right-clicks on signs with that exact
 * layout, using the third line as either a parkour key in the configuration file or a keyword.
 * Joining a parkour starts a per-player repeating timer kept in Main's tempo map, teleports the
 * player, records their start point twice under Homes, makes sure the stats keys exist and gives
 * the hide-players item. The text and flags come from the translation file.
 */
package br.com.fendavik.Evento;

import br.com.fendavik.Main;
import br.com.fendavik.ScoreBoads;
import br.com.fendavik.Teleportes.Teleportes;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class JoinSign implements Listener{
	
	@EventHandler
	public void mexerComPlaca(SignChangeEvent e){
		
		Player p = e.getPlayer();
		
		// Only signs with "[Pk]" on their second line (index 1) are handled, and the case of that
		// text is ignored.
		// Line 2 may be a stored parkour name or one of the keywords that clickEvent handles.
		if(e.getLine(1).equalsIgnoreCase("[Pk]")) {
			// A sign with no third line is cancelled rather than turned into a join sign.
			if(e.getLine(2) == null){
				e.setCancelled(true);
			}else if(GerenciadordeAquivos.carregar().obterconfiguracao().getString(e.getLine(2)) == null && !e.getLine(2).matches(Teleportes.SUBCOMANDOS)) {
				// The {Local} placeholder is filled with the rejected third line, and & codes
				// become § colour codes.
				p.sendMessage(GerenciadordeAquivos.carregar().obtertraducao().getString("LocaisNaoDefinidos").replace("&", "§").replace("{Local}", e.getLine(2)));
				e.setCancelled(true);
			}else{
				// Lines 0 and 3 are the fixed markers clickEvent checks, and line 2 keeps the
				// location key or keyword typed by the player.
				e.setLine(0, "§4§l▇▇▇▇▇▇▇▇");
				// The SignJoin text is stored on the sign already colourised, so clickEvent must
				// build the same string to recognise it.
				e.setLine(1, GerenciadordeAquivos.carregar().obtertraducao().getString("SignJoin").replace("&", "§"));
				e.setLine(3, "§4§l▇▇▇▇▇▇▇▇");
				p.sendMessage(GerenciadordeAquivos.carregar().obtertraducao().getString("MsgCriarPlaca").replace("&", "§"));
			}
		}
	}
	
	@SuppressWarnings("unused")
	@EventHandler
	public void clickEvent(PlayerInteractEvent e){
		
		// Only right-clicks on blocks whose state is a sign are handled, and every other action is
		// ignored.
		if((e.getAction() == Action.RIGHT_CLICK_BLOCK) && (e.getClickedBlock().getState() instanceof Sign)){
			
			Sign s = (Sign)e.getClickedBlock().getState();
			Player p = e.getPlayer();
			final String args = s.getLine(2);
			
			
			
			// All three marker lines must match exactly. If SignJoin in the translation file
			// changes, for example after a reload, signs made earlier no longer match and are
			// ignored.
			if((s.getLine(0).equals("§4§l▇▇▇▇▇▇▇▇")) && (s.getLine(1).equals(GerenciadordeAquivos.carregar().obtertraducao().getString("SignJoin").replace("&", "§"))) && (s.getLine(3).equals("§4§l▇▇▇▇▇▇▇▇"))){
				
				if(p.hasPermission("parkour.use")){
					
					// The parkour key is checked before any keyword, so a parkour stored under a
					// name like "lista" is joined instead of listing.
					if(GerenciadordeAquivos.carregar().obterconfiguracao().contains(args + ".Parkour")){
						
						boolean ativar = GerenciadordeAquivos.carregar().obtertraducao().getBoolean("Items");
						
						// exige inventario vazio para entrar no parkour
						if(ativar){					
						         // Any occupied slot returned by getContents stops the join, with
						         // a message and nothing else changed.
						         for (ItemStack check : p.getInventory().getContents()) {
						            if (check != null) {
						            	p.sendMessage(GerenciadordeAquivos.carregar().obtertraducao().getString("InventarioVazio").replace("&", "§"));
						            	return;	
						            }    	
					            }
						}
						
						// The task runs on the main thread after a 20-tick delay and every 20
						// ticks. Each run adds 1 to the player's stored Tempo and redraws their
						// scoreboard, so Tempo counts seconds at the normal tick rate.
						final int task = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable(){
							
							@Override
							public void run() {
								Main.getInstance().getConfig().set("Statos." + p.getName() + ".Tempo", Main.getInstance().getConfig().getDouble("Statos."+p.getName()+".Tempo")+1D);
								ScoreBoads.setScoreBoad(p);
							}					
						}, 20, 20);

						// The task id is kept per player in Main's tempo map, so the timer can be
						// found again later. A player who joins again during a run keeps one timer.
						if(Main.getInstance().tempo.containsKey(p)){
							Bukkit.getScheduler().cancelTask(Main.getInstance().tempo.get(p));
						}
						Main.getInstance().tempo.put(p, task);
						p.setFlying(false);
						p.updateInventory();
						p.setFoodLevel(20);
						p.setHealth(20.0);
						p.setGameMode(GameMode.SURVIVAL);
						// NoParkour holds player names, and the check keeps a name from being
						// added twice.
						if(!Main.NoParkour.contains(p.getName())){
							Main.NoParkour.add(p.getName());
						}
						
						double x = GerenciadordeAquivos.carregar().obterconfiguracao().getDouble(args + ".Parkour.X");
						double y = GerenciadordeAquivos.carregar().obterconfiguracao().getDouble(args + ".Parkour.Y");
						double z = GerenciadordeAquivos.carregar().obterconfiguracao().getDouble(args + ".Parkour.Z");
						// The yaw is read from the "Yam" key, and both angles are stored as
						// doubles and narrowed to float.
						float yaw = (float) GerenciadordeAquivos.carregar().obterconfiguracao().getDouble(args + ".Parkour.Yam");
						float pitch = (float) GerenciadordeAquivos.carregar().obterconfiguracao().getDouble(args + ".Parkour.Pitch");						
						// The world is found by the stored name.
						World world = Bukkit.getWorld(GerenciadordeAquivos.carregar().obterconfiguracao().getString(args + ".Parkour.World"));
						Location Parkour = new Location(world, x, y, z, yaw, pitch);
						
						p.teleport(Parkour);
						for(String msg : GerenciadordeAquivos.carregar().obtertraducao().getStringList("msgteleporteParkour")){
							p.sendMessage(msg.replace("&", "§"));
						}
						
						boolean itemJoin = GerenciadordeAquivos.carregar().obtertraducao().getBoolean("ItemJoin");
						
						if(itemJoin){
							
							// The numeric ItemRemove id is turned into a Material, and every stack
							// of that material is removed from the inventory.
							p.getInventory().remove(Material.getMaterial(GerenciadordeAquivos.carregar().obtertraducao().getInt("ItemRemove")));
							
						}
						
						p.sendMessage(GerenciadordeAquivos.carregar().obtertraducao().getString("SetCheckPoint").replace("&", "§"));
						
						// The location is read after the teleport, so it records the parkour start
						// point under the player's Homes section. saveConfig writes it to disk
						// immediately.
						Main.getInstance().getConfig().set("Homes." + p.getName() + ".Homes" + "." + "mundo", p.getWorld().getName());
						Main.getInstance().getConfig().set("Homes." + p.getName() + ".Homes" + "." + "x", p.getLocation().getX());
						Main.getInstance().getConfig().set("Homes." + p.getName() + ".Homes" + "." + "y", p.getLocation().getY());
						Main.getInstance().getConfig().set("Homes." + p.getName() + ".Homes" + "." + "z", p.getLocation().getZ());
						Main.getInstance().getConfig().set("Homes." + p.getName() + ".Homes" + "." + "yaw", p.getLocation().getYaw());
						Main.getInstance().getConfig().set("Homes." + p.getName() + ".Homes" + "." + "pitch", p.getLocation().getPitch());
						Main.getInstance().saveConfig();
						
						// The same start point is stored a second time under keys ending in 2, so
						// two separate saved points both begin at the start.
						Main.getInstance().getConfig().set("Homes." + p.getName() + ".Homes" + "." + "mundo2", p.getWorld().getName());
						Main.getInstance().getConfig().set("Homes." + p.getName() + ".Homes" + "." + "x2", p.getLocation().getX());
						Main.getInstance().getConfig().set("Homes." + p.getName() + ".Homes" + "." + "y2", p.getLocation().getY());
						Main.getInstance().getConfig().set("Homes." + p.getName() + ".Homes" + "." + "z2", p.getLocation().getZ());
						Main.getInstance().getConfig().set("Homes." + p.getName() + ".Homes" + "." + "yaw2", p.getLocation().getYaw());
						Main.getInstance().getConfig().set("Homes." + p.getName() + ".Homes" + "." + "pitch2", p.getLocation().getPitch());
						Main.getInstance().saveConfig();
						
						// garante que as estatisticas do jogador existam na config
						Main.getInstance().getConfig().set("Statos." + p.getName() + ".Desistiu", Main.getInstance().getConfig().getDouble("Statos."+p.getName()+".Desistiu")+0D);
						Main.getInstance().getConfig().set("Statos." + p.getName() + ".Completou", Main.getInstance().getConfig().getDouble("Statos."+p.getName()+".Completou")+0D);
						Main.getInstance().getConfig().set("Statos." + p.getName() + ".Tempo", Main.getInstance().getConfig().getDouble("Statos."+p.getName()+".Tempo")+0D);
						Main.getInstance().getConfig().set("Blocos." + p.getName(), Main.getInstance().getConfig().getDouble("Blocos."+p.getName())+0D);
						
						// The slime-ball item and its meta are rebuilt on Main for each join, and
						// the display name comes from the EsconderJogadores text.
						Main.getInstance().clock = new ItemStack(Material.SLIME_BALL);
						Main.getInstance().clockMeta = Main.getInstance().clock.getItemMeta();
						Main.getInstance().clockMeta.setDisplayName(GerenciadordeAquivos.carregar().obtertraducao().getString("EsconderJogadores").replace("&", "§"));
						Main.getInstance().clock.setItemMeta(Main.getInstance().clockMeta);
						p.getInventory().addItem(Main.getInstance().clock);
						
						// The scoreboard is drawn at once, without waiting for the first timer
						// tick.
						ScoreBoads.setScoreBoad(p);
						
						return;
						
					}else if(args.equalsIgnoreCase("perfil")){
							
						// The "perfil" keyword opens the menu built by Eventos.menus.
						Eventos.menus(p);
						return;
						
							
					}else if(args.equalsIgnoreCase("lista")){
						
						for(String msg : GerenciadordeAquivos.carregar().obtertraducao().getStringList("ListasDeParkour")){
							p.sendMessage(msg.replace("&", "§"));
						}
						return;
						
					}else if(args.equalsIgnoreCase("list")){
						
						// "list" is an alias of "lista" and sends the same ListasDeParkour lines.
						for(String msg : GerenciadordeAquivos.carregar().obtertraducao().getStringList("ListasDeParkour")){
							p.sendMessage(msg.replace("&", "§"));
						}
						
						return;		
						
					}else if(args.equalsIgnoreCase("reload")){
						
						// A player without parkour.admin falls through with no message and no
						// reload.
						if(p.hasPermission("parkour.admin")){
							
							// Both plugin files and Main's own config are reloaded before the
							// confirmation text is read, so the message comes from the freshly
							// loaded translation.
							GerenciadordeAquivos.carregar().reloadTraducao();
							GerenciadordeAquivos.carregar().reloadconfiguracao();
							Main.getInstance().reloadConfig();
							p.sendMessage(GerenciadordeAquivos.carregar().obtertraducao().getString("ParkourReload").replace("&", "§"));
							return;
							
						}
						
					}else if(args.equalsIgnoreCase("criador")){
						
						p.sendMessage("§2Criador: §cExampleCreator");
						p.sendMessage("§2Canal: §cWww.Youtube.com/ExampleChannel");
						return;
						
					}else if(args.equalsIgnoreCase("statosreset") || args.equalsIgnoreCase("reset") || args.equalsIgnoreCase("resetstatus")){
						
						// The reset needs the "Parkour.vip" permission as written. It zeroes
						// Completou and Desistiu but leaves Tempo and Blocos unchanged.
						if(p.hasPermission("Parkour.vip")){
							
							Main.getInstance().getConfig().set("Statos." + p.getName() + ".Completou", 0D);
							
							Main.getInstance().getConfig().set("Statos." + p.getName() + ".Desistiu", 0D);
							Main.getInstance().saveConfig();
							
							p.sendMessage("§2Statos resetado com sucesso.");
							return;
							
						}else{
							// Players without the permission get the ResetStatos text instead.
							p.sendMessage(GerenciadordeAquivos.carregar().obtertraducao().getString("ResetStatos").replace("&", "§"));
							return;
						}
						
					}else{
						// A third line that is neither a stored parkour nor a keyword gets the
						// same not-defined message used when a sign is created.
						p.sendMessage(GerenciadordeAquivos.carregar().obtertraducao().getString("LocaisNaoDefinidos").replace("&", "§").replace("{Local}", args));
					}
					
				}else{
					// The parkour.use check guards every keyword as well, so without it even
					// "lista" only shows this message.
					p.sendMessage(GerenciadordeAquivos.carregar().obtertraducao().getString("SemPermissaoParkour").replace("&", "§"));
				}
				
			}
			
			
		}
		
	}
	
	
	
}
