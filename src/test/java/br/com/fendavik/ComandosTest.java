/*
 * Checks enabling and the four commands. Each test plays a script on a new Servidor in its own
 * temporary folder, then searches the printed log with tem, naoTem and vezes or reads the saved
 * YAML. rodar runs the whole script and disables the plugin before it returns, so every assertion
 * sees the state left after onDisable. Teleportes.yml is read again from disk on each call.
 * Scripts that need a saved parkour begin with templo.
 */
package br.com.fendavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import br.com.fendavik.Evento.Evento2;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Test;

/** Enabling, the commands and joining by command. */
public class ComandosTest
{
  @Test
  public void ativaCopiaOsArquivosERegistraTudo() throws Exception
  {
    // No config.yml is written first, so the defaults are expected: Liguagem BR, with only the BR
    // texts copied into the data folder.
    Servidor s = new Servidor();
    s.rodar();
    File dados = new File(s.pasta, "plugins/TempleRunBR");
    assertEquals("BR", YamlConfiguration.loadConfiguration(new File(dados, "config.yml")).getString("Liguagem"));
    assertTrue(new File(dados, "Teleportes.yml").exists());
    assertTrue(new File(dados, "Lg_BR.yml").exists());
    assertFalse(new File(dados, "Lg_US.yml").exists());
    // Both lines appear because the run enables the plugin and then disables it once the empty
    // script ends.
    s.tem("console: §2Plugin TempleRunBR Ativado.", "console: §4Plugin TempleRunBR Dasativado.");
    for (String comando : new String[] {"parkour", "setarparkour", "delparkour", "checkpoint"}) {
      assertNotNull(comando, s.server.commands.get(comando).executor);
    }
    // No listener is left after that disable. The next steps expect onDisable to drop only its own
    // plugin's listeners: an Evento2 registered under another, anonymous plugin must survive a
    // second onDisable.
    assertTrue(s.server.getPluginManager().handlers.isEmpty());
    s.server.getPluginManager().registerEvents(new Evento2(), new JavaPlugin() {});
    Main.getInstance().onDisable();
    assertFalse(s.server.getPluginManager().handlers.isEmpty());
  }
  
  // Liguagem US answers from Lg_US.yml
  @Test
  public void liguagemUSRespondeEmIngles() throws Exception
  {
    // Writing config.yml before the run makes the plugin read Liguagem US instead of copying its
    // default, which the English help and the copied Lg_US.yml confirm.
    Servidor s = new Servidor().arquivo("config.yml", "Liguagem: US\n");
    s.rodar("join Admin op", "Admin chat /parkour");
    s.tem("Admin: §a/setarparkour <name> §7- saves the start of a parkour here");
    assertTrue(new File(s.pasta, "plugins/TempleRunBR/Lg_US.yml").exists());
  }
  
  @Test
  public void setarparkourSalvaALocalizacao() throws Exception
  {
    Servidor s = new Servidor();
    // Admin holds parkour.admin but is not op. The move gives yaw 90 and pitch 10, which must come
    // back in the saved Yam and Pitch keys.
    s.rodar("join Admin parkour.admin", "Admin move 10.5 65 -20 90 10", "Admin chat /setarparkour Templo");
    s.tem("Admin: §2Parkour §aTemplo §2salvo.");
    assertEquals("world", s.teleportes().getString("Templo.Parkour.World"));
    assertEquals(10.5, s.teleportes().getDouble("Templo.Parkour.X"), 0);
    assertEquals(65, s.teleportes().getDouble("Templo.Parkour.Y"), 0);
    assertEquals(-20, s.teleportes().getDouble("Templo.Parkour.Z"), 0);
    assertEquals(90, s.teleportes().getDouble("Templo.Parkour.Yam"), 0);
    assertEquals(10, s.teleportes().getDouble("Templo.Parkour.Pitch"), 0);
  }
  
  @Test
  public void setarparkourRecusa() throws Exception
  {
    Servidor s = new Servidor();
    // Admin tries four bad names, then a player with only parkour.use tries, then the console.
    // RELOAD is refused like reload, so reserved names match whatever their case.
    s.rodar("join Admin op", "Admin chat /setarparkour", "Admin chat /setarparkour perfil", "Admin chat /setarparkour RELOAD",
        "Admin chat /setarparkour criador", "join Steve parkour.use", "Steve chat /setarparkour Templo", "console setarparkour Templo");
    s.tem("Admin: §2>>Use: §c/SetarParkour Nome_Do_Parkour", "Admin: §cO nome §4Perfil §cé reservado",
        "Admin: §cO nome §4reload §cé reservado", "Admin: §cO nome §4criador §cé reservado",
        "Steve: §cVocê não tem permissão.", "console: comando desativado aqui.");
    assertFalse(s.teleportes().contains("Templo") || s.teleportes().contains("perfil"));
    // Exactly one denial means the console line gets its own reply, not the permission message.
    assertEquals(1, s.vezes("Steve: §cVocê não tem permissão."));
  }
  
  @Test
  public void delparkourApaga() throws Exception
  {
    Servidor s = new Servidor();
    // Deleting a missing name only reports it; the second delete removes the whole Templo section.
    s.rodar("join Admin op", "Admin chat /setarparkour Templo", "Admin chat /delparkour Nada", "Admin chat /delparkour Templo");
    s.tem("Admin: §cO parkour §4Nada §cnão existe.", "Admin: §2Parkour §aTemplo §2apagado.");
    assertFalse(s.teleportes().contains("Templo"));
  }
  
  @Test
  public void delparkourSemPermissao() throws Exception
  {
    Servidor s = new Servidor();
    s.templo("Steve chat /delparkour Templo");
    s.tem("Steve: §cVocê não tem permissão.");
    assertTrue(s.teleportes().contains("Templo"));
  }
  
