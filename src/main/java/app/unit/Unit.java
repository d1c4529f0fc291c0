/*
 * Stateless marker type with one shared instance, INSTANCE, whose text form is kotlin.Unit.
 */
package app.unit;

import org.jetbrains.annotations.NotNull;

public final class Unit {
    @NotNull
    public static final Unit INSTANCE = new Unit();

    private Unit() {
    }

    @Override
    @NotNull
    public String toString() {
        return "kotlin.Unit";
    }
}
