package fr.selrirel.mythicmobsspawnergui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;

import org.bukkit.event.inventory.ClickType;
import org.junit.jupiter.api.Test;

/**
 * The spawner list's pages: 45 spawners a page, in natural order, and the bounds of Last and Next
 * Page.
 */
class ListPagesTest extends ServerTest
{
	@Override
	void spawners() throws IOException
	{
		for (int i = 1; i <= 45; i++)
			spawner("cave" + i, "ZombieBoss", "deep", i, 64, 0);
		for (int i = 1; i <= 5; i++)
			spawner("pit" + i, "CaveSpider", "deep", i, 60, 0);
	}
	
	@Test
	void pagesHold45AndStopAtTheEnds()
	{
		server.command("/mmgui");
		assertEquals(45, entries().size());
		assertEquals("cave2", name(1));
		assertEquals("cave10", name(9));
		assertEquals(" ", name(45));
		assertEquals("Next Page", name(53));
		// Back on page 1 does nothing.
		server.click(45, ClickType.LEFT);
		assertEquals("cave1", name(0));
		server.click(53, ClickType.LEFT);
		assertEquals(5, entries().size());
		assertEquals("pit1", name(0));
		assertEquals("Last Page", name(45));
		assertEquals(" ", name(53));
		// No page past the last.
		server.click(53, ClickType.LEFT);
		assertEquals("pit1", name(0));
		server.click(45, ClickType.LEFT);
		assertEquals("cave1", name(0));
	}
	
	@Test
	void aSearchOfExactlyOnePageHasNoSecond()
	{
		server.command("/mmgui search cave");
		assertEquals(45, entries().size());
		assertEquals(" ", name(53));
		server.click(53, ClickType.LEFT);
		assertEquals("cave1", name(0));
	}
	
	@Test
	void aSpawnerOnPageTwoOpensAndBackReturnsToPageTwo()
	{
		server.command("/mmgui");
		server.click(53, ClickType.LEFT);
		server.click(2, ClickType.LEFT);
		assertEquals("pit3", title());
		server.click(17, ClickType.LEFT);
		assertEquals("pit1", name(0));
	}
}