  @Test
  public void parkourMostraAAjuda() throws Exception
  {
    Servidor s = new Servidor();
    // Steve joins with no permission. He gets the player help and a usage line but never the admin
    // lines. The banner is counted once, so only Admin's reply carries it.
    s.rodar("join Admin op", "Admin chat /parkour", "join Steve", "Steve chat /parkour");
    s.tem("Admin: §a/setarparkour <nome>", "Steve: §a/parkour <nome> §7- entra no parkour", "Steve: §2>>Use: §c/parkour [");
    s.naoTem("Steve: §a/setarparkour");
    assertEquals(1, s.vezes("Admin: §2======"));
  }
  
  @Test
  public void entraPeloComando() throws Exception
  {
    // ajuste turns Items off in Lg_BR.yml, so Steve may enter holding a compass and a stone.
    // Entering is expected to leave food at 20 after the earlier hunger.
    Servidor s = new Servidor().ajuste("Items: true", "Items: false");
    s.templo("Steve hunger", "Steve give COMPASS", "Steve give STONE", "Steve chat /parkour Templo", "tick 40");
    s.tem("Steve teleport world 10.0 65.0 20.0 90.0 10.0", "Steve: §2Bem-vindo ao parkour!", "Steve: §2Checkpoint salvo.");
    assertTrue(Main.NoParkour.contains("Steve"));
    // The 40 ticks count as a Tempo of 2, at 20 ticks per second.
    assertEquals(2, Servidor.config().getDouble("Statos.Steve.Tempo"), 0);
    Player steve = s.server.players.get("Steve");
    assertEquals(GameMode.SURVIVAL, steve.gameMode);
    assertEquals(20, steve.food);
    assertEquals(20, steve.health, 0);
    // Slot 0 must hold the plugin's slime ball where the compass was, with the stone left in slot
    // 1 and slot 2 empty.
    assertEquals("[SLIME_BALL §aEsconder jogadores, STONE, null]", Arrays.asList(steve.getInventory().getContents()).subList(0, 3).toString());
    // The start point is saved twice, under the plain keys and under those ending in 2, both from
    // 10 65 20, yaw 90, pitch 10.
    for (String chave : new String[] {"", "2"}) {
      assertEquals("world", Servidor.config().getString("Homes.Steve.Homes.mundo" + chave));
      assertEquals(10, Servidor.config().getDouble("Homes.Steve.Homes.x" + chave), 0);
      assertEquals(90, Servidor.config().getDouble("Homes.Steve.Homes.yaw" + chave), 0);
      assertEquals(10, Servidor.config().getDouble("Homes.Steve.Homes.pitch" + chave), 0);
    }
    assertTrue(Servidor.config().contains("Statos.Steve.Desistiu") && Servidor.config().contains("Statos.Steve.Completou") && Servidor.config().contains("Blocos.Steve"));
  }
  
  @Test
  public void entrarRecusado() throws Exception
  {
    Servidor s = new Servidor();
    // Three refusals come in order: an unknown name, Alex without parkour.use, and Steve holding a
    // compass while Items is on by default.
    s.templo("Steve chat /parkour Nada", "join Alex", "Alex chat /parkour Templo", "Steve give COMPASS", "Steve chat /parkour Templo");
    s.tem("Steve: §cO parkour §4Nada §cnão existe.", "Alex: §cVocê não tem permissão para entrar no parkour.",
        "Steve: §cEsvazie o inventário para entrar no parkour.");
    s.naoTem("teleport", "Bem-vindo");
    assertTrue(Main.NoParkour.isEmpty());
    assertEquals(Material.COMPASS, s.server.players.get("Steve").getItemInHand().getType());
  }
  
  @Test
  public void listaReloadCriadorEReset() throws Exception
  {
    Servidor s = new Servidor();
    // Vip has parkour.use and Parkour.vip but is not op. Both lista and list give the list, so it
    // appears twice. reset is allowed, and reload works only for Admin.
    s.rodar("join Vip parkour.use Parkour.vip", "Vip chat /parkour lista", "Vip chat /parkour list", "Vip chat /parkour reload",
        "Vip chat /parkour criador", "Vip chat /parkour reset", "join Admin op", "Admin chat /parkour reload");
    assertEquals(2, s.vezes("Vip: §2Parkours: §fTemplo"));
    s.tem("Vip: §2Criador: §cExemploAutor", "Vip: §2Canal: ", "Vip: §2Statos resetado com sucesso.",
        "Admin: §2Arquivos do TempleRunBR recarregados.");
    s.naoTem("Vip: §2Arquivos");
  }
  
  @Test
  public void resetZeraOsStatosSoComVip() throws Exception
  {
    Servidor s = new Servidor();
    // Steve gives up with /spawn, so his Desistiu is 1 and his reset is refused. Vip also gives
    // up, then resetstatus is accepted as a reset.
    s.templo("Steve chat /parkour Templo", "Steve chat /spawn", "Steve chat /parkour reset", "join Vip parkour.use Parkour.vip",
        "Vip chat /parkour Templo", "Vip chat /spawn", "Vip chat /parkour resetstatus");
    s.tem("Steve: §cSó jogadores VIP podem zerar os status.");
    assertEquals(1, Servidor.config().getInt("Statos.Steve.Desistiu"));
    // Read from disk, the count must be saved as the double 0.0, because assertEquals compares it
    // with a Double and an Integer 0 would not match.
    assertEquals(0.0, YamlConfiguration.loadConfiguration(new File(s.pasta, "plugins/TempleRunBR/config.yml")).get("Statos.Vip.Desistiu"));
  }
}
