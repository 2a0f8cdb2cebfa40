/*
 * Counts how many blocks a player in a run walks, keeping the count in the plugin config under
 * Blocos.<name>. It also builds a sidebar scoreboard from that count and the stored run time.
 * Counting is switched by the RemoverScoreBlocos flag in the translation file, read on each move.
 */
package br.com.fendavik;

import br.com.fendavik.Evento.GerenciadordeAquivos;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class ScoreBoads
  implements Listener
{
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent e)
	{
		boolean blocos = GerenciadordeAquivos.carregar().obtertraducao().getBoolean("RemoverScoreBlocos");
		if ((blocos) && (Main.NoParkour.contains(e.getPlayer().getName()))) {
			// count only moves that change the block position
			if ((e.getFrom().getBlockX() != e.getTo().getBlockX()) || (e.getFrom().getBlockY() != e.getTo().getBlockY()) || (e.getFrom().getBlockZ() != e.getTo().getBlockZ()))
			{
				Main.getInstance().getConfig().set("Blocos." + e.getPlayer().getName(),
						Main.getInstance().getConfig().getDouble("Blocos." + e.getPlayer().getName()) + 1.0D);
				
				// The config is saved to disk on every block step, so a walk of 100 blocks writes
				// the file 100 times.
				Main.getInstance().saveConfig();
			}
		}
	}
	
	/**
	 * Gives the player a new sidebar titled "§2Parkour" with the run's time and blocks walked.
	 */
	public static void setScoreBoad(Player p)
	{
		Scoreboard placar = Bukkit.getScoreboardManager().getNewScoreboard();
		Objective objetivo = placar.registerNewObjective("parkour", "dummy");
		objetivo.setDisplaySlot(DisplaySlot.SIDEBAR);
		objetivo.setDisplayName("§2Parkour");
		// Tempo and Blocos are stored as doubles; getInt turns 12.0 into 12, and an absent key
		// gives 0.
		objetivo.getScore("§aTempo:").setScore(Main.getInstance().getConfig().getInt("Statos." + p.getName() + ".Tempo"));
		objetivo.getScore("§aBlocos:").setScore(Main.getInstance().getConfig().getInt("Blocos." + p.getName()));
		// Replaces whatever scoreboard the player had, so calling this again shows fresh numbers.
		p.setScoreboard(placar);
	}
}
