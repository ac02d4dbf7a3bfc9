/* Stand-in for the server's API (Paper): only the members that the plug-in and the stand-in console call. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.Constructor;
import org.yaml.snakeyaml.introspector.BeanAccess;
import org.yaml.snakeyaml.introspector.PropertyUtils;
import org.yaml.snakeyaml.representer.Representer;

/** YAML files through SnakeYAML; ItemStacks are written with their class tag and read back as ItemStacks. */
public class YamlConfiguration extends FileConfiguration {

    private static Yaml yaml() {
        LoaderOptions loading = new LoaderOptions();
        loading.setTagInspector(tag -> tag.getClassName().startsWith("org.bukkit."));
        DumperOptions dumping = new DumperOptions();
        dumping.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        PropertyUtils fields = new PropertyUtils();
        fields.setBeanAccess(BeanAccess.FIELD);
        Representer representer = new Representer(dumping);
        representer.setPropertyUtils(fields);
        Constructor constructor = new Constructor(loading);
        constructor.setPropertyUtils(fields);
        return new Yaml(constructor, representer, dumping, loading);
    }

    public void save(File file) throws IOException {
        Files.createDirectories(file.getAbsoluteFile().getParentFile().toPath());
        Files.writeString(file.toPath(), yaml().dump(values));
    }

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.exists()) {
            try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                Map<String, Object> loaded = yaml().load(reader);
                config.values = loaded != null ? loaded : new LinkedHashMap<>();
            } catch (IOException e) {
                // Read errors escape as UncheckedIOException and malformed YAML throws from
                // SnakeYAML, whereas Bukkit logs both and returns the empty configuration.
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }
}
