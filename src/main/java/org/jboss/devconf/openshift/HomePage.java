package org.jboss.devconf.openshift;

import javax.inject.Inject;

import org.apache.wicket.markup.html.WebPage;
import org.apache.wicket.markup.html.basic.Label;
import org.apache.wicket.markup.html.form.Form;
import org.apache.wicket.markup.html.form.TextField;
import org.apache.wicket.markup.html.list.ListItem;
import org.apache.wicket.markup.html.list.ListView;
import org.apache.wicket.model.IModel;
import org.apache.wicket.model.PropertyModel;
import org.jboss.devconf.openshift.DAO.CommentDao;
import org.jboss.devconf.openshift.model.Comment;

public class HomePage extends WebPage {

    /**
     * Filled by the container integration, not by the constructor; it is null if injection is not
     * configured.
     */
    @Inject
    private CommentDao dao;

    public HomePage() {

        // add a label with a simple text
        add(new Label("testBox", "This is a web framework test."));

        // form that allows new comment addition
        add(new Form("form1") {

            {
                // component to enter the text for the comment
                add(new TextField("commentText", new PropertyModel(HomePage.this, "commentText")));

            }

            // Submit the form and add the new comment to the DB 
            @Override
            protected void onSubmit() {
                // Runs only after the form has updated commentText through the PropertyModel, so
                // the field holds the submitted value here.
                dao.add(new Comment(HomePage.this.commentText));
            }
        });
        
        // Display all comments from DB
        add(new ListView("comments", new IModel() {

            public Object getObject() {
                // Queries the database on every call, so the list shows comments added by the
                // submit in the same request.
                return dao.getAllComments();
            }

            public void setObject(Object object) {
            }

            public void detach() {
            }
        }) {
            @Override
            protected void populateItem(ListItem item) {
                // Each item's model object is a Comment; the label reads its "text" property when
                // rendered.
                item.add(new Label("text", new PropertyModel(item.getModelObject(), "text")));
            }
        });
    }
    /**
     * Bound by name through the PropertyModel "commentText"; renaming it breaks the binding at
     * runtime, not at compile time.
     */
    private String commentText;
}
