/*
 * Declares an empty final class with no members of its own.
 */
package app.ui.circle;

public final class EnumSwitchMaps {
}
