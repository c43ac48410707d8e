/*
 * Integration tests that start one embedded TomEE container per class, on a random HTTP port,
 * serving the classpath and src/main/webapp at the root. One test drives the web pages over HTTP,
 * posting two comments through the form in each returned page and checking that both are listed.
 * The other injects the DAO into the test instance and checks lookup, update and removal. Both
 * tests share the container and its stored comments, so counts are compared before and after
 * rather than fixed.
 */
package org.jboss.devconf.openshift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.CookieManager;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpRequest.BodyPublishers;
import java.net.http.HttpResponse;
import java.net.http.HttpResponse.BodyHandlers;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.apache.tomee.embedded.Configuration;
import org.apache.tomee.embedded.Container;
import org.jboss.devconf.openshift.DAO.CommentDao;
import org.jboss.devconf.openshift.model.Comment;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class HomePageTest {

    private static Container container;

    @Inject
    private CommentDao dao;

    @BeforeClass
    public static void start() {
        container = new Container(new Configuration().randomHttpPort());
        // Runs once before any test; the @AfterClass method closes this same static container.
        container.deployClasspathAsWebApp("/", new File("src/main/webapp"));
    }

    @AfterClass
    public static void stop() {
        container.close();
    }

    @Test
    public void listsEverySubmittedCommentAtRootAndHome() throws Exception {
        // The cookie manager carries any session cookie across requests, and following redirects
        // means a POST answered by a redirect yields the final page.
        HttpClient http = HttpClient.newBuilder().cookieHandler(new CookieManager())
                .followRedirects(HttpClient.Redirect.NORMAL).build();
        URI root = URI.create("http://localhost:" + container.getConfiguration().getHttpPort() + "/");
        HttpResponse<String> page = http.send(HttpRequest.newBuilder(root).build(), BodyHandlers.ofString());
        assertTrue(page.body().contains("This is a web framework test."));
        for (String text : new String[] {"first", "second"}) {
            // The form action is read again from the page returned by the previous post and
            // resolved against that page's URI, so relative actions work.
            Matcher action = Pattern.compile("action=\"([^\"]+)\"").matcher(page.body());
            assertTrue(action.find());
            page = http.send(HttpRequest.newBuilder(page.uri().resolve(action.group(1)))
                    .header("Content-Type", "application/x-www-form-urlencoded")
                    .POST(BodyPublishers.ofString("commentText=" + text)).build(), BodyHandlers.ofString());
        }
        String home = http.send(HttpRequest.newBuilder(root.resolve("home")).build(), BodyHandlers.ofString()).body();
        for (String body : new String[] {page.body(), home}) {
            // The body is the failure message, so a failed check prints the whole page; each
            // comment must end a span inside a list item.
            assertTrue(body, body.contains(">first</span></li>") && body.contains(">second</span></li>"));
        }
    }

    @Test
    public void findsUpdatesAndRemovesComments() {
        // JUnit builds this instance, not the container, so the @Inject field stays null until
        // this call fills it.
        container.inject(this);
        dao.add(new Comment("kept"));
        Comment comment = new Comment("draft");
        dao.add(comment);
        Comment found = dao.getComment(comment.getId());
        assertEquals("draft", found.getText());
        found.setText("edited");
        assertEquals("edited", dao.update(found).getText());
        assertEquals("edited", dao.getComment(comment.getId()).getText());
        // Taken just before removal because the other test may already have added comments, so
        // only a drop of one is checked.
        int count = dao.getAllComments().size();
        dao.remove(found);
        assertNull(dao.getComment(comment.getId()));
        assertEquals(count - 1, dao.getAllComments().size());
    }
}
