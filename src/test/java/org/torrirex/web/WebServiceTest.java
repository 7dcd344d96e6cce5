/*
 * Tests the web layer on a real HTTP server: servlets registered by class, by instance and as a
 * Velocity template handler, servlet proxies on the shared server from WebService, URI building,
 * and a port conflict. EchoServlet prints its servlet init parameter, the server's context
 * parameter and the query parameter q, so every response shows which of the three reached the
 * servlet. URLs come from getServletURL, which takes the servlet's registered name and an optional
 * map of query parameters.
 */
package org.torrirex.web;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.torrirex.TestApplication;
import org.torrirex.parameter.DefaultParameters;
import org.torrirex.template.AbstractTemplateRequestHandler;
import org.torrirex.template.TemplateContext;

class WebServiceTest {

    @SuppressWarnings("serial")
    public static class EchoServlet extends HttpServlet {
        @Override
        protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
            // Any value that is not set prints as "null".
            response.getWriter().print(getInitParameter("greeting") + " " + getServletContext().getInitParameter("site")
                    + " " + request.getParameter("q"));
        }
    }

    @SuppressWarnings("serial")
    public static class PageHandler extends AbstractTemplateRequestHandler {
        /**
         * The "velocity" engine renders templates/page.vm with the title put into the context
         * below.
         */
        protected String getTemplateEngineId() { return "velocity"; }
        protected String getTemplate() { return "templates/page.vm"; }
        @Override
        protected void setupTemplateContext(TemplateContext templateContext) { templateContext.put("title", "Home"); }
    }

    @BeforeAll
    static void start() {
        TestApplication.get();
    }

    static HttpURLConnection open(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // The timeouts stop a server that hangs from blocking the test run.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        return connection;
    }

    static String get(URL url) throws IOException {
        // The whole body is read and decoded as UTF-8.
        return new String(open(url).getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    void servesServletsProxiesAndPages() throws IOException {
        DefaultWebServer server = new DefaultWebServer();
        // Port 0 asks the system for a free port, so the URLs must report the port actually bound.
        server.setPort(0);
        server.setContextParameter("site", "torrirex");
        // Servlets are added after start, so registration works on a running server.
        server.start();
        server.addServlet("byClass", EchoServlet.class, Map.<String, Object>of("greeting", "hello"), 1);
        server.addServlet("byInstance", new EchoServlet(), Map.<String, Object>of("greeting", "hi"), -1);
        // "a b" is encoded into the URL and decoded back by getParameter.
        assertEquals("hello torrirex a b", get(server.getServletURL("byClass", Map.<String, Object>of("q", "a b"))));
        // This URL has no query, so q prints as "null".
        assertEquals("hi torrirex null", get(server.getServletURL("byInstance")));

        server.addServlet("page", new PageHandler(), 1);
        HttpURLConnection page = open(server.getServletURL("page"));
        assertEquals(200, page.getResponseCode());
        assertEquals("text/html;charset=UTF-8", page.getContentType());
        assertEquals("<p>Home by WebService</p>", new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        server.stop();
    }

    @Test
    void proxiesAndParametersOnTheRunningServer() throws IOException {
        WebService web = WebService.getInstance();
        WebServer server = web.getWebServer();
        DefaultParameters init = new DefaultParameters();
        init.set("greeting", "lazy");
        // The proxy gets "lazy" as its greeting init parameter and loads EchoServlet by its class
        // name.
        ServletProxy proxy = (ServletProxy) web.addServletProxy("proxy", "/proxied/*", EchoServlet.class.getName(), true, init);
        assertEquals(EchoServlet.class, proxy.getServletClass());
        assertEquals("lazy null 1", get(server.getServletURL("proxy", Map.<String, Object>of("q", 1))));
        server.setContextParameter("site", "first");
        // The second value replaces the first, and "delta" has no init parameters, so its greeting
        // is null.
        server.setContextParameter("site", "bars-site");
        web.addServletProxy("delta", "/proxied/delta/*", EchoServlet.class.getName());
        assertEquals("null bars-site 2", get(server.getServletURL("delta", Map.<String, Object>of("q", 2))));
        // A class that cannot be found throws, and nothing is registered under "zeta", so no URL
        // is returned for it.
        assertThrows(WebServerException.class, () -> web.addServletProxy("zeta", "/zeta/*", "no.such.Servlet"));
        assertNull(server.getServletURL("zeta"));
        server.setPort(server.getPort());
        server.stop();
        // After a restart on the same port, the proxy still has its init parameter and the latest
        // context parameter.
        server.start();
        assertEquals("lazy bars-site 3", get(server.getServletURL("proxy", Map.<String, Object>of("q", 3))));
    }

    @Test
    void buildsUris() {
        URIManager uris = WebService.getInstance().getURIManager();
        DefaultParameters parameters = new DefaultParameters();
        parameters.set("a", "1 2");
        // The URI manager adds the leading slash, encodes a space as '+', passes a query string
        // through unchanged and keeps an existing leading slash.
        assertEquals("/docs/list?a=1+2", uris.getURI("docs/list", parameters));
        assertEquals("/docs?x=y", uris.getURI("docs", "x=y"));
        assertEquals("/docs", uris.getURI("/docs"));
        assertEquals("/dataset/people?a=1+2", uris.getDataSetURI("people", parameters));
        assertEquals("/image/logo.png?size=16", uris.getImageURI("logo.png", 16));
    }

    @Test
    void secondServerOnTheSamePortFails() {
        DefaultWebServer second = new DefaultWebServer();
        second.setPort(WebService.getInstance().getWebServer().getPort());
        // The shared server already holds this port, so binding to it again fails.
        assertThrows(WebServerBindException.class, second::start);
    }
}
