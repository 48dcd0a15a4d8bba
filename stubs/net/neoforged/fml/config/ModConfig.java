package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import java.io.IOException;
import java.nio.file.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.ModConfigSpec;

/** Stand-in for NeoForge's ModConfig: ties a spec to config/modid-type.toml. */
public class ModConfig {
    private final ModConfigSpec spec;
    private final String fileName;

    public ModConfig(Type type, ModConfigSpec spec, ModContainer container) {
        this.spec = spec;
        this.fileName = container.getModId() + "-" + type.name().toLowerCase() + ".toml";
    }

    /**
     * NeoForge has no public load method on ModConfig and loads config files itself; this stub
     * reads and saves the file only when this is called.
     */
    public void load(Path configDir) throws IOException {
        Files.createDirectories(configDir);
        try (CommentedFileConfig file = CommentedFileConfig.builder(configDir.resolve(fileName)).sync().preserveInsertionOrder().build()) {
            file.load();
            spec.acceptConfig(file);
            file.save();
        }
    }

    public enum Type { COMMON }
}
