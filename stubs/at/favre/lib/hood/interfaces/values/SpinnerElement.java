// Stand-in for Hood (at.favre.lib.hood.interfaces.values.SpinnerElement), which no registry here serves: one
// choice of a spinner entry, with the id its owner matches and the name it shows.
package at.favre.lib.hood.interfaces.values;

public interface SpinnerElement {

    String getId();

    String getName();

    final class Default implements SpinnerElement {
        private final String id;
        private final String name;

        public Default(String id, String name) {
            this.id = id;
            this.name = name;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getName() {
            return name;
        }
    }
}
