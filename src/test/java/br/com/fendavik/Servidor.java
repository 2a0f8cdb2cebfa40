package br.com.fendavik;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Runner;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Plays a script of actions on the stand-in server, which loads the plugin by its plugin.yml from
 * target/classes as it would from the jar, and keeps what the server printed.
 */
class Servidor
{
  /** Admin (op) saves "Templo" at 10 65 20 facing yaw 90, pitch 10; Steve (parkour.use) joins the server. */
  static final List<String> TEMPLO = Arrays.asList("join Admin op", "Admin move 10 65 20 90 10", "Admin chat /setarparkour Templo", "join Steve parkour.use");
  final File pasta;
  Server server;
  String saida;
  
  Servidor() throws Exception
  {
    pasta = Files.createTempDirectory("templerun").toFile();
    // NoParkour is static and outlives a run, so each new server empties it first.
    Main.NoParkour.clear();
  }
  
  /** Writes the data folder's Lg_BR.yml with one text changed, before the plugin would copy its own. */
  Servidor ajuste(String de, String para) throws Exception
  {
    String texto = new String(Files.readAllBytes(Paths.get("src/main/resources/Lg_BR.yml")), StandardCharsets.UTF_8);
    // Fails if the text is gone from Lg_BR.yml, so a replace that changes nothing can't pass
    // unnoticed.
    assertTrue(texto.contains(de));
    return arquivo("Lg_BR.yml", texto.replace(de, para));
  }
  
  Servidor arquivo(String nome, String texto) throws Exception
  {
    File arquivo = new File(pasta, "plugins/TempleRunBR/" + nome);
    arquivo.getParentFile().mkdirs();
    Files.write(arquivo.toPath(), texto.getBytes(StandardCharsets.UTF_8));
    return this;
  }
  
  String rodar(String... linhas) throws Exception
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // The plugin is loaded from target/classes, so the classes and resources must be built first.
    server = Runner.run(new File("target/classes"), pasta, new BufferedReader(new StringReader(String.join("\n", linhas))), new PrintStream(out, true, "UTF-8"));
    return saida = out.toString("UTF-8");
  }
  
  /** Runs the lines after TEMPLO. */
  String templo(String... linhas) throws Exception
  {
    List<String> roteiro = new ArrayList<String>(TEMPLO);
    roteiro.addAll(Arrays.asList(linhas));
    return rodar(roteiro.toArray(new String[0]));
  }
  
  void tem(String... textos)
  {
    for (String texto : textos) {
      assertTrue("missing: " + texto + "\n" + saida, saida.contains(texto));
    }
  }
  
  void naoTem(String... textos)
  {
    for (String texto : textos) {
      assertFalse("unexpected: " + texto + "\n" + saida, saida.contains(texto));
    }
  }
  
  int vezes(String texto)
  {
    // Pattern.quote because texts hold [ and |; limit -1 keeps trailing empty parts, so "ab" in
    // "xabab" splits in 3 and counts 2.
    return saida.split(java.util.regex.Pattern.quote(texto), -1).length - 1;
  }
  
  /** config.yml as the plugin holds it now. */
  static FileConfiguration config()
  {
    // Reads the last enabled plugin's config as held in memory, not the file.
    return Main.getInstance().getConfig();
  }
  
  FileConfiguration teleportes()
  {
    return YamlConfiguration.loadConfiguration(new File(pasta, "plugins/TempleRunBR/Teleportes.yml"));
  }
}
