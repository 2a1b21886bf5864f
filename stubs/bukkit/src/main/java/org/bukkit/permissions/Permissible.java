// Stand-in for the Bukkit API's org.bukkit.permissions.Permissible (see README).
package org.bukkit.permissions;

public interface Permissible extends ServerOperator {
    boolean hasPermission(String name);
}
