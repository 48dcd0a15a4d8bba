package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import java.util.*;
import java.util.function.*;
import org.apache.commons.lang3.tuple.Pair;

/** Stand-in for NeoForge's ModConfigSpec: commented boolean options in sections. */
public class ModConfigSpec {
    private final List<BooleanValue> values;

    private ModConfigSpec(List<BooleanValue> values) { this.values = values; }

    /** Writes each missing or unreadable option with its comment and default, then takes the values. */
    public void acceptConfig(CommentedConfig config) {
        for (BooleanValue v : values) {
            if (!(config.get(v.path) instanceof Boolean)) config.set(v.path, v.defaultValue);
            config.setComment(v.path, v.comment);
            v.value = config.get(v.path);
        }
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<BooleanValue> values = new ArrayList<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            // A comment set before push is dropped here, while in NeoForge it becomes the
            // section's comment.
            comment = null;
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            List<String> p = new ArrayList<>(path);
            p.add(name);
            BooleanValue v = new BooleanValue(String.join(".", p), defaultValue, comment);
            comment = null;
            values.add(v);
            return v;
        }

        public <T> Pair<T, ModConfigSpec> configure(Function<Builder, T> consumer) {
            T o = consumer.apply(this);
            return Pair.of(o, new ModConfigSpec(values));
        }
    }

    public static class BooleanValue implements Supplier<Boolean> {
        private final String path, comment;
        private final boolean defaultValue;
        private Boolean value;

        BooleanValue(String path, boolean defaultValue, String comment) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment;
        }

        /**
         * Gives null before acceptConfig has run, where NeoForge's config value throws instead.
         */
        @Override public Boolean get() { return value; }
    }
}
