/*
 * Number picker that lists consecutive integers as items, 45 per page, and writes the clicked
 * number into one lore line of a tool item. The menu title serves as the window name and, in
 * click, as the key that selects which lore line and label get rewritten. The constructor stores
 * the tool item and material, draws page 1 through setItems, and opens it. Paging clicks redraw
 * the menu, and a pick edits the stored item and opens ToolSpawnerGUI with it.
 */
package fr.selrirel.mythicmobsspawnergui;

import fr.selrirel.mythicmobsspawnergui.utils.GUI;
import fr.selrirel.mythicmobsspawnergui.utils.InventoryUtils;
import com.cryptomorin.xseries.XMaterial;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ToolSettingsGUI implements GUI {

    private Inventory inv;
    /**
     * The tool item whose lore is edited, separate from the clicked item that click receives under
     * the same name.
     */
    private ItemStack item;
    private XMaterial material;
    private int page;
    /**
     * Must match one of the labels in click, or picking a number does nothing.
     */
    private String title;

    @Override
    public Inventory getInventory(){
        return this.inv;
    }

    @Override
    public void setItems() {
        this.inv.clear();

        int count = 0;
        // Each item is named after its number, so page 3 shows 90 through 134, and the display
        // name is the value later written into the lore.
        for (int i = (page - 1) * 45; i < ((page - 1) * 45) + 45; i++) {
            InventoryUtils.addItem(inv, material.parseItem(), String.valueOf(i));
            count++;
            if (count == 45) {
                break;
            }
        }

        // Fills slots 45 to 52 only, leaving slot 53 to itemPage.
        for (int i = 45; i < 53; i++) {
            inv.setItem(i, InventoryUtils.blank);
        }
        InventoryUtils.itemPage(inv, page);
    }

    public ToolSettingsGUI(Player p, int slot, String title, ItemStack item, XMaterial material){
        this.material = material;
        this.item = item;
        this.title = title;
        this.inv = Bukkit.createInventory(this, 54, title);
        this.page = 1;

        this.setItems();
        p.openInventory(this.inv);
    }

    /**
     * Replaces one lore line of the stored tool item and writes the meta back, because the edited
     * lore list only takes effect through setItemMeta. The lore must already have more than line
     * entries, or List.set throws.
     */
    private void intItem(Player player, int line, String string){
        ItemMeta meta = item.getItemMeta();
        List<String> lore = meta.getLore();
        lore.set(line, string);
        meta.setLore(lore);
        item.setItemMeta(meta);
        player.updateInventory();
        new ToolSpawnerGUI(player, item);
    }

    @Override
    public void click(Player player, int slot, ItemStack item, ClickType click) {

        switch (slot) {
            case 45:
                if (!(page == 1)) {
                    switch (click) {
                        case SHIFT_LEFT:
                            // Shift-left goes back 10 only when page is above 10; from page 10 or
                            // lower it stays put, e.g. page 11 goes to 1 but page 10 stays at 10.
                            if (page > 10)
                                page = page - 10;
                            break;
                        case SHIFT_RIGHT:
                            if (page > 100)
                                page = page - 100;
                            break;
                        default:
                            page = page - 1;
                            break;
                    }
                    setItems();
                }
                break;
            case 46:
            case 47:
            case 48:
            case 49:
            case 50:
            case 51:
            case 52:
                break;
            case 53:
                // There is no upper limit on the page, so forward jumps of 1, 10 or 100 always
                // redraw with higher numbers.
                switch (click) {
                    case SHIFT_LEFT:
                        page = page + 10;
                        break;
                    case SHIFT_RIGHT:
                        page = page + 100;
                        break;
                    default:
                        page = page + 1;
                        break;
                }
                setItems();
                break;
            default:{
                switch (title){
                    case "MobPerSpawn":{
                        intItem(player, 3, "§6MobPerSpawn: §a" + item.getItemMeta().getDisplayName());
                        break;
                    }
                    case "MaxMobs":{
                        intItem(player, 2, "§6MaxMobs: §a" + item.getItemMeta().getDisplayName());
                        break;
                    }
                    case "LeashRange":{
                        intItem(player, 9, "§6LeashRange: §a" + item.getItemMeta().getDisplayName());
                        break;
                    }
                    case "MobsLevel":{
                        intItem(player, 1, "§6MobsLevel: §a" + item.getItemMeta().getDisplayName());
                        break;
                    }
                    case "Cooldown":{
                        intItem(player, 11, "§6Cooldown: §a" + item.getItemMeta().getDisplayName());
                        break;
                    }
                    case "Warmup":{
                        intItem(player, 13, "§6Warmup: §a" + item.getItemMeta().getDisplayName());
                        break;
                    }
                    case "ActivationRange":{
                        intItem(player, 12, "§6ActivationRange: §a" + item.getItemMeta().getDisplayName());
                        break;
                    }
                    case "SpawnRadius":{
                        intItem(player, 4, "§6SpawnRadius: §a" + item.getItemMeta().getDisplayName());
                        break;
                    }
                    case "SpawnRadiusY":{
                        intItem(player, 5, "§6SpawnRadiusY: §a" + item.getItemMeta().getDisplayName());
                        break;
                    }
                }
            }
        }
    }
}
