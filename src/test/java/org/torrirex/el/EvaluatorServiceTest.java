/*
 * Exercises the default expression evaluator of the shared running application. Expressions run
 * inside a context that holds named variables, read with a # prefix, and a stack of root objects
 * that bare names and method calls resolve against. Person and Secret serve as roots or looked-up
 * values. The tests also set a value handler, a member access policy and a property accessor, then
 * check that each one changes how evaluation reaches its result. Parse and runtime failures are
 * thrown by default or handed back as the result when error reporting is on.
 */
package org.torrirex.el;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Member;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.torrirex.TestApplication;

class EvaluatorServiceTest {

    /**
     * Bean with a name, a nested friend of the same type and a one-argument method, so tests can
     * walk chained paths like friend.friend.name and call a method on a root.
     */
    public static class Person {
        private String name;
        private Person friend;
        public Person(String name) { this.name = name; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public Person getFriend() { return friend; }
        public void setFriend(Person friend) { this.friend = friend; }
        public String describe(String prefix) { return prefix + name; }
    }

    /**
     * Exposes only a getter for code, so the member access policy in
     * memberAccessAndValueHandlerDecide can refuse it by the method name getCode.
     */
    public static class Secret {
        public String getCode() { return "42"; }
    }

    private static Evaluator evaluator;

    /**
     * Starts the shared application first, then keeps its default evaluator for every test.
     */
    @BeforeAll
    static void start() {
        TestApplication.get();
        evaluator = EvaluatorService.getInstance().getDefaultEvaluator();
    }

    @Test
    void evaluatesOverRootsAndVars() {
        assertSame(evaluator, EvaluatorService.getInstance().getEvaluator(Evaluator.DEFAULT_EVALUATOR));
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("greeting", "Hi");
        EvaluatorContext context = evaluator.newContext(vars);
        Person ann = new Person("Ann");
        ann.setFriend(new Person("Bob"));
        Map<String, Object> settings = new HashMap<String, Object>();
        settings.put("count", 3);
        // The settings map is pushed last, yet name still resolves to ann, so lookup goes on to
        // other roots when the top one lacks the property.
        context.getRoots().push(ann);
        context.getRoots().push(settings);
        // #greeting reads the context variable and bare name reads a root property; count is 3 in
        // the map, so count * 2 yields 6.
        assertEquals("Hi Ann", evaluator.evaluate("#greeting + ' ' + name", context));
        assertEquals(6, evaluator.evaluate("count * 2", context));
        // setValue resolves friend through the roots to ann, while setProperty starts from the
        // explicit base ann, so friend.friend replaces Carl's friend with Dan.
        evaluator.setValue("friend.name", context, "Carl");
        assertEquals("Carl", evaluator.getValue("friend.name", context));
        evaluator.setProperty(ann, "friend.friend", context, new Person("Dan"));
        assertEquals("Dan", evaluator.getProperty(ann, "friend.friend.name", context));
        // A path segment that no object has gives null rather than an exception.
        assertNull(evaluator.getValue("friend.missing", context));
        // The service converts a numeric string, while the evaluator throws
        // EvaluatorConversionException for text that is not a number.
        assertEquals(12, EvaluatorService.getInstance().convert("12", Integer.class));
        assertThrows(EvaluatorConversionException.class, () -> evaluator.convert("twelve", Integer.class));
    }

    @Test
    void rootMethodsAndAssignedVarsAreKept() {
        EvaluatorContext context = evaluator.newContext();
        context.getRoots().push(new Person("Eve"));
        context.getRoots().push(new HashMap<String, Object>());
        // A value stored with put is the same variable that #count reads and assigns inside
        // expressions.
        context.put("count", 1);
        // A method call without a target resolves against the roots, here describe on Eve under
        // the empty map.
        assertEquals("#Eve", evaluator.evaluate("describe('#')", context));
        // An assignment yields the assigned value, 1 + 5 = 6, and writes it back to the context,
        // so the next expression reads 6 and gives 12.
        assertEquals(6, evaluator.evaluate("#count = #count + 5", context));
        assertEquals(6, context.get("count"));
        assertEquals(12, evaluator.evaluate("#count * 2", context));
        // Evaluation leaves no entry under DefaultEvaluator.CONTEXT_KEY among the context's keys.
        assertEquals(false, context.containsKey(DefaultEvaluator.CONTEXT_KEY));
    }

    @Test
    void rootsMoveAndEmpty() {
        Roots roots = evaluator.newContext().getRoots();
        // Pushing a again after b moves it to the top instead of adding a second entry: pops yield
        // a, b, then null, and peek on the empty stack throws EmptyRootsException, unlike pop.
        roots.push("a");
        roots.push("b");
        roots.push("a");
        assertEquals("a", roots.pop());
        assertEquals("b", roots.pop());
        assertNull(roots.pop());
        assertThrows(EmptyRootsException.class, roots::peek);
    }

    @Test
    void memberAccessAndValueHandlerDecide() {
        EvaluatorContext context = evaluator.newContext();
        // With no roots pushed, the value handler supplies a Secret for the lookup, so code
        // resolves through getCode.
        context.setValueHandler((ctx, expression, base) -> new Secret());
        assertEquals("42", evaluator.evaluate("code", context));
        // setup returning null and an empty restore leave isAccessible to decide; refusing getCode
        // makes the same expression fail with EvaluatorException.
        context.setMemberAccess(new MemberAccess() {
            public Boolean setup(EvaluatorContext c, Object target, Member member, String property) { return null; }
            public void restore(EvaluatorContext c, Object target, Member member, String property, Object state) { }
            public boolean isAccessible(EvaluatorContext c, Object target, Member member, String property) {
                return !"getCode".equals(member.getName());
            }
        });
        assertThrows(EvaluatorException.class, () -> evaluator.evaluate("code", context));
    }

    @Test
    void customPropertyAccessorIsUsed() {
        // An accessor registered for StringBuilder receives the raw property expression, so loud
        // comes back with an exclamation mark appended.
        EvaluatorService.getInstance().setPropertyAccessor(StringBuilder.class, new PropertyAccessor() {
            public Object getProperty(EvaluatorContext context, Object base, Object expr) { return expr + "!"; }
            public void setProperty(EvaluatorContext context, Object base, Object expr, Object value) { }
        });
        assertEquals("loud!", evaluator.getProperty(new StringBuilder(), "loud", evaluator.newContext()));
    }

    @Test
    void errorsAreThrownOrReported() {
        EvaluatorContext context = evaluator.newContext();
        // By default both a parse error and a runtime error such as division by zero are thrown;
        // with reportErrors on, the parse error is returned as the result instead.
        assertThrows(EvaluatorParseException.class, () -> evaluator.evaluate("1 +", context));
        assertThrows(EvaluatorException.class, () -> evaluator.evaluate("1 / 0", context));
        context.setReportErrors(true);
        assertTrue(evaluator.evaluate("1 +", context) instanceof EvaluatorParseException);
    }
}
