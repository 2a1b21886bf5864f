package fr.selrirel.mythicmobsspawnergui.utils;

/**
 * Optional plugins that this plugin hooks into; toString gives the name the plugin is
 * registered under.
 */
public enum Hook
{
	HOLOGRAPHICDISPLAYS("HolographicDisplays");
	
	private final String name;
	private boolean enabled;
	private String version;
	
	private Hook(String name)
	{
		this.name = name;
	}
	
	public void enable()
	{
		enabled = true;
	}
	
	public void setVersion(String version)
	{
		this.version = version;
	}
	
	@Override
	public String toString()
	{
		return name;
	}
}
