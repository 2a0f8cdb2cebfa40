/*
 * Tests the run itself: joining by sign, timing and block counting, checkpoints, falls, special
 * blocks, the rules while running, leaving by /spawn, quit or death, the finish sign and the
 * profile menu. Each test plays a script on a fresh Servidor, mostly after templo's setup. It then
 * checks the log of teleports, messages, sidebars, potions and cancelled events, plus the plugin's
 * config and the signs stored in the world.
 */
package br.com.fendavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

/** Signs, the run and the profile menu. */
public class CorridaTest
{
  /**
   * The first and fourth lines a join sign is rewritten with.
   */
  static final String BARRAS = "§4§l▇▇▇▇▇▇▇▇";
  
  @Test
  public void entraPelaPlaca() throws Exception
  {
    Servidor s = new Servidor();
    // Both [pk] and [Pk] count as tags. The sign naming the missing Nada is refused, so the world
    // never stores its lines. Steve clicks that sign first, then joins by the good one, and 40
    // ticks later the sidebar shows Tempo 2.
    s.templo("Admin sign 5 65 5 |[pk]|Templo|", "Admin sign 6 65 6 |[Pk]|Nada|", "Steve click 6 65 6", "Steve click 5 65 5", "tick 40");
    s.tem("Admin: §2Placa criada.", "Admin: §cO parkour §4Nada §cnão existe.", "Steve teleport world 10.0 65.0 20.0 90.0 10.0",
        "Steve: §2Bem-vindo ao parkour!", "Steve sidebar §2Parkour {§aTempo:=0, §aBlocos:=0}", "Steve sidebar §2Parkour {§aTempo:=2, §aBlocos:=0}");
    assertEquals(BARRAS + "|§2[Entrar]|Templo|" + BARRAS, String.join("|", s.server.world.getBlockAt(5, 65, 5).lines));
    assertNull(s.server.world.getBlockAt(6, 65, 6).lines);
    assertEquals(Material.SLIME_BALL, s.server.players.get("Steve").getItemInHand().getType());
    assertTrue(Main.NoParkour.contains("Steve"));
  }
  
  @Test
  public void placaComPalavras() throws Exception
  {
    Servidor s = new Servidor();
    // Signs made by block skip the sign event and already carry the rewritten text, so lista,
    // reset and Nada are tested as clicked signs. perfil goes through the sign event. Alex, with
    // no permission, is refused even for lista.
    s.templo("block 1 65 1 SIGN_POST " + BARRAS + "|§2[Entrar]|lista|" + BARRAS, "Admin sign 2 65 2 |[Pk]|perfil|",
        "block 3 65 3 SIGN_POST " + BARRAS + "|§2[Entrar]|reset|" + BARRAS, "block 4 65 4 SIGN_POST " + BARRAS + "|§2[Entrar]|Nada|" + BARRAS,
        "Steve click 1 65 1", "Steve click 2 65 2", "Steve click 3 65 3", "Steve click 4 65 4", "join Alex", "Alex click 1 65 1");
    s.tem("Steve: §2Parkours: §fTemplo", "Steve inventory §2Perfil de Steve", "Steve: §cSó jogadores VIP", "Steve: §cO parkour §4Nada",
        "Alex: §cVocê não tem permissão para entrar no parkour.");
  }
  
  @Test
  public void contaTempoEBlocos() throws Exception
  {
    Servidor s = new Servidor().ajuste("Items: true", "Items: false");
    // Steve clicks the sign twice, then moves. 10.5 65 20.5 floors to the start block 10 65 20, so
    // only the next three block changes count, giving Blocos 3. After 20 ticks Tempo is 1, and
    // /spawn ends the run before it can reach 2.
    s.templo("block 5 65 5 SIGN_POST " + BARRAS + "|§2[Entrar]|Templo|" + BARRAS, "Steve click 5 65 5", "Steve click 5 65 5",
        "Steve move 10.5 65 20.5", "Steve move 11 65 20", "Steve move 12 65 20", "Steve move 12 65 21", "tick 20", "Steve chat /spawn");
    s.tem("Steve sidebar §2Parkour {§aTempo:=1, §aBlocos:=3}");
    s.naoTem("§aTempo:=2");
    assertFalse(Main.NoParkour.contains("Steve"));
  }
  
