/*
 * Shows a 54-slot chest of numbered items for one MythicMobs spawner setting and writes the number
 * the player picks into that spawner. A constructor stores either a legacy xikage spawner or a
 * core spawner, plus the context of the SpawnerGUI view to return to. It then calls setItems to
 * fill the chest and opens it for the player. click turns the bottom row into page controls. Any
 * other slot parses its item name, applies the value through the setter chosen by settingsType,
 * saves the spawner and reopens SpawnerGUI. The page field is the state that setItems and click
 * share.
 */
package fr.selrirel.mythicmobsspawnergui;

import fr.selrirel.mythicmobsspawnergui.utils.GUI;
import fr.selrirel.mythicmobsspawnergui.utils.InventoryUtils;
import fr.selrirel.mythicmobsspawnergui.utils.Utils;
import fr.selrirel.mythicmobsspawnergui.utils.Utils5;
import com.cryptomorin.xseries.XMaterial;

import io.lumine.mythic.bukkit.utils.numbers.RandomInt;
import io.lumine.xikage.mythicmobs.skills.placeholders.parsers.PlaceholderInt;
import io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner;

import java.lang.reflect.Method;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class SpawnerSettingsGUI implements GUI {
	
	
	
	  private Inventory inv;
	/**
	 * Current page of value items, counted from 1. Each constructor resets it to 1, and only
	 * clicks on slots 45 and 53 change it.
	 */
	private int page;
	/**
	 * Page of the SpawnerGUI view to go back to after a value is chosen; paging in this view does
	 * not use it.
	 */
	private int startPage;
	/**
	 * Only one of spawner and coreSpawner is set, depending on which constructor ran; the other
	 * stays null, so every branch in click tests both.
	 */
	private MythicSpawner spawner;
	private io.lumine.mythic.core.spawning.spawners.MythicSpawner coreSpawner;
	private SettingsType settingsType;
	private String group;
	private String search;
	private SpawnerGUI.SpawnerGUIType type;
	public Inventory getInventory() {
	    return this.inv;
	}
	
	public SpawnerSettingsGUI(Player p, MythicSpawner spawner, int startPage, SettingsType settingsType, SpawnerGUI.SpawnerGUIType type, String group, String search) {
	    this.startPage = startPage;
	    this.spawner = spawner;
	    // Passing this as the holder ties the inventory to this object, which getInventory
	    // returns.
	    inv = Bukkit.createInventory(this, 54, spawner.getName());
	    this.settingsType = settingsType;
	    this.type = type;
	    this.group = group;
	    this.search = search;
	    page = 1;
	    setItems();
	    p.openInventory(inv);
	  }
	
	public SpawnerSettingsGUI(Player p, io.lumine.mythic.core.spawning.spawners.MythicSpawner coreSpawner, int startPage, SettingsType settingsType, SpawnerGUI.SpawnerGUIType type, String group, String search) {
	    this.startPage = startPage;
	    this.coreSpawner = coreSpawner;
	    inv = Bukkit.createInventory(this, 54, coreSpawner.getName());
	    this.settingsType = settingsType;
	    this.type = type;
	    this.group = group;
	    this.search = search;
	    page = 1;
	    setItems();
	    p.openInventory(inv);
	  }
	
	
	/**
	 * Page n shows values (n-1)*45 through (n-1)*45+44, so page 3 shows 90 to 134. Each item's
	 * display name is its value as text, which click later parses back.
	 */
	public void setItems() {
		inv.clear();
		int count = 0;
		for (int i = (page - 1) * 45; i < (page - 1) * 45 + 45; i++) {
		switch (settingsType){
		case LEVEL : 
			InventoryUtils.addItem(inv, XMaterial.EXPERIENCE_BOTTLE.parseItem(), i + "");
		break;
		case MOBMAX :
		case PERSPAWN :
			InventoryUtils.addItem(inv, XMaterial.SHEEP_SPAWN_EGG.parseItem(), i + "");
		break;
		case RADIUS :
			InventoryUtils.addItem(inv, XMaterial.SPAWNER.parseItem(), i + "");
		break;
		case RADIUSY : 
		// RADIUSY stops at 255. Page 6 (values 225 to 269) is filled only up to 255, and page 7
		// onward is empty.
		if (i<256) InventoryUtils.addItem(inv, XMaterial.SPAWNER.parseItem(), i + "");
		break;
		case LEASHRANGE : 
			InventoryUtils.addItem(inv, XMaterial.LEAD.parseItem(), i + "");
		break;
		case COOLDOWN : 
		case REMEANINGCOOLDOWN : 
			InventoryUtils.addItem(inv, XMaterial.CLOCK.parseItem(), i + "");
		break;
		case WARMUP : 
		case REMEAINGWARMUP: 
			InventoryUtils.addItem(inv, XMaterial.BLAZE_POWDER.parseItem(), i + "");
		break;
		case ACTIVATIONRANGE: 
			InventoryUtils.addItem(inv, XMaterial.COMPASS.parseItem(), i + "");
		break;
		}
		// Stops after 45 items, the same bound the loop range already sets.
		if (++count == 45) // 45 items per page
			break;
		}
		// Fills slots 45 to 52 with the blank item before itemPage runs; this loop does not set
		// slot 53.
		for (int slot = 45; slot < 53 ; slot++) {
		inv.setItem(slot, InventoryUtils.blank);
		}
		InventoryUtils.itemPage(inv, page);
	}
	
	/**
	 * The bottom row is navigation: slot 45 goes back, 46 to 52 do nothing and 53 goes forward.
	 * Every other slot is a value pick.
	 */
	public void click(Player p, int slot, ItemStack item, ClickType click) {
		String s;
		switch(slot) {
		case 45:
			// A plain click subtracts one. Shift-left subtracts 10 only when page is above 10, and
			// shift-right subtracts 100 only when page is above 100, so a shift-left on page 7
			// leaves the page unchanged. The page therefore never drops below 1.
			if(page != 1) {
			switch(click) {
			case SHIFT_LEFT:
			if (page > 10) page -= 10;
			break;
			case SHIFT_RIGHT:
			if (page > 100) page -= 100;
			break;
			default:
			page--;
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
				// Going forward has no upper limit. Shift-left adds 10, so page 4 becomes page 14,
				// which shows values 585 to 629.
				switch(click) {
				case SHIFT_LEFT:
				page += 10;
				break;
				case SHIFT_RIGHT:
				page += 100;
				break;
				default:
				page++;
				}
				setItems();
				break;
			default:
				// Relies on the clicked item's display name being the number that setItems wrote.
				// The text s is also kept for setters that take a string.
				s = item.getItemMeta().getDisplayName();
				int i = Integer.parseInt(s);
				switch (settingsType){
				case LEVEL :
				if (coreSpawner != null) {
				// Reflection covers MythicMobs builds where RandomInt lives in another package
				try {
					// Any failure here, such as a missing class, no setMobLevel declared on the
					// runtime class itself, or a constructor error, falls to the catch. The catch
					// then calls setMobLevel directly with the imported RandomInt.
					Class<?> cl = Class.forName("io.lumine.mythic.utils.numbers.RandomInt");
					Class<? extends io.lumine.mythic.core.spawning.spawners.MythicSpawner> cls = coreSpawner.getClass();
					Method reflectedSetter = cls.getDeclaredMethod("setMobLevel", cl);
					reflectedSetter.invoke(coreSpawner, cl.getConstructor(int.class).newInstance(i));
					} catch(Exception e) {
						coreSpawner.setMobLevel(new RandomInt(i));
						}
				Utils5.saveMythicSpawner(coreSpawner);
				}
				if (spawner != null) {
					                try {
					                    Class<? extends MythicSpawner> cl = spawner.getClass();
					                    // Same pattern for the legacy spawner: it tries the
					                    // RandomInt from util.types first and falls back to the
					                    // one in utils.numbers.
					                    Method reflectedSetter = cl.getDeclaredMethod("setMobLevel",io.lumine.xikage.mythicmobs.util.types.RandomInt.class);
					                    reflectedSetter.invoke(spawner, new io.lumine.xikage.mythicmobs.util.types.RandomInt(i));
					                } catch (Exception ee) {
					                    spawner.setMobLevel(new io.lumine.xikage.mythicmobs.utils.numbers.RandomInt(i));
					                }
					                Utils.saveMythicSpawner(spawner);
				}
				break;
				case MOBMAX :
				if (coreSpawner != null) {
					// The core spawner takes the raw text through Utils5.setMaxMobs rather than
					// the parsed int.
					Utils5.setMaxMobs(coreSpawner, s);
					}
					if (spawner != null) {
					 // Older builds take a plain int instead of a PlaceholderInt
					 try {Class.forName("io.lumine.xikage.mythicmobs.skills.placeholders.parsers.PlaceholderInt");
					 spawner.setMaxMobs(new PlaceholderInt(s));
					  } catch(Exception e) {
						  Class<? extends MythicSpawner> cl = spawner.getClass();
						  try {
							Method reflectedSetter = cl.getDeclaredMethod("setMaxMobs",int.class);
							reflectedSetter.invoke(spawner, i);
						} catch (Exception e1) {
							// If the int setter is also absent, the stack trace is printed and the
							// spawner is still saved below with its old maximum.
							e1.printStackTrace();
						}
					  }
					Utils.saveMythicSpawner(spawner);
				}
				break;
				case PERSPAWN :
				if (coreSpawner != null) {
				coreSpawner.setMobsPerSpawn(i);
				Utils5.saveMythicSpawner(coreSpawner);
				}
				if (spawner != null) {
				spawner.setMobsPerSpawn(i);
				Utils.saveMythicSpawner(spawner);
				}
				break;
				
				case RADIUS : 
				if (coreSpawner != null) {
					coreSpawner.setSpawnRadius(i);
					Utils5.saveMythicSpawner(coreSpawner);
					}
					if (spawner != null) {
					spawner.setSpawnRadius(i);
					Utils.saveMythicSpawner(spawner);
					}
					break;
				case RADIUSY: 
					if (coreSpawner != null) {
						coreSpawner.setSpawnRadiusY(i);
						Utils5.saveMythicSpawner(coreSpawner);
						}
						if (spawner != null) {
						spawner.setSpawnRadiusY(i);
						Utils.saveMythicSpawner(spawner);
						}
						break;
				case LEASHRANGE: 
					if (coreSpawner != null) {
						coreSpawner.setLeashRange(i);
						Utils5.saveMythicSpawner(coreSpawner);
						}
						if (spawner != null) {
						spawner.setLeashRange(i);
						Utils.saveMythicSpawner(spawner);
						}
						break;
				case COOLDOWN: 
					if (coreSpawner != null) {
			            // COOLDOWN and WARMUP set the duration and then start it. The
			            // remaining-time variants change only the time left and do not call
			            // setOnCooldown or setOnWarmup.
			            coreSpawner.setCooldownSeconds(i);
			            coreSpawner.setOnCooldown();
						Utils5.saveMythicSpawner(coreSpawner);
						}
						if (spawner != null) {
						spawner.setCooldownSeconds(i);
						spawner.setOnCooldown();
						Utils.saveMythicSpawner(spawner);
						}
						break;
				case REMEANINGCOOLDOWN: 
					if (coreSpawner != null) {
			            coreSpawner.setRemainingCooldownSeconds(i);
						Utils5.saveMythicSpawner(coreSpawner);
						}
						if (spawner != null) {
						spawner.setRemainingCooldownSeconds(i);
						Utils.saveMythicSpawner(spawner);
						}
						break;
				case WARMUP: 
					if (coreSpawner != null) {
			            coreSpawner.setWarmupSeconds(i);
			            coreSpawner.setOnWarmup();
						Utils5.saveMythicSpawner(coreSpawner);
						}
						if (spawner != null) {
						spawner.setWarmupSeconds(i);
						spawner.setOnWarmup();
						Utils.saveMythicSpawner(spawner);
						}
						break;
				case REMEAINGWARMUP: 
					if (coreSpawner != null) {
			            coreSpawner.setRemainingWarmupSeconds(i);
						Utils5.saveMythicSpawner(coreSpawner);
						}
						if (spawner != null) {
						spawner.setRemainingWarmupSeconds(i);
						Utils.saveMythicSpawner(spawner);
						}
						break;
				case ACTIVATIONRANGE: 
					if (coreSpawner != null) {
			            coreSpawner.setActivationRange(i);
						Utils5.saveMythicSpawner(coreSpawner);
						}
						if (spawner != null) {
						spawner.setActivationRange(i);
						Utils.saveMythicSpawner(spawner);
						}
						break;
						}
						// After a value is applied, the player returns to SpawnerGUI with the
						// start page, type, group and search this view was opened with. The null
						// checks decide which SpawnerGUI constructor is used.
						if(coreSpawner != null) {
						new SpawnerGUI(p, coreSpawner, startPage, type, group, search);
			            } 
						if(spawner != null) {
						  new SpawnerGUI(p, spawner, startPage, type, group, search);
						}
			}
	}
	
	   /**
	    * Selects both the icon that setItems shows and the setter that click uses. MOBMAX and
	    * PERSPAWN share an icon, as do COOLDOWN and REMEANINGCOOLDOWN, and WARMUP and
	    * REMEAINGWARMUP.
	    */
	   public static enum SettingsType {
		    LEVEL,
		    MOBMAX,
		
		    PERSPAWN,
		    RADIUS,
		    RADIUSY,
		    LEASHRANGE,
		    COOLDOWN,
		    REMEANINGCOOLDOWN,
		    WARMUP,
		    REMEAINGWARMUP,
		    ACTIVATIONRANGE;
		  }
}
