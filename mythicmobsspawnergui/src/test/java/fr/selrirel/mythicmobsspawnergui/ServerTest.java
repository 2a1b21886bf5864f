package fr.selrirel.mythicmobsspawnergui;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

import standin.server.Harness;

/**
 * Starts the stand-in server on a new plugins folder with three mobs and the spawners that
 * spawners() writes, lets the 40 start ticks pass, and stops it after each test. Which MythicMobs
 * and HolographicDisplays stand-ins run depends on the class path of the test run.
 */
abstract class ServerTest
{
	static final boolean API5 = present("io.lumine.mythic.bukkit.MythicBukkit");
	
	@TempDir
	Path dir;
	File plugins;
	Harness server;
	
	static boolean present(String cls)
	{
		try
		{
			Class.forName(cls);
			return true;
		} catch (ClassNotFoundException e)
		{
			return false;
		}
	}
	
	@BeforeEach
	void start() throws IOException
	{
		plugins = dir.resolve("plugins").toFile();
		write("bStats/config.yml", "enabled: false\n");
		write("MythicMobs/Mobs/mobs.yml", "ZombieBoss:\n  Type: ZOMBIE\nSkeletonKing:\n  Type: SKELETON\nCaveSpider:\n  Type: CAVE_SPIDER\n");
		spawners();
		server = Harness.start(plugins, pluginLoader());
		beforeTicks();
		server.tick(40);
	}
	
	/**
	 * Three spawners: a1 and a2 in group "north" near the start, b10 in group "south" far away.
	 */
	void spawners() throws IOException
	{
		spawner("a1", "ZombieBoss", "north", 3, 64, 3);
		spawner("a2", "SkeletonKing", "north", 10, 64, 5);
		spawner("b10", "CaveSpider", "south", 200, 70, -40);
	}
	
	void beforeTicks()
	{
	}
	
	/**
	 * Loads the plug-in and the libraries it ships anew for each server, as a server start does,
	 * so no static state is carried from one test to the next; the API stand-ins are shared.
	 */
	static ClassLoader pluginLoader()
	{
		URL[] urls = {location(Main.class), location(com.cryptomorin.xseries.XMaterial.class), location(org.bstats.bukkit.Metrics.class), location(org.bstats.MetricsBase.class)};
		return new URLClassLoader(urls, ServerTest.class.getClassLoader())
		{
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException
			{
				if (!(name.startsWith("fr.selrirel.") || name.startsWith("com.cryptomorin.") || name.startsWith("org.bstats.")))
					return super.loadClass(name, resolve);
				synchronized (getClassLoadingLock(name))
				{
					Class<?> c = findLoadedClass(name);
					return c != null ? c : findClass(name);
				}
			}
			
			/**
			 * The plug-in's classes folder is on the parent's class path too: its plugin.yml is
			 * listed once.
			 */
			@Override
			public Enumeration<URL> getResources(String name) throws IOException
			{
				Set<URL> urls = new LinkedHashSet<>(Collections.list(super.getResources(name)));
				return Collections.enumeration(urls);
			}
		};
	}
	
	static URL location(Class<?> c)
	{
		return c.getProtectionDomain().getCodeSource().getLocation();
	}
	
	@AfterEach
	void stop()
	{
		server.stop();
	}
	
	void write(String path, String text) throws IOException
	{
		File f = new File(plugins, path);
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}
	
	void spawner(String name, String mob, String group, int x, int y, int z) throws IOException
	{
		write("MythicMobs/Spawners/" + name + ".yml", "mob: " + mob + "\nworld: world\nx: " + x + "\ny: " + y + "\nz: " + z + "\ngroup: " + group + "\n");
	}
	
	/**
	 * The spawner's file as the stand-in saved it, or null when there is none.
	 */
	Map<String, Object> file(String spawner) throws IOException
	{
		File f = new File(plugins, "MythicMobs/Spawners/" + spawner + ".yml");
		if (!f.exists())
			return null;
		try (Reader r = Files.newBufferedReader(f.toPath(), StandardCharsets.UTF_8))
		{
			return new Yaml().load(r);
		}
	}
	
	Inventory top()
	{
		return server.view().getTopInventory();
	}
	
	String title()
	{
		return server.view().getTitle();
	}
	
	/**
	 * The display name of the item in a slot of the open menu, colours stripped; null when empty.
	 */
	String name(int slot)
	{
		ItemStack item = top().getItem(slot);
		return item == null ? null : ChatColor.stripColor(item.getItemMeta().getDisplayName());
	}
	
	List<String> lore(int slot)
	{
		List<String> lore = new ArrayList<>();
		top().getItem(slot).getItemMeta().getLore().forEach(l -> lore.add(ChatColor.stripColor(l)));
		return lore;
	}
	
	/**
	 * Names of the entry slots 0-44 in order, up to the first empty one.
	 */
	List<String> entries()
	{
		List<String> names = new ArrayList<>();
		for (int i = 0; i < 45 && name(i) != null; i++)
			names.add(name(i));
		return names;
	}
	
	String lastMessage()
	{
		List<String> m = server.messages();
		return m.isEmpty() ? null : ChatColor.stripColor(m.get(m.size() - 1));
	}
}
