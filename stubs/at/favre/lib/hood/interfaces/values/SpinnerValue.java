// Stand-in for Hood (at.favre.lib.hood.interfaces.values.SpinnerValue), which no registry here serves: what a
// spinner entry shows and who hears a new choice.
package at.favre.lib.hood.interfaces.values;

public abstract class SpinnerValue<T, E> {

    /** Called when the user picks [value]. */
    public abstract void onChange(E value);

    /** The current choice, or null for none. */
    public abstract E getValue();

    public abstract T getAllPossibleValues();
}
