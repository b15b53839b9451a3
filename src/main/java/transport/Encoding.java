/*
 * Names an encoding; two instances are equal exactly when their names are equal, and the
 * constructor rejects a null name.
 */
package transport;

public final class Encoding {
    public final String name;

    public Encoding(String name) {
        if (name == null) {
            throw new NullPointerException("name is null");
        } else {
            this.name = name;
        }
    }

    public boolean equals(Object o) {
        boolean result;
        if (o == this) {
            result = true;
        } else {
            if (o instanceof Encoding) {
                if (name.equals(((Encoding) o).name)) {
                    result = true;
                    return result;
                }
            }

            result = false;
        }

        return result;
    }

    public int hashCode() {
        // Built only from name, so equal names give equal hashes, as equals requires.
        return this.name.hashCode() ^ 1000003;
    }

    public String toString() {
        return "Encoding{name=\"" + name + "\"}";
    }
}
