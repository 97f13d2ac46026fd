// Stand-in for Bukkit's YAML configuration, by dotted path.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration
{
    private final Map<String, Object> values = new LinkedHashMap<String, Object>();
    private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
    private boolean copyDefaults;

    public FileConfiguration(File file, InputStream defaults)
    {
        flatten("", new Yaml().load(defaults), this.defaults);
        try(InputStream in = Files.newInputStream(file.toPath()))
        {
            flatten("", new Yaml().load(in), values);
        }
        catch(IOException e)
        {
            // No file yet: the defaults alone stand.
        }
    }

    private static void flatten(String prefix, Map<?, ?> map, Map<String, Object> into)
    {
        for(Map.Entry<?, ?> entry : map.entrySet())
        {
            String path = prefix + entry.getKey();
            if(entry.getValue() instanceof Map)
            {
                flatten(path + ".", (Map<?, ?>) entry.getValue(), into);
            } else
            {
                into.put(path, entry.getValue());
            }
        }
    }

    public FileConfiguration options()
    {
        return this;
    }

    public void copyDefaults(boolean copyDefaults)
    {
        this.copyDefaults = copyDefaults;
    }

    public Object get(String path)
    {
        return values.getOrDefault(path, defaults.get(path));
    }

    public void set(String path, Object value)
    {
        values.put(path, value);
    }

    public boolean getBoolean(String path)
    {
        return Boolean.TRUE.equals(get(path));
    }

    public String getString(String path)
    {
        return Objects.toString(get(path), null);
    }

    @SuppressWarnings("unchecked")
    public List<String> getStringList(String path)
    {
        // Returns the stored list unconverted, whereas Bukkit turns primitives in it into strings
        // and skips other entries.
        Object list = get(path);
        return list instanceof List ? (List<String>) list : new ArrayList<String>();
    }

    /**
     * Writes dotted paths as flat top-level keys, whereas Bukkit writes nested sections.
     */
    public void save(File file) throws IOException
    {
        Map<String, Object> all = new LinkedHashMap<String, Object>();
        if(copyDefaults)
        {
            all.putAll(defaults);
        }
        all.putAll(values);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new Yaml().dump(all).getBytes("UTF-8"));
    }
}
