/*
 * Runs a parkour course on a Bukkit server: admins create finish and checkpoint signs, and players
 * whose names are in Main.NoParkour get block effects, checkpoints, a return from the fall-out
 * floor and a respawn at their saved checkpoint, until right-clicking the finish sign ends the
 * run. Per-player state lives in the plugin config under Statos, Blocos and Homes keys, all keyed
 * by player name. The checkpoint fields written by the pressure plate and the checkpoint sign are
 * the ones void1 and respawn read back. Finishing cancels the player's task stored in Main's tempo
 * map, clears the checkpoint and opens a 27-slot menu whose clicks become chat commands.
 */
package br.com.fendavik.Evento;

import br.com.fendavik.Main;

import java.util.ArrayList;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

/**
 * Several handlers share one event type: three take PlayerMoveEvent, three take
 * PlayerInteractEvent and two take SignChangeEvent. Each one makes its own NoParkour or sign-text
 * check, and nothing here sets the order in which they run for the same event.
 */
public class Eventos implements Listener {
	
	@EventHandler
	public void onSignChange(SignChangeEvent e){
		Player p = e.getPlayer();
		if(e.getLine(0).equalsIgnoreCase("[Parkour]")){
			if(!p.hasPermission("parkour.admin")){
				p.sendMessage(GerenciadordeAquivos.carregar().obtertraducao().getString("MsgSemPermisaoDeCriarPlaca").replace("&", "§").replace("{px}", "minerar.placas"));
				return;
			}
			// This exact colored text is what onPlayerInteract compares against, so the two
			// strings must stay the same.
			e.setLine(0, "§2[Parkour]");
			e.setLine(1, GerenciadordeAquivos.carregar().obtertraducao().getString("L2").replace("&", "§"));
			e.setLine(2, GerenciadordeAquivos.carregar().obtertraducao().getString("L3").replace("&", "§"));
			e.setLine(3, GerenciadordeAquivos.carregar().obtertraducao().getString("L4").replace("&", "§"));
			p.sendMessage(GerenciadordeAquivos.carregar().obtertraducao().getString("MsgCriarPlaca").replace("&", "§"));
		}
	}
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e){
		// Only right-clicks on a block get past here, so getClickedBlock below has a block to
		// read.
		if (e.getAction() != Action.RIGHT_CLICK_BLOCK)
			return;
		
		if (e.getClickedBlock().getState() instanceof Sign) {
			Sign s = (Sign) e.getClickedBlock().getState();
			if(s.getLine(0).equalsIgnoreCase("§2[Parkour]")){
				Player p = e.getPlayer();
				// A player who is not on the course only gets a message; no counters or config
				// entries change.
				if(!Main.NoParkour.contains(e.getPlayer().getName())){
					e.getPlayer().sendMessage(GerenciadordeAquivos.carregar().obtertraducao().getString("NaoEstaNoParkour").replace("&", "§"));
					return;
				}
				// Each entry of the Comandos list runs as the console, with {Player} replaced by
				// the finisher's name.
				for(String cmd : GerenciadordeAquivos.carregar().obtertraducao().getStringList("Comandos")){
					Main.getInstance().getServer().dispatchCommand(Main.getInstance().getServer().getConsoleSender(), cmd.replace("{Player}", e.getPlayer().getName()));
				}
				// getInt gives 0 when the key is absent, so a player with no recorded blocks or
				// time sees 0.
				int blocos = Main.getInstance().getConfig().getInt("Blocos." + e.getPlayer().getName());
				int tempo = Main.getInstance().getConfig().getInt("Statos." + e.getPlayer().getName() + ".Tempo");
				e.getPlayer().sendMessage(GerenciadordeAquivos.carregar().obtertraducao().getString("TempoemSegundos").replace("&", "§").replace("{T}", tempo+""));
				e.getPlayer().sendMessage(GerenciadordeAquivos.carregar().obtertraducao().getString("Caminho").replace("&", "§").replace("{B}", blocos+""));
				// Completou is read as a double and written back plus one, so 3.0 becomes 4.0;
				// menus later reads it with getInt.
				Main.getInstance().getConfig().set("Statos." + p.getName() + ".Completou", Main.getInstance().getConfig().getDouble("Statos." + p.getName() + ".Completou") + 1);
				// Once the name leaves NoParkour, the move, block-damage and clock handlers ignore
				// this player.
				Main.NoParkour.remove(e.getPlayer().getName());
				Main.getInstance().getConfig().set("Statos." + p.getName() + ".Tempo", 0.0D);
				// tempo maps the player to a scheduler task id, which is cancelled and then
				// dropped from the map.
				Bukkit.getScheduler().cancelTask(Main.getInstance().tempo.get(p));
				Main.getInstance().tempo.remove(p);
				Main.getInstance().getConfig().set("Blocos." + e.getPlayer().getName(), 0.0D);
				// One save writes the new completion count and both resets to disk.
				Main.getInstance().saveConfig();
				e.getPlayer().teleport(e.getPlayer().getWorld().getSpawnLocation());
				// The menu opens after the teleport to the world spawn.
				menus(p);
				if(p.getItemInHand().isSimilar(Main.getInstance().clock)){
					p.getInventory().remove(Main.getInstance().clock);
				}
				p.getInventory().remove(Main.getInstance().clock);
				p.getInventory().remove(Main.getInstance().clock2);
				// This undoes any hiding done by the clock handler during the run.
				for (Player players : Bukkit.getOnlinePlayers()) {
					p.showPlayer(players);
				}
				// Deleting the checkpoint means the next run's void1 and respawn start from no
				// saved position.
				if (Main.getInstance().getConfig().contains("Homes." + e.getPlayer().getName() + ".Homes")) {
					Main.getInstance().getConfig().set("Homes." + e.getPlayer().getName() + ".Homes", null);
					Main.getInstance().saveConfig();
				}
			}
		}
	}
	
	@EventHandler
	public void danificarBloco(BlockDamageEvent e){
		if(Main.NoParkour.contains(e.getPlayer().getName())){
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onPlayerMoved(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if (Main.NoParkour.contains(p.getName())) {
			if (e.getTo().getBlock().getRelative(BlockFace.DOWN).getType() == Material.SPONGE) {
				// The velocity is first set to the look direction, a unit vector, and then its Y
				// part is replaced by the SPONGE value; with SPONGE 2 the launch is 2 blocks per
				// tick upward.
				p.setVelocity(p.getLocation().getDirection().multiply(1));
				p.setVelocity(new Vector(p.getVelocity().getX(), GerenciadordeAquivos.carregar().obtertraducao().getInt("SPONGE"), p.getVelocity().getZ()));
			}
			if(e.getTo().getBlock().getRelative(BlockFace.DOWN).getType() == Material.ENDER_STONE) {
				// The shift is along +Z from the current location, not the destination, and keeps
				// the facing; with ENDER_STONE 5 a player at z 10 lands at z 15.
				p.teleport(p.getLocation().add(0, 0, GerenciadordeAquivos.carregar().obtertraducao().getInt("ENDER_STONE")));
			}
			if(e.getTo().getBlock().getRelative(BlockFace.DOWN).getType() == Material.EMERALD_BLOCK) {
				// Durations are in ticks, 20 per second, so EMERALD_BLOCK 5 gives 100 ticks; the
				// _FORCA value is the amplifier, where 0 means level I.
				p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW,  20 * GerenciadordeAquivos.carregar().obtertraducao().getInt("EMERALD_BLOCK"),  GerenciadordeAquivos.carregar().obtertraducao().getInt("EMERALD_BLOCK_FORCA")));
			}
			if(e.getTo().getBlock().getRelative(BlockFace.DOWN).getType() == Material.COAL_ORE) {
				// Coal ore reads the COAL_BLOCK keys and gives blindness.
				p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS,  20 * GerenciadordeAquivos.carregar().obtertraducao().getInt("COAL_BLOCK"),  GerenciadordeAquivos.carregar().obtertraducao().getInt("COAL_BLOCK_FORCA")));
			}
			if(e.getTo().getBlock().getRelative(BlockFace.DOWN).getType() == Material.CLAY) {
				// Clay reads the HAY_BLOCK keys and gives speed.
				p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 20 * GerenciadordeAquivos.carregar().obtertraducao().getInt("HAY_BLOCK"), GerenciadordeAquivos.carregar().obtertraducao().getInt("HAY_BLOCK_FORCA")));
			}
			if(e.getTo().getBlock().getRelative(BlockFace.DOWN).getType() == Material.QUARTZ_BLOCK) {
				// Quartz block gives nausea (CONFUSION) for QUARTZ_BLOCK seconds.
				p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 20 * GerenciadordeAquivos.carregar().obtertraducao().getInt("QUARTZ_BLOCK"), GerenciadordeAquivos.carregar().obtertraducao().getInt("QUARTZ_BLOCK_FORCA")));
			}
			if(e.getTo().getBlock().getRelative(BlockFace.DOWN).getType() == Material.LAPIS_ORE) {
				// Lapis ore gives jump boost for LAPIS_ORE seconds.
				p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 20 * GerenciadordeAquivos.carregar().obtertraducao().getInt("LAPIS_ORE"), GerenciadordeAquivos.carregar().obtertraducao().getInt("LAPIS_ORE_FORCA")));
			}
		}
	}
		
		@EventHandler
		public void placaDePressao(PlayerMoveEvent e){
			if (Main.NoParkour.contains(e.getPlayer().getName())) {	
				// A pressure plate of this type in the block a runner steps into saves a checkpoint.
				// Each move event on it saves again and writes the config file.
				if (e.getTo().getBlock().getType() != Material.STONE_PLATE) return;
			
					Player p = e.getPlayer();
					p.sendMessage(GerenciadordeAquivos.carregar().obtertraducao().getString("SetCheckPoint").replace("&", "§"));
					// All six fields live under one Homes path per player, the same path that
					// void1 and respawn read back and the finish sign deletes.
					Main.getInstance().getConfig().set("Homes." + p.getName() + ".Homes" + ".mundo", p.getWorld().getName());
					Main.getInstance().getConfig().set("Homes." + p.getName() + ".Homes" + ".x", p.getLocation().getX());
					Main.getInstance().getConfig().set("Homes." + p.getName() + ".Homes" + ".y", p.getLocation().getY());
					Main.getInstance().getConfig().set("Homes." + p.getName() + ".Homes" + ".z", p.getLocation().getZ());
					Main.getInstance().getConfig().set("Homes." + p.getName() + ".Homes" + ".yaw", p.getLocation().getYaw());
					Main.getInstance().getConfig().set("Homes." + p.getName() + ".Homes" + ".pitch", p.getLocation().getPitch());
					Main.getInstance().saveConfig();
				}
		}
		
		@EventHandler
	public void placaDeCheckPoint(PlayerInteractEvent e){
		if (Main.NoParkour.contains(e.getPlayer().getName())) {
			if (e.getAction() != Action.RIGHT_CLICK_BLOCK)
				return;
			
			if (e.getClickedBlock().getState() instanceof Sign) {
				Sign s = (Sign) e.getClickedBlock().getState();
				// The second line must read exactly §c[CheckPoint], apart from letter case, which
				// is the text onSignChange2 writes.
				if(s.getLine(1).equalsIgnoreCase("§c[CheckPoint]")){
					Player p = e.getPlayer();
					p.sendMessage(GerenciadordeAquivos.carregar().obtertraducao().getString("SetCheckPoint").replace("&", "§"));
					Main.getInstance().getConfig().set("Homes." + p.getName() + ".Homes" + ".mundo", p.getWorld().getName());
					Main.getInstance().getConfig().set("Homes." + p.getName() + ".Homes" + ".x", p.getLocation().getX());
					Main.getInstance().getConfig().set("Homes." + p.getName() + ".Homes" + ".y", p.getLocation().getY());
					Main.getInstance().getConfig().set("Homes." + p.getName() + ".Homes" + ".z", p.getLocation().getZ());
					Main.getInstance().getConfig().set("Homes." + p.getName() + ".Homes" + ".yaw", p.getLocation().getYaw());
					Main.getInstance().getConfig().set("Homes." + p.getName() + ".Homes" + ".pitch", p.getLocation().getPitch());
					Main.getInstance().saveConfig();
				}
			}
		}
	}
		
		@EventHandler
		public void onSignChange2(SignChangeEvent e){
			Player p = e.getPlayer();
			if(e.getLine(1).equalsIgnoreCase("[CheckPoint]")){
				if(!p.hasPermission("parkour.admin")){
					p.sendMessage(GerenciadordeAquivos.carregar().obtertraducao().getString("MsgSemPermisaoDeCriarPlaca").replace("&", "§").replace("{px}", "minerar.placas"));
					return;
				}
				// The other three lines come from the translation file; only line two is fixed,
				// because placaDeCheckPoint matches on it.
				e.setLine(0, GerenciadordeAquivos.carregar().obtertraducao().getString("L1CheckPoint").replace("&", "§"));
				e.setLine(1, "§c[CheckPoint]");
				e.setLine(2, GerenciadordeAquivos.carregar().obtertraducao().getString("L3CheckPoint").replace("&", "§"));
				e.setLine(3, GerenciadordeAquivos.carregar().obtertraducao().getString("L4CheckPoint").replace("&", "§"));
				p.sendMessage(GerenciadordeAquivos.carregar().obtertraducao().getString("MsgCriarPlaca").replace("&", "§"));
			}
		}

	/**
	 * The title is built from NomeDoMenu with {Player} filled in, and clickmenu rebuilds the same
	 * string to recognize this menu, so both must use the same key and replacements. Fixed items
	 * are placed once, and two timers animate the rest.
	 */
	public static void menus(final Player p) {
		final Inventory inv = Bukkit.getServer().createInventory(null, 27, GerenciadordeAquivos.carregar().obtertraducao().getString("NomeDoMenu").replace("&", "§").replace("{Player}", p.getName()));
		// Every 15 ticks, a timer on the main thread puts a skull in slot 13 with a random damage
		// value from 0 to 4. Both timers stop once the player no longer has this menu open.
		new BukkitRunnable() {
			public void run() {
				if (!inv.getViewers().contains(p)) {
					cancel();
					return;
				}
				int min = 0;
				int max = 4;

				Random r = new Random();
				// nextInt(5) gives 0 to 4, so the skull's damage value changes each tick of the
				// timer.
				int i = r.nextInt(max - min + 1) + min;
				ItemStack cabeca = new ItemStack(Material.SKULL_ITEM, 1, (short) i);
				ItemMeta cabecaMeta = cabeca.getItemMeta();
				cabecaMeta.setDisplayName(GerenciadordeAquivos.carregar().obtertraducao().getString("SKULL_ITEM_Nome").replace("&", "§").replace("{Player}", p.getName()));
				cabeca.setItemMeta(cabecaMeta);
				
				inv.setItem(13, cabeca);
			}
		}.runTaskTimer(Main.getInstance(), 15L, 15L);
		// The second timer refills the border every 15 ticks with iron fences of a random damage
		// value, leaving slots 4, 10, 13, 16 and 22 free for the other items.
		new BukkitRunnable() {
			public void run() {
				if (!inv.getViewers().contains(p)) {
					cancel();
					return;
				}
				int min = 0;
				int max = 15;

				Random r = new Random();
				// nextInt(16) gives 0 to 15.
				int i = r.nextInt(max - min + 1) + min;
				ItemStack grade = new ItemStack(Material.IRON_FENCE, 1, (short) i);
				ItemMeta gradeMeta = grade.getItemMeta();
				// A single space as the display name keeps the item's default name from showing.
				gradeMeta.setDisplayName(" ");
				grade.setItemMeta(gradeMeta);
				
				inv.setItem(0, grade);
				inv.setItem(1, grade);
				inv.setItem(2, grade);
				inv.setItem(3, grade);
				
				inv.setItem(5, grade);	
				inv.setItem(6, grade);
				inv.setItem(7, grade);
				inv.setItem(8, grade);
				
				inv.setItem(9, grade);
				inv.setItem(11, grade);
				inv.setItem(12, grade);
				
				inv.setItem(14, grade);	
				inv.setItem(15, grade);
				
				inv.setItem(17, grade);
				
				inv.setItem(18, grade);
				inv.setItem(19, grade);
				inv.setItem(20, grade);
				inv.setItem(21, grade);
				
				inv.setItem(23, grade);	
				inv.setItem(24, grade);
				inv.setItem(25, grade);
				inv.setItem(26, grade);
			}
		}.runTaskTimer(Main.getInstance(), 15L, 15L);
		// Slot 4 holds the ladder, which clickmenu turns into /parkour.
		ItemStack parkour = new ItemStack(Material.LADDER);
		ItemMeta parkourMeta = parkour.getItemMeta();
		parkourMeta.setDisplayName("§2Parkour");
		parkour.setItemMeta(parkourMeta);
		inv.setItem(4, parkour);
		
		// Slot 10 shows the player's counters. Each line of the Perfil list has {Completou} and
		// {Desistiu} replaced by those counts, and {X} and {[]} replaced by symbol characters.
		ItemStack parkour1 = new ItemStack(Material.CAKE);
		ItemMeta parkour1Meta = parkour.getItemMeta();
		parkour1Meta.setDisplayName(GerenciadordeAquivos.carregar().obtertraducao().getString("StatosDoPlayer").replace("&", "§").replace("{Player}", p.getName()));
		int completou = Main.getInstance().getConfig().getInt("Statos." + p.getName() + ".Completou");
		int desistiu = Main.getInstance().getConfig().getInt("Statos." + p.getName() + ".Desistiu");
		ArrayList<String> HEADlore = new ArrayList<String>();
		for(String msg : GerenciadordeAquivos.carregar().obtertraducao().getStringList("Perfil")){
			HEADlore.add(msg.replace("&", "§").replace("{Completou}", completou+"").replace("{Desistiu}", desistiu+"").replace("{X}", "✖").replace("{[]}", "▀"));
		}
		parkour1Meta.setLore(HEADlore);
		parkour1.setItemMeta(parkour1Meta);
		inv.setItem(10, parkour1);
		
		// Slot 16 holds the bed, which clickmenu turns into /checkpoint.
		ItemStack parkour2 = new ItemStack(Material.BED);
		ItemMeta parkour2Meta = parkour.getItemMeta();
		parkour2Meta.setDisplayName("§2CheckPoint");
		parkour2.setItemMeta(parkour2Meta);
		inv.setItem(16, parkour2);
		
		// Slot 22 holds the door, which clickmenu turns into /spawn.
		ItemStack parkour3 = new ItemStack(Material.IRON_DOOR);
		ItemMeta parkour3Meta = parkour.getItemMeta();
		parkour3Meta.setDisplayName("§2Spawn");
		parkour3.setItemMeta(parkour3Meta);
		inv.setItem(22, parkour3);
		
		// Both timers first run 15 ticks after this, by which time the player is a viewer. After
		// the menu closes, each timer cancels itself on its next run.
		p.openInventory(inv);
	}

	@EventHandler
	public void clickmenu(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		if (e.getInventory().getName().equalsIgnoreCase(GerenciadordeAquivos.carregar().obtertraducao().getString("NomeDoMenu").replace("&", "§").replace("{Player}", p.getName()))) {
			e.setCancelled(true);
			if (e.getSlot() == 4) {
				p.chat("/parkour");
			}
			if (e.getSlot() == 16) {
				p.chat("/checkpoint");
			}
			if (e.getSlot() == 22) {
				p.chat("/spawn");
			}
			// Any slot other than the three command slots closes the menu.
			if (e.getSlot() != 4 && e.getSlot() != 16 && e.getSlot() != 22) {
				p.closeInventory();
			}
		}
	}

	@EventHandler
	public void clock(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		if(Main.NoParkour.contains(e.getPlayer().getName())){
		// isSimilar compares type and meta but not amount.
		if (e.getPlayer().getItemInHand().isSimilar(Main.getInstance().clock)) {
			for (Player players : Bukkit.getOnlinePlayers()) {
				e.getPlayer().hidePlayer(players);
			}
			p.sendMessage(GerenciadordeAquivos.carregar().obtertraducao().getString("Esconder").replace("&", "§"));
			if(p.getItemInHand().isSimilar(Main.getInstance().clock)){
				p.getInventory().remove(Main.getInstance().clock);
			}
			clickplayer(p);
		}else if(e.getPlayer().getItemInHand().isSimilar(Main.getInstance().clock2)){
			for (Player players : Bukkit.getOnlinePlayers()) {
				e.getPlayer().showPlayer(players);
			}
			p.sendMessage(GerenciadordeAquivos.carregar().obtertraducao().getString("Mostrar").replace("&", "§"));
			if(p.getItemInHand().isSimilar(Main.getInstance().clock2)){
				p.getInventory().remove(Main.getInstance().clock2);
				p.getInventory().addItem(Main.getInstance().clock);
			}
		  }
		}
	}
	
	/**
	 * Rebuilds clock2 on Main on each call and puts it in hotbar slot 0, replacing whatever was
	 * there. The clock2 checks in clock and onPlayerInteract compare against this latest instance.
	 */
	public void clickplayer(Player p){
		Main.getInstance().clock2 = new ItemStack(Material.MAGMA_CREAM);
		Main.getInstance().clockMeta2 = Main.getInstance().clock2.getItemMeta();
		Main.getInstance().clockMeta2.setDisplayName(GerenciadordeAquivos.carregar().obtertraducao().getString("MostrarJogadores").replace("&", "§"));
		Main.getInstance().clock2.setItemMeta(Main.getInstance().clockMeta2);
		p.getInventory().setItem(0, Main.getInstance().clock2);
	}
	
				@EventHandler
				public void void1(PlayerMoveEvent e) {
					if (Main.NoParkour.contains(e.getPlayer().getName())) {
				 		 	// This fires when the player reaches block Y 0 or below, which works
				 		 	// as the fall-out floor of the course.
				 		 	if (e.getTo().getBlockY() > 0)
								return;
							Player p = e.getPlayer();
									// Each read falls back to the player's current value, so with
									// no saved checkpoint the teleport keeps the current position.
									// For example, a checkpoint saved at y 64.0 sends a player who
									// falls to block Y -1 back to 64.0.
									String world = Main.getInstance().getConfig().getString("Homes." + p.getName() + ".Homes" + ".mundo", p.getWorld().getName());
									double x = Main.getInstance().getConfig().getDouble("Homes." + p.getName() + ".Homes" + ".x", p.getLocation().getX());
									double y = Main.getInstance().getConfig().getDouble("Homes." + p.getName() + ".Homes" + ".y", p.getLocation().getY());
									double z = Main.getInstance().getConfig().getDouble("Homes." + p.getName() + ".Homes" + ".z", p.getLocation().getZ());
									float yaw = (float) Main.getInstance().getConfig().getDouble("Homes." + p.getName() + ".Homes" + ".yaw", p.getLocation().getYaw());
									float pitch = (float) Main.getInstance().getConfig().getDouble("Homes." + p.getName() + ".Homes" + ".pitch", p.getLocation().getPitch());
									Location mina = new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);
									p.teleport(mina);
						}
				  	}
				
			@EventHandler
			public void respawn(PlayerRespawnEvent e) {
				if (!(e.getPlayer() instanceof Player))
					return;
				Player p = e.getPlayer();
				if (Main.NoParkour.contains(p.getName())) {
					String world = Main.getInstance().getConfig().getString("Homes." + p.getName() + ".Homes" + ".mundo", p.getWorld().getName());
							double x = Main.getInstance().getConfig().getDouble("Homes." + p.getName() + ".Homes" + ".x", p.getLocation().getX());
							double y = Main.getInstance().getConfig().getDouble("Homes." + p.getName() + ".Homes" + ".y", p.getLocation().getY());
							double z = Main.getInstance().getConfig().getDouble("Homes." + p.getName() + ".Homes" + ".z", p.getLocation().getZ());
							float yaw = (float) Main.getInstance().getConfig().getDouble("Homes." + p.getName() + ".Homes" + ".yaw", p.getLocation().getYaw());
							float pitch = (float) Main.getInstance().getConfig().getDouble("Homes." + p.getName() + ".Homes" + ".pitch", p.getLocation().getPitch());
							Location mina = new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);
							// Only the respawn point changes; the respawn itself still happens.
							e.setRespawnLocation(mina);
					}
			}
	
}
