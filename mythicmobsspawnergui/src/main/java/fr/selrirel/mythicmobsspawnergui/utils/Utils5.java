/*
 * Utility helpers for MythicMobs 5. They list registered mob types and spawners, set a spawner's
 * max mobs and persist it by calling the manager's non-public save method through reflection, and
 * read a spawner's mob level. The entity-type helpers keep a mob's own type only when it is on one
 * of two fixed lists, and otherwise fall back to ZOMBIE.
 */
package fr.selrirel.mythicmobsspawnergui.utils;

import io.lumine.mythic.api.mobs.MythicMob;
import io.lumine.mythic.api.mobs.entities.MythicEntityType;
import io.lumine.mythic.bukkit.MythicBukkit;
import io.lumine.mythic.core.skills.placeholders.parsers.PlaceholderIntImpl;
import io.lumine.mythic.core.spawning.spawners.MythicSpawner;
import io.lumine.mythic.core.spawning.spawners.SpawnerManager;
import io.lumine.mythic.utils.numbers.RandomInt;

import java.lang.reflect.Method;
import java.util.List;
import java.util.stream.Collectors;

public class Utils5 {
    //MythicMobs 5
    //LISTE
    public static List<MythicMob> getMM5List(){
        // Collectors.toList builds a new list, so callers can modify the result without touching
        // the manager's collection.
        return MythicBukkit.inst().getMobManager().getMobTypes().parallelStream().collect(Collectors.toList());
    }

    public static List<MythicSpawner> getMS5List(){
        return MythicBukkit.inst().getSpawnerManager().getSpawners().parallelStream().collect(Collectors.toList());
    }

    // saveSpawner is not accessible directly, so it is invoked through reflection
    public static void saveMythicSpawner(MythicSpawner ms){
        try {
            SpawnerManager spawnerManager = MythicBukkit.inst().getSpawnerManager();
            Class<? extends SpawnerManager> aClass = spawnerManager.getClass();
            // The lookup uses the runtime classes of both the manager and the spawner, so only a
            // method declared with exactly that parameter type on that exact class is found; any
            // failure is printed and the spawner stays unsaved.
            Method declaredMethod = aClass.getDeclaredMethod("saveSpawner", ms.getClass());
            declaredMethod.setAccessible(true);
            declaredMethod.invoke(spawnerManager, ms);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //setter
    public static void setMaxMobs(MythicSpawner spawner5, String s){
        // The raw string is wrapped as a placeholder value, and the change is saved straight away.
        spawner5.setMaxMobs(new PlaceholderIntImpl(s));
        saveMythicSpawner(spawner5);
    }

    //getter
    // Tries the RandomInt-returning getMobLevel via reflection, falls back to the direct call
    public static int getMobLevel(MythicSpawner spawner5){
        try {
            // If RandomInt cannot be loaded, this throws and the direct call below is used
            // instead.
            Class.forName("io.lumine.mythic.utils.numbers.RandomInt");
            Class<? extends MythicSpawner> aClass = spawner5.getClass();
            Method declaredMethod = aClass.getDeclaredMethod("getMobLevel");
            return ((RandomInt) declaredMethod.invoke(spawner5)).get();
        } catch (Exception e) {
            return spawner5.getMobLevel().get();
        }
    }

    /**
     * Returns the mob's own type when it appears in this list, and otherwise passes the mob to a
     * second check.
     */
    public static MythicEntityType entitytypeVerifbaby(MythicMob mm){
        switch (MythicEntityType.get(mm.getEntityType().toUpperCase())){
            case CHICKEN:
            case COW:
            case HORSE:
            case LLAMA:
            case MUSHROOM_COW:
            case PIG:
            case RABBIT:
            case SHEEP:
            case POLAR_BEAR:
            case WOLF:
            case OCELOT:
            case VILLAGER:
            case ZOMBIE_VILLAGER:
            case HUSK:
            case STRAY:
            case ZOMBIE:
            case ARMOR_STAND:
                return MythicEntityType.get(mm.getEntityType().toUpperCase());
            default:
                return entitytypeVerif(mm);
        }
    }

    static MythicEntityType entitytypeVerif(MythicMob mm){
        // Matches on the constant's name string rather than on enum constants.
        switch (MythicEntityType.get(mm.getEntityType().toUpperCase()).name()){
            case "CAT":
            case "DROWNED":
            case "PANDA":
            case "FOX":
            case "PIG_ZOMBIE":
            case "ZOMBIFIED_PIGLIN":
                return MythicEntityType.get(mm.getEntityType().toUpperCase());
            default:
                // Any type found in neither list comes back as ZOMBIE.
                return MythicEntityType.ZOMBIE;
        }
    }
}
