/*
 * Base for document objects identified by a name, giving them name-based equality and hashing.
 */
package com.lanrobex.chart;

import javax.annotation.Nonnull;

public abstract class NamedSource extends DocumentObject {
    protected String name;

    protected NamedSource(DocumentContext parent, @Nonnull String name) {
        super(parent);
        this.name = name;
    }

    public final String name() {
        return name;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Depends only on name, so equal objects hash alike; a null name hashes as 0.
        result = prime * result + ((this.name == null) ? 0 : this.name.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null) {
            return false;
        }
        // An exact class match is required, so two different subclasses with the same name are
        // never equal.
        if (getClass() != object.getClass()) {
            return false;
        }
        NamedSource other = (NamedSource) object;
        // Two null names count as equal.
        if (this.name == null) {
            if (other.name != null) {
                return false;
            }
        } else if (!this.name.equals(other.name)) {
            return false;
        }
        return true;
    }
}
