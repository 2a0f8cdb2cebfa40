/*
 * Handles the setarparkour, delparkour and parkour commands for players, keeping arena start
 * points in the plugin's location file and per-player stats and saved positions in Main's config.
 * setarparkour stores the caller's position under an arena name, and delparkour removes that whole
 * entry. With one argument, parkour first looks the name up as an arena and only otherwise treats
 * it as a subcommand. Joining starts a once-a-second timer task whose id is kept per player in the
 * shared tempo map. Messages come from the translation file, with & turned into § color codes.
 */
package br.com.fendavik.Teleportes;

import br.com.fendavik.Evento.Eventos;
import br.com.fendavik.Evento.GerenciadordeAquivos;
import br.com.fendavik.Main;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * One executor serves all three commands and branches on cmd.getName(). Any path that does not
 * return inside its branch reaches the final return false, which makes Bukkit print the command's
 * usage text.
 */
public class Teleportes implements CommandExecutor{
  
  /** The /parkour subcommands, in any case; a join sign may name them as well. */
  public static final String SUBCOMANDOS = "(?i)perfil|lista|list|reload|criador|statosreset|reset|resetstatus";
  
  @SuppressWarnings("deprecation")
	@Override
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
	  
	// Every branch reads the sender's location, inventory or permissions as a player, so the
	// console gets a fixed message instead.
	if(!(sender instanceof Player)){
		sender.sendMessage("comando desativado aqui.");
		return true;
	}	
	  
	Player p = (Player)sender;

