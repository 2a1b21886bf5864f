// Stand-in for the Bukkit API's org.bukkit.command.CommandException (see README).
package org.bukkit.command;

public class CommandException extends RuntimeException {
    public CommandException(String msg, Throwable cause) { super(msg, cause); }
}
