// Stand-in for the server's reading of plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile
{
    private final Map<String, Object> values;

    /**
     * Nothing is validated here; Bukkit throws for a missing name, version or main.
     */
    public PluginDescriptionFile(InputStream stream)
    {
        values = new Yaml().load(stream);
    }

    public String getName()
    {
        return values.get("name").toString();
    }

    public String getVersion()
    {
        return values.get("version").toString();
    }

    public String getMain()
    {
        return values.get("main").toString();
    }

    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> getCommands()
    {
        return (Map<String, Map<String, Object>>) values.get("commands");
    }
}