  @Test
  public void salvaOCheckpoint() throws Exception
  {
    Servidor s = new Servidor();
    // Steve tries /checkpoint outside a run. Then he walks from 12 65 20, facing 0 and 0, onto the
    // plate at 13 65 20, drops to y -3 and uses /checkpoint. Last, he clicks the checkpoint sign
    // from 1 65 1, which the Homes x of 1 reflects.
    s.templo("block 13 65 20 STONE_PLATE", "Admin sign 9 65 9 |[checkpoint]||", "Steve chat /checkpoint", "Steve chat /parkour Templo",
        "Steve move 12 65 20 0 0", "Steve move 13 65 20", "Steve move 13 -3 20", "Steve chat /checkpoint", "Steve move 1 65 1", "Steve click 9 65 9");
    assertEquals("§7Clique para|§c[CheckPoint]|§7salvar o|§7checkpoint", String.join("|", s.server.world.getBlockAt(9, 65, 9).lines));
    s.tem("Steve: §cVocê não está em um parkour.\nSteve: §2>>Use: §c/checkpoint", "Steve: §2Checkpoint salvo.\nSteve teleport world 12.0 65.0 20.0 0.0 0.0\n"
        + "Steve teleport world 10.0 65.0 20.0 90.0 10.0");
    assertEquals(1, Servidor.config().getDouble("Homes.Steve.Homes.x"), 0);
  }
  
  @Test
  public void checkpointSemHomes() throws Exception
  {
    Servidor s = new Servidor();
    s.templo("Steve chat /parkour Templo");
    // This second script reuses the folder, so Teleportes.yml survives, but config.yml is
    // overwritten with only the language, which erases the homes from the first run. saida now
    // holds only this run.
    s.arquivo("config.yml", "Liguagem: BR\n").rodar("join Steve", "Steve chat /checkpoint");
    s.tem("Steve: §cVocê ainda não tem checkpoint.");
    s.naoTem("teleport");
  }
  
  @Test
  public void voltaAoCheckpointAoCair() throws Exception
  {
    Servidor s = new Servidor();
    // Water lies at 11 65 20 on the path and the last move drops to y 0. The fall message must sit
    // between two teleports to 10 65 20, the only checkpoint.
    s.templo("Steve chat /parkour Templo", "block 11 65 20 WATER", "Steve move 11 65 20 0 0", "Steve move 12 65 20", "Steve move 12 0 20 0 0");
    s.tem("Steve teleport world 10.0 65.0 20.0 90.0 10.0\nSteve: §cVocê caiu! De volta ao checkpoint.\nSteve teleport world 10.0 65.0 20.0 90.0 10.0\n");
  }
  
  @Test
  public void blocosEspeciais() throws Exception
  {
    Servidor s = new Servidor();
    String[] blocos = {"SPONGE", "ENDER_STONE", "EMERALD_BLOCK", "COAL_ORE", "CLAY", "QUARTZ_BLOCK", "LAPIS_ORE"};
    String[] roteiro = new String[blocos.length * 2 + 1];
    // This move sets yaw 0 and pitch 0, so Location.getDirection gives (-0.0, -0.0, 1.0), the
    // vector in the velocity lines. It starts at 0 66 -5, away from the blocks.
    roteiro[0] = "Steve chat /parkour Templo\nSteve move 0 66 -5 0 0";
    // Each block goes at i 64 0 and Steve then stands at i 65 0, right on it. Two lines per block
    // plus the entry line make 15.
    for (int i = 0; i < blocos.length; i++) {
      roteiro[2 * i + 1] = "block " + i + " 64 0 " + blocos[i];
      roteiro[2 * i + 2] = "Steve move " + i + " 65 0 0 0";
    }
    s.templo(roteiro);
    s.tem("Steve velocity -0.0 -0.0 1.0\nSteve velocity -0.0 2.0 1.0", "Steve teleport world 0.0 65.0 3.0 0.0 0.0", "Steve potion SLOW 60 1",
        "Steve potion BLINDNESS 80 0", "Steve potion SPEED 100 2", "Steve potion CONFUSION 120 0", "Steve potion JUMP 140 3");
  }
  
  @Test
  public void regrasDaCorrida() throws Exception
  {
    Servidor s = new Servidor();
    s.templo("Steve chat /parkour Templo", "Steve chat /tp Admin", "Steve hunger", "Steve drop", "Steve hit 10 64 20");
    s.tem("Steve: §cEsse comando não pode ser usado no parkour.\ncancelled PlayerCommandPreprocessEvent", "cancelled FoodLevelChangeEvent",
        "Steve: §cVocê não pode soltar itens no parkour.\ncancelled PlayerDropItemEvent", "cancelled BlockDamageEvent");
    // The cancelled hunger and drop must leave food at 20 and the slime ball in hand.
    assertEquals(20, s.server.players.get("Steve").food);
    assertEquals(Material.SLIME_BALL, s.server.players.get("Steve").getItemInHand().getType());
  }
  
