/*
 * Picks an XMaterial icon to stand for a MythicMobs entity type or boss bar colour. The
 * entity-type and mob overloads both reduce to a name and pass it to the string overload, which
 * does all of the matching. That overload tries the spawn egg named after the type, then fixed
 * substitutes for types without one, and otherwise falls back to the sheep spawn egg. The wool
 * method maps bar colours to wool the same way. There is no state, so calls can come in any order.
 */
package fr.selrirel.mythicmobsspawnergui.utils;

import com.cryptomorin.xseries.XMaterial;

import io.lumine.mythic.api.adapters.AbstractBossBar;
import io.lumine.mythic.api.mobs.MythicMob;
import io.lumine.mythic.api.mobs.entities.MythicEntityType;

import java.util.Optional;

public class XMatMM5 {

    public static XMaterial mobItem(MythicEntityType type){

        // A null type gets the sheep egg, so the string overload never sees it.
        return type == null ? XMaterial.SHEEP_SPAWN_EGG : mobItem(type.name().toUpperCase());

    }

    /**
     * The mob itself must not be null, since only its entity type is checked.
     */
    public static XMaterial mobItem(MythicMob mm){

        return mobItem(mm.getEntityType());

    }

    public static XMaterial mobItem(String stype) {

        // First we filter out the empty values
        if (stype == null || stype.equals("") || stype.equals("NULL") || stype.equals("null"))
            return XMaterial.SHEEP_SPAWN_EGG;

        // Any exception while resolving the type is printed and gives the sheep egg, so callers
        // always get a material.
        try {

            // RETRIEVE THE MYTHIC MOBS ENTITY CLASS
            MythicEntityType type = MythicEntityType.get(stype.toUpperCase());

            // GET THE SPAWN EGG CORRESPONDING TO THE TYPE
            Optional<XMaterial> material = XMaterial.matchXMaterial(type.name().toUpperCase() + "_SPAWN_EGG");
            if (material.isPresent()) {
                return material.get();
            }

            // GENERAL MORPH
            switch (type)
            {
                case ARMOR_STAND:
                    return XMaterial.ARMOR_STAND;
                case BABY_PIG_ZOMBIE:
                    return XMaterial.ZOMBIFIED_PIGLIN_SPAWN_EGG;
                case BABY_PIG_ZOMBIE_VILLAGER:
                    return XMaterial.ZOMBIFIED_PIGLIN_SPAWN_EGG;
                case BABY_ZOMBIE:
                    return XMaterial.ZOMBIE_SPAWN_EGG;
                case BABY_ZOMBIE_VILLAGER:
                    return XMaterial.ZOMBIE_SPAWN_EGG;
                case ENDER_DRAGON:
                    return XMaterial.DRAGON_HEAD;
                case FALLING_BLOCK:
                    return XMaterial.STONE;
                case GIANT:
                    return XMaterial.ZOMBIE_SPAWN_EGG;
                case IRON_GOLEM:
                    return XMaterial.IRON_BLOCK;
                case MUSHROOM_COW:
                    return XMaterial.MOOSHROOM_SPAWN_EGG;
                case PIG_ZOMBIE_VILLAGER:
                    return XMaterial.ZOMBIFIED_PIGLIN_SPAWN_EGG;
                case PRIMED_TNT:
                    return XMaterial.TNT;
                case SNOWMAN:
                    return XMaterial.SNOW_BLOCK;
                case WITHER:
                // WITHER falls through to share the wither skeleton skull.
                case WITHER_SKELETON:
                    return XMaterial.WITHER_SKELETON_SKULL;
                case ZOMBIE_VILLAGER:
                    return XMaterial.ZOMBIE_SPAWN_EGG;
            }

            // SPECIFIC MORPH
            if (type.name().toUpperCase().equals("PIG_ZOMBIE") || type.name().equals("ZOMBIFIED_PIGLIN"))
                return XMaterial.ZOMBIFIED_PIGLIN_SPAWN_EGG;

            if (type.name().toUpperCase().equals("ILLUSIONER")){
                return XMaterial.TOTEM_OF_UNDYING;
            }


        } catch (Exception e){
            e.printStackTrace();
            return XMaterial.SHEEP_SPAWN_EGG;
        }

        return XMaterial.SHEEP_SPAWN_EGG;

    }


    public static XMaterial WoolColorItem(AbstractBossBar.BarColor color){

        // The colour name picks the wool, so RED becomes RED_WOOL; a name with no wool gives light
        // grey wool.
        XMaterial material = XMaterial.matchXMaterial(color.name() + "_WOOL").orElse(null);
        if (material != null){

            return material;

        }

        return XMaterial.LIGHT_GRAY_WOOL;

    }

}
