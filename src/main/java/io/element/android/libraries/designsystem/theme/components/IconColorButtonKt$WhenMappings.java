/*
 * Maps each ButtonSize ordinal to a fixed case number from 1 to 5, independent of declaration
 * order. Any ordinal not listed keeps 0.
 */
package io.element.android.libraries.designsystem.theme.components;

public abstract class IconColorButtonKt$WhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mappings = new int[ButtonSize.values().length];
        // If a constant is missing at run time, the NoSuchFieldError is swallowed and that slot
        // keeps 0, so the rest of the table is still filled.
        try {
            mappings[ButtonSize.Small.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mappings[ButtonSize.Medium.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mappings[ButtonSize.Large.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mappings[ButtonSize.MediumLowPadding.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mappings[ButtonSize.LargeLowPadding.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mappings;
    }
}