  @Test
  public void comandosPermitidosNaCorrida() throws Exception
  {
    Servidor s = new Servidor();
    // Allowed commands either answer or reach the server as Unknown command, as /g, /list and
    // /listas do. Exactly two of the typed commands must be cancelled.
    s.templo("Steve chat /parkour Templo", "Steve chat /parkour criador", "Steve chat /PARKOUR PERFIL", "Steve chat /g", "Steve chat /list",
        "Steve chat /listas", "Steve chat /checkpoint", "Steve chat /parkour perfil x", "Steve chat /parkour");
    s.tem("Steve: §2Criador: §cExemploAutor", "Steve inventory §2Perfil de Steve", "Unknown command: g\n", "Unknown command: list\n",
        "Unknown command: listas\n");
    assertEquals(2, s.vezes("cancelled PlayerCommandPreprocessEvent"));
  }
  
  @Test
  public void pvpSoBloqueiaQuedaAtaqueEFogo() throws Exception
  {
    Servidor s = new Servidor();
    s.templo("Steve chat /parkour Templo", "Steve damage FALL 5", "Steve damage ENTITY_ATTACK 5 Admin", "Steve damage FIRE 5", "Steve damage FIRE_TICK 5",
        "Steve damage LAVA 5", "Admin damage FALL 5");
    // FALL, ENTITY_ATTACK, FIRE and FIRE_TICK are cancelled but LAVA is not, so Steve ends at 20 -
    // 5 = 15. Admin is not running, so his fall also costs 5.
    assertEquals(4, s.vezes("cancelled EntityDamageEvent"));
    assertEquals(15, s.server.players.get("Steve").health, 0);
    assertEquals(15, s.server.players.get("Admin").health, 0);
    // A fresh folder with PvP: false must cancel nothing, not even a fall.
    s = new Servidor().ajuste("PvP: true", "PvP: false");
    s.templo("Steve chat /parkour Templo", "Steve damage FALL 5");
    s.naoTem("cancelled");
  }
  
  @Test
  public void desisteComSpawn() throws Exception
  {
    Servidor s = new Servidor();
    s.templo("Steve chat /parkour Templo", "Steve use", "Steve chat /spawn", "tick 40");
    // Steve hid the players first. Giving up must print the message, then teleport him to the
    // world spawn 0 64 0, then show both players again, in that order.
    s.tem("Steve: §7Você desistiu do parkour.\nSteve teleport world 0.0 64.0 0.0 0.0 0.0\nSteve show Admin\nSteve show Steve");
    assertFalse(Main.NoParkour.contains("Steve"));
    // After 40 more ticks Tempo must still not be positive.
    assertFalse(Servidor.config().getDouble("Statos.Steve.Tempo") > 0);
    assertEquals(1, Servidor.config().getInt("Statos.Steve.Desistiu"));
    assertFalse(Servidor.config().contains("Homes.Steve.Homes"));
    assertEquals(Material.AIR, s.server.players.get("Steve").getItemInHand().getType());
  }
  
  @Test
  public void sairOuMorrerEncerraACorrida() throws Exception
  {
    Servidor s = new Servidor();
    // Steve quits mid-run. Alex, then Bob, take 25 lava damage against 20 health, so each dies
    // with Admin as killer. Bob dies while Admin is also running.
    s.templo("Steve chat /parkour Templo", "Steve quit", "join Alex parkour.use", "Alex chat /parkour Templo", "Alex damage LAVA 25 Admin",
        "join Bob parkour.use", "Bob chat /parkour Templo", "Admin chat /parkour Templo", "Bob damage LAVA 25 Admin", "Admin chat /spawn", "tick 40");
    s.naoTem("server: error");
    s.tem("Steve teleport world 0.0 64.0 0.0 0.0 0.0\nSteve show Admin");
    assertTrue(Main.NoParkour.isEmpty());
    assertEquals(1, Servidor.config().getInt("Statos.Steve.Desistiu"));
    assertFalse(Servidor.config().contains("Homes.Steve.Homes"));
    assertFalse(Servidor.config().getDouble("Statos.Steve.Tempo") > 0 || Servidor.config().getDouble("Statos.Alex.Tempo") > 0);
  }
  
