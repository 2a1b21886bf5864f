/*
 * Drives the /mmgui command through a running test server and checks the spawner holograms. The
 * first test shows that the command sent before the first ticks did not open the menu, while a
 * later one does. The other tests show holograms before and after showall, refresh them after menu
 * clicks, and add or drop them as spawners are created or deleted. They also cover a chunk loaded
 * after two rebuilds and the stop. The last test removes HolographicDisplays before the ticks and
 * checks that showall only sends a message.
 */
package fr.selrirel.mythicmobsspawnergui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.event.inventory.ClickType;
import org.junit.jupiter.api.Test;

/**
 * The start, the holograms over the spawners and the stop.
 */
class StartAndHologramsTest extends ServerTest
{
	/**
	 * Menu title seen right after the command sent in beforeTicks; the first test needs it to
	 * differ from the main menu title.
	 */
	String beforeTicks;
	
	@Override
	void beforeTicks()
	{
		server.command("/mmgui");
		beforeTicks = title();
	}
	
	/**
	 * The live holograms' names (their first line).
	 */
	List<String> names()
	{
		// Sorted so that the list can be compared with a fixed alphabetical list whatever order
		// the holograms were made in.
		return Holograms.lines().stream().map(l -> l.get(0)).sorted().collect(Collectors.toList());
	}
	
	@Test
	void theCommandAnswersFromTheFortiethTick()
	{
		assertNotEquals("MythicMobsSpawnerGui", beforeTicks);
		server.command("/mmgui");
		assertEquals("MythicMobsSpawnerGui", title());
	}
	
	@Test
	void showallShowsRefreshedHologramsAndFlamesThenHidesThem()
	{
		// Three holograms exist from the start, but none is visible to the player until showall.
		assertEquals(3, Holograms.lines().size());
		assertEquals(0, Holograms.visibleTo(server.player()));
		server.command("/mmgui showall");
		assertEquals(3, Holograms.visibleTo(server.player()));
		for (List<String> lines : Holograms.lines())
		{
			assertEquals(24, lines.size());
			assertEquals("ITEM SPAWNER", lines.get(23));
		}
		// A value changed in the menus reaches the hologram at the next refresh.
		server.command("/mmgui");
		server.click(0, ClickType.LEFT);
		server.click(1, ClickType.LEFT);
		server.click(7, ClickType.LEFT);
		// Cleared so that the FLAME check below sees only particles spawned during these ticks.
		server.particles().clear();
		// The line checks below only pass if a refresh happens within these 12 ticks.
		server.tick(12);
		List<String> a1 = Holograms.lines().stream().filter(l -> l.get(0).equals("a1")).findFirst().get();
		assertEquals("§6MobsLevel: §a7", a1.get(3));
		assertEquals("§6X: §a3 §6Y: §a64 §6Z: §a3 §6World: §aworld", a1.get(1));
		// The flame sits at the block centre: a1's block 3, 64, 3 plus 0.5 on each axis gives 3.5
		// 64.5 3.5.
		assertTrue(server.particles().contains("FLAME 3.5 64.5 3.5"), String.valueOf(server.particles()));
		// A second showall hides them again, so the visible count drops back to zero.
		server.command("/mmgui showall");
		assertEquals(0, Holograms.visibleTo(server.player()));
	}
	
	@Test
	void newSpawnersGetAHologramAndDeletedOnesLoseIt()
	{
		server.command("/mmgui showall");
		// Holograms are shown first, so the new spawner's hologram counts at once and the total
		// goes from 3 to 4.
		server.command("/mmgui create cave");
		server.click(0, ClickType.LEFT);
		assertEquals(4, Holograms.visibleTo(server.player()));
		server.command("/mmgui");
		server.click(0, ClickType.LEFT);
		server.click(13, ClickType.LEFT);
		server.tick(12);
		// a1 is missing from the expected list, so the clicks on slots 0 and 13 delete it.
		assertEquals(java.util.Arrays.asList("a2", "b10", "cave"), names());
	}
	
	@Test
	void aSpawnerWhoseChunkLoadsAfterTwoReloadsGetsOneHologram()
	{
		// b10 stands in chunk 12 -3; each new spawner rebuilds the holograms.
		Bukkit.getWorld("world").unloadChunk(12, -3);
		for (String name : new String[] {"cave", "pit"})
		{
			server.command("/mmgui create " + name);
			server.click(0, ClickType.LEFT);
		}
		// Each create rebuilt the holograms while b10's chunk was unloaded.
		Bukkit.getWorld("world").loadChunk(12, -3);
		server.tick(40);
		// A second hologram for b10 would appear here as two "b10" entries in the sorted list.
		assertEquals(java.util.Arrays.asList("a1", "a2", "b10", "cave", "pit"), names());
	}
	
	@Test
	void stopHidesAndDeletesEveryHologram()
	{
		server.command("/mmgui showall");
		// The holograms are shown before the stop, so the check also covers visible ones.
		server.stop();
		assertEquals(0, Holograms.lines().size());
	}
	
	@Test
	void withoutHolographicDisplaysShowallOnlyExplains()
	{
		server.stop();
		// A new server is started from the same plugins, so HolographicDisplays can be disabled
		// before any tick runs.
		server = standin.server.Harness.start(plugins, getClass().getClassLoader());
		Bukkit.getPluginManager().disablePlugin(Bukkit.getPluginManager().getPlugin("HolographicDisplays"));
		server.tick(40);
		server.command("/mmgui showall");
		// Colour codes are removed with the "§." pattern, so only the text is compared.
		assertEquals("[MythicMobsSpawnerGUI] To use this command install HolographicDisplays", server.messages().get(0).replaceAll("§.", ""));
		// showall does not re-enable the plugin.
		assertFalse(Bukkit.getPluginManager().isPluginEnabled("HolographicDisplays"));
		server.command("/mmgui");
		assertEquals("MythicMobsSpawnerGui", title());
	}
}
