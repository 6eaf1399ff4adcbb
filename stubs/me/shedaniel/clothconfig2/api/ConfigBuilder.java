// Stand-in for Cloth Config's ConfigBuilder; the screen that it builds is the builder itself.
package me.shedaniel.clothconfig2.api;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.class_2561;
import net.minecraft.class_437;

public class ConfigBuilder extends class_437 {
    public final Map<String, ConfigCategory> categories = new LinkedHashMap<>();
    public class_2561 title;
    private Runnable savingRunnable;

    public static ConfigBuilder create() {
        return new ConfigBuilder();
    }

    public ConfigBuilder setParentScreen(class_437 parent) {
        // Ignores the parent, unlike Cloth Config, which goes back to it when the screen closes.
        return this;
    }

    public ConfigBuilder setTitle(class_2561 title) {
        this.title = title;
        return this;
    }

    public ConfigBuilder setSavingRunnable(Runnable savingRunnable) {
        this.savingRunnable = savingRunnable;
        return this;
    }

    public ConfigEntryBuilder entryBuilder() {
        return new ConfigEntryBuilder();
    }

    public ConfigCategory getOrCreateCategory(class_2561 name) {
        return categories.computeIfAbsent(name.toString(), key -> new ConfigCategory());
    }

    public class_437 build() {
        return this;
    }

    public ConfigEntryBuilder.Field<?> entry(String label) {
        return entries().filter(entry -> entry.label.toString().equals(label)).findFirst().orElseThrow();
    }

    // Gives the first entry's error and saves nothing while there is one, else null.
    public String save() {
        String error = entries().map(entry -> entry.error).filter(e -> e != null).findFirst().orElse(null);
        if (error == null) {
            entries().forEach(ConfigEntryBuilder.Field::save);
            savingRunnable.run();
        }
        return error;
    }

    private Stream<ConfigEntryBuilder.Field<?>> entries() {
        return categories.values().stream().flatMap(category -> category.entries.stream());
    }
}