  @Test
  public void terminaNaPlacaDeChegada() throws Exception
  {
    Servidor s = new Servidor();
    // Steve moves one block and waits 60 ticks, so the finish reports 3 seconds and 1 block. The
    // test server does not know the console's say command, so the log shows it as Unknown command.
    s.templo("Admin sign 30 65 30 [parkour]|||", "Steve chat /parkour Templo", "Steve move 11 65 20", "tick 60", "Steve use",
        "Steve click 30 65 30");
    assertEquals("§2[Parkour]|§aFim do|§aparkour!|§7Clique aqui", String.join("|", s.server.world.getBlockAt(30, 65, 30).lines));
    s.tem("Admin: §2Placa criada.", "console: Unknown command: say Steve completou o parkour!", "Steve: §2Tempo: §a3 segundos",
        "Steve: §2Caminho: §a1 blocos\nSteve teleport world 0.0 64.0 0.0 0.0 0.0\nSteve inventory §2Perfil de Steve",
        "§aCompletou: §f1", "Steve show Admin");
    assertFalse(Main.NoParkour.contains("Steve"));
    assertEquals(1, Servidor.config().getInt("Statos.Steve.Completou"));
    assertFalse(Servidor.config().contains("Homes.Steve.Homes"));
    assertTrue(java.util.Arrays.stream(s.server.players.get("Steve").getInventory().getContents()).allMatch(i -> i == null));
  }
  
  @Test
  public void placaDeChegadaRecusa() throws Exception
  {
    Servidor s = new Servidor();
    // Steve lacks minerar.placas, so his sign keeps the raw [Parkour] line and clicking it prints
    // nothing. Clicking Admin's finish sign outside a run gives the error once.
    s.templo("Steve sign 30 65 30 [Parkour]|||", "Admin sign 31 65 31 [Parkour]|||", "Steve click 31 65 31", "Steve click 30 65 30");
    s.tem("Steve: §cVocê precisa da permissão §4minerar.placas", "Steve: §cVocê não está em um parkour.");
    assertEquals("[Parkour]", s.server.world.getBlockAt(30, 65, 30).lines[0]);
    assertEquals(1, s.vezes("Steve: §cVocê não está"));
  }
  
  @Test
  public void menuDoPerfil() throws Exception
  {
    Servidor s = new Servidor();
    s.templo("Steve chat /parkour perfil", "tick 15");
    s.tem("Steve inventory §2Perfil de Steve | 4 LADDER §2Parkour | 10 CAKE §2Status de Steve [§7▀ §aCompletou: §f0, §7▀ §cDesistiu: §f0, "
        + "§7✖ §7Zere com /parkour reset] | 16 BED §2CheckPoint | 22 IRON_DOOR §2Spawn");
    ItemStack[] menu = s.server.players.get("Steve").open.getContents();
    // The 27 slots are three rows of 9. The fences fill columns 0 and 8 of each row, slots 0, 8,
    // 9, 17, 18 and 26, and the head sits in the middle slot, 13.
    assertEquals(27, menu.length);
    assertEquals("SKULL_ITEM §aSteve", menu[13].toString());
    for (int slot : new int[] {0, 8, 9, 17, 18, 26}) {
      assertEquals(Material.IRON_FENCE, menu[slot].getType());
    }
  }
  
  @Test
  public void cliquesNoMenu() throws Exception
  {
    Servidor s = new Servidor();
    // Slots 4, 16, 22 and 10 give the help, the checkpoint refusal, a /spawn the server does not
    // know, and a close. All four clicks must be cancelled, and no scheduled task may remain.
    s.templo("Steve chat /parkour perfil", "Steve slot 4", "Steve slot 16", "Steve slot 22", "Steve slot 10", "tick 15");
    s.tem("Steve: §a/parkour <nome> §7- entra no parkour", "Steve: §cVocê não está em um parkour.", "Steve: Unknown command: spawn",
        "Steve closes the inventory");
    assertEquals(4, s.vezes("cancelled InventoryClickEvent"));
    assertTrue(s.server.getScheduler().tasks.isEmpty());
  }
  
  @Test
  public void escondeEMostraJogadores() throws Exception
  {
    Servidor s = new Servidor();
    s.templo("Steve chat /parkour Templo", "Steve use", "Steve use");
    // Each use toggles. The first hides every online player, Steve himself included, and the
    // second shows them again; the item keeps its hide label.
    s.tem("Steve hide Admin\nSteve hide Steve\nSteve: §7Jogadores escondidos.\nSteve show Admin\nSteve show Steve\nSteve: §7Jogadores visíveis.");
    Player steve = s.server.players.get("Steve");
    assertEquals("SLIME_BALL §aEsconder jogadores", steve.getItemInHand().toString());
  }
}
