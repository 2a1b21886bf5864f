/*
 * Shows a paged 54-slot chest of spawner items labelled 0 to 9999, and sets the clicked number as
 * the spawner's maximum mob count. The constructor fills the number list, builds page 1 with
 * setItems and opens the chest. After that, click either moves between pages or applies a choice
 * and reopens SpawnerGUI. The chest title is the spawner name, and click looks the spawner up
 * again by that title.
 */
package fr.selrirel.mythicmobsspawnergui;

import com.cryptomorin.xseries.XMaterial;

import io.lumine.xikage.mythicmobs.MythicMobs;
import io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MobsMaxGUI implements GUI {
    Inventory inv;
    int page;
    /**
     * Shared by every instance of this class and holds 0 to 9999 in order, so a list index equals
     * the value shown.
     */
    private final static List<Integer> numbers = new ArrayList<>();

    /**
     * Clears the list before adding, so calling it on each construction keeps exactly 10000
     * entries.
     */
    public static void fillNumbers() {
        numbers.clear();
        for (int i = 0; i < 10000; ++i)
            numbers.add(i);
    }

    @Override
    public Inventory getInventory() {
        return inv;
    }

    public void itemMenu(int i) {
        final Material material = XMaterial.SPAWNER.parseMaterial(true);
        final ItemStack spawnItem = new ItemStack(material);
        final ItemMeta spawnMeta = spawnItem.getItemMeta();
        spawnItem.setAmount(1);
        // The display name holds only the number, because click parses it back with
        // Integer.parseInt.
        spawnMeta.setDisplayName(i + "");
        spawnItem.setItemMeta(spawnMeta);
        // addItem uses the first empty slot, so after setItems clears the chest, the 45 calls fill
        // slots 0 to 44 in order.
        inv.addItem(spawnItem);
    }

    /**
     * Slot 45 gets a back button only after page 1, while slot 53 always gets a next button.
     */
    public void itemPage() {
        if (page > 1) {
            final ItemStack last = new ItemStack(Material.PAPER);
            final ItemMeta lastMeta = last.getItemMeta();
            last.setAmount(1);
            lastMeta.setDisplayName("Last Page");
            final ArrayList<String> lastPageLore = new ArrayList<String>();
            lastPageLore.add("Current Page: " + page);
            lastMeta.setLore(lastPageLore);
            last.setItemMeta(lastMeta);
            inv.setItem(45, last);
        }
        final ItemStack nextItem = new ItemStack(Material.PAPER);
        final ItemMeta nextMeta = nextItem.getItemMeta();
        nextItem.setAmount(1);
        nextMeta.setDisplayName("Next Page");
        final ArrayList<String> nextPageLore = new ArrayList<String>();
        nextPageLore.add("Current Page: " + page);
        nextMeta.setLore(nextPageLore);
        nextItem.setItemMeta(nextMeta);
        inv.setItem(53, nextItem);
    }

    public void setItems() {
        inv.clear();
        // Each page starts at index (page - 1) * 45 and shows up to 45 numbers: page 3 shows 90 to
        // 134, and page 223 starts at 9990 and shows ten.
        if (numbers.size() >= (page - 1) * 45) {
            int count = 0;
            for (int i = (page - 1) * 45; i < numbers.size(); i++) {
                itemMenu(numbers.get(i));
                ++count;
                if (count == 45)
                    break;
            }
        }
        // The bottom row gets filler before itemPage runs, so on later pages the back button
        // overwrites the filler in slot 45.
        for (int slot = 45; slot < 53; slot++)
            inv.setItem(slot, SpawnersListGUI.blank);
        itemPage();
    }

    public MobsMaxGUI(final Player p, final MythicSpawner spawner) {
        this.inv = Bukkit.createInventory(this, 54, spawner.getName());
        this.page = 1;
        fillNumbers();
        setItems();
        p.openInventory(this.inv);
    }

    @Override
    public void click(final Player p, int slot, final ItemStack item) {
        if (slot == 53) {
            ++this.page;
            setItems();
        } else if (slot == 45 && this.page != 1) {
            --this.page;
            setItems();
        } else if (slot != 45 && slot != 53 && slot != 46 && slot!= 47 && slot != 48 && slot != 49 &&slot != 50 &&slot != 51 &&slot != 52) {
            // The spawner is found again through the open chest's title, which the constructor set
            // to the spawner name.
            final MythicSpawner spawner = MythicMobs.inst().getSpawnerManager().getSpawnerByName(p.getOpenInventory().getTitle());
            final String name = item.getItemMeta().getDisplayName();
            int i = Integer.parseInt(name);
            spawner.setMaxMobs(i);
            new SpawnerGUI(p, spawner);
        }
    }

}
