/*
 * Wicket application that names HomePage as the start page and, on startup, turns on CDI and maps
 * HomePage to /home.
 */
package org.jboss.devconf.openshift;

import org.apache.wicket.Page;
import org.apache.wicket.cdi.CdiConfiguration;
import org.apache.wicket.protocol.http.WebApplication;

/**
 * Application object for your web application.
 *
 */
public class WicketJavaEEApplication extends WebApplication {

    /**
     * @see org.apache.wicket.Application#getHomePage()
     */
    @Override
    public Class<? extends Page> getHomePage() {
        return HomePage.class;
    }

    @Override
    protected void init() {
        super.init();
        // Lets the container fill @Inject fields in pages, such as HomePage's CommentDao.
        new CdiConfiguration().configure(this);
        mountPage("/home", HomePage.class);
    }
}
