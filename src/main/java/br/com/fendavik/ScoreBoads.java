package br.com.fendavik;

import br.com.fendavik.Evento.GerenciadordeAquivos;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

/**
 * Counts blocks walked by players in a run, stored under "Blocos.<name>" in config.yml, when
 * "RemoverScoreBlocos" is true.
 */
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
				// Adds one per block crossed, so a stored 12.0 becomes 13.0. A missing key reads
				// as 0.0, so the first step stores 1.0.
				Main.getInstance().getConfig().set("Blocos." + e.getPlayer().getName(),
						Double.valueOf(Main.getInstance().getConfig().getDouble("Blocos." + e.getPlayer().getName()) + 1.0D));
				
				// Writes the whole config file on every counted step.
				Main.getInstance().saveConfig();
			}
		}
	}
}
