/*
 * JPA entity holding one comment's text under a generated Long key; the no-argument constructor
 * serves the persistence provider.
 */
package org.jboss.devconf.openshift.model;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

@Entity
public class Comment implements Serializable {

    /**
     * Neither constructor sets this; the provider assigns it when the entity is stored, and the
     * test reads it right after the add call.
     */
    @Id
    @GeneratedValue
    private Long id;

    private String text;

    public Comment() {
    }

    public Comment(String text) {
        this.text = text;
    }

    public Long getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
