/*
 * Tests the template service of the shared application and its default engine: merging a classpath
 * template and inline text against plain, composite and tools contexts, looking engines up by id,
 * registering another engine extension, and calling functions written in Java or as templates.
 * Functions are registered on the service instance and unregistered by looking them up by name.
 */
package org.torrirex.template;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.torrirex.TestApplication;
import org.torrirex.extension.DefaultExtension;
import org.torrirex.extension.ExtensionService;

class TemplateServiceTest {

    private static TemplateService service;
    private static TemplateEngine engine;

    @BeforeAll
    static void start() {
        TestApplication.get();
        service = TemplateService.getInstance();
        engine = service.getDefaultTemplateEngine();
    }

    /**
     * Parses the text as a new template named test and merges it into a string.
     */
    private static String merge(String text, TemplateContext context) throws IOException {
        StringWriter out = new StringWriter();
        engine.newTemplate("test", new StringReader(text)).merge(context, out);
        return out.toString();
    }

    @Test
    void mergesWithCompositeAndToolsContexts() throws IOException {
        // An unknown id falls back to the default engine.
        assertEquals(engine, service.getTemplateEngine(DefaultTemplateEngineFactory.ID));
        assertEquals(engine, service.getTemplateEngineFor("unknown"));
        // With first added before second, place comes from first as Rome though second also has
        // it; once first is removed, place resolves to Oslo.
        TemplateContext first = engine.newTemplateContext().put("name", "Ann").put("place", "Rome");
        TemplateContext second = engine.newTemplateContext().put("place", "Oslo");
        CompositeTemplateContext context = service.newCompositeTemplateContext();
        context.addContext(first);
        context.addContext(second);
        StringWriter out = new StringWriter();
        engine.getTemplate("templates/greeting.vm").merge(context, out);
        assertEquals("Hello Ann from Rome", out.toString());
        context.removeContext(first);
        assertEquals("Oslo", merge("$place", context));

        // The tools context exposes IdentifierService by name, so a template can call its static
        // generator; the insertion handler then wraps the inserted value of name in brackets.
        CompositeTemplateContext tools = service.newToolsTemplateContext();
        assertEquals("5", merge("$IdentifierService.getLongIdGenerator(false, 5).getNextId()", tools));
        tools.put("name", "Ann");
        tools.setReferenceInsertionEventHandler((ctx, reference, value) -> "[" + value + "]");
        assertEquals("Hi [Ann]", merge("Hi $name", tools));
    }

    @Test
    void anotherEngineExtensionHasItsOwnId() {
        // A second extension using the same factory class gives an engine whose id is the
        // extension id, strictvm, and the service returns that same engine again for it.
        ExtensionService.getInstance().getExtensionPoint(TemplateEngineFactory.class)
                .registerExtension(new DefaultExtension("strictvm", "Strict", DefaultTemplateEngineFactory.class.getName()));
        TemplateEngine strict = service.getTemplateEngine("strictvm");
        assertEquals("strictvm", strict.getId());
        assertSame(strict, service.getTemplateEngine(strict.getId()));
    }

    @Test
    void callsJavaAndTemplateFunctions() throws IOException {
        // A Java function writing its argument uppercased; called with the undefined $missing, it
        // fails with TemplateFunctionException.
        service.registerFunction(new Function() {
            public String getName() { return "shout"; }
            public String[] getArgumentNames() { return new String[] {"text"}; }
            public boolean isStrict() { return true; }
            public boolean isLocalContext() { return false; }
            public void execute(Object[] arguments, TemplateContext context, Writer writer) throws IOException {
                writer.write(arguments[0].toString().toUpperCase());
            }
        });
        // greet is built from template text; local, created with the flags false and true, renders
        // $!name empty although the calling context holds name.
        service.registerFunction(engine.newTemplateFunction("greet", new String[] {"who"}, "Hello $who!"));
        service.registerFunction(engine.newTemplateFunction("local", new String[] {"who"}, false, true, "$who and $!name"));
        TemplateContext context = engine.newTemplateContext().put("name", "Ann").put("mark", "?");
        assertEquals("ANN Hello Ann!? Bob and ", merge("#shout($name) #greet($name)$mark #local('Bob')", context));
        assertThrows(TemplateFunctionException.class, () -> merge("#shout($missing)", context));
        TemplateContext handled = engine.newTemplateContext().put("who", "Jon");
        // The handler applies both to $who in the page and inside greet, giving {Jon} twice.
        handled.setReferenceInsertionEventHandler((ctx, reference, value) -> "{" + value + "}");
        assertEquals("{Jon}Hello {Jon}!", merge("$who#greet($who)", handled));
        // A template parsed while greet was registered fails with TemplateException once greet is
        // removed, whereas text parsed afterwards leaves #greet('x') as literal output.
        Template parsed = engine.newTemplate("parsed", new StringReader("#greet('x')"));
        service.unregisterFunction(service.getFunction("greet"));
        assertThrows(TemplateException.class, () -> parsed.merge(context, new StringWriter()));
        assertEquals("#greet('x')", merge("#greet('x')", context));
    }
}
