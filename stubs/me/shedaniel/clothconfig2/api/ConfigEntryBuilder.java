// Stand-in for Cloth Config's entry builders: one Field class serves toggles, numbers and enums.
package me.shedaniel.clothconfig2.api;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.class_2561;

public class ConfigEntryBuilder {
    /**
     * The toggle takes the typed text true or false, where Cloth Config's toggle is a button that
     * flips on click.
     */
    public Field<Boolean> startBooleanToggle(class_2561 label, boolean value) {
        return new Field<>(label, value, oneOf(List.of(true, false)));
    }

    public Field<Double> startDoubleField(class_2561 label, double value) {
        return new Field<>(label, value, Double::valueOf);
    }

    public <E extends Enum<E>> Field<E> startEnumSelector(class_2561 label, Class<E> type, E value) {
        return new Field<>(label, value, oneOf(List.of(type.getEnumConstants())));
    }

    // Options are entered as they are shown, by toString.
    private static <T> Function<String, T> oneOf(List<T> options) {
        return text -> options.stream().filter(option -> option.toString().equals(text)).findFirst().orElseThrow();
    }

    // Both the builder and the built entry.
    public static class Field<T> {
        public final class_2561 label;
        public T value;
        public T defaultValue;
        public class_2561 tooltip;
        public String error;
        private final Function<String, T> parser;
        private Consumer<T> saveConsumer;
        private double min = Double.NEGATIVE_INFINITY;
        private double max = Double.POSITIVE_INFINITY;

        Field(class_2561 label, T value, Function<String, T> parser) {
            this.label = label;
            this.value = value;
            this.parser = parser;
        }

        public Field<T> setDefaultValue(T defaultValue) {
            this.defaultValue = defaultValue;
            return this;
        }

        public Field<T> setTooltip(class_2561 tooltip) {
            this.tooltip = tooltip;
            return this;
        }

        public Field<T> setSaveConsumer(Consumer<T> saveConsumer) {
            this.saveConsumer = saveConsumer;
            return this;
        }

        public Field<T> setMin(double min) {
            this.min = min;
            return this;
        }

        public Field<T> setMax(double max) {
            this.max = max;
            return this;
        }

        public Field<T> build() {
            return this;
        }

        // Takes the text as a user types it into the entry.
        public void enter(String text) {
            try {
                T parsed = parser.apply(text);
                if (parsed instanceof Double number && (number < min || number > max)) {
                    throw new IllegalArgumentException();
                }
                value = parsed;
                error = null;
            } catch (RuntimeException e) {
                error = label + ": " + text + " is not a valid value";
            }
        }

        void save() {
            saveConsumer.accept(value);
        }
    }
}
