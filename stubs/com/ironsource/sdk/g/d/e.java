// Stand-in for a mediation SDK value type, which no registry serves: a named value.
package com.ironsource.sdk.g.d;

public class e {
    private final String name;

    public e(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
