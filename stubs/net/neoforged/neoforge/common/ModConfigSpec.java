// Stand-in for NeoForge 21.1: config values, read from a TOML file by key path.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /**
     * A missing file or key, or a value out of range or of the wrong type, gives the default.
     */
    public void load(Path file) {
        Config config = new TomlParser().parse(file, FileNotFoundAction.READ_NOTHING);
        for (ConfigValue<?> value : values) {
            value.load(config.get(value.path));
        }
    }

    public static class Builder {
        private final List<String> section = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        public Builder push(String name) {
            section.add(name);
            return this;
        }

        public Builder pop() {
            section.remove(section.size() - 1);
            return this;
        }

        /**
         * Kept only in the game's own file writer, which this stand-in does not have.
         */
        public Builder comment(String comment) {
            return this;
        }

        public DoubleValue defineInRange(String key, double defaultValue, double min, double max) {
            return add(new DoubleValue(path(key), defaultValue,
                    raw -> raw instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max));
        }

        public IntValue defineInRange(String key, int defaultValue, int min, int max) {
            return add(new IntValue(path(key), defaultValue, raw -> raw instanceof Integer i && i >= min && i <= max));
        }

        public BooleanValue define(String key, boolean defaultValue) {
            return add(new BooleanValue(path(key), defaultValue));
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(values);
        }

        private List<String> path(String key) {
            List<String> path = new ArrayList<>(section);
            path.add(key);
            return path;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final T defaultValue;
        private final Predicate<Object> valid;
        private final Function<Object, T> convert;
        private T value;

        private ConfigValue(List<String> path, T defaultValue, Predicate<Object> valid, Function<Object, T> convert) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.valid = valid;
            this.convert = convert;
        }

        /**
         * A missing or invalid value falls back to the default only in memory; NeoForge also
         * corrects the file and writes it back.
         */
        private void load(Object raw) {
            value = valid.test(raw) ? convert.apply(raw) : defaultValue;
        }

        /**
         * The loaded value, or the default before any file is loaded.
         */
        public T get() {
            // Gives the default before loading, whereas NeoForge's ConfigValue throws an
            // IllegalStateException when read before its config is loaded.
            return value == null ? defaultValue : value;
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        private DoubleValue(List<String> path, double defaultValue, Predicate<Object> valid) {
            super(path, defaultValue, valid, raw -> ((Number) raw).doubleValue());
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        private IntValue(List<String> path, int defaultValue, Predicate<Object> valid) {
            super(path, defaultValue, valid, raw -> (Integer) raw);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        private BooleanValue(List<String> path, boolean defaultValue) {
            super(path, defaultValue, raw -> raw instanceof Boolean, raw -> (Boolean) raw);
        }
    }
}
