/*
 * Static helpers that read MythicMobs mob types and spawners for the rest of the plugin. They also
 * pick a fallback entity type and save spawners. The getters call the plugin's methods by
 * reflection, first expecting the placeholder or number wrapper types and then plain values. Every
 * failure is printed and turned into 0, null or "null", so callers never see an exception from
 * these methods. The list helpers ask the MythicMobs instance for its current mobs and spawners on
 * each call.
 */
package fr.selrirel.mythicmobsspawnergui.utils;

import io.lumine.xikage.mythicmobs.MythicMobs;
import io.lumine.xikage.mythicmobs.mobs.MythicMob;
import io.lumine.xikage.mythicmobs.mobs.entities.MythicEntityType;
import io.lumine.xikage.mythicmobs.skills.placeholders.parsers.PlaceholderDouble;
import io.lumine.xikage.mythicmobs.skills.placeholders.parsers.PlaceholderInt;
import io.lumine.xikage.mythicmobs.skills.placeholders.parsers.PlaceholderString;
import io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner;
import io.lumine.xikage.mythicmobs.spawning.spawners.SpawnerManager;
import io.lumine.xikage.mythicmobs.utils.numbers.RandomInt;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.List;
import java.util.stream.Collectors;

public class Utils {
	
	/**
	 * Shared formatter built with the default locale's pattern; no method here uses it.
	 */
	public static DecimalFormat df = new DecimalFormat();
	
	// Keeps a few supported types as they are, every other type falls back to ZOMBIE
	static MythicEntityType entitytypeVerif(MythicMob mm){
		// Each kept case repeats the same lookup. For example "fox" becomes "FOX" and matches a
		// case, while "SKELETON" falls to the default and gives ZOMBIE.
		switch(MythicEntityType.get(mm.getEntityType().toUpperCase()).name()){
		case "CAT": 
			return MythicEntityType.get(mm.getEntityType().toUpperCase());
	    case "DROWNED":  
	    	return MythicEntityType.get(mm.getEntityType().toUpperCase());
	    case "FOX": 
			return MythicEntityType.get(mm.getEntityType().toUpperCase());
	    case "PANDA": 
			return MythicEntityType.get(mm.getEntityType().toUpperCase());
	    case "PIG_ZOMBIE": 
			return MythicEntityType.get(mm.getEntityType().toUpperCase());
	    case "ZOMBIFIED_PIGLIN": 
			return MythicEntityType.get(mm.getEntityType().toUpperCase());
		default:
			return MythicEntityType.ZOMBIE;
		}
	}
	/**
	 * The types listed here are returned as they are. Any other type goes on to entitytypeVerif,
	 * which keeps six more types or gives ZOMBIE. So COW returns COW, PANDA returns PANDA, and
	 * BLAZE returns ZOMBIE.
	 */
	public static MythicEntityType entitytypeVerifbaby(MythicMob mm){
		switch ( MythicEntityType.get(mm.getEntityType().toUpperCase())){
			case ARMOR_STAND:
    		case CHICKEN:
    		case COW:
    		case HORSE:
    		case HUSK:
    		case LLAMA:
    		case MUSHROOM_COW:
    		case OCELOT:
    		case PIG:
    		case POLAR_BEAR:
    		case RABBIT:
    		case SHEEP:
    		case STRAY:
    		case VILLAGER:
    		case WOLF:
    		case ZOMBIE:
    		case ZOMBIE_VILLAGER:
    			return MythicEntityType.get(mm.getEntityType().toUpperCase());
    		default:
    			return entitytypeVerif(mm);
    		}
	}
	
	public static List<MythicMob> getMMList() {
		// Collects into a new list, so callers can change it without touching the manager's own
		// collection.
		return MythicMobs.inst().getMobManager().getMobTypes().parallelStream().collect(Collectors.toList());
	}
	public static List<MythicSpawner> getMSList() {
		return MythicMobs.inst().getSpawnerManager().getSpawners().parallelStream().collect(Collectors.toList());
	}
	
