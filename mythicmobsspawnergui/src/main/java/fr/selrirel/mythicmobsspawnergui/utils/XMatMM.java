/*
 * Picks an XSeries material to show for a MythicMobs entity type or boss bar color. A type name is
 * first tried as "<NAME>_SPAWN_EGG", then a switch of chosen items, then name checks. Null, empty,
 * "NULL" or "null" input, unmatched types and any thrown exception all give a sheep spawn egg.
 * Wool is picked from the bar color's name, with light gray as the fallback.
 */
package fr.selrirel.mythicmobsspawnergui.utils;

import com.cryptomorin.xseries.XMaterial;

import io.lumine.xikage.mythicmobs.adapters.AbstractBossBar;
import io.lumine.xikage.mythicmobs.mobs.MythicMob;
import io.lumine.xikage.mythicmobs.mobs.entities.MythicEntityType;

import java.util.Optional;

public class XMatMM {

	public static XMaterial mobItem(MythicEntityType type) {
		if (type == null)
			return XMaterial.SHEEP_SPAWN_EGG;
		return mobItem(type.name().toUpperCase());
	}

	/**
	 * A null entity type from the mob is handled by the overload taking a type.
	 */
	public static XMaterial mobItem(MythicMob mm) {
		return mobItem(mm.getEntityType());
	}

	public static XMaterial mobItem(String stype) {
		if (stype == null || stype.equals("") || stype.equals("NULL") || stype.equals("null")) {
			return XMaterial.SHEEP_SPAWN_EGG;
		}
		// Any exception in this block is printed and yields the sheep spawn egg.
		try {

			MythicEntityType type = MythicEntityType.get(stype.toUpperCase());

			// For example, ZOMBIE becomes "ZOMBIE_SPAWN_EGG" and is returned here, so the switch
			// below only runs for names with no spawn egg material.
			Optional<XMaterial> x = XMaterial.matchXMaterial(type.name().toUpperCase() + "_SPAWN_EGG");
			if (x.isPresent()) {
				return x.get();
			}
			switch (type) {

			case ENDER_DRAGON:
				return XMaterial.DRAGON_HEAD;
			case FALLING_BLOCK:
				return XMaterial.STONE; // TODO CHANGE ITEM FOR THE BLOCK
			case GIANT:
				return XMaterial.ZOMBIE_SPAWN_EGG;
			case IRON_GOLEM:
				return XMaterial.IRON_BLOCK;
			case MUSHROOM_COW:
				return XMaterial.MOOSHROOM_SPAWN_EGG;
			case PRIMED_TNT:
				return XMaterial.TNT;
			case SNOWMAN:
				return XMaterial.SNOW_BLOCK;
			case WITHER:
			case WITHER_SKELETON:
				return XMaterial.WITHER_SKELETON_SKULL;
			case ZOMBIE_VILLAGER:
				return XMaterial.ZOMBIE_SPAWN_EGG;
			case BABY_PIG_ZOMBIE:
				return XMaterial.ZOMBIFIED_PIGLIN_SPAWN_EGG;
			case BABY_PIG_ZOMBIE_VILLAGER:
				return XMaterial.ZOMBIFIED_PIGLIN_SPAWN_EGG;
			case BABY_ZOMBIE:
				return XMaterial.ZOMBIE_SPAWN_EGG;
			case PIG_ZOMBIE_VILLAGER:
				return XMaterial.ZOMBIFIED_PIGLIN_SPAWN_EGG;
			case BABY_ZOMBIE_VILLAGER:
				return XMaterial.ZOMBIE_SPAWN_EGG;
			case ARMOR_STAND:
				return XMaterial.ARMOR_STAND;
			default:
				// matched by name, as these constants are not present in every version
				if (type.name().toUpperCase().equals("PIG_ZOMBIE") || type.name().equals("ZOMBIFIED_PIGLIN"))
					return XMaterial.ZOMBIFIED_PIGLIN_SPAWN_EGG;
				if (type.name().toUpperCase().equals("ILLUSIONER"))
					return XMaterial.TOTEM_OF_UNDYING;
				// Leaving the switch falls through to the sheep spawn egg returned after the try
				// block.
				break;

			}

		} catch (Exception e) {
			e.printStackTrace();
			return XMaterial.SHEEP_SPAWN_EGG;
		}
		return XMaterial.SHEEP_SPAWN_EGG;
	}

	public static XMaterial WoolColorItem(AbstractBossBar.BarColor color) {
		// For example, RED is looked up as "RED_WOOL"; a color name with no wool material gives
		// light gray.
		XMaterial x = XMaterial.matchXMaterial(color.name() + "_WOOL").orElse(null);
		if (x != null)
			return x;
		return XMaterial.LIGHT_GRAY_WOOL;
	}

}
