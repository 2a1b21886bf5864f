// Stand-in for the Bukkit API's org.bukkit.permissions.ServerOperator (see README).
package org.bukkit.permissions;

public interface ServerOperator {
    boolean isOp();
    void setOp(boolean value);
}
