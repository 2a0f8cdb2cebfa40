/*
 * Holds two YAML files in the plugin's data folder: Teleportes.yml and a language file chosen by
 * the Liguagem config key. One shared instance is handed out through carregar(). entalar must run
 * first; until then both getters return null. After that the files are read again only by the
 * reload methods, and the save methods write back what is in memory.
 */
package br.com.fendavik.Evento;

import br.com.fendavik.Main;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class GerenciadordeAquivos
{
  private File arquivosdeconfiguracao;
  private FileConfiguration configuracao;
  private File arquivosdetraducao;
  private FileConfiguration traducao;
  /**
   * Created when the class loads, before any plugin data is available, so it holds no files until
   * entalar runs.
   */
  private static GerenciadordeAquivos carregar = new GerenciadordeAquivos();
  
  public static GerenciadordeAquivos carregar()
  {
    return carregar;
  }
  
  public void entalar(Plugin plugin)
  {
    this.arquivosdeconfiguracao = new File(plugin.getDataFolder(), "Teleportes.yml");
    // "Liguagem" = BR -> Lg_BR.yml, US -> Lg_US.yml
    this.arquivosdetraducao = new File(plugin.getDataFolder(), Main.getInstance().getConfig().getString("Liguagem").replace("BR", "Lg_BR.yml").replace("US", "Lg_US.yml"));
    // saveResource with false copies the bundled default only when the file is absent, keeping
    // edits made on disk.
    if (!this.arquivosdeconfiguracao.exists()) {
      plugin.saveResource("Teleportes.yml", false);
    }
    if (!this.arquivosdetraducao.exists()) {
      plugin.saveResource(Main.getInstance().getConfig().getString("Liguagem").replace("BR", "Lg_BR.yml").replace("US", "Lg_US.yml"), false);
    }
    this.configuracao = YamlConfiguration.loadConfiguration(this.arquivosdeconfiguracao);
    this.traducao = YamlConfiguration.loadConfiguration(this.arquivosdetraducao);
  }
  
  public FileConfiguration obterconfiguracao()
  {
    return this.configuracao;
  }
  
  public FileConfiguration obtertraducao()
  {
    return this.traducao;
  }
  
  public void salvarConfigracao()
  {
    try
    {
      this.configuracao.save(this.arquivosdeconfiguracao);
    }
    catch (IOException e)
    {
      // Write failures are logged and swallowed; the in-memory values stay as they were.
      Bukkit.getServer().getLogger().severe("Nao foi possivel salvar o arquivo de configuracao");
    }
  }
  
  public void salvarTraducao()
  {
    try
    {
      this.traducao.save(this.arquivosdetraducao);
    }
    catch (IOException e)
    {
      Bukkit.getServer().getLogger().severe("Nao foi possivel salvar o arquivo de traducao");
    }
  }
  
  public void reloadTraducao()
  {
    this.traducao = YamlConfiguration.loadConfiguration(this.arquivosdetraducao);
  }
  
  public void reloadconfiguracao()
  {
    this.configuracao = YamlConfiguration.loadConfiguration(this.arquivosdeconfiguracao);
  }
}