	if(cmd.getName().equalsIgnoreCase("setarparkour")){
		if(args.length == 0){
			// The hint goes only to holders of setar.admin or ops. With no argument this branch
			// never returns, so control reaches the final return false.
			if(p.hasPermission("setar.admin") || p.isOp()){
				p.sendMessage("§2>>Use: §c/SetarParkour Nome_Do_Parkour");
				}
		}else if(args.length ==1){	
			// Names matching subcommands are refused because parkour checks for an arena before
			// its subcommands, so an arena named lista or reload would hide that subcommand.
			if(p.hasPermission("parkour.admin") || p.isOp()){
                if(args[0].equalsIgnoreCase("perfil")) {  
                	p.sendMessage(GerenciadordeAquivos.carregar().obtertraducao().getString("setarerro").replace("&", "§").replace("{Erro}", "Perfil")); 
                	return true;
                }
		          if(args[0].equalsIgnoreCase("reload")) {
		           	p.sendMessage(GerenciadordeAquivos.carregar().obtertraducao().getString("setarerro").replace("&", "§").replace("{Erro}", "reload")); 
		           	return true;
	            }
		          if(args[0].equalsIgnoreCase("criador")) {  
		                p.sendMessage(GerenciadordeAquivos.carregar().obtertraducao().getString("setarerro").replace("&", "§").replace("{Erro}", "criador")); 
		                return true;
		          }
		          // matches() needs the whole argument to equal one alternative, ignoring case:
		          // "LIST" and "Reset" are refused, while "lista2" is accepted as an arena name.
		          if(args[0].matches(SUBCOMANDOS)) {
		                p.sendMessage(GerenciadordeAquivos.carregar().obtertraducao().getString("setarerro").replace("&", "§").replace("{Erro}", args[0]));
		                return true;
		          }
			}else{
				p.sendMessage(GerenciadordeAquivos.carregar().obtertraducao().getString("sempermissao").replace("&", "§"));
				return true;
			}
	if(!p.hasPermission("parkour.admin") && !p.isOp()){
			p.sendMessage(GerenciadordeAquivos.carregar().obtertraducao().getString("sempermissao").replace("&", "§"));
			}else{
			// The position is stored as six keys under <name>.Parkour. The yaw key is spelled Yam,
			// and the join path reads that same spelling, so the two must change together.
			GerenciadordeAquivos.carregar().obterconfiguracao().set(args[0] + ".Parkour.X", p.getLocation().getX());
			GerenciadordeAquivos.carregar().obterconfiguracao().set(args[0] + ".Parkour.Y", p.getLocation().getY());
			GerenciadordeAquivos.carregar().obterconfiguracao().set(args[0] + ".Parkour.Z", p.getLocation().getZ());
			GerenciadordeAquivos.carregar().obterconfiguracao().set(args[0] + ".Parkour.World", p.getLocation().getWorld().getName());
			GerenciadordeAquivos.carregar().obterconfiguracao().set(args[0] + ".Parkour.Yam", p.getLocation().getYaw());
			GerenciadordeAquivos.carregar().obterconfiguracao().set(args[0] + ".Parkour.Pitch", p.getLocation().getPitch());
			GerenciadordeAquivos.carregar().salvarConfigracao();
			p.sendMessage(GerenciadordeAquivos.carregar().obtertraducao().getString("msgsetar").replace("{Local}", args[0]).replace("&", "§"));
			return true;
			}
	}
}
	if(cmd.getName().equalsIgnoreCase("delparkour")) {
		if(!(sender instanceof Player)){
			sender.sendMessage("comando desativado aqui.");
			return true;
		}
			// With more than one argument neither branch runs, and the method returns false.
			if(args.length == 0){
					if(p.hasPermission("parkour.admin") || p.isOp()){
						p.sendMessage("§2>>Use: §c/delparkour Nome_Do_Parkour");
						}else{
							p.sendMessage(GerenciadordeAquivos.carregar().obtertraducao().getString("sempermissao").replace("&", "§"));
						}
			}else if(args.length ==1){	
	if(!p.hasPermission("parkour.admin") && !p.isOp()){
		p.sendMessage(GerenciadordeAquivos.carregar().obtertraducao().getString("sempermissao").replace("&", "§"));
		return true;
	}
	// contains() tests the top-level arena key, and set(name, null) then removes that whole
	// section, including the Parkour coordinates and anything else stored under it.
	if(!GerenciadordeAquivos.carregar().obterconfiguracao().contains(args[0])) {
		p.sendMessage(GerenciadordeAquivos.carregar().obtertraducao().getString("LocaisNaoDefinidos").replace("&", "§").replace("{Local}", args[0]));
		return true;
	}else{
		GerenciadordeAquivos.carregar().obterconfiguracao().set(args[0], null);
		GerenciadordeAquivos.carregar().salvarConfigracao();
		p.sendMessage(GerenciadordeAquivos.carregar().obtertraducao().getString("msgdel").replace("&", "§").replace("{Local}", args[0]));
		return true;
		}
	}
}	
	if(cmd.getName().equalsIgnoreCase("Parkour")){
		if(args.length == 0){
			if(!(sender instanceof Player)){
				sender.sendMessage("comando desativado aqui.");
				return true;
		}  
			// Admins get Msg_Parkour. Anyone lacking parkour.admin also gets Msg_Parkour_Player
			// and returns false here, and admins reach the same return false by falling through to
			// the end.
			if(p.hasPermission("parkour.admin") || p.isOp()){
				for(String msg : GerenciadordeAquivos.carregar().obtertraducao().getStringList("Msg_Parkour")) {
				p.sendMessage(msg.replace("&","§"));
				}
			}	
			if(!p.hasPermission("parkour.admin")){
				for(String msg : GerenciadordeAquivos.carregar().obtertraducao().getStringList("Msg_Parkour_Player")) {
				p.sendMessage(msg.replace("&","§"));
				}
				return false;
									}
		}else if(args.length == 1){
			// parkour.use gates both joining an arena and every subcommand below, including perfil
			// and lista.
			if(p.hasPermission("parkour.use")){
		
	// An arena counts as defined once its Parkour section exists. This lookup runs before any
	// subcommand name is tried.
	if(GerenciadordeAquivos.carregar().obterconfiguracao().contains(args[0] + ".Parkour") == true){ 
		// When the Items flag is on, joining needs an empty inventory: the first non-null slot
		// sends InventarioVazio and stops before any timer or teleport.
		boolean ativar = GerenciadordeAquivos.carregar().obtertraducao().getBoolean("Items");						
			if(ativar){ 
		for(ItemStack check : p.getInventory().getContents()){
			if(check != null){
				p.sendMessage(GerenciadordeAquivos.carregar().obtertraducao().getString("InventarioVazio").replace("&", "§"));
		return true;
									}}}
						
										//Scheduler para timer do Parkour
 @SuppressWarnings("deprecation")
int task = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable() {
	
	@Override
		public void run(){		
			// Runs on the main thread every 20 ticks after a 20-tick delay, so Tempo grows by 1
			// per second. It changes only the in-memory config and does not save it.
			Main.getInstance().getConfig().set("Statos." + p.getName() + ".Tempo", Main.getInstance().getConfig().getDouble("Statos." + p.getName() + ".Tempo") + 1);
		}
	    }, 20, 20);
	    // A player who joins again during a run keeps one timer.
	    if(Main.getInstance().tempo.containsKey(p)) Bukkit.getScheduler().cancelTask(Main.getInstance().tempo.get(p));
	    // tempo maps each Player to the id of their timer task, and that id is what cancelTask
	    // needs to stop the timer later.
	    Main.getInstance().tempo.put(p, task);
					
						// The player is reset to a fresh survival state before the teleport: not
						// flying, with food and health at 20.
						p.setFlying(false);
						p.updateInventory();
 					p.setFoodLevel(20);
 					p.setHealth(20);
						p.setGameMode(GameMode.SURVIVAL);
							// The name is added only if absent, so repeated joins add no
							// duplicate.
							if(!Main.NoParkour.contains(p.getName())) Main.NoParkour.add(p.getName());
								double x = GerenciadordeAquivos.carregar().obterconfiguracao().getDouble(args[0] + ".Parkour.X");
								double y = GerenciadordeAquivos.carregar().obterconfiguracao().getDouble(args[0] + ".Parkour.Y");
								double z = GerenciadordeAquivos.carregar().obterconfiguracao().getDouble(args[0] + ".Parkour.Z");
								float yaw = (float)GerenciadordeAquivos.carregar().obterconfiguracao().getDouble(args[0] + ".Parkour.Yam");
										float pitch = (float)GerenciadordeAquivos.carregar().obterconfiguracao().getDouble(args[0] + ".Parkour.Pitch");
									// The world is found by its stored name, so the arena only
									// works while a world with that name is loaded.
									World world = Bukkit.getWorld(GerenciadordeAquivos.carregar().obterconfiguracao().getString(args[0] + ".Parkour.World"));
							Location Parkour = new Location(world, x, y, z, yaw, pitch);
								p.teleport(Parkour);
						for(String msg : GerenciadordeAquivos.carregar().obtertraducao().getStringList("msgteleporteParkour")) {
						p.sendMessage(msg.replace("&","§"));
							}
				boolean itemJoin = GerenciadordeAquivos.carregar().obtertraducao().getBoolean("ItemJoin");	
					if(itemJoin){ 									
			// ItemRemove holds a numeric material id, read with the deprecated int lookup that the
			// method's annotation silences. Every stack of that material is removed.
			p.getInventory().remove(Material.getMaterial(GerenciadordeAquivos.carregar().obtertraducao().getInt("ItemRemove")));
								}
			p.sendMessage(GerenciadordeAquivos.carregar().obtertraducao().getString("SetCheckPoint").replace("&", "§"));
					
				// Both the plain home keys and those ending in 2 get the player's position right
				// after the teleport, which is the arena start, and are saved.
				Main.getInstance().getConfig().set("Homes." + p.getName() + ".Homes" + ".mundo", p.getWorld().getName());
				Main.getInstance().getConfig().set("Homes." + p.getName() + ".Homes" + ".x", p.getLocation().getX());
				Main.getInstance().getConfig().set("Homes." + p.getName() + ".Homes" + ".y", p.getLocation().getY());
				Main.getInstance().getConfig().set("Homes." + p.getName() + ".Homes" + ".z", p.getLocation().getZ());
				Main.getInstance().getConfig().set("Homes." + p.getName() + ".Homes" + ".yaw", p.getLocation().getYaw());
				Main.getInstance().getConfig().set("Homes." + p.getName() + ".Homes" + ".pitch", p.getLocation().getPitch());
					Main.getInstance().saveConfig();
	
			Main.getInstance().getConfig().set("Homes." + p.getName() + ".Homes" + ".mundo2", p.getWorld().getName());
			Main.getInstance().getConfig().set("Homes." + p.getName() + ".Homes" + ".x2", p.getLocation().getX());
			Main.getInstance().getConfig().set("Homes." + p.getName() + ".Homes" + ".y2", p.getLocation().getY());
			Main.getInstance().getConfig().set("Homes." + p.getName() + ".Homes" + ".z2", p.getLocation().getZ());
			Main.getInstance().getConfig().set("Homes." + p.getName() + ".Homes" + ".yaw2", p.getLocation().getYaw());
			Main.getInstance().getConfig().set("Homes." + p.getName() + ".Homes" + ".pitch2", p.getLocation().getPitch());
				Main.getInstance().saveConfig();
				
			// Adding 0 writes each value back unchanged, which creates missing stat entries as
			// 0.0: a first-time player gets Desistiu 0.0, while one with 3.0 keeps 3.0.
			Main.getInstance().getConfig().set("Statos." + p.getName() + ".Desistiu", Main.getInstance().getConfig().getDouble("Statos." + p.getName() + ".Desistiu") + 0);
			Main.getInstance().getConfig().set("Statos." + p.getName() + ".Completou", Main.getInstance().getConfig().getDouble("Statos." + p.getName() + ".Completou") + 0);
			Main.getInstance().getConfig().set("Statos." + p.getName() + ".Tempo", Main.getInstance().getConfig().getDouble("Statos." + p.getName() + ".Tempo") + 0);
			Main.getInstance().getConfig().set("Blocos." + p.getName(), Main.getInstance().getConfig().getDouble("Blocos." + p.getName()) + 0);
				
				// The slime ball and its meta are kept in Main's shared clock fields, which are
				// replaced on every join. The item, named with the EsconderJogadores text, is then
				// added to the player's inventory.
				Main.getInstance().clock = new ItemStack(Material.SLIME_BALL);
				Main.getInstance().clockMeta = Main.getInstance().clock.getItemMeta();
				Main.getInstance().clockMeta.setDisplayName(GerenciadordeAquivos.carregar().obtertraducao().getString("EsconderJogadores").replace("&", "§"));
				Main.getInstance().clock.setItemMeta(Main.getInstance().clockMeta);
				p.getInventory().addItem(Main.getInstance().clock);
				return true;
			
			}else{
		if(args[0].equalsIgnoreCase("perfil")){
				 Eventos.menus(p);
				 return true;
				}else if(args[0].equalsIgnoreCase("lista")){
					for(String msg : GerenciadordeAquivos.carregar().obtertraducao().getStringList("ListasDeParkour")) {
					p.sendMessage(msg.replace("&","§"));
				}
					return true;
				}else if(args[0].equalsIgnoreCase("list")){
					for(String msg : GerenciadordeAquivos.carregar().obtertraducao().getStringList("ListasDeParkour")) {
					p.sendMessage(msg.replace("&","§"));
						}
					return true;
				}else if(args[0].equalsIgnoreCase("reload")){
	// reload checks only parkour.admin, with no op fallback, and returns true without a message
	// for others. It rereads the translation file, the location file and Main's config.
	if(sender.hasPermission("parkour.admin")){
							GerenciadordeAquivos.carregar().reloadTraducao();
							GerenciadordeAquivos.carregar().reloadconfiguracao();
							Main.getInstance().reloadConfig();
							sender.sendMessage(GerenciadordeAquivos.carregar().obtertraducao().getString("ParkourReload").replace("&","§"));
							return true;
								}
							return true;
							}else if(args[0].equalsIgnoreCase("criador")){
						p.sendMessage("§2Criador: §cExemploAutor");
					p.sendMessage("§2Canal: §cwww.video.example/ExemploAutor");	
						return true;
				}else if(args[0].equalsIgnoreCase("statosreset") || args[0].equalsIgnoreCase("reset") || args[0].equalsIgnoreCase("resetstatus")){
					// Resetting needs Parkour.vip and zeroes only Completou and Desistiu; Tempo
					// and Blocos are kept.
					if(p.hasPermission("Parkour.vip")){
						Main.getInstance().getConfig().set("Statos." + p.getName() + ".Completou", 0.0D);
						Main.getInstance().getConfig().set("Statos." + p.getName() + ".Desistiu", 0.0D);
						Main.getInstance().saveConfig();
						p.sendMessage("§2Statos resetado com sucesso.");
						return true;
						}else{
				p.sendMessage(GerenciadordeAquivos.carregar().obtertraducao().getString("ResetStatos").replace("&", "§"));
						return true;
						}
		}else{
			// An unknown name gets LocaisNaoDefinidos and then falls through to return false, so
			// Bukkit also prints the usage text.
			p.sendMessage(GerenciadordeAquivos.carregar().obtertraducao().getString("LocaisNaoDefinidos").replace("&", "§").replace("{Local}",args[0]));
						}
				}
	  }else{
		p.sendMessage(GerenciadordeAquivos.carregar().obtertraducao().getString("SemPermissaoParkour").replace("&", "§"));
	}
}
}
	// Reached by every path that did not return earlier, such as setarparkour with no argument, an
	// unknown arena name, or a missing parkour.use permission.
	return false;
  }
}
