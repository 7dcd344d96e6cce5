package org.torrirex.example;

import java.util.Map;

import org.torrirex.Application;
import org.torrirex.el.EvaluatorContext;
import org.torrirex.el.EvaluatorService;
import org.torrirex.identifier.IdentifierService;
import org.torrirex.template.AbstractTemplateRequestHandler;
import org.torrirex.template.TemplateContext;
import org.torrirex.web.WebServer;
import org.torrirex.web.WebService;

/**
 * The short example: boots the application with its default services, serves one template page
 * and prints a few results of the services, then serves until the process is stopped.
 */
public class Example {

    /**
     * The page: a template merged with the tools context, where the services answer as $Id.
     */
    @SuppressWarnings("serial")
    public static class HelloPage extends AbstractTemplateRequestHandler {

        @Override
        protected String getTemplateEngineId() {
            return "velocity";
        }

        @Override
        protected String getTemplate() {
            return "org/torrirex/example/page.vm";
        }

        @Override
        protected void setupTemplateContext(TemplateContext templateContext) {
            templateContext.put("title", "Hello from torrirex");
        }
    }

    /**
     * Runs the example.
     *
     * @param args not used.
     * @throws InterruptedException if the waiting thread is interrupted.
     */
    public static void main(String[] args) throws InterruptedException {
        Application application = new Application();
        application.start();
        Runtime.getRuntime().addShutdownHook(new Thread(application::stop));

        WebServer server = WebService.getInstance().getWebServer();
        server.addServlet("hello", new HelloPage(), 1);
        System.out.println("Page: " + server.getServletURL("hello"));
        System.out.println("Identifier: " + IdentifierService.getInstance().getLongIdGenerator(false, 1000).getNextId());
        EvaluatorContext context = EvaluatorService.getInstance().getDefaultEvaluator().newContext(Map.<String, Object>of("price", 12));
        System.out.println("#price * 3 = " + EvaluatorService.getInstance().getDefaultEvaluator().evaluate("#price * 3", context));
        System.out.println("Serving until stopped (Ctrl-C).");
        Thread.currentThread().join();
    }
}