	// Reflection lets these getters work with both the placeholder-based and the plain-value MythicMobs API
	public static double getHealth(MythicMob mm) {
        Class<? extends MythicMob> clazz = mm.getClass();
        Method method = null;
        try {
            // getDeclaredMethod only finds methods declared on the object's runtime class itself,
            // not inherited ones. If it throws, method stays null, the fallback invoke fails too,
            // and the result is 0.
            method = clazz.getDeclaredMethod("getHealth");
            // Throws if the placeholder class is absent, which sends the call to the plain double
            // path. A failing cast on the next line does the same.
            Class.forName("io.lumine.xikage.mythicmobs.skills.placeholders.parsers.PlaceholderDouble");
            return ((PlaceholderDouble) method.invoke(mm)).get();
        } catch (Exception ex) {
        	try {
        		return (double) method.invoke(mm);
        	} catch (Exception ex2) {
        		ex2.printStackTrace();
        		return 0D;
        	}
        }
	}
	
	public static String getDisplayName(MythicMob mm) {
        Class<? extends MythicMob> clazz = mm.getClass();
        Method method = null;
        try {
            method = clazz.getDeclaredMethod("getDisplayName");
            Class.forName("io.lumine.xikage.mythicmobs.skills.placeholders.parsers.PlaceholderString");
            // The method is invoked twice. A null result gives the text "null", but a failure in
            // both paths gives a real null.
            return  method.invoke(mm) != null ? ((PlaceholderString) method.invoke(mm)).get():"null";
        } catch (Exception ex) {
        	try {
        		return  (String) method.invoke(mm);
        	} catch (Exception ex2) {
        		ex2.printStackTrace();
        		return null;
        	}
        }
	}
	
	public static double getArmor(MythicMob mm) {
        Class<? extends MythicMob> clazz = mm.getClass();
        Method method = null;
        try {
            // This path has no class-presence check; if the method or cast fails, the value is
            // read straight from the "armor" field instead.
            method = clazz.getDeclaredMethod("getArmor");
            return ((PlaceholderDouble) method.invoke(mm)).get();
        } catch (Exception ex) {
        	try {
        		Field f = clazz.getDeclaredField("armor");
                f.setAccessible(true);
        		return f.getDouble(mm);
        	} catch (Exception ex2) {
        		ex2.printStackTrace();
        		return 0D;
        	}
        }
	}
	
	public static int getMaxMobs(MythicSpawner ms) {
		Class<? extends MythicSpawner> clazz = ms.getClass();
        Method method = null;
        try {
            method = clazz.getDeclaredMethod("getMaxMobs");
            Class.forName("io.lumine.xikage.mythicmobs.skills.placeholders.parsers.PlaceholderInt");
            return ((PlaceholderInt)  method.invoke(ms)).get();
        } catch (Exception ex) {
        	try {
        		return  (int) method.invoke(ms);
        	} catch (Exception ex2) {
        		ex2.printStackTrace();
        		return 0;
        	}
        }
	}
	
	public static int getMobLevel(MythicSpawner ms) {
        Class<? extends MythicSpawner> clazz = ms.getClass();
        Method method = null;
        try {
            method = clazz.getDeclaredMethod("getMobLevel");
            Class.forName("io.lumine.xikage.mythicmobs.utils.numbers.RandomInt");
            // Two RandomInt classes in different packages are tried in turn. The first comes from
            // utils.numbers and the fallback from util.types.
            return ((RandomInt) method.invoke(ms)).get();
        } catch (Exception ex) {
        	try {
        		return ((io.lumine.xikage.mythicmobs.util.types.RandomInt) method.invoke(ms)).get();
        	} catch (Exception ex2) {
        		ex2.printStackTrace();
        		return 0;
        	}
        }
	}
	public static void saveMythicSpawner(MythicSpawner ms) {
		try {
			SpawnerManager spawnerManager = MythicMobs.inst().getSpawnerManager();
			Class<? extends SpawnerManager> clazz = spawnerManager.getClass();
	        // The parameter type must match the spawner's runtime class exactly. setAccessible
	        // lets a non-public saveSpawner be called. If the call fails, the trace is printed and
	        // nothing is saved.
	        Method method = clazz.getDeclaredMethod("saveSpawner", ms.getClass());
	        method.setAccessible(true);
	        method.invoke(spawnerManager, ms);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
