package net.neoforged.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.github.tartaricacid.touhoulittlemaid.api.*;
import com.github.tartaricacid.touhoulittlemaid.entity.ai.brain.ExtraMaidBrainManager;
import com.github.tartaricacid.touhoulittlemaid.entity.task.TaskManager;
import com.github.tartaricacid.touhoulittlemaid.init.InitEntities;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.core.registries.Registries;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.registries.RegisterEvent;

/** Stand-in for NeoForge's mod loader, with TLM's part: constructs the mod on its bus, fills registries, reads configs, calls extensions. */
public final class ModLoader {
    private static ModContainer container;

    /** Loads the mod once, then reads its config files from gameDir/config. */
    public static synchronized void load(Path gameDir) throws Exception {
        if (container == null) construct();
        for (ModConfig config : container.configs) config.load(gameDir.resolve("config"));
    }

    public static String getModId() { return container.getModId(); }

    private static void construct() throws Exception {
        URL toml = ModLoader.class.getResource("/META-INF/neoforge.mods.toml");
        List<Config> mods = new TomlParser().parse(toml).get("mods");
        String modId = mods.get(0).get("modId");

        // The classes beside the mods.toml, as NeoForge scans the mod file.
        Path root = Path.of(toml.toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(f).toString().replace(f.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, ModLoader.class.getClassLoader()));
            }
        }

        IEventBus bus = BusBuilder.builder().build();
        ModContainer mod = new ModContainer(modId);
        InitEntities.MEMORY_MODULE_TYPES.register(bus);
        for (Class<?> c : classes) {
            Mod annotation = c.getAnnotation(Mod.class);
            if (annotation != null && annotation.value().equals(modId)) {
                c.getConstructor(IEventBus.class, ModContainer.class).newInstance(bus, mod);
            }
        }
        bus.post(new RegisterEvent(Registries.MEMORY_MODULE_TYPE));

        for (Class<?> c : classes) {
            if (c.isAnnotationPresent(LittleMaidExtension.class)) {
                ILittleMaid extension = (ILittleMaid) c.getConstructor().newInstance();
                extension.addMaidTask(new TaskManager());
                extension.addExtraMaidBrain(new ExtraMaidBrainManager());
            }
        }
        container = mod;
    }
}
