/*
 * Stateless EJB that stores, finds, updates, deletes and lists Comment entities through a
 * container-managed EntityManager, with each call running in a container transaction.
 */
package org.jboss.devconf.openshift.DAO;

import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.TypedQuery;

import org.jboss.devconf.openshift.model.Comment;

@Stateless
public class CommentDao {

    @PersistenceContext
    private EntityManager em;

    public void add(Comment cmt) {
        em.persist(cmt);
    }

    public Comment getComment(Long id) {
        return em.find(Comment.class, id);
    }

    public void remove(Comment cmt) {
        // remove only accepts managed entities, so merge first gives a managed copy of a possibly
        // detached comment; flush then sends the delete right away rather than at commit.
        cmt = em.merge(cmt);
        em.remove(cmt);
        em.flush();
    }

    public Comment update(Comment cmt) {
        cmt = em.merge(cmt);
        return cmt;
    }

    public List<Comment> getAllComments() {
        TypedQuery<Comment> query = em.createQuery("SELECT c FROM Comment c", Comment.class);
        return query.getResultList();
    }
}
