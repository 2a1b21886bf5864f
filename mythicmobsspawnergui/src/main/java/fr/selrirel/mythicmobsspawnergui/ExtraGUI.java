/*
 * Shows a nine-slot menu of extra settings for one MythicMobs spawner. The spawner is either the
 * io.lumine.xikage type or the io.lumine.mythic.core type, depending on which constructor was
 * used. setItems fills slots 0 to 5 from that spawner and puts a Back item in slot 8. click maps
 * each slot to an action: teleport, toggle one boolean flag, edit the group through chat, or go
 * back. Every change is saved through Utils or Utils5 to match the spawner type, and then a fresh
 * ExtraGUI is opened so the labels are rebuilt from the new values.
 */
package fr.selrirel.mythicmobsspawnergui;

import fr.selrirel.mythicmobsspawnergui.utils.ChatEditor;
import fr.selrirel.mythicmobsspawnergui.utils.GUI;
import fr.selrirel.mythicmobsspawnergui.utils.InventoryUtils;
import fr.selrirel.mythicmobsspawnergui.utils.Utils;
import fr.selrirel.mythicmobsspawnergui.utils.Utils5;
import com.cryptomorin.xseries.XMaterial;

import io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class ExtraGUI implements GUI {

    private Inventory inv;
    /**
     * Only the first constructor sets this field, leaving spawner5 null, and the second does the
     * reverse, so in each pair of if blocks below at most one branch runs.
     */
    private MythicSpawner spawner;
    private io.lumine.mythic.core.spawning.spawners.MythicSpawner spawner5;
    /**
     * page, type, group and search are never used to build this menu; they are passed unchanged
     * into every SpawnerGUI or ExtraGUI that click opens, so going back gets the same arguments
     * this menu received.
     */
    private int page;
    private String group;
    private String search;
    private SpawnerGUI.SpawnerGUIType type;

    public ExtraGUI(Player p, MythicSpawner spawner, int page, SpawnerGUI.SpawnerGUIType type, String group, String search) {
        this.page = page;
        this.spawner = spawner;
        this.type = type;
        this.group = group;
        this.search = search;
        // Passing this as holder makes the menu reachable from the inventory through getHolder().
        // setItems runs before openInventory, so the menu is already filled when it appears.
        inv = Bukkit.createInventory(this, 9, spawner.getName());
        setItems();
        p.openInventory(inv);
    }

    public ExtraGUI(Player p, io.lumine.mythic.core.spawning.spawners.MythicSpawner spawner5, int page, SpawnerGUI.SpawnerGUIType type, String group, String search) {
        this.page = page;
        this.spawner5 = spawner5;
        this.type = type;
        this.group = group;
        this.search = search;
        // Same steps as the other constructor, using the io.lumine.mythic.core spawner for the
        // title and the items.
        inv = Bukkit.createInventory(this, 9, spawner5.getName());
        setItems();
        p.openInventory(inv);
    }

    @Override
    public Inventory getInventory() {
        return inv;
    }

    @Override
    public void setItems() {
        // Both branches use the same slot layout and the same labels, so click can use one switch
        // for either spawner type; slots 6 and 7 stay empty.
        if (spawner5 != null) {
            InventoryUtils.createItem(inv, 0, XMaterial.COMPASS.parseItem(), "§6Teleport to: §f" + spawner5.getName() + " §6X: §f" + spawner5.getBlockX() + " §6Y: §f" + spawner5.getBlockY() + " §6Z: §f" + spawner5.getBlockZ() + " §6World: §f" + spawner5.getWorldName(), "§a>>Click to teleport at the Spawner<<");
            InventoryUtils.createItem(inv, 1, XMaterial.BLAZE_POWDER.parseItem(), "§6ShowFlames: §f" + spawner5.isShowFlames(), "§a>>Click to toggle the flames at the Spawner<<");
            InventoryUtils.createItem(inv, 2, XMaterial.SPLASH_POTION.parseItem(), "§6HealOnLeash: §f" + spawner5.isHealOnLeash(), "§a>>Click to toggle HealOnLeash at the Spawner<<");
            InventoryUtils.createItem(inv, 3, XMaterial.SHIELD.parseItem(), "§6LeashResetsThreat: §f" + spawner5.isLeashResetsThreat(), "§a>>Click to toggle LeashResetsThreat at the Spawner<<");
            InventoryUtils.createItem(inv, 4, XMaterial.STONE_PICKAXE.parseItem(), "§6Breakable: §f" + spawner5.isBreakable(), "§a>>Click to toggle Breakable at the Spawner<<");
            InventoryUtils.createItem(inv, 5, XMaterial.NAME_TAG.parseItem(), "§6Group: §f" + spawner5.getGroup(), "§a>>Click to edit the Group Spawner<<");
        }
        if (spawner != null) {
            InventoryUtils.createItem(inv, 0, XMaterial.COMPASS.parseItem(), "§6Teleport to: §f" + spawner.getName() + " §6X: §f" + spawner.getBlockX() + " §6Y: §f" + spawner.getBlockY() + " §6Z: §f" + spawner.getBlockZ() + " §6World: §f" + spawner.getWorldName(), "§a>>Click to teleport at the Spawner<<");
            InventoryUtils.createItem(inv, 1, XMaterial.BLAZE_POWDER.parseItem(), "§6ShowFlames: §f" + spawner.isShowFlames(), "§a>>Click to toggle the flames at the Spawner<<");
            InventoryUtils.createItem(inv, 2, XMaterial.SPLASH_POTION.parseItem(), "§6HealOnLeash: §f" + spawner.isHealOnLeash(), "§a>>Click to toggle HealOnLeash at the Spawner<<");
            InventoryUtils.createItem(inv, 3, XMaterial.SHIELD.parseItem(), "§6LeashResetsThreat: §f" + spawner.isLeashResetsThreat(), "§a>>Click to toggle LeashResetsThreat at the Spawner<<");
            InventoryUtils.createItem(inv, 4, XMaterial.STONE_PICKAXE.parseItem(), "§6Breakable: §f" + spawner.isBreakable(), "§a>>Click to toggle Breakable at the Spawner<<");
            InventoryUtils.createItem(inv, 5, XMaterial.NAME_TAG.parseItem(), "§6Group: §f" + spawner.getGroup(), "§a>>Click to edit the Group Spawner<<");
        }
        // The Back item is placed whatever the spawner type.
        InventoryUtils.createItem(inv, 8, XMaterial.BARRIER.parseItem(), "§eBack", "§a>>Click to return at the SpawnerGUI<<");
    }

    @Override
    public void click(Player p, int slot, ItemStack item, ClickType click) {
        // Any slot without a case, such as 6 or 7, matches nothing and the click does nothing.
        switch (slot) {
            case 0:
                if (spawner5 != null) {
                    // Block coordinates are used as they are, so the player lands on the block's
                    // lowest corner with yaw and pitch zero. For example, block 10, 64, -3 gives x
                    // 10.0, y 64.0, z -3.0. The world is looked up by the spawner's stored world
                    // name.
                    double x = spawner5.getBlockX();
                    double y = spawner5.getBlockY();
                    double z = spawner5.getBlockZ();
                    Location destination = new Location(Bukkit.getServer().getWorld(spawner5.getWorldName()), x, y, z);
                    p.teleport(destination);
                    // After teleporting, the player is given a SpawnerGUI rather than this menu.
                    new SpawnerGUI(p, spawner5, page, type, group, search);
                }
                if (spawner != null) {
                    double x = spawner.getBlockX();
                    double y = spawner.getBlockY();
                    double z = spawner.getBlockZ();
                    Location destination = new Location(Bukkit.getServer().getWorld(spawner.getWorldName()), x, y, z);
                    p.teleport(destination);
                    new SpawnerGUI(p, spawner, page, type, group, search);
                }
                break;
            case 1:
                if (spawner5 != null) {
                    // Flips the flag, saves the spawner, then rebuilds this menu so slot 1 shows
                    // the new value; slots 2 to 4 repeat this pattern for their own flags.
                    spawner5.setShowFlames(!spawner5.isShowFlames());
                    Utils5.saveMythicSpawner(spawner5);
                    new ExtraGUI(p, spawner5, page, type, group, search);
                }
                if (spawner != null) {
                    spawner.setShowFlames(!spawner.isShowFlames());
                    Utils.saveMythicSpawner(spawner);
                    new ExtraGUI(p, spawner, page, type, group, search);
                }
                break;
            case 2:
                if (spawner5 != null) {
                    spawner5.setHealOnLeash(!spawner5.isHealOnLeash());
                    Utils5.saveMythicSpawner(spawner5);
                    new ExtraGUI(p, spawner5, page, type, group, search);
                }
                if (spawner != null) {
                    spawner.setHealOnLeash(!spawner.isHealOnLeash());
                    Utils.saveMythicSpawner(spawner);
                    new ExtraGUI(p, spawner, page, type, group, search);
                }
                break;
            case 3:
                if (spawner5 != null) {
                    spawner5.setLeashResetsThreat(!spawner5.isLeashResetsThreat());
                    Utils5.saveMythicSpawner(spawner5);
                    new ExtraGUI(p, spawner5, page, type, group, search);
                }
                if (spawner != null) {
                    spawner.setLeashResetsThreat(!spawner.isLeashResetsThreat());
                    Utils.saveMythicSpawner(spawner);
                    new ExtraGUI(p, spawner, page, type, group, search);
                }
                break;
            case 4:
                if (spawner5 != null) {
                    spawner5.setBreakable(!spawner5.isBreakable());
                    Utils5.saveMythicSpawner(spawner5);
                    new ExtraGUI(p, spawner5, page, type, group, search);
                }
                if (spawner != null) {
                    spawner.setBreakable(!spawner.isBreakable());
                    Utils.saveMythicSpawner(spawner);
                    new ExtraGUI(p, spawner, page, type, group, search);
                }
                break;
            case 5:
                // The inventory is closed first, and ChatEditor gets a callback that receives the
                // typed text as s.
                p.closeInventory();
                new ChatEditor(p, "Enter the group in the chat" , s -> {
                    if (spawner5 != null) {
                        // s is stored as the spawner's group as given, with no check. The group
                        // field passed to the reopened menu is still the value this menu was
                        // opened with, not s.
                        spawner5.setGroup(s);
                        Utils5.saveMythicSpawner(spawner5);
                        p.sendMessage(spawner5.getName() + " Group set to: " + s);
                        new ExtraGUI(p, spawner5, page, type, group, search);
                    }
                    if (spawner != null) {
                        spawner.setGroup(s);
                        Utils.saveMythicSpawner(spawner);
                        p.sendMessage(spawner.getName() + " Group set to: " + s);
                        new ExtraGUI(p, spawner, page, type, group, search);
                    }
                });
                break;
            case 8:
                // Back opens SpawnerGUI with the same page, type, group and search this menu
                // received.
                if (spawner5 != null) {
                    new SpawnerGUI(p, spawner5, page, type, group, search);
                }
                if (spawner != null) {
                    new SpawnerGUI(p, spawner, page, type, group, search);
                }
                break;
        }
    }
}
